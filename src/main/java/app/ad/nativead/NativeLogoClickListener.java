/*
 * Logo click handler for the qureka native view that takes the ad data and activity from its
 * NativeLogoLoadListener and opens the ad's type and link through AdNavigator.
 */
package app.ad.nativead;

import android.view.View;

import app.store.model.AppRecord;
import com.navigation.AdNavigator;

public class NativeLogoClickListener implements View.OnClickListener {

    public final NativeLogoLoadListener loader;

    public NativeLogoClickListener(NativeLogoLoadListener loader) {
        this.loader = loader;
    }

    @Override
    public void onClick(View view) {
        AppRecord clickRecord = new AppRecord();
        clickRecord.type = loader.adData.type;
        clickRecord.openLink = loader.adData.openLink;
        AdNavigator.open(loader.activity, clickRecord);
    }
}
