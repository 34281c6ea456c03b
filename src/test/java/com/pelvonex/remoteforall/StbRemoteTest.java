/*
 * Runs the set-top-box path through the Flow helpers. Flow.select gets the set-top-box tile, "sky"
 * and "Sky", and the list must show 34 rows in sorted order. The match step gets the name Sky and
 * sounds28.txt, and the paired remote is Sky 1. A ch_up press must send Flow.code's result for
 * sounddata and sounds28.txt at index 0, and the entry is saved once with type stb.
 */
package com.pelvonex.remoteforall;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StbRemoteTest {

    @Test
    public void filteredTapMatchYesPadPressSavedOnce() throws Exception {
        Activity selector = Flow.select(R.id.layoutsettopbox, "sky", "Sky");
        ArrayList<String> rows = Flow.rows((ListView) selector.findViewById(R.id.listviewACBrand));
        assertEquals(34, rows.size());
        // Comparing the rows with a sorted copy checks that they are already in ascending String
        // order, without fixing the expected list by hand.
        ArrayList<String> sorted = new ArrayList<>(rows);
        Collections.sort(sorted);
        assertEquals(sorted, rows);
        Intent toMatch = Flow.next();
        assertEquals("Sky", toMatch.getStringExtra("remote_name"));
        assertEquals("sounds28.txt", toMatch.getStringExtra("remote"));
        Activity remote = Flow.pair(toMatch, "sounddata", "power", "Add STB Remote");
        assertEquals("Sky 1", Flow.text(remote, R.id.id_header));
        Flow.press(remote, "ch_up");
        assertArrayEquals(Flow.code("sounddata", "sounds28.txt", 0, "ch_up"), Flow.sent());
        Flow.savedOnce(remote, "stb");
    }
}
