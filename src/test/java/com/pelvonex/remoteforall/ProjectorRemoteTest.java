/*
 * Runs the projector path through the Flow helpers. Epson is chosen from the projector brand list,
 * which must show 21 rows, and the match step must receive proj9.txt. After pairing, the header
 * reads Epson 1. A source press must send exactly the code Flow.code gives for proj9.txt at index
 * 0, and the entry must be saved once with type pro.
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
public class ProjectorRemoteTest {

    @Test
    public void tapMatchYesPadPressSavedOnce() throws Exception {
        Activity selector = Flow.select(R.id.layoutprojector, "ep", "Epson");
        assertEquals(21, Flow.rows((ListView) selector.findViewById(R.id.listviewACBrand)).size());
        Intent toMatch = Flow.next();
        assertEquals("proj9.txt", toMatch.getStringExtra("remote"));
        Activity remote = Flow.pair(toMatch, "proj", "power", "Add Projector Remote");
        assertEquals("Epson 1", Flow.text(remote, R.id.id_header));
        Flow.press(remote, "source");
        assertArrayEquals(Flow.code("proj", "proj9.txt", 0, "source"), Flow.sent());
        Flow.savedOnce(remote, "pro");
    }
}
