package com.navigation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import app.store.model.AppRecord;

/**
 * Opens an ad's target. Callers put the ad's URL in record.openLink and its type in record.type.
 */
public class AdNavigator {

    /**
     * Views record.openLink; when nothing can handle it, the click does nothing.
     */
    public static void open(Activity activity, AppRecord record) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(record.openLink)));
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
