/*
 * Glide listener for the full-screen logo image of a FailedInterstitial. On success it makes the
 * ivLogoFullScreen view clickable with a FullScreenLogoClickListener; on failure it hides that
 * view. The screen, ad data and close timer it holds are what the click handler later reads.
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

public class FullScreenLogoImageListener implements RequestListener<Drawable> {

    public final FailedInterstitial activity;
    public final AdData adData;
    public final CountDownTimer closeTimer;

    public FullScreenLogoImageListener(FailedInterstitial activity, AdData adData, CountDownTimer timer) {
        this.activity = activity;
        this.adData = adData;
        this.closeTimer = timer;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // GONE rather than INVISIBLE, so a failed logo takes no layout space; it also never gets a
        // click handler.
        activity.findViewById(R.id.ivLogoFullScreen).setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        activity.findViewById(R.id.ivLogoFullScreen).setOnClickListener(new FullScreenLogoClickListener(this));
        return false;
    }
}
