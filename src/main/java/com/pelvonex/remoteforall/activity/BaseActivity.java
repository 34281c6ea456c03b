package com.pelvonex.remoteforall.activity;

import android.os.Bundle;

import c.b.c.h;

import com.pelvonex.remoteforall.R;

public class BaseActivity extends h {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Subclasses call setContentView again after super.onCreate, which replaces this layout.
        setContentView(R.layout.custom_actionbar_layout);

    }
}
