/*
 * CountDownTimer bound to a FailedInterstitial: each tick writes the seconds left into tvTimer,
 * and the end hides tvTimer and shows ivClose.
 */
package ad.interstitial.listeners;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;
import com.pelvonex.remoteforall.R;

public class AdCountdownTimer extends CountDownTimer{
    public final FailedInterstitial activity;

    public AdCountdownTimer(FailedInterstitial activity, long i, long sub) {
        super(i, sub);
        this.activity = activity;
    }

    /**
     * The label shows l/1000 rounded down plus one: 4500 ms left gives 5 and 999 ms gives 1, so it
     * never reads 0 while ticking.
     */
    @Override
    public void onTick(long l) {
        ((TextView) activity.findViewById(R.id.tvTimer)).setText("" + ((l + 1000) / 1000));
    }

    @Override
    public void onFinish() {
        activity.findViewById(R.id.ivClose).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.tvTimer).setVisibility(View.GONE);
    }
}
