/*
 * Runs the TV path through the Flow helpers. Sony is chosen from the TV brand list, the match step
 * gets Sony and object1.txt, and the paired remote's header reads Sony 2. A vol_up press must send
 * Flow.code's result for object1.txt at index 1, and the entry is saved once with type tv.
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
public class TvRemoteTest {

    @Test
    public void brandMatchYesPadPressSavedOnce() throws Exception {
        Flow.select(R.id.layouttv, "so", "Sony");
        Intent toMatch = Flow.next();
        assertEquals("Sony", toMatch.getStringExtra("remote_name"));
        assertEquals("object1.txt", toMatch.getStringExtra("remote"));
        Activity remote = Flow.pair(toMatch, "object", "power", "Add TV Remote");
        assertEquals("Sony 2", Flow.text(remote, R.id.id_header));
        Flow.press(remote, "vol_up");
        assertArrayEquals(Flow.code("object", "object1.txt", 1, "vol_up"), Flow.sent());
        Flow.savedOnce(remote, "tv");
    }
}
