/*
 * Feeds a RecyclerView with news articles interleaved with native ad rows, driven by each item's
 * viewType. onCreateViewHolder inflates an ad layout for type 2 and the news layout for any other
 * value, while onBindViewHolder binds an article only for type 0 and runs the ad path for the
 * rest. Ads come from one NativeAdsManager that the constructor starts loading, and onAdsLoaded
 * rebinds the whole list so earlier ad rows can be filled. Unlike the date lines in the other
 * feeds, each article's date line shows the date text carried by its item.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdsManager;
import com.norvadex.TopTrendingNow.Activitys.WebView_News_Activity;
import com.norvadex.TopTrendingNow.R;

import java.util.ArrayList;
import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import app.model.NewsItem;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NativeAdsManager.Listener {
    public Context context;
    /**
     * Rows to show, held by reference; external edits appear only after a notify call.
     */
    public List<NewsItem> items;
    /**
     * The constructor's context cast to Activity, used by the ads manager and each AdOptionsView.
     */
    public Activity activity;
    /**
     * Receives every valid ad bound to a row, one more per ad bind, rebinds included.
     */
    public List<NativeAd> nativeAds;
    public NativeAdsManager adsManager;

    @Override
    public int getItemViewType(int position) {
        // 2 means an ad row, 0 an article row; the value is fixed into the holder when it is
        // created.
        return items.get(position).viewType;
    }
    @SuppressLint("LongLogTag")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 0) {
            final NewsViewHolder newsViewHolder = (NewsViewHolder) holder;
            final NewsItem item = items.get(position);
            ((NewsViewHolder) holder).titleText.setText(item.title);

            newsViewHolder.descriptionText
                    .setHtml(item.description, new g.a.a.c_2(newsViewHolder.descriptionText))
            ;

            // The date is the item's own text, shown unchanged.
            newsViewHolder.dateText.setText(item.date);

            // equals is called on imageUrl, so it must not be null here; the literal text "null"
            // selects the bundled banner drawable instead of a download.
            if (item.imageUrl.equals("null")) {
                ((NewsViewHolder) holder).imageView.setImageResource(R.drawable.banner);
            } else {
                // Glide binds the load to the ImageView, replacing any earlier request for that
                // recycled view.
                Glide.with(context).load(items.get(position).imageUrl).into(((NewsViewHolder) holder).imageView);
            }
            // Each bind installs a new listener capturing this row's item, so the url opened
            // matches the row currently shown.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, WebView_News_Activity.class);
                    intent.putExtra("url", item.url);
                    context.startActivity(intent);
                }
            });

        } else {

            //goto native ads
            if (adsManager.isLoaded()) {
                // A new ad is taken on every bind, so a rebound row may show a different ad than
                // before.
                NativeAd   nativeAd = adsManager.nextNativeAd();

                if (!nativeAd.isAdInvalidated()) {
                    // Invalidated ads are logged and not rendered.
                    nativeAds.add(nativeAd);
                } else {
                    // Logged at debug level; the early return leaves a recycled row showing its
                    // previous content.
                    Log.d(NewsAdapter.class.getSimpleName(), "Ad is invalidated!");
                    return;
                }
                NativeAdViewHolder volume = (NativeAdViewHolder) holder;
                // The container becomes visible only once a valid ad is being drawn into it.
                volume.visibilityContainer.setVisibility(View.VISIBLE);
                volume.titleText.setText(nativeAd.getAdvertiserName());
                volume. bodyText.setText(nativeAd.getAdBodyText());
                volume. socialContextText.setText(nativeAd.getAdSocialContext());
                volume. sponsoredText.setText("Sponsored");
                volume. callToActionButton.setText(nativeAd.getAdCallToAction());
                // INVISIBLE keeps the button's space in the layout, whereas GONE would let the row
                // shrink.
                volume. callToActionButton.setVisibility(
                        nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                AdOptionsView adOptionsView =
                        new AdOptionsView(activity, nativeAd, volume.adLayout);
                // A recycled row drops the previous ad's AdOptionsView first.
                volume. adChoicesContainer.removeAllViews();
                volume. adChoicesContainer.addView(adOptionsView, 0);
                // Icon, media and button are the only views registered for taps; the text fields
                // are not in the list.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(volume. iconView);
                clickableViews.add(volume. mediaView);
                clickableViews.add(volume. callToActionButton);
                // Hands the SDK the root layout, media view and icon so it can track the ad's
                // impressions and route clicks on the listed views.
                nativeAd.registerViewForInteraction(
                        volume. adLayout, volume. mediaView, volume. iconView, clickableViews);
            }

        }
    }

    public NewsAdapter(List<NewsItem> items, Context context) {

        this.context=context;
        this.items = items;
        // Requires an Activity context; any other Context throws ClassCastException at this cast.
        activity= (Activity) context;

        nativeAds = new ArrayList<>();

        // Asks for up to 10 ads for the placement; the listener set after it binds the list
        // again once they load.
        adsManager = new NativeAdsManager(activity,"YOUR_PLACEMENT_ID", 10);
        adsManager.loadAds();
        adsManager.setListener(NewsAdapter.this);
        // SDK initialization runs after the ad request has been issued.
        AudienceNetworkAds
                .initialize(context);
    }

    @Override
    public int getItemCount() {
        // Includes ad slots, since they are ordinary items marked by viewType.
        return items.size();
    }

    @Override
    public  RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Determine whether native ad view or item view

        if(viewType==2){
            // Inflating fails with ClassCastException unless the layout's root is a
            // NativeAdLayout.
            NativeAdLayout view = (NativeAdLayout) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.netive_bannner_layout, viewGroup, false);
            return new NativeAdViewHolder(view);
        }
        // News rows use the adapter's context, ad rows the parent's context.
        View layoutView = LayoutInflater.from(context).inflate(R.layout.news_design, viewGroup, false);
        return new NewsViewHolder(layoutView);
    }


    /**
     * Inner holder caching the news title, HTML description, image and date views for one inflated
     * row.
     */
    public class NewsViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public HtmlTextView descriptionText;
        public ImageView imageView;
        public TextView dateText;

        public NewsViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.news_title);
            descriptionText = view.findViewById(R.id.new_description);
            imageView = view.findViewById(R.id.news_imgeview);
            dateText = view.findViewById(R.id.news_date);
        }
    }

    @Override
    public void onAdsLoaded() {
        // A full rebind, which also pulls a new ad for each visible ad row.
        notifyDataSetChanged();
    }

    /**
     * Errors are not handled; ad rows are filled only while isLoaded() is true.
     */
    @Override
    public void onAdError(AdError adError) {}

    /**
     * Static holder for ad rows; a missing id in the layout leaves the matching field null and the
     * bind above throws when it uses it.
     */
    public static class NativeAdViewHolder  extends RecyclerView.ViewHolder {

        public NativeAdLayout adLayout;
        public MediaView mediaView;
        public TextView titleText;
        public TextView bodyText;
        public TextView socialContextText;
        public TextView sponsoredText;
        public Button callToActionButton;
        public MediaView iconView;
        public LinearLayout adChoicesContainer;
        public LinearLayout visibilityContainer;

        public NativeAdViewHolder(NativeAdLayout view  ) {
            super(view);


            adLayout= view;
            mediaView = view.findViewById(R.id.native_ad_media);
            titleText= view.findViewById(R.id.native_ad_title);
            bodyText = view.findViewById(R.id.native_ad_body);
            socialContextText = view.findViewById(R.id.native_ad_social_context);
            sponsoredText = view.findViewById(R.id.native_ad_sponsored_label);
            callToActionButton = view.findViewById(R.id.native_ad_call_to_action);
            iconView = view.findViewById(R.id.native_ad_icon);
            adChoicesContainer =  view.findViewById(R.id.ad_choices_container);
            visibilityContainer =  view.findViewById(R.id.forvisibliti);


        }


    }
}
