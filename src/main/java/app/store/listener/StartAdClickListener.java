/*
 * Click handler on the start screen that launches MainsplshActivity with the boolean extra AdShow
 * set to true. The launch happens only while AppUtils.isConnected reports a connection for
 * activity.activity; otherwise the click is ignored.
 */
package app.store.listener;

import android.content.Intent;
import android.view.View;

import com.pelvonex.remoteforall.Splash.activity.MainsplshActivity;
import com.pelvonex.remoteforall.Splash.activity.StartActivity;

import app.promo.core.AppUtils;

public class StartAdClickListener implements View.OnClickListener{
    public final StartActivity activity;

    public StartAdClickListener(StartActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (AppUtils.isConnected(this.activity.activity)) {
            Intent intent = new Intent(activity, MainsplshActivity.class);
            intent.putExtra("AdShow", true);
            this.activity.startActivity(intent);
        }
    }

}
