/*
 * Glide listener for the centered image of the personal ad layout. On failure it hides the
 * cvPersonalImageIconCenter card and enlarges the centered description text. A successful load
 * needs no extra work here.
 */
package ad.interstitial.listeners;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;
import com.pelvonex.remoteforall.R;

public class CenterImageLoadListener implements RequestListener<Drawable> {

    public final FailedInterstitial activity;

    public CenterImageLoadListener(FailedInterstitial activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        activity.findViewById(R.id.cvPersonalImageIconCenter).setVisibility(View.GONE);
        ((TextView) activity.findViewById(R.id.adPersonalDescriptionCenter)).setTextSize(35f);
        // Returning false lets Glide carry on with its default failure handling for the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Returning false leaves Glide to put the drawable into the target as usual.
        return false;
    }
}
