package com.navigation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import app.store.model.AppRecord;

/**
 * Opens an ad's target. Callers put the ad's URL in record.iconUrl and its type in record.link.
 */
public class AdNavigator {

    /**
     * Views record.iconUrl; when nothing can handle it, the click does nothing.
     */
    public static void open(Activity activity, AppRecord record) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(record.iconUrl)));
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
