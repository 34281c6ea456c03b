/*
 * Glide listener for the full-screen logo. A failed load hides ivLogoFullScreen. A successful load
 * makes it clickable through DetailAdClickListener, which reads this object's activity, ad and
 * timer.
 */
package ad.interstitial.listeners;

import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;
import com.pelvonex.remoteforall.R;

public class LogoImageLoadListener implements RequestListener<Drawable> {
    public final FailedInterstitial activity;
    public final AdData ad;
    public final CountDownTimer timer;

    public LogoImageLoadListener(FailedInterstitial activity, AdData ad, CountDownTimer timer) {
        this.activity = activity;
        this.ad = ad;
        this.timer = timer;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Hidden on failure so an empty logo slot is not left on screen.
        activity.findViewById(R.id.ivLogoFullScreen).setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // The click handler is attached only after a successful load, so before that a tap does
        // not go through DetailAdClickListener.
        activity.findViewById(R.id.ivLogoFullScreen).setOnClickListener(new DetailAdClickListener(this));
        return false;
    }
}
