/*
 * Lists four disc-player brands and opens DVDRemoteActivity for the one tapped, passing the brand
 * string as the "name" extra. onCreate swaps BaseActivity's layout for the list layout, places a
 * small native ad and preloads an interstitial. It then wires the back arrow and the list clicks.
 * Each tap starts the remote screen and then asks for the interstitial to be shown.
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

public class DvdListActivity extends BaseActivity {

    public ListView deviceList;
    public TextView titleView;
    public ImageView backButton;

    /**
     * onItemClick uses the row position i directly as an index here, so this array must stay the
     * one handed to the adapter.
     */
    public String[] brands = new String[]{"LG", "Philips", "Pioneer", "Samsung"};
    public Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the layout BaseActivity set, so every findViewById below resolves against
        // activity_tv_list.
        setContentView(R.layout.activity_tv_list);
        activity = DvdListActivity.this;
        AdManager.getInstance(this).showNativeAd((ViewGroup) this.findViewById(R.id.small_native_container), AdManager.NATIVE_AD_SMALL, "");
        AdManager.getInstance(activity).loadInterstitial(activity, new AdManager.AdListener() {
            @Override
            public void onComplete() {
            }
        },0,"Facebookaudiencenetwork");
        setTitle("Select CD/DVD Player");
        backButton = findViewById(R.id.back);
        titleView = findViewById(R.id.title);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The header TextView in the custom layout gets its text separately from the setTitle call
        // above.
        titleView.setText("Select CD/DVD Player");
        deviceList = findViewById(R.id.listview);
        deviceList.setAdapter(new StringListAdapter(DvdListActivity.this, brands));
        deviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                startActivity(new Intent(DvdListActivity.this, DVDRemoteActivity.class).putExtra("name", brands[i]));
                AdManager.getInstance(activity).showInterstitial(activity, new AdManager.AdListener() {
                    @Override
                    public void onComplete() {
                    }
                });
            }
        });
    }
}
