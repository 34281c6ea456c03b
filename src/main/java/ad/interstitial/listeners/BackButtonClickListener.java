/*
 * Click handler that routes a view tap to the interstitial's onBackPressed(), so the tap takes the
 * same path as the system back key.
 */
package ad.interstitial.listeners;

import android.view.View;

import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;

public class BackButtonClickListener implements View.OnClickListener {
    public final FailedInterstitial activity;

    public BackButtonClickListener(FailedInterstitial activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
