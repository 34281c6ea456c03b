/*
 * Click handler for the ivLogo view. It builds an AppRecord from the ad data's type and open link
 * and opens it through AdNavigator. It then stops the close timer, resets AdManager.isAdShowing
 * and finishes the screen with a fade transition, reading all state through the LogoImageListener
 * that attached it.
 */
package ad.interstitial.listeners;

import android.view.View;

import com.pelvonex.remoteforall.R;

import app.store.model.AppRecord;
import com.navigation.AdNavigator;
import ad.sdk.internal.AdManager;

public class LogoClickListener implements View.OnClickListener {

    public final LogoImageListener listener;

    public LogoClickListener(LogoImageListener logoImageListener) {
        this.listener = logoImageListener;
    }

    @Override
    public void onClick(View view) {

        AppRecord clickRecord = new AppRecord();
        clickRecord.type = listener.adData.type;
        clickRecord.openLink = listener.adData.openLink;
        AdNavigator.open(listener.activity.activity, clickRecord);
        if(listener.closeTimer != null){
            listener.closeTimer.cancel();
            listener.closeTimer.onFinish();
        }
        AdManager.isAdShowing =  false;
        listener.activity.finish();
        listener.activity.activity.overridePendingTransition(android.R.anim.fade_in,R.anim.fadeout);
    }
}
