package ads.sdk.core.failed.interstitial;

import android.view.View;
import android.view.animation.Animation;

import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;

/**
 * Shows the top ad card when its slide starts. Fill-after keeps it in place when the slide ends.
 */
public class TopAdAnimationListener implements Animation.AnimationListener {
    public final FailedInterstitial activity;
    public final View view;

    public TopAdAnimationListener(FailedInterstitial activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
