/*
 * Logs ad load failures with the SDK's error message under the tag "Ad loaded". The constructor
 * keeps no reference to the activity. Of the four callbacks, only onError has a body.
 */
package app.update;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.norvadex.TopTrendingNow.Activitys.MainActivity;

public class AdLoadListener implements AdListener {

    public AdLoadListener(MainActivity mainActivity) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("Ad loaded", "Error: " + adError.getErrorMessage());
    }
    @Override
    public void onLoggingImpression(Ad ad) {

    }
    @Override
    public void onAdLoaded(Ad ad) {

    }
    @Override
    public void onAdClicked(Ad ad) {

    }


}
