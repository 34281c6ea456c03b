package app.ad.nativead;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import ad.sdk.internal.PersonalAdItem;

import java.util.List;

/**
 * Opens the store page of the personal ad's app from the native logo, the web page first and the
 * market scheme next. The host activity stays open.
 */
public class PersonalLogoClickListener implements View.OnClickListener {
    public final Activity activity;
    public final List<PersonalAdItem> items;
    public final int index;

    public PersonalLogoClickListener(NativeAdView adView, Activity activity, List<PersonalAdItem> items, int index) {
        this(activity, items, index);
    }

    /** For the other personal-ad clicks, which open the same store page. */
    public PersonalLogoClickListener(Activity activity, List<PersonalAdItem> items, int index) {
        this.activity = activity;
        this.items = items;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
                    + items.get(index).packageName + "&hl=en")));
        } catch (ActivityNotFoundException anfe) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + items.get(index).packageName)));
            } catch (Exception e) {
                Toast.makeText(activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
            }
        }
    }
}
