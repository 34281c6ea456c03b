/*
 * Click handler for the full-screen logo. It opens the ad's type and link through AdNavigator,
 * then stops the close timer, clears AdManager.isAdShowing and finishes the screen with a fade.
 * All its data comes from the FullScreenLogoImageListener that created it, which attaches it only
 * after the logo image has loaded.
 */
package ad.interstitial.listeners;

import android.view.View;

import com.pelvonex.remoteforall.R;

import app.store.model.AppRecord;
import com.navigation.AdNavigator;
import ad.sdk.internal.AdManager;

public class FullScreenLogoClickListener implements View.OnClickListener {

    public final FullScreenLogoImageListener listener;

    public FullScreenLogoClickListener(FullScreenLogoImageListener fullScreenLogoImageListener) {
        this.listener = fullScreenLogoImageListener;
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
