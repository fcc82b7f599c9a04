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

import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdsManager;
import com.norvadex.TopTrendingNow.Activitys.WebView_News_Activity;
import com.norvadex.TopTrendingNow.R;

import app.model.FeedItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Binds a mixed list of article rows (viewType 0) and native ad rows (viewType 2). The list is
 * kept by reference, not copied, so whoever built it can still change it.
 */
public class TechnologyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NativeAdsManager.Listener {

    public List<FeedItem> items;
    public Context context;
    public Activity activity;
    public NativeAdsManager adsManager;

    public List<NativeAd> nativeAds;

    @Override
    public int getItemViewType(int position) {
        // Only 0 and 2 are handled. Any other value gets an article holder in onCreateViewHolder,
        // but on bind it goes to the ad branch, where the cast fails.
        return items.get(position).viewType;
    }

    @Override
    @SuppressLint("LongLogTag")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder.getItemViewType() == 0) {
            TechnologyViewHolder newsViewHolder = (TechnologyViewHolder) holder;
            final FeedItem item = items.get(position);
            newsViewHolder.titleText.setText(item.title);

            newsViewHolder.descriptionText.setHtml(item.description, new g.a.a.c_2(newsViewHolder.descriptionText));

            // The label shows the current month and year at bind time, not the article's own date.
            // The pattern gives the full month name, a hyphen and a four-digit year.
            final Date c = Calendar.getInstance().getTime();
            SimpleDateFormat df = new SimpleDateFormat("MMMM - yyyy");
            String formattedDate = df.format(c);
            newsViewHolder.dateText.setText(formattedDate);
            // Only the literal text "null" selects the bundled banner. A Java null thumbnail would
            // throw here.
            if (item.thumbnail.equals("null")) {
                newsViewHolder.thumbnailView.setImageResource(R.drawable.banner);
            } else {
                Glide.with(context).load(items.get(position).thumbnail).into(newsViewHolder.thumbnailView);
            }
            // The listener captures the item for this position, so a recycled holder opens the
            // link it was last bound to.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, WebView_News_Activity.class);
                    intent.putExtra("url", item.link);
                    context.startActivity(intent);
                }
            });
        }
        else {
            // Until ads load, ad rows are left unbound, and onAdsLoaded later rebinds every row.
            // Each bind takes the manager's next ad, so a row bound again may show a different ad.
            if (adsManager.isLoaded()) {
                NativeAd nativeAd = adsManager.nextNativeAd();
                if (!nativeAd.isAdInvalidated()) {
                    nativeAds.add(nativeAd);
                } else {
                    Log.w(TechnologyAdapter.class.getSimpleName(), "Ad is invalidated!");
                    // An invalidated ad leaves the row's views as they were before this bind.
                    return;
                }

                AdViewHolder adViewHolder = (AdViewHolder) holder;
                adViewHolder.visibilityContainer.setVisibility(View.VISIBLE);
                adViewHolder.titleText.setText(nativeAd.getAdvertiserName());
                adViewHolder.bodyText.setText(nativeAd.getAdBodyText());
                adViewHolder.socialContextText.setText(nativeAd.getAdSocialContext());
                adViewHolder.sponsoredLabel.setText("Sponsored");

                adViewHolder.callToActionButton.setText(nativeAd.getAdCallToAction());
                adViewHolder.callToActionButton.setVisibility(
                        nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

                AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, adViewHolder.adLayout);
                // Holders are recycled, so the container is cleared first; otherwise every bind
                // would stack another options view.
                adViewHolder.adChoicesContainer.removeAllViews();
                adViewHolder.adChoicesContainer.addView(adOptionsView, 0);

                // Only the icon, media and call-to-action views take ad clicks; the title and body
                // text do not.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(adViewHolder.iconView);
                clickableViews.add(adViewHolder.mediaView);
                clickableViews.add(adViewHolder.callToActionButton);

                nativeAd.registerViewForInteraction(adViewHolder.adLayout, adViewHolder.mediaView, adViewHolder.iconView, clickableViews);
            }
        }

    }

    public TechnologyAdapter(List<FeedItem> items, Context context) {
        this.context = context;
        this.items = items;
        // The context must be an Activity or this cast throws. The ads manager and the options
        // view both receive it.
        activity = (Activity) context;

        nativeAds = new ArrayList<NativeAd>();
        adsManager = new NativeAdsManager(activity,"YOUR_PLACEMENT_ID", 10);
        adsManager.loadAds();
        adsManager.setListener(this);
        AudienceNetworkAds.initialize(context);


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            // The layout root must be a NativeAdLayout, both for this cast and for AdViewHolder.
            NativeAdLayout adLayout = (NativeAdLayout) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.netive_bannner_layout, parent, false);
            return new AdViewHolder(adLayout);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.technology_design, parent, false);
        return (new TechnologyViewHolder(view));
    }

    @Override
    public void onAdsLoaded() {
        // Rebinds all rows so that ad rows left empty before loading get filled.
        notifyDataSetChanged();
    }

    /**
     * On failure, ad rows simply stay unbound.
     */
    @Override
    public void onAdError(AdError adError) {

    }

    public class TechnologyViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText, dateText;
        public HtmlTextView descriptionText;
        public ImageView thumbnailView;

        public TechnologyViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.technology_title);
            descriptionText = itemView.findViewById(R.id.technology_description);
            thumbnailView = itemView.findViewById(R.id.technology_imgeview);
            dateText = itemView.findViewById(R.id.technology_date);
        }
    }

    // Static inner class to initialize the views of rows
    public static class AdViewHolder extends RecyclerView.ViewHolder {

        public NativeAdLayout adLayout;
        public MediaView mediaView;
        public TextView titleText;
        public TextView bodyText;
        public TextView sponsoredLabel;
        public Button callToActionButton;
        public MediaView iconView;
        public LinearLayout adChoicesContainer;
        public TextView socialContextText;
        public LinearLayout visibilityContainer;

        public AdViewHolder(NativeAdLayout layoutView) {
            super(layoutView);
            adLayout=layoutView;
            mediaView = layoutView.findViewById(R.id.native_ad_media);
            titleText = layoutView.findViewById(R.id.native_ad_title);
            bodyText = layoutView.findViewById(R.id.native_ad_body);
            socialContextText = layoutView.findViewById(R.id.native_ad_social_context);
            sponsoredLabel = layoutView.findViewById(R.id.native_ad_sponsored_label);
            callToActionButton = layoutView.findViewById(R.id.native_ad_call_to_action);
            iconView = layoutView.findViewById(R.id.native_ad_icon);
            adChoicesContainer = layoutView.findViewById(R.id.ad_choices_container);
            visibilityContainer = layoutView.findViewById(R.id.forvisibliti);

        }

    }
}
