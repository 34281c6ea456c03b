package com.pelvonex.remoteforall.activity;

/**
 * AV receiver brands; files in assets/animation/, a tap opens TV_AV_Remote_Activity.
 */
public class TV_SelectAV extends TV_SelectBase {

    public TV_SelectAV() {
        super("Select AV Receiver Brand", "animation", TV_AV_Remote_Activity.class,
                "Denon", "Marantz", "Onkyo", "Pioneer", "Yamaha", "Sony");
    }
}
