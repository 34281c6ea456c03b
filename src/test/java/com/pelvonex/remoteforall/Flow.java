/*
 * Holds the steps the Robolectric tests share. next() runs the main looper and pops the next
 * started activity intent, and open() builds the screen an intent names, so a test follows the app
 * by alternating the two. sent() reads and clears the last frame the IR shadow recorded, while
 * code() and micros() compute the expected frame, in the same frequency-then-microseconds form,
 * from asset files or a raw code. select() and pair() walk the menu, the brand selector and the
 * match screen in that order, savedOnce() checks the stored remotes, and adSettings() writes the
 * preferences the ad code reads.
 */
package com.pelvonex.remoteforall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvonex.remoteforall.activity.TV_Select;

import app.tv.remote.FileUtil;
import app.tv.remote.PrefsStore;
import app.tv.remote.RemoteEntry;
import host.ShadowConsumerIrManager;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the tests: following started screens, touching, and the codes sent. */
public class Flow {

    public static Intent next() {
        // Runs pending main-looper work first, so starts posted from handlers are recorded. Each
        // call removes the intent it returns and gives null once none are queued.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static Activity open(Intent intent) throws Exception {
        // The intent must carry an explicit component, since the class is loaded by its name;
        // setup() creates, starts, resumes and shows the activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void idle(long millis) {
        // Advances the main looper's clock by millis and runs each task due within that time;
        // idle(0) runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void touch(View view, int action) {
        // The event uses time 0 and position (0, 0); the zero-length idle then runs any work the
        // listener posted for now.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
        idle(0);
    }

    public static String text(Activity activity, int id) {
        // Fails with a cast error unless the view is a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void press(Activity activity, String tag) {
        // Searches the whole window by tag, so pad buttons need no ids; the first view with that
        // tag is clicked.
        activity.getWindow().getDecorView().findViewWithTag(tag).performClick();
    }

    public static ArrayList<String> rows(ListView list) {
        ArrayList<String> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Inflates each row with no recycled view and reads its brand-name text, so the result
            // follows the adapter's current filtered count.
            rows.add(((TextView) adapter.getView(i, null, list).findViewById(R.id.txt_tvbranname)).getText().toString());
        }
        return rows;
    }

    /** Frequency then microsecond pattern of the last code the IR device sent. */
    public static int[] sent() {
        // Fails with a null pointer if nothing was sent since the last reset; the result puts the
        // frequency first, then the pattern.
        int[] pattern = ShadowConsumerIrManager.lastPattern;
        int[] all = new int[pattern.length + 1];
        all[0] = ShadowConsumerIrManager.lastFrequency;
        System.arraycopy(pattern, 0, all, 1, pattern.length);
        // Clearing here lets a later null check of lastPattern prove that a following action sent
        // nothing.
        ShadowConsumerIrManager.reset();
        return all;
    }

    /** Frequency then microsecond pattern of a key of set n in an asset file. */
    public static int[] code(String folder, String file, int set, String key) throws Exception {
        // Each file is a JSON array whose element n holds an object keyed by n as a string, which
        // maps key names to codes; set 1 is therefore array[1]["1"].
        return micros(FileUtil.readJsonArray(RuntimeEnvironment.getApplication(), file, folder + "/")
                .getJSONObject(set).getJSONObject(String.valueOf(set)).getString(key));
    }

    /** Frequency then microsecond pattern of a "freq,cycles,..." or Pronto code. */
    public static int[] micros(String code) {
        // Pronto codes, recognised by their leading "0000 ", are first turned into decimal text:
        // "0000 006D 0000 0022 0157 00AB" becomes "38028,343,171,".
        if (code.startsWith("0000 ")) {
            code = FileUtil.hexToDecimalCodes(code);
        }
        // split drops the trailing empty field, so that example gives three parts.
        String[] parts = code.split(",");
        int[] all = new int[parts.length];
        all[0] = Integer.parseInt(parts[0]);
        for (int i = 1; i < parts.length; i++) {
            // Cycle counts become microseconds as count × 1,000,000 / frequency, truncated, so 343
            // gives 9019 at 38028. The long product avoids int overflow for counts above 2147.
            all[i] = (int) (Long.parseLong(parts[i]) * 1000000L / all[0]);
        }
        return all;
    }

    public static ArrayList<RemoteEntry> saved() {
        // Reads the stored remote list under "key_remote_save", the list savedOnce() counts in.
        return new PrefsStore(RuntimeEnvironment.getApplication()).getObjectList("key_remote_save");
    }

    /**
     * From TV_Select: taps a category tile, searches the brand list for query and taps brand's row.
     * Returns the selector with its search cleared again.
     */
    public static Activity select(int tile, String query, String brand) throws Exception {
        Activity menu = Robolectric.buildActivity(TV_Select.class).setup().get();
        menu.findViewById(tile).performClick();
        Activity selector = open(next());
        ListView list = selector.findViewById(R.id.listviewACBrand);
        int all = list.getAdapter().getCount();
        EditText search = selector.findViewById(R.id.ed_search);
        // A query that matches no brand must show the empty-list view.
        search.setText("zzzz");
        assertEquals(View.VISIBLE, selector.findViewById(R.id.nodata).getVisibility());
        search.setText(query);
        ArrayList<String> rows = rows(list);
        // Each filtered row must contain the query, ignoring case.
        for (String row : rows) {
            assertEquals(true, row.toLowerCase().contains(query.toLowerCase()));
        }
        // The match screen this tap starts is left queued for the caller's next().
        shadowOf(list).performItemClick(rows.indexOf(brand));
        // The cross clears the search, which brings back the full count found before filtering.
        selector.findViewById(R.id.id_cross).performClick();
        assertEquals(all, list.getAdapter().getCount());
        return selector;
    }

    /**
     * Holds the match screen's test button: set 1's code of key goes out at once, one more set a
     * second; then Yes opens the remote screen, which is returned.
     */
    public static Activity pair(Intent toMatch, String folder, String key, String title) throws Exception {
        String file = toMatch.getStringExtra("remote");
        // The set count is the length of the file's JSON array.
        int sets = FileUtil.readJsonArray(RuntimeEnvironment.getApplication(), file, folder + "/").length();
        Activity match = open(toMatch);
        assertEquals(title, text(match, R.id.header));
        assertEquals("Test buttons (1/" + sets + ")", text(match, R.id.testbutton));
        // The arrows are checked only when there is more than one set; one step right, then left,
        // returns to set 1.
        if (sets > 1) {
            match.findViewById(R.id.id_rightArrow).performClick();
            assertEquals("Test buttons (2/" + sets + ")", text(match, R.id.testbutton));
            match.findViewById(R.id.id_leftArrow).performClick();
            assertEquals("Test buttons (1/" + sets + ")", text(match, R.id.testbutton));
        }
        View test = match.findViewById(R.id.id_test_power);
        // Holding down sends set 0's code at once through touch()'s zero idle; each further second
        // of looper time sends the next set, and each one is checked in turn.
        touch(test, MotionEvent.ACTION_DOWN);
        for (int set = 0; set < sets; set++) {
            assertArrayEquals(code(folder, file, set, key), sent());
            idle(1000);
        }
        // Releasing shows the Yes/No dialog, and No hides it again.
        touch(test, MotionEvent.ACTION_UP);
        View dialog = match.findViewById(R.id.layout_dailog);
        assertEquals(View.VISIBLE, dialog.getVisibility());
        match.findViewById(R.id.layout_dailog_no).performClick();
        assertEquals(View.GONE, dialog.getVisibility());
        touch(test, MotionEvent.ACTION_DOWN);
        touch(test, MotionEvent.ACTION_UP);
        // A short tap then sends the last set reached while holding, which is the set Yes keeps.
        assertArrayEquals(code(folder, file, sets - 1, key), sent());
        assertEquals(View.VISIBLE, dialog.getVisibility());
        match.findViewById(R.id.layout_dailog_yes).performClick();
        Intent toRemote = next();
        // The remote gets the brand name plus the chosen set's 1-based number, which equals the
        // set count: two sets give "<brand> 2".
        assertEquals(toMatch.getStringExtra("remote_name") + " " + sets, toRemote.getStringExtra("remote_name"));
        return open(toRemote);
    }

    /** Opening the remote again, as pairing the same set again does, keeps one saved entry. */
    public static void savedOnce(Activity remote, String type) throws Exception {
        // Builds a second instance from the same intent, so any saving done at start runs twice;
        // the list must still hold one entry of that name, with the given type.
        open(remote.getIntent());
        String name = remote.getIntent().getStringExtra("remote_name");
        int count = 0;
        for (RemoteEntry entry : saved()) {
            if (entry.name.equals(name)) {
                assertEquals(type, entry.type);
                count++;
            }
        }
        assertEquals(1, count);
    }

    /**
     * Each text field is derived from name, so a test can tell blocks apart by their "<name>
     * title" text; the logo and banner share the image path.
     */
    static JSONObject ad(String name, String image) throws Exception {
        return new JSONObject().put("title", name + " title").put("subtitle", name + " sub").put("description", name + " text")
                .put("callToAction", "Play").put("logo", image).put("banners", image)
                .put("openLink", "https://example.com/" + name).put("type", "web");
    }

    /**
     * Stores the ad settings the ad service would send: every house-ad block (the small native
     * one only when asked), images in a local file, and two house apps, "App one" and "App two".
     */
    public static void adSettings(boolean smallNative) throws Exception {
        // A real 4×4 PNG in the cache directory gives every image field a readable local file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ad.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String image = file.getAbsolutePath();
        JSONObject extra = new JSONObject().put("failedInterstitial", new JSONObject()
                .put("qurekaWithBanner", ad("qb", image)).put("predchampFullInterstitial", ad("pf", image))
                .put("predchampWithBanner", ad("pb", image)).put("qurekaFullInterstitial", ad("qf", image)));
        if (smallNative) {
            extra.put("failedSmallNative", new JSONObject().put("qureka", ad("qs", image)).put("predchamp", ad("ps", image)));
        }
        extra.put("failedBigNative", new JSONObject().put("qureka", ad("qn", image)).put("predchamp", ad("pn", image)));
        // Both house apps share the description "House app", which AdsTest's house-app layouts
        // expect.
        JSONArray apps = new JSONArray();
        for (String name : new String[]{"one", "two"}) {
            apps.put(new JSONObject().put("title", "App " + name).put("packageName", "com.house." + name)
                    .put("iconUrl", image).put("description", "House app").put("link", "https://example.com/app/" + name));
        }
        // commit() writes synchronously, so the settings are stored before the next screen reads
        // them.
        RuntimeEnvironment.getApplication().getSharedPreferences("ad_pref", Context.MODE_PRIVATE).edit()
                .putInt("app_adsEnabled", 1).putString("app_personalAds", apps.toString())
                .putString("EXTRA_DATA", extra.toString()).commit();
    }
}
