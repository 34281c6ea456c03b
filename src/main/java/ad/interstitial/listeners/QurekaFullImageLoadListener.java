/*
 * Holds the interstitial, ad and optional timer that the click handler created in onResourceReady
 * reads when ivFullImage is tapped. Apart from that, Glide's own handling is left unchanged.
 */
package ad.interstitial.listeners;

import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;
import com.pelvonex.remoteforall.R;

/**
 * Makes the full image clickable only once Glide has loaded it, opening through
 * QurekaFullImageClickListener.
 */
public class QurekaFullImageLoadListener implements RequestListener<Drawable> {
    public final FailedInterstitial activity;
    public final AdData ad;
    public final CountDownTimer timer;

    public QurekaFullImageLoadListener(FailedInterstitial activity, AdData ad, CountDownTimer timer) {
        this.activity = activity;
        this.ad = ad;
        this.timer = timer;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // On failure ivFullImage gets no click handler from here. Returning false lets Glide apply
        // its error handling.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        activity.findViewById(R.id.ivFullImage).setOnClickListener(new QurekaFullImageClickListener(this));
        // Each load that succeeds replaces the click handler with a new one bound to this object.
        // Returning false lets Glide still set the drawable on the target.
        return false;
    }
}
