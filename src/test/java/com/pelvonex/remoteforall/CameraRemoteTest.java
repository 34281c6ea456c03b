/*
 * Pairs a camera remote from the menu through brand search and the match screen with the Flow
 * helpers. It then checks that the shutter key sends set 0's code and that reopening keeps one
 * saved "cam" entry.
 */
package com.pelvonex.remoteforall;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CameraRemoteTest {

    @Test
    public void tapMatchYesShutterSavedOnce() throws Exception {
        Flow.select(R.id.layoutcamera, "ni", "Nikon");
        Intent toMatch = Flow.next();
        assertEquals("controls2.txt", toMatch.getStringExtra("remote"));
        Activity remote = Flow.pair(toMatch, "controls", "power", "Add Camera Remote");
        // The header's 1 is the set count, so set 0 is the only set.
        assertEquals("Nikon 1", Flow.text(remote, R.id.id_header));
        Flow.press(remote, "shutter");
        assertArrayEquals(Flow.code("controls", "controls2.txt", 0, "shutter"), Flow.sent());
        Flow.savedOnce(remote, "cam");
    }
}
