/*
 * Drives the AC remote screen under Robolectric and checks, tap by tap, which IR code goes out and
 * what the display shows. The first test pairs through the menu, the brand search and the match
 * screen using the shared Flow helpers, then walks through power, temperature, mode, fan speed and
 * swing. The second test opens the remote directly and checks the temperature limits. Each test
 * fills in remote, file and set before the tap helpers use them.
 */
package com.pelvonex.remoteforall;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;

import com.pelvonex.remoteforall.activity.TV_AC_REMOTE;

import host.ShadowConsumerIrManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class AcRemoteTest {

    Activity remote;
    String file;
    int set;

    /**
     * Buttons are driven by raw down and up touch events, each followed by a looper run, rather
     * than by performClick.
     */
    void tap(int id) {
        Flow.touch(remote.findViewById(id), MotionEvent.ACTION_DOWN);
        Flow.touch(remote.findViewById(id), MotionEvent.ACTION_UP);
    }

    /**
     * Flow.sent() also clears the recorded frame, so a following tapSendsNothing sees only what
     * its own tap sent.
     */
    void tapSends(int id, String key, int shownId, String shown) throws Exception {
        tap(id);
        assertArrayEquals(key, Flow.code("fonts", file, set, key), Flow.sent());
        assertEquals(shown, Flow.text(remote, shownId));
    }

    /**
     * Passes only if nothing was sent since the last Flow.sent() call, and the temperature text
     * must still read shown.
     */
    void tapSendsNothing(int id, String shown) {
        tap(id);
        assertNull(ShadowConsumerIrManager.lastPattern);
        assertEquals(shown, Flow.text(remote, R.id.id_tempture));
    }

    @Test
    public void pairingThenEachControlDoesItsOwnAction() throws Exception {
        Flow.select(R.id.layoutac, "da", "Daikin");
        Intent toMatch = Flow.next();
        file = toMatch.getStringExtra("remote");
        assertEquals("fonts1.txt", file);
        remote = Flow.pair(toMatch, "fonts", "Power Off", "Add AC Remote");
        // The header's suffix 2 says the file has two sets and Yes kept the last one, which is
        // index 1 in the file's array.
        set = 1;
        assertEquals("Daikin 2", Flow.text(remote, R.id.id_header));
        assertEquals("Off", Flow.text(remote, R.id.id_tempture));
        // While the unit is off, the mode button sends nothing and the display stays "Off".
        tapSendsNothing(R.id.id_mode, "Off");

        // Power on starts from 24° in cool mode, with swing on and fan auto.
        tapSends(R.id.id_power, "Power On", R.id.id_tempture, "24°");
        assertEquals("Cool", Flow.text(remote, R.id.id_mode_view));
        assertEquals("Swing ON", Flow.text(remote, R.id.id_swing_view));
        assertEquals("Fan Auto", Flow.text(remote, R.id.id_speed_view));
        tapSends(R.id.id_tempture_up, "Cool Temp 25", R.id.id_tempture, "25°");
        tapSends(R.id.id_tempture_down, "Cool Temp 24", R.id.id_tempture, "24°");
        // Each mode tap sends the code named after the new mode; five taps go round from cool back
        // to cool.
        for (String mode : new String[]{"Dry", "Fan", "Heat", "Auto", "Cool"}) {
            tapSends(R.id.id_mode, mode, R.id.id_mode_view, mode);
        }
        for (String speed : new String[]{"Fan Low", "Fan Medium", "Fan High", "Fan Auto"}) {
            tapSends(R.id.id_speed, speed, R.id.id_speed_view, speed);
        }
        tapSends(R.id.id_swing, "Swing 1", R.id.id_swing_view, "Swing OFF");
        tapSends(R.id.id_swing, "Swing 2", R.id.id_swing_view, "Swing ON");
        assertEquals("24°", Flow.text(remote, R.id.id_tempture));
        tapSends(R.id.id_power, "Power Off", R.id.id_tempture, "Off");
        Flow.savedOnce(remote, "remoteforalltv_ac");
    }

    @Test
    public void temperatureStaysWithin18And30AndPowerOnRestarts24() throws Exception {
        // Each test runs on a fresh instance, so set keeps its default 0 here and every expected
        // code comes from the file's first set.
        file = "fonts2.txt";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TV_AC_REMOTE.class)
                .putExtra("remote", file).putExtra("remote_name", "LG 1").putExtra("index", 0);
        remote = Robolectric.buildActivity(TV_AC_REMOTE.class, intent).setup().get();
        tapSends(R.id.id_power, "Power On", R.id.id_tempture, "24°");
        // From 24° each up tap sends the matching "Cool Temp" code up to 30°, where one more tap
        // sends nothing; the down taps go the same way to 18°.
        for (int t = 25; t <= 30; t++) {
            tapSends(R.id.id_tempture_up, "Cool Temp " + t, R.id.id_tempture, t + "°");
        }
        tapSendsNothing(R.id.id_tempture_up, "30°");
        for (int t = 29; t >= 18; t--) {
            tapSends(R.id.id_tempture_down, "Cool Temp " + t, R.id.id_tempture, t + "°");
        }
        tapSendsNothing(R.id.id_tempture_down, "18°");
        // After power off and on, the temperature starts again at 24° rather than the 18° last
        // shown.
        tapSends(R.id.id_power, "Power Off", R.id.id_tempture, "Off");
        tapSends(R.id.id_power, "Power On", R.id.id_tempture, "24°");
        tapSends(R.id.id_tempture_up, "Cool Temp 25", R.id.id_tempture, "25°");
    }
}
