/*
 * Play button handler that opens the ad's type and open link through AdNavigator. It then ends the
 * close timer, sets AdManager.isAdShowing false and finishes the FailedInterstitial with a fade.
 */
package ad.interstitial.listeners;

import android.os.CountDownTimer;
import android.view.View;

import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;
import com.pelvonex.remoteforall.R;

import app.store.model.AppRecord;
import com.navigation.AdNavigator;
import ad.sdk.internal.AdManager;

public class PredchampPlayClickListener implements View.OnClickListener {

    public final FailedInterstitial activity;
    public final AdData adData;
    public final CountDownTimer closeTimer;

    public PredchampPlayClickListener(FailedInterstitial activity, AdData data, CountDownTimer timer){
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
        // cancel alone would skip onFinish, so it is called directly to run the end-of-countdown
        // work, such as showing the close button or clearing closeLocked, before the screen
        // finishes.
        if(closeTimer != null){
            closeTimer.cancel();
            closeTimer.onFinish();
        }
        AdManager.isAdShowing =  false;
        activity.finish();
        activity.activity.overridePendingTransition(android.R.anim.fade_in,R.anim.fadeout);
    }
}
