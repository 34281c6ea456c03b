/*
 * Click handler that FullImageLoadListener attaches to ivFullImage once the image loads. It opens
 * the ad through AdNavigator, ends the holder's countdown, clears AdManager.isAdShowing and closes
 * the interstitial with a fade.
 */
package ad.interstitial.listeners;

import android.view.View;

import com.pelvonex.remoteforall.R;

import app.store.model.AppRecord;
import com.navigation.AdNavigator;
import ad.sdk.internal.AdManager;

public class AdDetailClickListener implements View.OnClickListener {
    public final FullImageLoadListener adHolder;

    public AdDetailClickListener(FullImageLoadListener adHolder) {
        this.adHolder = adHolder;
    }

    @Override
    public void onClick(View v) {
        // Only type and openLink are copied from the ad. Other AppRecord fields keep their
        // defaults.
        AppRecord record = new AppRecord();
        record.type = adHolder.ad.type;
        record.openLink = adHolder.ad.openLink;
        AdNavigator.open(adHolder.activity.activity, record);
        // The timer may be null. When set, it is cancelled and its onFinish() run directly so its
        // end-of-countdown work still happens.
        if (adHolder.timer != null) {
            adHolder.timer.cancel();
            adHolder.timer.onFinish();
        }
        AdManager.isAdShowing = false;
        adHolder.activity.finish();
        adHolder.activity.activity.overridePendingTransition(android.R.anim.fade_in, R.anim.fadeout);

    }
}
