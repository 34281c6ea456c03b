/*
 * Shows the device-category menu and opens the matching selection screen when a tile is tapped.
 * Each of the seven tiles has its own click listener that starts one activity with no extras.
 */
package com.pelvonex.remoteforall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvonex.remoteforall.R;

import ad.sdk.internal.AdManager;

public class TV_Select extends AppCompatActivity {
    public FrameLayout acLayout;
    public FrameLayout avLayout;
    public FrameLayout cameraLayout;
    public FrameLayout dvdLayout;
    public FrameLayout projectorLayout;
    public FrameLayout setTopBoxLayout;
    public FrameLayout tvLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remoteforalltv_main2);
        AdManager.getInstance(this).showNativeAd((ViewGroup) findViewById(R.id.native_container), AdManager.NATIVE_AD_LARGE, "");
        tvLayout = (FrameLayout) findViewById(R.id.layouttv);
        tvLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // This screen is not finished, so back from the selection screen returns here.
                TV_Select.this.startActivity(new Intent(TV_Select.this, TV_SelectTV.class));
            }
        });
        ((ImageView) findViewById(R.id.id_back)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The set-top-box tile opens TV_SelectNETBOX.
        setTopBoxLayout = (FrameLayout) findViewById(R.id.layoutsettopbox);
        setTopBoxLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TV_Select.this.startActivity(new Intent(TV_Select.this, TV_SelectNETBOX.class));
            }
        });
        acLayout = (FrameLayout) findViewById(R.id.layoutac);
        acLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TV_Select.this.startActivity(new Intent(TV_Select.this, TV_SelectAC.class));
            }
        });
        // The AV receiver tile, layoutavreciver, opens TV_SelectAV.
        avLayout = (FrameLayout) findViewById(R.id.layoutavreciver);
        avLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TV_Select.this.startActivity(new Intent(TV_Select.this, TV_SelectAV.class));
            }
        });
        // The DVD player tile opens TV_SelectDVD.
        dvdLayout = (FrameLayout) findViewById(R.id.layoutdvdplayer);
        dvdLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TV_Select.this.startActivity(new Intent(TV_Select.this, TV_SelectDVD.class));
            }
        });
        // The projector tile opens TV_SelectPROJ.
        projectorLayout = (FrameLayout) findViewById(R.id.layoutprojector);
        projectorLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TV_Select.this.startActivity(new Intent(TV_Select.this, TV_SelectPROJ.class));
            }
        });
        // The camera tile opens TV_SelectDSLR.
        cameraLayout = (FrameLayout) findViewById(R.id.layoutcamera);
        cameraLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TV_Select.this.startActivity(new Intent(TV_Select.this, TV_SelectDSLR.class));
            }
        });
    }

}
