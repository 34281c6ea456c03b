/*
 * An empty AppCompatActivity subclass that adds no behaviour of its own.
 */
package com.pelvonex.remoteforall.activity;

import androidx.appcompat.app.AppCompatActivity;

public class AllTV_BaseActivity extends AppCompatActivity {
}
