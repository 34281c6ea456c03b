/*
 * Checks how stored codes become IR frames: Pronto hex is turned into a frequency and microsecond
 * durations, and a missing code file leaves the DVD pad silent.
 */
package com.pelvonex.remoteforall;

import android.app.Activity;
import android.content.Intent;

import com.pelvonex.remoteforall.activity.TV_DVDREMOTE;

import app.tv.remote.FileUtil;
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
public class CodesTest {

    /**
     * Opens the DVD remote directly on a file, skipping the menu and matching, so its codes come
     * from set 0.
     */
    static Activity dvdRemote(String file) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TV_DVDREMOTE.class)
                .putExtra("remote", file).putExtra("remote_name", "DVD 1").putExtra("index", 0);
        return Robolectric.buildActivity(TV_DVDREMOTE.class, intent).setup().get();
    }

    @Test
    public void prontoCodesAreSentAsFrequencyAndMicroseconds() throws Exception {
        assertEquals("38028,343,171,", FileUtil.hexToDecimalCodes("0000 006D 0000 0022 0157 00AB"));
        String pronto = FileUtil.readJsonArray(RuntimeEnvironment.getApplication(), "customs27.txt", "customs/")
                .getJSONObject(0).getJSONObject("0").getString("power");
        String[] words = pronto.split(" ");
        // Pronto's second word gives the carrier. For 0x6D, 1,000,000 / (109 × 0.241246) is about
        // 38028.9, which the cast cuts down to 38028, the value the first assertion expects.
        int frequency = (int) (1000000.0 / (Integer.parseInt(words[1], 16) * 0.241246));
        Flow.press(dvdRemote("customs27.txt"), "power");
        int[] sent = Flow.sent();
        assertEquals(frequency, sent[0]);
        // The first four words are the header, so the pattern has one value for each remaining
        // word.
        assertEquals(words.length - 4, sent.length - 1);
        assertEquals((int) (Integer.parseInt(words[4], 16) * 1000000L / frequency), sent[1]);
    }

    @Test
    public void missingFileReadsAsNullAndItsPadSendsNothing() {
        assertNull(FileUtil.readJsonArray(RuntimeEnvironment.getApplication(), "customs99.txt", "customs/"));
        Flow.press(dvdRemote("customs99.txt"), "power");
        assertNull(ShadowConsumerIrManager.lastPattern);
    }
}
