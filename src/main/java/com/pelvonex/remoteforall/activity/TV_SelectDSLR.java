package com.pelvonex.remoteforall.activity;

/**
 * Camera brands; files in assets/controls/, a tap opens TV_Camera.
 */
public class TV_SelectDSLR extends TV_SelectBase {

    public TV_SelectDSLR() {
        super("Select Camera Brand", "controls", TV_Camera.class,
                "Canon", "Nikon", "Sony", "Pentax", "Olympus");
    }
}
