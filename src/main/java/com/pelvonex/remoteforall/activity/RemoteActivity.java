package com.pelvonex.remoteforall.activity;

import com.pelvonex.remoteforall.R;

/**
 * TV remote of the brand in extra "name" (from TvListActivity); codes from assets/object/.
 */
public class RemoteActivity extends BrandRemoteActivity {

    public RemoteActivity() {
        super(R.layout.remoteforalltv_tvremote, "object", new TV_SelectTV().allBrandNames);
    }
}
