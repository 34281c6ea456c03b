package com.pelvonex.remoteforall.Splash.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvonex.remoteforall.activity.TV_MainActivity;

import ad.sdk.internal.AdManager;

/**
 * Opened by the Start control. With extra "AdShow" true an interstitial is shown first; then the
 * home screen, TV_MainActivity, opens and this screen finishes.
 */
public class MainsplshActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("AdShow", false)) {
            AdManager.getInstance(this).showInterstitial(this, new AdManager.AdListener() {
                @Override
                public void onComplete() {
                    openMain();
                }
            });
        } else {
            openMain();
        }
    }

    public void openMain() {
        startActivity(new Intent(this, TV_MainActivity.class));
        finish();
    }
}
