/*
 * Logo click handler for the predchamp native view that reads the ad data and activity from the
 * NativeLogoLoadFallbackListener that attached it, and opens the ad's type and link through
 * AdNavigator.
 */
package app.ad.nativead;

import android.view.View;

import app.store.model.AppRecord;
import com.navigation.AdNavigator;

public class NativeLogoClickFallbackListener implements View.OnClickListener {

    public final NativeLogoLoadFallbackListener loader;

    public NativeLogoClickFallbackListener(NativeLogoLoadFallbackListener loader) {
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
