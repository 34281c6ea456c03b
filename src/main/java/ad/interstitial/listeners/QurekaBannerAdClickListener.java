package ad.interstitial.listeners;

import android.view.View;

import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;
import com.pelvonex.remoteforall.R;

import app.store.model.AppRecord;
import com.navigation.AdNavigator;
import ad.sdk.internal.AdManager;

/**
 * Opens the ad held by a QurekaBannerImageListener and then closes the interstitial.
 */
public class QurekaBannerAdClickListener implements View.OnClickListener {
    public final FailedInterstitial.QurekaBannerImageListener adHolder;

    public QurekaBannerAdClickListener(FailedInterstitial.QurekaBannerImageListener adHolder) {
        this.adHolder = adHolder;
    }

    @Override
    public void onClick(View v) {
        // Only type and openLink are carried over. Other AppRecord fields keep their defaults.
        AppRecord record = new AppRecord();
        record.type = adHolder.ad.type;
        record.openLink = adHolder.ad.openLink;
        AdNavigator.open(adHolder.owner.activity, record);
        if (adHolder.timer != null) {
            adHolder.timer.cancel();
            adHolder.timer.onFinish();
        }

        AdManager.isAdShowing = false;
        adHolder.owner.finish();
        // Must come right after finish() for the fade to take effect.
        adHolder.owner.activity.overridePendingTransition(android.R.anim.fade_in, R.anim.fadeout);
    }
}
