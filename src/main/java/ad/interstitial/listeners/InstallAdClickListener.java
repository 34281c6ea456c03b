/*
 * Click handler for a FailedInterstitial.InstallImageListener holder. It opens the holder's ad
 * through AdNavigator using the owner's activity, ends the holder's timer, clears
 * AdManager.isAdShowing and finishes the owner with a fade.
 */
package ad.interstitial.listeners;

import android.view.View;

import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;
import com.pelvonex.remoteforall.R;

import app.store.model.AppRecord;
import com.navigation.AdNavigator;
import ad.sdk.internal.AdManager;

public class InstallAdClickListener implements View.OnClickListener {
    public final FailedInterstitial.InstallImageListener adHolder;

    public InstallAdClickListener(FailedInterstitial.InstallImageListener adHolder) {
        this.adHolder = adHolder;
    }

    @Override
    public void onClick(View v) {
        // The navigator gets a fresh AppRecord carrying only type and openLink.
        AppRecord record = new AppRecord();
        record.type = adHolder.ad.type;
        record.openLink = adHolder.ad.openLink;
        AdNavigator.open(adHolder.owner.activity, record);
        // cancel() alone would skip onFinish(), so onFinish() is called directly to apply the
        // end-of-countdown state.
        if (adHolder.timer != null) {
            adHolder.timer.cancel();
            adHolder.timer.onFinish();
        }

        AdManager.isAdShowing = false;
        adHolder.owner.finish();
        adHolder.owner.activity.overridePendingTransition(android.R.anim.fade_in, R.anim.fadeout);
    }
}
