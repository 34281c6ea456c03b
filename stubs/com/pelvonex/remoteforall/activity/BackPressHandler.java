package com.pelvonex.remoteforall.activity;

/**
 * Stand-in for the ad hook SETOFBOXRemoteActivity calls on Back (an ad there); it shows nothing.
 */
public class BackPressHandler {

    public static void onBackPressed() {
    }
}
