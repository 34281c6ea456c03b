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

public class PlayStoreRetryClickListener implements View.OnClickListener {
    public final FailedInterstitial activity;
    public final CountDownTimer timer;
    /**
     * Raw List. The element at index is cast to PersonalAdItem, so index must be in range and
     * point at that type.
     */
    public final List items;
    public final int index;

    public PlayStoreRetryClickListener(FailedInterstitial activity, CountDownTimer timer,
                                       List items, int index) {
        this.activity = activity;
        this.timer = timer;
        this.items = items;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Stops the timer before navigating. onFinish() is invoked manually because cancel()
        // suppresses it.
        if (timer != null) {
            timer.cancel();
            timer.onFinish();
        }

        // The outer catch handles ActivityNotFoundException only, so a bad index or cast failure
        // propagates out of onClick.
        try {

            Intent adIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "https://play.google.com/store/apps/details?id="
                            + ((PersonalAdItem) items.get(index)).packageName + "&hl=en"));
            activity.startActivity(adIntent);
            AdManager.isAdShowing = false;
            activity.finish();
            activity.activity.overridePendingTransition(android.R.anim.fade_in, R.anim.fadeout);

        } catch (android.content.ActivityNotFoundException anfe) {

            // Tried only after the https link found no handler. Its catch accepts any Exception,
            // so the toast covers every failure and the interstitial is not finished.
            try {

                Intent adIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "market://details?id="
                                + ((PersonalAdItem) items.get(index)).packageName));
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
