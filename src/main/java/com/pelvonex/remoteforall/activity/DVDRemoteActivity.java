package com.pelvonex.remoteforall.activity;

import com.pelvonex.remoteforall.R;

/**
 * DVD remote of the brand in extra "name" (from DvdListActivity); codes from assets/customs/.
 */
public class DVDRemoteActivity extends BrandRemoteActivity {

    public DVDRemoteActivity() {
        super(R.layout.remoteforalltv_dvdremote, "customs", new TV_SelectDVD().brandsCopy);
    }
}
