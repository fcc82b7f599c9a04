/*
 * Feeds a RecyclerView with home articles mixed with native ad rows, choosing each row's kind from
 * its item's viewType. onCreateViewHolder inflates the ad layout for type 2 and the article layout
 * for any other value. onBindViewHolder fills an article for holder type 0 and runs the ad path
 * for every other type. The constructor starts loading ads through one NativeAdsManager, and
 * onAdsLoaded rebinds the whole list so ad rows bound before the ads arrived get filled. Each
 * ad-row bind takes the next ad from the manager and appends it to nativeAds.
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

import app.model.HomeItem;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NativeAdsManager.Listener {

    /**
     * Backing rows, held by reference; changes made to the list elsewhere reach the screen only
     * after a notify call on this adapter.
     */
    public List<HomeItem> items;
    public Context context;
    /**
     * The same object as context, cast once in the constructor and passed to the ads manager and
     * to each AdOptionsView.
     */
    public Activity activity;
    /**
     * Grows by one on every successful ad bind, including rebinds of the same row after scrolling
     * or onAdsLoaded.
     */
    public List<NativeAd> nativeAds;
    public NativeAdsManager adsManager;

    @Override
    public int getItemViewType(int position) {
        // The item decides its row kind: 2 selects the ad layout in onCreateViewHolder, and 0
        // selects the article binding in onBindViewHolder.
        return items.get(position).viewType;
    }
    @SuppressLint("LongLogTag")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's type is the one getItemViewType returned when RecyclerView created this
        // holder.
        if (holder.getItemViewType() == 0) {

            final HomeViewHolder homeViewHolder = (HomeViewHolder) holder;
            final  HomeItem item = items.get(position);
            homeViewHolder.titleText.setText(item.title);

            homeViewHolder.descriptionText
                    .setHtml(item.description, new g.a.a.c_2(homeViewHolder.descriptionText))
            ;

            // The date line shows the device's current month and year at bind time, not anything
            // stored on the item, using the default locale's month names.
            Calendar calendar = Calendar.getInstance();
            Date today = calendar.getTime();

            // display month name
            SimpleDateFormat monthDate = new SimpleDateFormat("MMMM - yyyy");
            String monthName = monthDate.format(today);

            homeViewHolder.dateText.setText(monthName);


            // The URL is compared with the literal text "null", written first so that a null
            // imageUrl does not throw here; matching rows show the bundled banner drawable.
            if ("null".equals(item.imageUrl)) {
                homeViewHolder.imageView.setImageResource(R.drawable.banner);
            } else {
                // Glide ties the request to this ImageView, so an earlier load still pending for a
                // recycled row is replaced by this one.
                Glide
                        .with(context)
                        .load(items.get(position).imageUrl)
                        .into(homeViewHolder.imageView);
            }

            // A fresh listener replaces the old one on every bind and captures this row's final
            // item, so a tap opens WebView_News_Activity with that item's url under the "url"
            // extra.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, WebView_News_Activity.class);
                    intent.putExtra("url", item.url);
                    context.startActivity(intent);

                }
            });

        } else {


            // Until the manager reports loaded ads, an ad row is left as inflated or as last
            // bound; the rebind from onAdsLoaded fills it later.
            if (adsManager.isLoaded()) {
                // Every bind pulls another ad, so the same row can show a different ad after it
                // scrolls back or the list is rebound.
                NativeAd   nativeAd = adsManager.nextNativeAd();

                if (!nativeAd.isAdInvalidated()) {
                    // Only valid ads are kept in nativeAds and rendered below.
                    nativeAds.add(nativeAd);
                } else {
                    // Returning early leaves a recycled row showing whatever ad and visibility it
                    // had from its previous bind.
                    Log.e(HomeAdapter.class.getSimpleName(), "Ad is invalidated!");
                    return;
                }
                HomeAdViewHolder volume = (HomeAdViewHolder) holder;
                // The container is switched on only here, once a valid ad is in hand.
                volume.visibilityContainer.setVisibility(View.VISIBLE);
                volume.titleText.setText(nativeAd.getAdvertiserName());
                volume. bodyText.setText(nativeAd.getAdBodyText());
                volume. socialContextText.setText(nativeAd.getAdSocialContext());
                volume. sponsoredText.setText("Sponsored");
                volume. callToActionButton.setText(nativeAd.getAdCallToAction());
                // INVISIBLE rather than GONE keeps the button's space, so the row's layout does
                // not shift when an ad has no call to action.
                volume. callToActionButton.setVisibility(
                        nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                AdOptionsView adOptionsView =
                        new AdOptionsView(activity, nativeAd, volume.adLayout);
                // A recycled ad row drops the previous ad's AdOptionsView first.
                volume. adChoicesContainer.removeAllViews();
                volume. adChoicesContainer.addView(adOptionsView, 0);
                // Only the icon, media view and button are passed as tap targets; the title and
                // body text are not registered.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(volume. iconView);
                clickableViews.add(volume. mediaView);
                clickableViews.add(volume. callToActionButton);
                nativeAd.registerViewForInteraction(
                        volume. adLayout, volume. mediaView, volume. iconView, clickableViews);

            }
        }
    }

    public HomeAdapter(List<HomeItem> items, Context context) {

        this.items = items;
        this.context = context;
        // An Activity context is a precondition: any other Context makes this cast throw
        // ClassCastException.
        activity= (Activity) context;

        nativeAds = new ArrayList<>();

        // Asks for up to 10 ads for the placement string given here.
        adsManager = new NativeAdsManager(activity,"YOUR_PLACEMENT_ID", 10);
        adsManager.loadAds();
        // The listener is set after loadAds(); once ads arrive, rows already bound are bound
        // again.
        adsManager.setListener(HomeAdapter.this);
        // The Audience Network SDK is initialized after the load request has already been made.
        AudienceNetworkAds
                .initialize(context);
    }
    @Override
    public int getItemCount() {
        // Counts every item, ad slots included, because ad rows are ordinary items marked by their
        // viewType.
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup,  int viewType) {

        if(viewType==2){
            // The ad layout's root must be a NativeAdLayout, or this cast throws.
            NativeAdLayout view = (NativeAdLayout) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.netive_bannner_layout, viewGroup, false);
            return new HomeAdViewHolder(view);
        }

        // Article rows inflate with the adapter's context, while ad rows above use the parent's
        // context.
        View layoutView = LayoutInflater.from(context).inflate(R.layout.home_design, viewGroup, false);
        return new HomeViewHolder(layoutView);
    }

    /**
     * Inner holder for article rows that looks up the title, date, HTML description and image
     * views once per inflated view.
     */
    public class HomeViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText, dateText;
        public HtmlTextView descriptionText;
        public ImageView imageView;


        public HomeViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.home_title);
            descriptionText = view.findViewById(R.id.home_description);
            dateText = view.findViewById(R.id.home_date);
            imageView = view.findViewById(R.id.home_image);
        }
    }


    @Override
    public void onAdsLoaded() {
        // Rebinds every row, which also makes each visible ad row pull a fresh ad from the
        // manager.
        notifyDataSetChanged();
    }

    /**
     * A load failure is not acted on here; ad rows are filled only once isLoaded() reports true.
     */
    @Override
    public void onAdError(AdError adError) {

    }

    /**
     * Static holder for the ad row; each lookup assumes the ad layout contains that id, and
     * findViewById returns null for any id it lacks.
     */
    public static class HomeAdViewHolder  extends RecyclerView.ViewHolder {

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

        public HomeAdViewHolder(NativeAdLayout view  ) {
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
