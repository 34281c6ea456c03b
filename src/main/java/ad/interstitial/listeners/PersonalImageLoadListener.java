/*
 * Glide listener for the personal ad's icon card, cvPersonalImageIcon. On failure the card is
 * hidden and the description text is enlarged. On success the card slides down and gets a
 * PlayStoreOpenListener click handler built from this object. The timer, items and index are held
 * here so that handler can reach them through this listener.
 */
package ad.interstitial.listeners;

import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;
import com.pelvonex.remoteforall.R;

import java.util.List;

public class PersonalImageLoadListener implements RequestListener<Drawable> {

    public final FailedInterstitial activity;
    public final CountDownTimer timer;
    public final List items;
    public final int index;

    public PersonalImageLoadListener(FailedInterstitial activity, CountDownTimer timer,
                                     List items,  int index) {
        this.activity = activity;
        this.timer = timer;
        this.items = items;
        this.index = index;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // GONE removes the card from layout, and setTextSize(35f) sets the description to 35 sp to
        // take its place.
        activity.findViewById(R.id.cvPersonalImageIcon).setVisibility(View.GONE);
        ((TextView) activity.findViewById(R.id.adPersonalDescription)).setTextSize(35f);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // The slide-down and the click handler are applied only once the drawable is ready, so a
        // failed icon never becomes clickable here.
        activity.slideDownView(activity.findViewById(R.id.cvPersonalImageIcon), 1000);
        activity.findViewById(R.id.cvPersonalImageIcon).setOnClickListener(
                new PlayStoreOpenListener(this));
        return false;
    }
}
