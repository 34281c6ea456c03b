/*
 * Walks the DVD path through the Flow helpers: brand search in the selector, matching with the
 * power key, a pad press, and the saved-once check.
 */
package com.pelvonex.remoteforall;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DvdRemoteTest {

    @Test
    public void filteredTapMatchYesPadPressSavedOnce() throws Exception {
        Activity selector = Flow.select(R.id.layoutdvdplayer, "sony", "Sony");
        // After select clears the search, the selector lists all 33 brands again.
        assertEquals(33, Flow.rows((ListView) selector.findViewById(R.id.listviewACBrand)).size());
        Intent toMatch = Flow.next();
        // The match screen gets the brand name alone; pairing appends the set count, which gives
        // the header's " 1".
        assertEquals("Sony", toMatch.getStringExtra("remote_name"));
        assertEquals("customs31.txt", toMatch.getStringExtra("remote"));
        Activity remote = Flow.pair(toMatch, "customs", "power", "Add DVD Remote");
        assertEquals("Sony 1", Flow.text(remote, R.id.id_header));
        Flow.press(remote, "play");
        assertArrayEquals(Flow.code("customs", "customs31.txt", 0, "play"), Flow.sent());
        Flow.savedOnce(remote, "remoteforalltv_dvd");
    }
}
