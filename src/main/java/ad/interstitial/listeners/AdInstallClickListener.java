/*
 * Click handler built directly from a FailedInterstitial, an AdData and an optional timer rather
 * than from an image-load holder. On a tap it opens the ad's type and openLink through
 * AdNavigator, stops the timer, clears AdManager.isAdShowing and finishes the interstitial with a
 * fade.
 */
package ad.interstitial.listeners;

import android.os.CountDownTimer;
import android.view.View;

import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;
import com.pelvonex.remoteforall.R;

import app.store.model.AppRecord;
import com.navigation.AdNavigator;
import ad.sdk.internal.AdManager;

public class AdInstallClickListener implements View.OnClickListener{
    public final FailedInterstitial activity;
    public final AdData ad;
    public final CountDownTimer timer;

    public AdInstallClickListener(FailedInterstitial activity, AdData ad, CountDownTimer timer) {
        this.activity = activity;
        this.ad = ad;
        this.timer = timer;
    }

    @Override
    public void onClick(View view) {
        // The AppRecord carries only the ad's type and openLink.
        AppRecord record = new AppRecord();
        record.type = ad.type;
        record.openLink = ad.openLink;
        AdNavigator.open(activity.activity, record);
        if (timer != null) {
            timer.cancel();
            timer.onFinish();
        }

        AdManager.isAdShowing = false;
        activity.finish();
        // Called right after finish() so the fade_in and fadeout pair applies to this closing
        // transition.
        activity.activity.overridePendingTransition(android.R.anim.fade_in, R.anim.fadeout);

    }
}
