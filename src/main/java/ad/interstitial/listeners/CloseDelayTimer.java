/*
 * Countdown that holds FailedInterstitial.closeLocked true on each tick and clears it when the
 * countdown finishes, so the close lock lasts for the timer's span.
 */
package ad.interstitial.listeners;

import android.os.CountDownTimer;

import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;

public class CloseDelayTimer extends CountDownTimer {

    public final FailedInterstitial activity;

    public CloseDelayTimer(FailedInterstitial interstitial, long millisInFuture, long countDownInterval){
        super(millisInFuture, countDownInterval);
        this.activity = interstitial;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.closeLocked = true;
    }

    @Override
    public void onFinish() {
        // Exit handlers call onFinish directly after cancel, so this reset also runs when the
        // countdown is cut short.
        activity.closeLocked = false;
    }
}
