/*
 * Checks the ad layer under Robolectric: the fallback interstitial screen that rotates through six
 * layouts, its countdown before it can be closed, its buttons, the rotation of small native ads,
 * and what happens when no ad settings exist. Each test stores settings with Flow.adSettings,
 * builds the menu activity as host, and catches the started interstitial with Flow.next().
 * AdManager's rotation counters are static and are set again before each test, so each test starts
 * at the first layout.
 */
package com.pelvonex.remoteforall;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelvonex.remoteforall.activity.TV_Select;
import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;

import ad.sdk.internal.AdManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    Activity host;
    int closed;

    @Before
    public void setUp() {
        // Both counters start at 1, and the first test expects failedAdIndex to be back at 1 after
        // six interstitials.
        AdManager.failedAdIndex = 1;
        AdManager.nativeCounter = 1;
    }

    void settings(boolean smallNative) throws Exception {
        Flow.adSettings(smallNative);
        host = Robolectric.buildActivity(TV_Select.class).setup().get();
        // Takes off the queue whatever the menu started during setup, so later next() calls return
        // only screens the ad code starts.
        Flow.next();
    }

    FailedInterstitial showInterstitial() throws Exception {
        // The callback counts closes; each test expects it to run exactly once per interstitial.
        AdManager.getInstance(host).showInterstitial(host, () -> closed++);
        Intent intent = Flow.next();
        assertEquals(FailedInterstitial.class.getName(), intent.getComponent().getClassName());
        // Not made visible: Robolectric runs a visible window's animations by advancing the clock,
        // which would run the close timers ahead. The millisecond stands for the moment a device
        // takes between starting a timer and its first tick.
        FailedInterstitial screen = Robolectric.buildActivity(FailedInterstitial.class, intent).create().start().resume().get();
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        return screen;
    }

    @Test
    public void interstitialsRotateThroughSixLayoutsAndCloseAfterTimers() throws Exception {
        settings(true);
        int[] blocks = {R.id.llGameQurekaWithBanner, R.id.llPersonalAd, R.id.llQurekaWithInterstitial,
                R.id.llGameQurekaWithBanner, R.id.llPersonalAdCenter, R.id.llQurekaWithInterstitial};
        int[] titleViews = {R.id.adTitleadQurekaTitle, R.id.adPersonalDescription, R.id.adTitleFullScreen,
                R.id.adTitleadQurekaTitle, R.id.adPersonalDescriptionCenter, R.id.adTitleFullScreen};
        String[] titles = {"qb title", "House app", "pf title", "pb title", "House app", "qf title"};
        // Layout i shows its own block and title. The titles come from Flow.ad, so "qb title" is
        // the block stored under qurekaWithBanner, and both house-app layouts show the house apps'
        // "House app" description.
        for (int i = 0; i < 6; i++) {
            closed = 0;
            FailedInterstitial screen = showInterstitial();
            assertEquals(View.VISIBLE, screen.findViewById(blocks[i]).getVisibility());
            assertEquals(titles[i], Flow.text(screen, titleViews[i]));
            // Layouts with a visible timer are stepped 100 ms at a time for at most 5 s, recording
            // each distinct countdown text; a back press during the countdown must not finish the
            // screen.
            if (screen.findViewById(R.id.tvTimer).getVisibility() == View.VISIBLE) {
                ArrayList<String> shown = new ArrayList<>();
                for (int step = 0; step < 50 && screen.findViewById(R.id.tvTimer).getVisibility() == View.VISIBLE; step++) {
                    String left = Flow.text(screen, R.id.tvTimer);
                    if (shown.isEmpty() || !shown.get(shown.size() - 1).equals(left)) {
                        shown.add(left);
                    }
                    screen.onBackPressed();
                    assertFalse(screen.isFinishing());
                    Flow.idle(100);
                }
                // The countdown must read 3, 2, 1, and the close button must then be shown.
                assertEquals("layout " + (i + 1), Arrays.asList("3", "2", "1"), shown);
                assertEquals(View.VISIBLE, screen.findViewById(R.id.ivClose).getVisibility());
            } else {
                // Layouts without a timer get 5 s before back is tried.
                Flow.idle(5000);
            }
            screen.onBackPressed();
            assertTrue(screen.isFinishing());
            assertEquals(1, closed);
        }
        // Six shows bring the static index back to 1, so the rotation wraps after its sixth
        // layout.
        assertEquals(1, AdManager.failedAdIndex);
    }

    @Test
    public void callToActionOpensTheAdLinkAndHouseAppOpensItsStorePage() throws Exception {
        settings(true);
        // Index 4 selects the fourth layout, the banner block stored from Flow.ad("pb", ...). Its
        // call-to-action starts a view intent on that block's openLink and finishes the screen.
        AdManager.failedAdIndex = 4;
        FailedInterstitial screen = showInterstitial();
        screen.findViewById(R.id.adInstallBtnQureka).performClick();
        Intent view = Flow.next();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/pb", view.getDataString());
        assertTrue(screen.isFinishing());

        // Index 2 is the first house-app layout; its install button opens a page whose data
        // carries the app's package id, and it also finishes the screen.
        AdManager.failedAdIndex = 2;
        screen = showInterstitial();
        screen.findViewById(R.id.adPersonalInstallBtn).performClick();
        assertTrue(Flow.next().getDataString().contains("id=com.house."));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void nativeAdsRotateQurekaHouseAppPredchamp() throws Exception {
        // With nativeCounter at 1, three small-native requests into one container show the first
        // small block, then a house app, then the second small block, and the container stays
        // visible.
        settings(true);
        FrameLayout container = new FrameLayout(host);
        AdManager manager = AdManager.getInstance(host);
        manager.showNativeAd(container, AdManager.NATIVE_AD_SMALL, "");
        assertEquals("qs title", ((TextView) container.findViewById(R.id.tvAdTitle)).getText().toString());
        manager.showNativeAd(container, AdManager.NATIVE_AD_SMALL, "");
        assertEquals(View.VISIBLE, container.findViewById(R.id.llBigNAtivePersonal).getVisibility());
        assertEquals("House app", ((TextView) container.findViewById(R.id.adPersonalDescription)).getText().toString());
        manager.showNativeAd(container, AdManager.NATIVE_AD_SMALL, "");
        assertEquals("ps title", ((TextView) container.findViewById(R.id.tvAdTitle)).getText().toString());
        assertEquals(View.VISIBLE, container.getVisibility());
    }

    @Test
    public void missingBlockHidesNativeContainer() throws Exception {
        // Without the failedSmallNative block, a small native request hides its container.
        settings(false);
        FrameLayout container = new FrameLayout(host);
        AdManager.getInstance(host).showNativeAd(container, AdManager.NATIVE_AD_SMALL, "");
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void withoutSettingsNothingShowsAndTheScreenGoesOn() throws Exception {
        // With no ad settings stored, the interstitial runs its callback at once and starts no
        // screen, a large native hides its container, and no house apps are loaded.
        host = Robolectric.buildActivity(TV_Select.class).setup().get();
        Flow.next();
        AdManager manager = AdManager.getInstance(host);
        manager.showInterstitial(host, () -> closed++);
        assertEquals(1, closed);
        assertNull(Flow.next());
        FrameLayout container = new FrameLayout(host);
        manager.showNativeAd(container, AdManager.NATIVE_AD_LARGE, "");
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, manager.getPersonalAds().size());
    }
}
