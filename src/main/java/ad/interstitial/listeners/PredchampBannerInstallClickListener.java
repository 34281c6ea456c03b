/*
 * Install button handler for the banner. It hands an AppRecord with the ad's type and open link to
 * AdNavigator, then stops the close timer, clears AdManager.isAdShowing and finishes the screen
 * with a fade.
 */
package ad.interstitial.listeners;

import android.os.CountDownTimer;
import android.view.View;

import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;
import com.pelvonex.remoteforall.R;

import app.store.model.AppRecord;
import com.navigation.AdNavigator;
import ad.sdk.internal.AdManager;

public class PredchampBannerInstallClickListener implements View.OnClickListener {

    public final FailedInterstitial activity;
    public final AdData adData;
    public final CountDownTimer closeTimer;

    public PredchampBannerInstallClickListener(FailedInterstitial activity, AdData data, CountDownTimer timer){
        this.activity = activity;
        this.adData = data;
        this.closeTimer = timer;
    }

    @Override
    public void onClick(View view) {
        AppRecord clickRecord = new AppRecord();
        clickRecord.type = adData.type;
        clickRecord.openLink = adData.openLink;
        AdNavigator.open(activity.activity, clickRecord);
        // onFinish is called by hand because cancel stops the countdown without running it; a null
        // timer means there is nothing to stop.
        if(closeTimer != null){
            closeTimer.cancel();
            closeTimer.onFinish();
        }
        AdManager.isAdShowing =  false;
        activity.finish();
        activity.activity.overridePendingTransition(android.R.anim.fade_in,R.anim.fadeout);
    }
}
