/*
 * Click handler that LogoImageLoadListener attaches to ivLogoFullScreen after the logo loads. It
 * opens the holder's ad through AdNavigator, ends the holder's timer, clears AdManager.isAdShowing
 * and closes the interstitial.
 */
package ad.interstitial.listeners;

import android.view.View;

import com.pelvonex.remoteforall.R;

import app.store.model.AppRecord;
import com.navigation.AdNavigator;
import ad.sdk.internal.AdManager;

public class DetailAdClickListener implements View.OnClickListener{
    public final LogoImageLoadListener holder;

    public DetailAdClickListener(LogoImageLoadListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Only type and openLink are copied from the holder's ad.
        AppRecord record = new AppRecord();
        record.type = holder.ad.type;
        record.openLink = holder.ad.openLink;
        AdNavigator.open(holder.activity.activity, record);
        // A null timer is skipped. Otherwise cancel() plus a manual onFinish() ends the countdown
        // at once.
        if (holder.timer != null) {
            holder.timer.cancel();
            holder.timer.onFinish();
        }

        AdManager.isAdShowing = false;
        holder.activity.finish();
        holder.activity.activity.overridePendingTransition(android.R.anim.fade_in, R.anim.fadeout);

    }
}
