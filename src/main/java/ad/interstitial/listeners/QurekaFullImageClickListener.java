/*
 * Click handler that the matching full-image load listener attaches to ivFullImage once the image
 * is ready. It opens the holder's ad through AdNavigator, ends the holder's timer, clears
 * AdManager.isAdShowing and closes the interstitial.
 */
package ad.interstitial.listeners;

import android.view.View;

import com.pelvonex.remoteforall.R;

import app.store.model.AppRecord;
import com.navigation.AdNavigator;
import ad.sdk.internal.AdManager;

public class QurekaFullImageClickListener implements View.OnClickListener{
    public final QurekaFullImageLoadListener holder;

    public QurekaFullImageClickListener(QurekaFullImageLoadListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Only type and openLink are taken from the holder's ad.
        AppRecord record = new AppRecord();
        record.type = holder.ad.type;
        record.openLink = holder.ad.openLink;
        AdNavigator.open(holder.activity.activity, record);
        // The timer may be null. When present, it is cancelled and onFinish() is called directly
        // so the countdown's end state is applied.
        if (holder.timer != null) {
            holder.timer.cancel();
            holder.timer.onFinish();
        }

        AdManager.isAdShowing = false;
        holder.activity.finish();
        holder.activity.activity.overridePendingTransition(android.R.anim.fade_in, R.anim.fadeout);
    }
}
