/*
 * Feeds a RecyclerView with sports articles mixed with native ad rows, choosing the row kind from
 * each item's viewType. onCreateViewHolder builds an ad holder for type 2 and an article holder
 * otherwise, and onBindViewHolder treats only type 0 as an article. The constructor starts an ad
 * load on one NativeAdsManager, and onAdsLoaded rebinds everything so ad rows bound before the ads
 * arrived get filled. Each ad bind takes the next ad from the manager and appends it to nativeAds,
 * and each article bind also writes its position to the error log.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import app.model.SportsItem;

public class SportsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NativeAdsManager.Listener {
    public Context context;
    /**
     * Backing rows held by reference; edits made elsewhere need a notify call before they show.
     */
    public List<SportsItem> items;

    @Override
    public int getItemViewType(int position) {
        // 2 marks an ad slot and 0 an article; the value is fixed into the holder when it is
        // created.
        return items.get(position).viewType;
    }
    @SuppressLint("LongLogTag")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 0) {

            // Logs each article bind's position at error level under a fixed tag.
            Log.e("Into ITemInto ITem",String.valueOf(position));

            final SportsViewHolder sportsViewHolder = (SportsViewHolder) holder;
            final SportsItem item = items.get(position);
            sportsViewHolder.titleText.setText(item.title);


            sportsViewHolder.descriptionText
                    .setHtml(item.description, new g.a.a.c_2(sportsViewHolder.descriptionText))
            ;

            // The date line is the device's current month and year at bind time, in the default
            // locale, not a value from the item.
            Calendar calendar = Calendar.getInstance();
            Date today = calendar.getTime();

            // display month name
            SimpleDateFormat monthDate = new SimpleDateFormat("MMMM - yyyy");
            String monthName = monthDate.format(today);

            sportsViewHolder.dateText.setText(monthName);


            // equals is called on imageUrl, so a null value would throw here; the literal text
            // "null" selects the bundled banner drawable.
            if (item.imageUrl.equals("null")) {
                sportsViewHolder.imageView.setImageResource(R.drawable.banner);
            } else {
                // Glide ties the load to the ImageView, replacing any request still pending from
                // the view's previous row.
                Glide.with(context).load(items.get(position).imageUrl).into(sportsViewHolder.imageView);
            }


            // Each bind installs a new listener that captures this row's final item, so taps open
            // the url of the article currently shown.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(context, WebView_News_Activity.class);
                    intent.putExtra("url", item.url);
                    context.startActivity(intent);

                }
            });

        } else {

            // With no loaded ads the row is left as it was; the rebind from onAdsLoaded fills it
            // later.
            if (adsManager.isLoaded()) {
                // A fresh ad is drawn on every bind, so the same row may show a different ad after
                // scrolling back.
                NativeAd   nativeAd = adsManager.nextNativeAd();

                if (!nativeAd.isAdInvalidated()) {
                    // Invalidated ads are logged and not drawn.
                    nativeAds.add(nativeAd);
                } else {
                    // The early return leaves a recycled row with its previous ad and visibility.
                    Log.w(SportsAdapter.class.getSimpleName(), "Ad is invalidated!");
                    return;
                }
                SportsAdViewHolder volume = (SportsAdViewHolder) holder;
                // Turned visible only once a valid ad is in hand.
                volume.visibilityContainer.setVisibility(View.VISIBLE);
                volume.titleText.setText(nativeAd.getAdvertiserName());
                volume. bodyText.setText(nativeAd.getAdBodyText());
                volume. socialContextText.setText(nativeAd.getAdSocialContext());
                volume. sponsoredText.setText("Sponsored");
                volume. callToActionButton.setText(nativeAd.getAdCallToAction());
                // INVISIBLE keeps the button's space so the row does not shift when an ad lacks a
                // call to action.
                volume. callToActionButton.setVisibility(
                        nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                AdOptionsView adOptionsView =
                        new AdOptionsView(activity, nativeAd, volume.adLayout);
                // A recycled row drops the previous ad's AdOptionsView first.
                volume. adChoicesContainer.removeAllViews();
                volume. adChoicesContainer.addView(adOptionsView, 0);
                // Only the icon, media view and button are registered for taps; the text views are
                // not included.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(volume. iconView);
                clickableViews.add(volume. mediaView);
                clickableViews.add(volume. callToActionButton);
                // Hands the SDK the root layout, media view and icon so it tracks impressions and
                // handles clicks on the listed views.
                nativeAd.registerViewForInteraction(
                        volume. adLayout, volume. mediaView, volume. iconView, clickableViews);

            }



        }
    }

    /**
     * Declared after the methods that use them, which Java allows.
     */
    public Activity activity;
    /**
     * One entry is added per successful ad bind, rebinds included.
     */
    public List<NativeAd> nativeAds;
    public NativeAdsManager adsManager;

    public SportsAdapter(List<SportsItem> items, Context context) {
        this.context=context;
        this.items=items;
        // Requires an Activity context; any other Context throws ClassCastException at this cast.
        activity= (Activity) context;

        nativeAds = new ArrayList<>();
        // Requests up to 10 ads; the listener is set after loading starts and binds the list
        // again once they load.
        adsManager = new NativeAdsManager(activity,"YOUR_PLACEMENT_ID", 10);
        adsManager.loadAds();
        adsManager.setListener(SportsAdapter.this);
        // The SDK is initialized after the load request and listener are already in place.
        AudienceNetworkAds
                .initialize(context);
    }

    @Override
    public int getItemCount() {
        // Counts all items, ad slots included.
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Determine whether native ad view or item view

        if(viewType==2){
            // The cast throws unless the ad layout's root is a NativeAdLayout.
            NativeAdLayout view = (NativeAdLayout) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.netive_bannner_layout, viewGroup, false);
            return new SportsAdViewHolder(view);
        }

        // Sports rows inflate with the adapter's context, ad rows with the parent's context.
        View layoutView = LayoutInflater.from(context).inflate(R.layout.sports_design, viewGroup, false);
        return new SportsViewHolder(layoutView);
    }

    /**
     * Inner holder that caches the sport title, description, date and image views once per
     * inflated row.
     */
    public class SportsViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public HtmlTextView descriptionText;
        public TextView dateText;
        public ImageView imageView;

        public SportsViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.sport_title);
            descriptionText = view.findViewById(R.id.sport_description);
            dateText = view.findViewById(R.id.sport_date);
            imageView = view.findViewById(R.id.sport_image);
        }
    }


    @Override
    public void onAdsLoaded() {
        // Rebinds every row, so each visible ad row draws a new ad.
        notifyDataSetChanged();
    }

    /**
     * Failures are not handled; ad rows are filled only while isLoaded() is true.
     */
    @Override
    public void onAdError(AdError adError) {

    }

    /**
     * Static holder for ad rows; any id missing from the layout leaves a null field that the bind
     * above dereferences.
     */
    public static class SportsAdViewHolder  extends RecyclerView.ViewHolder {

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

        public SportsAdViewHolder(NativeAdLayout view  ) {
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
