/*
 * Glide listener for the small ivLogo image on a FailedInterstitial screen, holding the screen, ad
 * data and close timer for the click handler it creates. A successful load attaches a
 * LogoClickListener to ivLogo; a failed one hides the view.
 */
package ad.interstitial.listeners;

import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;
import com.pelvonex.remoteforall.R;

public class LogoImageListener implements RequestListener<Drawable> {

    public final FailedInterstitial activity;
    public final AdData adData;
    public final CountDownTimer closeTimer;

    public LogoImageListener(FailedInterstitial activity, AdData adData, CountDownTimer timer) {
        this.activity = activity;
        this.adData = adData;
        this.closeTimer = timer;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        activity.findViewById(R.id.ivLogo).setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // The handler is attached only here, so the logo becomes clickable only once an image has
        // loaded; returning false lets Glide still place the drawable.
        activity.findViewById(R.id.ivLogo).setOnClickListener(new LogoClickListener(this));
        return false;
    }
}
