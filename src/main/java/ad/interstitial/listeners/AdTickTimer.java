/*
 * Timer that keeps the interstitial's closeLocked flag true on every tick and sets it false when
 * it ends, holding closing off for the given time.
 */
package ad.interstitial.listeners;

import android.os.CountDownTimer;

import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;

public class AdTickTimer extends CountDownTimer {
    public final FailedInterstitial activity;

    public AdTickTimer(FailedInterstitial activity, long time, long step) {
        super(time, step);
        this.activity = activity;
    }

    @Override
    public void onTick(long l) {
        activity.closeLocked = true;
    }

    @Override
    public void onFinish() {
        activity.closeLocked = false;
    }
}
