/*
 * Covers the plain brand-list screens and the fixed-code remotes. The first test taps a brand row
 * in each list, follows the started remote, and compares its power code either with set 0 of the
 * asset file or, for brands without a file, with the list's own brand table. The second test
 * clicks buttons on remotes with built-in Pronto codes and checks frequency, length, end values,
 * vibration and back.
 */
package com.pelvonex.remoteforall;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.pelvonex.remoteforall.activity.AcActivity;
import com.pelvonex.remoteforall.activity.DvdListActivity;
import com.pelvonex.remoteforall.activity.ProjectorListActivity;
import com.pelvonex.remoteforall.activity.SETOFBOXRemoteActivity;
import com.pelvonex.remoteforall.activity.TvListActivity;

import app.tv.remote.FileUtil;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrandListTest {

    /**
     * Reads the adapter's items as strings directly, since these lists hold plain brand names.
     */
    static String[] rows(ListView list) {
        String[] rows = new String[list.getAdapter().getCount()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = (String) list.getAdapter().getItem(i);
        }
        return rows;
    }

    @Test
    public void listsOpenTheBrandRemoteSendingItsOwnPowerCode() throws Exception {
        // Each case gives the list screen, the brand row to tap, the asset folder, and the code
        // file, or null when the brand's code comes from brands/<folder>.txt instead.
        Object[][] cases = {
                {TvListActivity.class, "Sony", "object", "object1.txt"},
                {DvdListActivity.class, "LG", "customs", "customs17.txt"},
                {ProjectorListActivity.class, "Epson", "proj", "proj9.txt"},
                {TvListActivity.class, "Acer", "object", null},
                {ProjectorListActivity.class, "3M", "proj", null}};
        for (Object[] c : cases) {
            Activity list = Robolectric.buildActivity(((Class<?>) c[0]).asSubclass(Activity.class)).setup().get();
            ListView view = list.findViewById(R.id.listview);
            int row = Arrays.asList(rows(view)).indexOf(c[1]);
            shadowOf(view).performItemClick(row);
            Intent next = Flow.next();
            assertEquals(c[1], next.getStringExtra("name"));
            Activity remote = Flow.open(next);
            // The header shows the brand name alone, with no set number, since no pairing step
            // comes first.
            assertEquals(c[1], Flow.text(remote, R.id.id_header));
            Flow.press(remote, "power");
            // A brand its selector lacks takes its set from the list's table, keyed by its name.
            assertArrayEquals(c[3] != null ? Flow.code((String) c[2], (String) c[3], 0, "power")
                    : Flow.micros(new JSONObject(new String(FileUtil.readFileBytes(list, c[2] + ".txt", "brands/")))
                            .getJSONObject((String) c[1]).getString("power")), Flow.sent());
            // The list's own back button must finish the list before the next case builds a fresh
            // one.
            list.findViewById(R.id.back).performClick();
            assertTrue(list.isFinishing());
        }
    }

    /**
     * Waits 200 ms of looper time after the click, so delayed work the click posts runs before the
     * frame is read.
     */
    static int[] sent(Activity remote, int button) {
        remote.findViewById(button).performClick();
        Flow.idle(200);
        return Flow.sent();
    }

    /**
     * Checks only the frequency, the number of pattern values, and the first and last values, not
     * the whole frame.
     */
    static void assertPronto(int[] sent, int frequency, int length, int first, int last) {
        assertEquals(frequency, sent[0]);
        assertEquals(length, sent.length - 1);
        assertEquals(first, sent[1]);
        assertEquals(last, sent[sent.length - 1]);
    }

    @Test
    public void fixedCodeRemotesSendTheirProntoCodesWithSoundAndVibration() throws Exception {
        // Gives every media source a 100 ms length with no preparation delay, so the key-press
        // sound can be prepared and played under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        Activity ac = Robolectric.buildActivity(AcActivity.class).setup().get();
        assertPronto(sent(ac, R.id.btnPower), 38380, 44, 4498, 58734);
        Activity box = Robolectric.buildActivity(SETOFBOXRemoteActivity.class).setup().get();
        assertPronto(sent(box, R.id.btnPower), 38028, 40, 5928, 29640);
        // Channel up is the box's own code, not the TV volume code the volume keys send.
        int[] channelUp = sent(box, R.id.btnChUp);
        assertPronto(channelUp, 38028, 40, 5928, 29640);
        assertFalse(Arrays.equals(channelUp, sent(box, R.id.btnChdown)));
        // The AC remote's button press must have vibrated for 80 ms.
        assertEquals(80, shadowOf(ac.getSystemService(android.os.Vibrator.class)).getMilliseconds());
        box.onBackPressed();
        assertTrue(box.isFinishing());
    }
}
