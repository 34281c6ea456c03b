package ad.sdk.internal;

import android.view.ViewGroup;

/**
 * Stand-in for the ad service's network native-ad callback. No network ad loads, so it is never
 * called and keeps nothing.
 */
public class NativeAdLoadedListener {

    public NativeAdLoadedListener(AdManager adManager, ViewGroup container) {
    }
}
