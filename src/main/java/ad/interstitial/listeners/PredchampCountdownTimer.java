/*
 * Countdown that shows the seconds left in tvTimer on each tick and, when finished, swaps the
 * timer text for the ivClose button.
 */
package ad.interstitial.listeners;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;
import com.pelvonex.remoteforall.R;

public class PredchampCountdownTimer extends CountDownTimer {

    public final FailedInterstitial activity;

    public PredchampCountdownTimer(FailedInterstitial interstitial, long millisInFuture, long countDownInterval){
        super(millisInFuture, countDownInterval);
        this.activity = interstitial;
    }

    /**
     * Adds 1000 before dividing so the count rounds up: 4300 ms shows 5 and 800 ms shows 1, so a
     * running countdown never shows 0.
     */
    @Override
    public void onTick(long millisUntilFinished) {
        ((TextView)activity.findViewById(R.id.tvTimer)).setText("" + ((millisUntilFinished+1000) / 1000));
    }

    @Override
    public void onFinish() {
        activity.findViewById(R.id.ivClose).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.tvTimer).setVisibility(View.GONE);
    }
}
