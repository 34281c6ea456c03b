package app.ad.nativead;

import android.app.Activity;

import ad.sdk.internal.PersonalAdItem;

import java.util.List;

/**
 * Opens the store page of the personal ad's app from the call-to-action text, the web page first
 * and the market scheme next. The host activity stays open.
 */
public class PersonalCtaClickListener extends PersonalLogoClickListener {
    public PersonalCtaClickListener(NativeAdView adView, Activity activity, List<PersonalAdItem> items, int index) {
        super(activity, items, index);
    }
}
