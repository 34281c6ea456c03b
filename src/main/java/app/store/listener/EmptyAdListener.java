/*
 * An AdManager listener that drops the activity it is given and does nothing on completion.
 */
package app.store.listener;

import com.pelvonex.remoteforall.Splash.activity.MainsplshActivity;

import ad.sdk.internal.AdManager;

public class EmptyAdListener implements AdManager.AdListener{

    public EmptyAdListener(MainsplshActivity activity) {
    }

    @Override
    public void onComplete() {
    }

}
