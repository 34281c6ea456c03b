package com.pelvonex.remoteforall.activity;

/**
 * TV brands; files in assets/object/, a tap opens TV_TVRemoteMatchActivity.
 */
public class TV_SelectTV extends TV_SelectBase {

    public TV_SelectTV() {
        super("Select TV Brand", "object", TV_TVRemoteMatchActivity.class,
                "Sony", "LG", "Panasonic", "Philips", "Sharp", "Toshiba", "Hitachi", "TCL");
    }
}
