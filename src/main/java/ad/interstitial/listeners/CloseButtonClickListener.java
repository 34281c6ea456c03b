/*
 * Click handler that sends a tap to the interstitial's onBackPressed(), matching what the system
 * back key does.
 */
package ad.interstitial.listeners;

import android.view.View;

import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;

public class CloseButtonClickListener implements View.OnClickListener {
    public final FailedInterstitial activity;

    public CloseButtonClickListener(FailedInterstitial activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
