/*
 * Glide request listener for the banner image on a FailedInterstitial screen. Once the image is
 * ready, it wires the adBannerQureka view to an AdBannerClickListener built from this listener.
 * That listener carries the screen, the ad data and the close timer for the click handler to read.
 */
package ad.interstitial.listeners;

import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;
import com.pelvonex.remoteforall.R;

public class BannerImageListener implements RequestListener<Drawable> {

    public final FailedInterstitial activity;
    public final AdData adData;
    public final CountDownTimer closeTimer;

    public BannerImageListener(FailedInterstitial activity, AdData adData, CountDownTimer timer) {
        this.activity = activity;
        this.adData = adData;
        this.closeTimer = timer;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // A failed load leaves the banner with no click handler, and returning false lets Glide
        // run its own error handling.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        activity.findViewById(R.id.adBannerQureka).setOnClickListener(new AdBannerClickListener(this));
        return false;
    }
}
