/*
 * Click handler whose tap calls the interstitial's onBackPressed(), the same method the system
 * back key triggers.
 */
package ad.interstitial.listeners;

import android.view.View;

import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;

public class BackPressClickListener implements View.OnClickListener {

    public final FailedInterstitial activity;

    public BackPressClickListener(FailedInterstitial activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
