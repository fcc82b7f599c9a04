/*
 * Fills a RecyclerView with news rows mixed with Audience Network native ads held in the same
 * list. Each item's viewType decides two things: which layout is created (2 gives the ad layout,
 * any other value the news layout) and how the row is bound (0 binds news, any other value binds
 * an ad). Ad rows therefore need type 2 and news rows type 0. The constructor asks
 * NativeAdsManager for ten ads and registers this adapter as its listener. When the ads arrive,
 * onAdsLoaded rebinds every row, so ad slots that were bound while empty get content.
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.model.BusinessItem;

import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdsManager;
import com.norvadex.TopTrendingNow.Activitys.WebView_News_Activity;
import com.norvadex.TopTrendingNow.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class BusinessAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NativeAdsManager.Listener {
    /**
     * Must be an Activity, because the constructor casts it. It is also used to inflate news rows,
     * for Glide loads and to start the article screen.
     */
    public Context context;
    public List<BusinessItem> items;
    public Activity activity;
    /**
     * Every ad handed to an ad row is appended here and kept; nothing in this class removes
     * entries.
     */
    public List<NativeAd> nativeAds;

    /**
     * Source of the native ads. It is created and told to load in the constructor, and is read in
     * onBindViewHolder only once isLoaded() is true.
     */
    public NativeAdsManager adsManager;

    @Override
    public int getItemViewType(int position) {
        // The item's own viewType drives both onCreateViewHolder and onBindViewHolder, so both
        // must agree on what each value means.
        return items.get(position).viewType;
    }

    @SuppressLint("LongLogTag")
    @Override

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {

        // View type 0 is a news item, any other type is an ad slot
        if (holder.getItemViewType() == 0) {
            BusinessViewHolder currentItem = (BusinessViewHolder) holder;
            BusinessItem item = this.items.get(i);
            currentItem.title.setText(item.title);
            currentItem.description.setHtml(item.description, new g.a.a.c_2(currentItem.description));
            Date currentTime = Calendar.getInstance().getTime();

            // The date shows the current month and year at bind time, not a date taken from the
            // item. It uses the device's default locale and gives the full month name, a spaced
            // dash and a four-digit year.
            SimpleDateFormat df = new SimpleDateFormat("MMMM - yyyy");
            String formattedDate = df.format(currentTime);
            currentItem.date.setText(formattedDate);

            // Only the literal text "null" selects the bundled banner; any other string is passed
            // to Glide as the image address.
            if (this.items.get(i).imageUrl.equals("null")) {
                currentItem.image.setImageResource(R.drawable.banner);
            } else {
                Glide.with(context).load(this.items.get(i).imageUrl).into(currentItem.image);
            }

            // A new listener is set on every bind, so a recycled row always opens the url of the
            // item it currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view1) {
                    Intent productDetailsIntent = new Intent(context, WebView_News_Activity.class);
                    productDetailsIntent.putExtra("url", item.url);

                    context.startActivity(productDetailsIntent);
                }
            });
        } else {

            // Before the ads have loaded nothing is bound, and the row stays as inflated or as
            // last bound. onAdsLoaded later rebinds it.
            if (adsManager.isLoaded()) {
                NativeAd nativeAd = adsManager.nextNativeAd();
                // An invalidated ad is logged and not shown.
                if (nativeAd.isAdInvalidated()) {
                    // The return skips every step below, so the holder keeps whatever it showed
                    // before.
                    Log.w(BusinessAdapter.class.getSimpleName(), "Ad is invalidated!");
                    return;
                } else {
                    nativeAds.add(nativeAd);
                }

                // This cast holds only because onCreateViewHolder built an ad holder for this
                // row's type.
                BusinessAdViewHolder bannerAdMobNativeCardViewHolder = (BusinessAdViewHolder) holder;

                // The container is made visible here, only once a valid ad is actually bound.
                bannerAdMobNativeCardViewHolder.visibilityContainer.setVisibility(View.VISIBLE);

                bannerAdMobNativeCardViewHolder.adTitle.setText(nativeAd.getAdvertiserName());
                bannerAdMobNativeCardViewHolder.adBody.setText(nativeAd.getAdBodyText());
                bannerAdMobNativeCardViewHolder.adSocialContext.setText(nativeAd.getAdSocialContext());
                bannerAdMobNativeCardViewHolder.sponsoredLabel.setText("Sponsored");
                bannerAdMobNativeCardViewHolder.callToAction.setText(nativeAd.getAdCallToAction());
                // INVISIBLE rather than GONE keeps the button's space, so the card does not shift
                // when an ad has no call to action.
                bannerAdMobNativeCardViewHolder.callToAction.setVisibility(
                        nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

// Add adChoices icon
                AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, bannerAdMobNativeCardViewHolder.adLayout);
                // A reused holder drops the previous ad's options view first.
                bannerAdMobNativeCardViewHolder.adChoicesContainer.removeAllViews();
                bannerAdMobNativeCardViewHolder.adChoicesContainer.addView(adOptionsView, 0);

                // Register the icon, media and call to action views to allow them to respond to clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(bannerAdMobNativeCardViewHolder.adIcon);
                clickableViews.add(bannerAdMobNativeCardViewHolder.adMedia);
                clickableViews.add(bannerAdMobNativeCardViewHolder.callToAction);

                // The ad layout is passed as the ad's container. The media and icon views are the
                // MediaViews the SDK fills with the ad's images.
                nativeAd.registerViewForInteraction(bannerAdMobNativeCardViewHolder.adLayout, bannerAdMobNativeCardViewHolder.adMedia, bannerAdMobNativeCardViewHolder.adIcon, clickableViews);
            }
        }
    }

    public BusinessAdapter(List<BusinessItem> orgData, Context context) {
        this.context = context;
        this.items = orgData;
        // Throws ClassCastException unless the context is an Activity. NativeAdsManager and
        // AdOptionsView both receive this Activity.
        this.activity = (Activity) context;
        nativeAds = new ArrayList<>();

        // Requests ten ads. Each ad-row bind then takes one with nextNativeAd.
        adsManager = new NativeAdsManager(this.activity, "YOUR_NATIVE_AD_PLACEMENT_ID", 10);

        // Initiate a request to load an ad.
        adsManager.loadAds();
        // The listener is set after loadAds; once ads load, the list is bound again.
        adsManager.setListener(this);
        AudienceNetworkAds.initialize(context);

    }

    @Override
    public int getItemCount() {
        // Counts news and ad slots alike, because ad positions are entries in the same list.
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // View type 2 holds a native ad
        if (i == 2) {
            // The ad layout's root must be a NativeAdLayout, or this cast throws.
            NativeAdLayout view = (NativeAdLayout) LayoutInflater
                    .from(viewGroup.getContext())
                    .inflate(R.layout.netive_bannner_layout, viewGroup, false);

            return new BusinessAdapter.BusinessAdViewHolder(view);

        } else {
            // News rows inflate from the adapter's context, while ad rows use the parent's
            // context.
            View view = LayoutInflater.from(context).inflate(R.layout.business_design, viewGroup, false);
            return new BusinessAdapter.BusinessViewHolder(view);
        }
    }

    @Override
    public void onAdsLoaded() {
        // Rebinds every row, letting ad slots bound before loading now pick up an ad.
        notifyDataSetChanged();
    }

    @Override
    public void onAdError(AdError adError) {

    }


    /**
     * Looks up the four views of a news row once, when the row is created, so binding only sets
     * their content.
     */
    public class BusinessViewHolder extends RecyclerView.ViewHolder {

        public TextView title, date;
        public HtmlTextView description;
        public ImageView image;


        public BusinessViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.business_title);
            description = itemView.findViewById(R.id.business_description);
            date = itemView.findViewById(R.id.business_date);
            image = itemView.findViewById(R.id.business_imgeview);
        }
    }


    /**
     * Caches the native ad layout and its child views by id. It is static because it needs nothing
     * from the adapter.
     */
    public static class BusinessAdViewHolder extends RecyclerView.ViewHolder {
        public com.facebook.ads.MediaView adMedia, adIcon;
        public TextView adTitle, adSocialContext, adBody, sponsoredLabel;
        public Button callToAction;
        public LinearLayout adChoicesContainer, visibilityContainer;
        public NativeAdLayout adLayout;


        public BusinessAdViewHolder(NativeAdLayout itemView) {
            super(itemView);

            this.adLayout = itemView;
            adMedia = itemView.findViewById(R.id.native_ad_media);
            adTitle = itemView.findViewById(R.id.native_ad_title);
            adBody = itemView.findViewById(R.id.native_ad_body);
            adSocialContext = itemView.findViewById(R.id.native_ad_social_context);
            sponsoredLabel = itemView.findViewById(R.id.native_ad_sponsored_label);
            callToAction = itemView.findViewById(R.id.native_ad_call_to_action);
            adIcon = itemView.findViewById(R.id.native_ad_icon);
            adChoicesContainer = itemView.findViewById(R.id.ad_choices_container);
            visibilityContainer = itemView.findViewById(R.id.forvisibliti);
        }
    }


}
