package com.bumptech.glide;

import android.content.Context;

/**
 * Stand-in for Glide's entry point (Glide's AAR needs androidx, which is not served here).
 */
public class Glide {
    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
