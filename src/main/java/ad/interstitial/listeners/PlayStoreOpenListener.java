/*
 * Click handler that opens the Play Store page of the personal ad at adapter.index in
 * adapter.items. It first stops the adapter's timer, then tries a web store URL. It falls back to
 * a market URI when no app handles the first, and shows a toast if that also fails. The screen is
 * finished only after a launch succeeds.
 */
package ad.interstitial.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.pelvonex.remoteforall.R;

import ad.sdk.internal.AdManager;
import ad.sdk.internal.PersonalAdItem;

public class PlayStoreOpenListener implements View.OnClickListener {

    public final PersonalImageLoadListener adapter;

    public PlayStoreOpenListener(PersonalImageLoadListener adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The timer is stopped before any launch attempt, so it stays stopped even when both
        // attempts fail and the screen remains open.
        if(adapter.timer != null){
            adapter.timer.cancel();
            adapter.timer.onFinish();
        }
        try {
            adapter.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
                    + ((PersonalAdItem) adapter.items.get(adapter.index)).packageName+"&hl=en")));
            AdManager.isAdShowing = false;
            adapter.activity.finish();
            adapter.activity.activity.overridePendingTransition(android.R.anim.fade_in,R.anim.fadeout);
        } catch (ActivityNotFoundException anfe) {
            try {
                adapter.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + ((PersonalAdItem) adapter.items.get(adapter.index)).packageName)));
                AdManager.isAdShowing = false;
                adapter.activity.finish();
                adapter.activity.activity.overridePendingTransition(android.R.anim.fade_in,R.anim.fadeout);
            } catch (Exception e) {
                Toast.makeText(adapter.activity.activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
            }
        }
    }
}
