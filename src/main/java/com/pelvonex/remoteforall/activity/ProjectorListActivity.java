/*
 * Lists eight projector brands and opens ProjectorRemoteActivity for the one tapped, with the
 * brand string under the "name" extra. onCreate loads the shared list layout, places a small
 * native ad, preloads an interstitial, and wires the back arrow and list taps.
 */
package com.pelvonex.remoteforall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvonex.remoteforall.R;

import ad.sdk.internal.AdManager;
import app.tv.remote.StringListAdapter;

public class ProjectorListActivity extends BaseActivity {

    public ListView deviceList;
    public ImageView backButton;
    public TextView titleView;

    /**
     * Indexed by the clicked row position in onItemClick, so reordering or editing this array
     * changes which brand each row sends.
     */
    public String[] brands = new String[]{"3M", "BenQ", "Cannon", "Epson", "Hitachi", "Infocus", "JVC", "NEC"};
    public Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the BaseActivity layout. The ad container, back arrow, title and list all come
        // from this layout, so it must be set before those lookups.
        setContentView(R.layout.activity_tv_list);
        setTitle("Select Projector");
        activity = ProjectorListActivity.this;
        AdManager.getInstance(this).showNativeAd((ViewGroup) this.findViewById(R.id.small_native_container), AdManager.NATIVE_AD_SMALL, "");
        AdManager.getInstance(activity).loadInterstitial(activity, new AdManager.AdListener() {
            @Override
            public void onComplete() {
            }
        },0,"Facebookaudiencenetwork");
        backButton = findViewById(R.id.back);
        titleView = findViewById(R.id.title);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow reuses the activity's normal back handling instead of finishing
                // the activity directly.
                onBackPressed();
            }
        });
        titleView.setText("Select Projector");
        deviceList = findViewById(R.id.listview);
        deviceList.setAdapter(new StringListAdapter(ProjectorListActivity.this, brands));
        deviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // startActivity is called before showInterstitial, so the ad request is made from
                // this list activity while the remote screen is launching.
                startActivity(new Intent(ProjectorListActivity.this, ProjectorRemoteActivity.class).putExtra("name", brands[i]));
                AdManager.getInstance(activity).showInterstitial(activity, new AdManager.AdListener() {
                    @Override
                    public void onComplete() {
                    }
                });
            }
        });
    }
}
