/*
 * Pairs an A/V receiver remote from the menu through the match screen with the Flow helpers. It
 * then checks a key press, the mode button's cycle, and that reopening keeps one saved entry.
 */
package com.pelvonex.remoteforall;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AvRemoteTest {

    @Test
    public void tapMatchLastSetHintYesModeCycleSavedOnce() throws Exception {
        Flow.select(R.id.layoutavreciver, "on", "Onkyo");
        Intent toMatch = Flow.next();
        assertEquals("animation3.txt", toMatch.getStringExtra("remote"));
        Activity remote = Flow.pair(toMatch, "animation", "power", "Add A/V Receiver Remote");
        assertEquals("Set device proper to sensor", ShadowToast.getTextOfLatestToast());
        // The suffix 1 means the file holds one set, so pair skips the arrow checks and every
        // expected code comes from set 0.
        assertEquals("Onkyo 1", Flow.text(remote, R.id.id_header));
        Flow.press(remote, "vol_up");
        assertArrayEquals(Flow.code("animation", "animation3.txt", 0, "vol_up"), Flow.sent());
        // Each click on the mode button sends the next mode's code, wrapping from surround back to
        // DSP.
        for (String mode : new String[]{"mode_DSP", "mode_PRO", "mode_SELECT", "mode_SURROUND", "mode_DSP"}) {
            remote.findViewById(R.id.mode).performClick();
            assertArrayEquals(Flow.code("animation", "animation3.txt", 0, mode), Flow.sent());
        }
        Flow.savedOnce(remote, "av");
    }
}
