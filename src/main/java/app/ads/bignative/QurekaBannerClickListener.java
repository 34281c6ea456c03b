package app.ads.bignative;

import android.view.View;

import app.store.model.AppRecord;
import com.navigation.AdNavigator;

/**
 * Opens the ad target through AdNavigator when the banner is tapped, reading the ad fields from
 * its load listener.
 */
public class QurekaBannerClickListener implements View.OnClickListener {
  public final QurekaBannerLoadListener owner;

  public QurekaBannerClickListener(QurekaBannerLoadListener owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    AppRecord record = new AppRecord();
    record.link = owner.adData.type;
    record.iconUrl = owner.adData.openLink;
    AdNavigator.open(owner.activity, record);
  }
}
