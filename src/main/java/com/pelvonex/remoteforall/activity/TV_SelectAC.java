package com.pelvonex.remoteforall.activity;

/**
 * AC brands; files in assets/fonts/, a tap opens TV_ACRemoteMatchActivity.
 */
public class TV_SelectAC extends TV_SelectBase {

    public TV_SelectAC() {
        super("Select AC Brand", "fonts", TV_ACRemoteMatchActivity.class,
                "Daikin", "LG", "Mitsubishi", "Panasonic", "Voltas");
    }
}
