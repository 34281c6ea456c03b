/*
 * Animation listener that shows its view when the watched animation starts. When that animation
 * ends, it runs zoom_out on the same view with fill-after, so the view keeps the final zoomed-out
 * state.
 */
package ad.interstitial.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;
import com.pelvonex.remoteforall.R;

public class ZoomOutAnimationListener implements Animation.AnimationListener {
    public final FailedInterstitial activity;
    public final View view;

    public ZoomOutAnimationListener(FailedInterstitial activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Made visible at start so a view hidden beforehand appears as the animation begins.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Animation zoomOut = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.zoom_out);
        // Without fill-after the view would jump back to its original state when zoom_out ends.
        zoomOut.setFillAfter(true);
        view.startAnimation(zoomOut);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
