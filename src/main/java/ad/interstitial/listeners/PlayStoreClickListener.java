package ad.interstitial.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Toast;

import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;
import com.pelvonex.remoteforall.R;

import ad.sdk.internal.AdManager;
import ad.sdk.internal.PersonalAdItem;

import java.util.List;

public class PlayStoreClickListener implements View.OnClickListener {
    public final FailedInterstitial activity;
    public final CountDownTimer timer;
    /**
     * Raw List. The element at index is cast to PersonalAdItem, so any other type there throws
     * ClassCastException.
     */
    public final List items;
    public final int index;

    public PlayStoreClickListener(FailedInterstitial activity, CountDownTimer timer, List items, int index) {
        this.activity = activity;
        this.timer = timer;
        this.items = items;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The countdown is stopped before leaving. onFinish() is run by hand because cancel() does
        // not call it.
        if (timer != null) {
            timer.cancel();
            timer.onFinish();
        }

        // This try catches only ActivityNotFoundException, so index must be within items or the
        // IndexOutOfBoundsException escapes onClick. The hl=en query asks for the page in English.
        try {
            Intent adIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "https://play.google.com/store/apps/details?id="
                            + ((PersonalAdItem) items.get(index)).packageName + "&hl=en"));
            activity.startActivity(adIntent);
            AdManager.isAdShowing = false;
            activity.finish();
            activity.activity.overridePendingTransition(android.R.anim.fade_in, R.anim.fadeout);

        } catch (android.content.ActivityNotFoundException anfe) {

            // Reached only when no activity handles the https link. The inner catch takes any
            // Exception, so every failure here ends in the toast and the interstitial stays open.
            try {
                Intent adIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "market://details?id=" + ((PersonalAdItem) items.get(index)).packageName));
                activity.startActivity(adIntent);
                AdManager.isAdShowing = false;
                activity.finish();
                activity.activity.overridePendingTransition(android.R.anim.fade_in, R.anim.fadeout);


            } catch (Exception e) {
                Toast.makeText(
                        activity.activity,
                        "You don't have Google Play installed", Toast.LENGTH_LONG)
                        .show();
            }
        }
    }
}
