/*
 * Handles taps on the qureka call-to-action text: each tap builds an AppRecord from the ad's type
 * and openLink and opens it through AdNavigator with the stored activity.
 */
package app.ads.bignative;

import android.app.Activity;
import android.view.View;

import ad.interstitial.listeners.AdData;
import app.store.model.AppRecord;
import com.navigation.AdNavigator;

public class QurekaCallToActionClickListener implements View.OnClickListener {
  public final AdData adData;
  public final Activity activity;

  /**
   * The adView argument is accepted but not kept.
   */
  public QurekaCallToActionClickListener(BigNativeAdView adView, AdData adData, Activity activity) {
    this.adData = adData;
    this.activity = activity;
  }
  @Override
  public void onClick(View v) {
    AppRecord record = new AppRecord();
    record.type = adData.type;
    record.openLink = adData.openLink;
    AdNavigator.open(activity, record);
  }
}
