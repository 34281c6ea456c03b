/*
 * Runnable that calls the activity's slideUpView on four personal ad views in turn: description,
 * star row, store row and close/install buttons. Each gets a larger value: 800, 1000, 1200 and
 * 1500.
 */
package ad.interstitial.listeners;

import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;
import com.pelvonex.remoteforall.R;

public class RevealAdViewsRunnable implements Runnable {
    public final FailedInterstitial activity;

    public RevealAdViewsRunnable(FailedInterstitial activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Views are looked up at run time, so the layout must already be set when this runs.
        activity.slideUpView(activity.findViewById(R.id.adPersonalDescription), 800);
        activity.slideUpView(activity.findViewById(R.id.adPersonalLlStar), 1000);
        activity.slideUpView(activity.findViewById(R.id.adPersonalLlPlayStore), 1200);
        activity.slideUpView(activity.findViewById(R.id.adPersonalLlCloseInstallBtns), 1500);
    }
}
