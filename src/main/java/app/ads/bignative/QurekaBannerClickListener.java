/*
 * Handles taps on the qureka banner by copying the ad's type and openLink into a new AppRecord and
 * passing it to AdNavigator.open with the owning load listener's activity.
 */
package app.ads.bignative;

import android.view.View;

import app.store.model.AppRecord;
import com.navigation.AdNavigator;

public class QurekaBannerClickListener implements View.OnClickListener {
  public final QurekaBannerLoadListener owner;

  public QurekaBannerClickListener(QurekaBannerLoadListener owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    AppRecord record = new AppRecord();
    record.type = owner.adData.type;
    record.openLink = owner.adData.openLink;
    AdNavigator.open(owner.activity, record);
  }
}
