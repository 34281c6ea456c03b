package app.store.listener;

import com.pelvonex.remoteforall.Splash.activity.MainsplshActivity;

import app.promo.core.AdManager;

/**
 * Listener that keeps no state and does nothing when the ad finishes.
 */
public class EmptyAdListener implements AdManager.AdListener{

    public EmptyAdListener(MainsplshActivity activity) {
    }

    @Override
    public void onAdFinished() {
    }

}
