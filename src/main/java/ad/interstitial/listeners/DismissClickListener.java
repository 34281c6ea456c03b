package ad.interstitial.listeners;

import android.view.View;

import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;

/**
 * Dismisses by way of onBackPressed, so the activity's back logic applies unchanged.
 */
public class DismissClickListener implements View.OnClickListener {
    public final FailedInterstitial activity;

    public DismissClickListener(FailedInterstitial activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
