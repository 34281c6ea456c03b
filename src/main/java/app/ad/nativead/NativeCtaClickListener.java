/*
 * Click handler for the call-to-action button in the qureka native view. It builds an AppRecord
 * from the ad's type and open link and passes it to AdNavigator with the activity given at
 * construction, and the view stays in place after the click.
 */
package app.ad.nativead;

import android.app.Activity;
import android.view.View;

import ad.interstitial.listeners.AdData;
import app.store.model.AppRecord;
import com.navigation.AdNavigator;

public class NativeCtaClickListener implements View.OnClickListener {

    public final AdData adData;
    public final Activity activity;

    public NativeCtaClickListener(NativeAdView nativeView, AdData data, Activity activity){
        this.adData = data;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppRecord clickRecord = new AppRecord();
        clickRecord.type = adData.type;
        clickRecord.openLink = adData.openLink;
        AdNavigator.open(activity, clickRecord);
    }
}
