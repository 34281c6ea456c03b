/*
 * Attaches a BackAppStoreAdapter to the given BackActivity's app grid when run, so the step can be
 * handed to anything that executes a Runnable.
 */
package app.store.listener;

import com.pelvonex.remoteforall.Splash.activity.BackActivity;

import app.store.adapter.BackAppStoreAdapter;

public class AdapterSetter implements Runnable{
    public final BackActivity activity;
    public final BackAppStoreAdapter adapter;

    public AdapterSetter(BackActivity activity, BackAppStoreAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    public void run(){
        activity.appGrid.setAdapter(adapter);
    }
}
