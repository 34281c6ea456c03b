/*
 * Click handler that asks the system to open the stored url with a VIEW intent started from the
 * splash activity. When no installed app can handle the url, the ActivityNotFoundException is
 * caught and the click does nothing.
 */
package app.store.listener;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.pelvonex.remoteforall.Splash.activity.SplashActivity;

public class OpenLinkListener implements View.OnClickListener{
    public final SplashActivity activity;
    public final String url;

    public OpenLinkListener(SplashActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    public void onClick(View view) {
        try {
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.url)));
        } catch (ActivityNotFoundException ignored) {
        }
    }

}
