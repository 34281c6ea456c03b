/*
 * Follows the launch path from SplashActivity to the home screen, once with no ad settings and
 * once with ads on. With no ad settings, the start button starts nothing while offline; otherwise
 * it leads through MainsplshActivity to TV_MainActivity. With ads on, the house-app grid lists two
 * apps whose clicks open their links. The start path then passes a FailedInterstitial that must be
 * closed first, and back from the start screen opens BackActivity.
 */
package com.pelvonex.remoteforall;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.GridView;
import android.widget.TextView;

import com.pelvonex.remoteforall.Splash.activity.BackActivity;
import com.pelvonex.remoteforall.Splash.activity.MainsplshActivity;
import com.pelvonex.remoteforall.Splash.activity.SplashActivity;
import com.pelvonex.remoteforall.Splash.activity.StartActivity;
import com.pelvonex.remoteforall.activity.TV_MainActivity;
import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;

import ad.sdk.internal.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * A null intent from Flow.next, as when no screen was started, throws here before any
     * comparison.
     */
    static Activity follow(Class<?> expected) throws Exception {
        Intent next = Flow.next();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Flow.open(next);
    }

    /**
     * Builds a fresh row from the adapter with no recycled view, so the title does not depend on
     * the grid having been laid out.
     */
    static String title(GridView grid, int position) {
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.txtname)).getText().toString();
    }

    @Test
    public void launcherStartReachesHomeWithoutAds() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        StartActivity start = (StartActivity) follow(StartActivity.class);
        assertEquals(0, start.appGrid.getAdapter().getCount());
        // Saves the active network and removes it, so the start button sees no connection and
        // starts nothing. The network is then restored for the real click.
        ConnectivityManager connectivity = start.getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        start.findViewById(R.id.btn_start).performClick();
        assertNull(Flow.next());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        start.findViewById(R.id.btn_start).performClick();
        follow(MainsplshActivity.class);
        follow(TV_MainActivity.class);
    }

    @Test
    public void houseAppGridOpensLinksAndStartShowsTheInterstitialFirst() throws Exception {
        Flow.adSettings(true);
        // Set before the splash runs, so the rotation of house-ad layouts starts from this index.
        AdManager.failedAdIndex = 3;
        Robolectric.buildActivity(SplashActivity.class).setup();
        StartActivity start = (StartActivity) follow(StartActivity.class);
        assertEquals(2, start.appGrid.getAdapter().getCount());
        assertEquals("App one", title(start.appGrid, 0));
        assertEquals("App two", title(start.appGrid, 1));
        shadowOf(start.appGrid).performItemClick(1);
        Intent view = Flow.next();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/app/two", view.getDataString());

        start.findViewById(R.id.btn_start).performClick();
        follow(MainsplshActivity.class);
        // With ads on, AdManager.showInterstitial opens FailedInterstitial and holds the listener.
        // The home screen is started only after the ad is closed with back.
        FailedInterstitial ad = (FailedInterstitial) follow(FailedInterstitial.class);
        Flow.idle(4000);
        ad.onBackPressed();
        follow(TV_MainActivity.class);

        start.onBackPressed();
        BackActivity back = (BackActivity) follow(BackActivity.class);
        assertEquals("App one", title(back.appGrid, 0));
        shadowOf(back.appGrid).performItemClick(0);
        assertEquals("https://example.com/app/one", Flow.next().getDataString());
        back.onBackPressed();
        assertTrue(back.isFinishing());
    }
}
