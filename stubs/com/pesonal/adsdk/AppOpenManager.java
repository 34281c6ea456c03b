package com.pesonal.adsdk;

import android.app.Activity;

/**
 * Stand-in for the ad module's app-open ad manager. There are no app-open ads here, so it tracks
 * nothing.
 */
public class AppOpenManager {

    public static void setCurrentActivity(Activity activity) {
    }
}
