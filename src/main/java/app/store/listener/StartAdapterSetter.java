/*
 * Attaches an AppStoreAdapter to the StartActivity's app grid when run, packaging that one call as
 * a Runnable that other code can execute.
 */
package app.store.listener;

import com.pelvonex.remoteforall.Splash.activity.StartActivity;

import app.store.adapter.AppStoreAdapter;

public class StartAdapterSetter implements Runnable{
    public final StartActivity activity;
    public final AppStoreAdapter adapter;

    public StartAdapterSetter(StartActivity activity, AppStoreAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    public void run(){
        activity.appGrid.setAdapter(adapter);
    }
}
