/*
 * Runnable that fades in four views of the centered personal ad layout: the description, star row,
 * store row and close/install buttons. It does this through the activity's FadeIn helper.
 */
package ad.interstitial.listeners;

import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;
import com.pelvonex.remoteforall.R;

public class FadeInAdRunnable implements Runnable {
    public final FailedInterstitial activity;

    public FadeInAdRunnable(FailedInterstitial activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Views are looked up when run() executes, so the layout must already be in place by then.
        activity.FadeIn(activity.findViewById(R.id.adPersonalDescriptionCenter));
        activity.FadeIn(activity.findViewById(R.id.adPersonalLlStarCenter));
        activity.FadeIn(activity.findViewById(R.id.adPersonalLlPlayStoreCenter));
        activity.FadeIn(activity.findViewById(R.id.adPersonalLlCloseInstallBtnsCenter));
    }
}
