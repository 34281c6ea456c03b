/*
 * Fetches the personal ads once and gives that one list to both the grid's adapter and its item
 * click listener. The Start button's listener receives this activity.
 */
package com.pelvonex.remoteforall.Splash.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvonex.remoteforall.R;

import ad.sdk.internal.AdManager;
import ad.sdk.internal.PersonalAdItem;
import app.store.adapter.AppStoreAdapter;
import app.store.listener.StartAdClickListener;
import app.store.listener.StartAdapterSetter;
import app.store.listener.StartItemClickListener;

import java.util.ArrayList;

/**
 * First screen: the house apps in a grid and a Start control that goes on to MainsplshActivity.
 * Back opens the exit screen, BackActivity.
 */
public class StartActivity extends AppCompatActivity {

    public Activity activity;
    public GridView appGrid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        activity = this;
        appGrid = (GridView) findViewById(R.id.app_grid);
        ArrayList<PersonalAdItem> items = AdManager.getInstance(this).getPersonalAds();
        // onCreate is already on the UI thread, so runOnUiThread runs the setter at once rather
        // than posting it.
        runOnUiThread(new StartAdapterSetter(this, new AppStoreAdapter(this, items)));
        appGrid.setOnItemClickListener(new StartItemClickListener(this, items));
        findViewById(R.id.btn_start).setOnClickListener(new StartAdClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // This screen is not finished here, so it stays beneath BackActivity, whose finishAffinity
        // then closes both.
        startActivity(new Intent(this, BackActivity.class));
    }
}
