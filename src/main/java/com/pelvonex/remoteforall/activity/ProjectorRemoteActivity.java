package com.pelvonex.remoteforall.activity;

import com.pelvonex.remoteforall.R;

/**
 * Projector remote of the brand in extra "name" (from ProjectorListActivity); codes from assets/proj/.
 */
public class ProjectorRemoteActivity extends BrandRemoteActivity {

    public ProjectorRemoteActivity() {
        super(R.layout.remoteforalltv_proremote, "proj", new TV_SelectPROJ().allBrandNames);
    }
}
