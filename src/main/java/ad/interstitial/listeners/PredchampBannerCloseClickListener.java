/*
 * Close button handler for the banner that routes the click through
 * FailedInterstitial.onBackPressed, so closing takes the same path as the back key.
 */
package ad.interstitial.listeners;

import android.view.View;

import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;

public class PredchampBannerCloseClickListener implements View.OnClickListener {

    public final FailedInterstitial activity;

    public PredchampBannerCloseClickListener(FailedInterstitial interstitial) {
        this.activity = interstitial;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
