/*
 * Builds an AppRecord from AdManager's static fallback type and link and hands it to AdNavigator.
 * It then stops the close timer, clears the ad-showing flag and finishes the FailedInterstitial
 * with a fade transition.
 */
package ad.interstitial.listeners;

import android.os.CountDownTimer;
import android.view.View;

import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;
import com.pelvonex.remoteforall.R;

import app.store.model.AppRecord;
import com.navigation.AdNavigator;
import ad.sdk.internal.AdManager;

/**
 * Exit handler that opens the fallback link and type held in AdManager. It needs no AdData, unlike
 * the other exit handlers.
 */
public class FallbackExitClickListener implements View.OnClickListener {

    public final FailedInterstitial activity;
    public final CountDownTimer closeTimer;

    public FallbackExitClickListener(FailedInterstitial activity, CountDownTimer timer){
        this.activity = activity;
        this.closeTimer = timer;
    }

    @Override
    public void onClick(View view) {
        AppRecord clickRecord = new AppRecord();
        // The static fields are read at click time, so the record holds whatever AdManager stores
        // at that moment.
        clickRecord.type = AdManager.fallbackType;
        clickRecord.openLink = AdManager.fallbackOpenLink;
        AdNavigator.open(activity.activity, clickRecord);
        // cancel stops further ticks and skips the timer's own onFinish, so onFinish is called by
        // hand to run its end-of-countdown work; a null timer is skipped.
        if(closeTimer != null){
            closeTimer.cancel();
            closeTimer.onFinish();
        }
        // Reset before finish, so the flag is already false when the screen goes away.
        AdManager.isAdShowing =  false;
        activity.finish();
        activity.activity.overridePendingTransition(android.R.anim.fade_in,R.anim.fadeout);
    }
}
