/*
 * Click handler that opens the ad held by a BannerImageListener and then closes the interstitial.
 * It reads the holder's adData, activity and closeTimer fields, so they must be set before a tap.
 */
package ad.interstitial.listeners;

import android.view.View;

import com.pelvonex.remoteforall.R;

import app.store.model.AppRecord;
import com.navigation.AdNavigator;
import ad.sdk.internal.AdManager;

public class AdBannerClickListener implements View.OnClickListener{
    public final BannerImageListener holder;

    public AdBannerClickListener(BannerImageListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Only type and openLink are copied from holder.adData.
        AppRecord record = new AppRecord();
        record.type = holder.adData.type;
        record.openLink = holder.adData.openLink;
        AdNavigator.open(holder.activity.activity, record);
        // cancel() stops the countdown early and skips onFinish(), so onFinish() is called by hand
        // to run the end-of-countdown work anyway.
        if (holder.closeTimer != null) {
            holder.closeTimer.cancel();
            holder.closeTimer.onFinish();
        }

        AdManager.isAdShowing = false;
        holder.activity.finish();
        holder.activity.activity.overridePendingTransition(android.R.anim.fade_in, R.anim.fadeout);
    }
}
