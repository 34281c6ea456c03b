/*
 * Sets the custom action bar layout as content in onCreate. A subclass that calls setContentView
 * after super.onCreate replaces it.
 */
package com.pelvonex.remoteforall.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvonex.remoteforall.R;

public class BaseActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.custom_actionbar_layout);

    }
}
