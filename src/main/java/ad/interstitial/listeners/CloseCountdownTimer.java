/*
 * CountDownTimer tied to a FailedInterstitial: tvTimer shows the seconds left while it runs, and
 * when it finishes the timer text is hidden and ivClose appears.
 */
package ad.interstitial.listeners;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;
import com.pelvonex.remoteforall.R;

public class CloseCountdownTimer extends CountDownTimer {

    public final FailedInterstitial activity;

    public CloseCountdownTimer(FailedInterstitial activity, long time, long step) {
        super(time, step);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.findViewById(R.id.ivClose).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.tvTimer).setVisibility(View.GONE);
    }

    /**
     * Uses l/1000 rounded down plus one: for example, 2300 ms left shows 3 and 0 ms shows 1.
     */
    @Override
    public void onTick(long l) {
        ((TextView) activity.findViewById(R.id.tvTimer)).setText("" + ((l + 1000) / 1000));

    }
}
