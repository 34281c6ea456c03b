package app.ads.bignative;

import android.app.Activity;

import ad.sdk.internal.PersonalAdItem;
import app.ad.nativead.PersonalLogoClickListener;

import java.util.List;

/**
 * Opens the store page of the personal ad's app from the big native call-to-action text, the web
 * page first and the market scheme next. The host activity stays open.
 */
public class PersonalCallToActionClickListener extends PersonalLogoClickListener {
  public PersonalCallToActionClickListener(BigNativeAdView adView, Activity activity, List<PersonalAdItem> items, int index) {
    super(activity, items, index);
  }
}
