/*
 * Fetches the personal ads once, hands that one list to both the grid's adapter and its item click
 * listener, and ends the whole task on Back.
 */
package com.pelvonex.remoteforall.Splash.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvonex.remoteforall.R;

import ad.sdk.internal.AdManager;
import ad.sdk.internal.PersonalAdItem;
import app.store.adapter.BackAppStoreAdapter;
import app.store.listener.AdapterSetter;
import app.store.listener.StoreItemClickListener;

import java.util.ArrayList;

/**
 * Exit screen opened on Back from StartActivity: the house apps in a grid. Back here closes the app.
 */
public class BackActivity extends AppCompatActivity {

    public Activity activity;
    public GridView appGrid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back);
        activity = this;
        appGrid = (GridView) findViewById(R.id.app_grid);
        ArrayList<PersonalAdItem> items = AdManager.getInstance(this).getPersonalAds();
        // onCreate already runs on the UI thread, so runOnUiThread runs the setter at once instead
        // of posting it.
        runOnUiThread(new AdapterSetter(this, new BackAppStoreAdapter(this, items)));
        appGrid.setOnItemClickListener(new StoreItemClickListener(this, items));
    }

    @Override
    public void onBackPressed() {
        // StartActivity opened this screen without finishing, so it still sits below, and
        // finishAffinity closes it too.
        finishAffinity();
    }
}
