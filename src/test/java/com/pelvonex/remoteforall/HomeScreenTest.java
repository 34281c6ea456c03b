/*
 * Robolectric checks of the saved-remotes home screen. Entries are written under "key_remote_save"
 * with PrefsStore before the screen is built, and are read back through Flow.saved. Among the
 * helpers, rows lists the names the screen shows, row gives the clickable part of one row, and
 * confirm presses OK on the newest dialog. The tests cover the empty state and the add button,
 * opening three remote types from their rows, deleting one entry and then all of them, the list
 * surviving a recreate, and a stored list that holds a null or malformed JSON.
 */
package com.pelvonex.remoteforall;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvonex.remoteforall.activity.TV_DVDREMOTE;
import com.pelvonex.remoteforall.activity.TV_MainActivity;
import com.pelvonex.remoteforall.activity.TV_PROREMOTER;
import com.pelvonex.remoteforall.activity.TV_Select;
import com.pelvonex.remoteforall.activity.TV_TVREMOTES;

import app.tv.remote.PrefsStore;

import com.google.gson.JsonSyntaxException;
import app.tv.remote.RemoteEntry;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * Fills the public fields directly; the tests pass a drawable id as the id.
     */
    static RemoteEntry entry(String type, String name, String remote, int id) {
        RemoteEntry e = new RemoteEntry();
        e.type = type;
        e.name = name;
        e.remote = remote;
        e.id = id;
        return e;
    }

    static ArrayList<String> names(ArrayList<RemoteEntry> list) {
        ArrayList<String> names = new ArrayList<>();
        for (RemoteEntry e : list) {
            names.add(e.name);
        }
        return names;
    }

    /**
     * Reads the rc_name text of every child of listSavedRemote in on-screen order, so each child
     * must hold that TextView.
     */
    static ArrayList<String> rows(TV_MainActivity home) {
        ViewGroup list = home.findViewById(R.id.listSavedRemote);
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.rc_name)).getText().toString());
        }
        return names;
    }

    /**
     * Position must be below the child count; otherwise getChildAt gives null and the chained
     * lookup throws.
     */
    static View row(TV_MainActivity home, int position) {
        return ((ViewGroup) home.findViewById(R.id.listSavedRemote)).getChildAt(position).findViewById(R.id.rc_row);
    }

    static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the click queued on the main looper, so the list and the store are updated
        // before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void emptyHomeShowsEmptyStateAndAddOpensSelect() {
        TV_MainActivity home = Robolectric.buildActivity(TV_MainActivity.class).setup().get();
        // With nothing stored, only the empty state shows; the list and the delete-all button stay
        // gone.
        assertEquals(View.VISIBLE, home.findViewById(R.id.no_remote).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.yes_remote).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.del).getVisibility());

        home.findViewById(R.id.id_addremote).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(TV_Select.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void savedRemotesOpenAndOneIsDeleted() {
        new PrefsStore(RuntimeEnvironment.getApplication()).putObjectList("key_remote_save", new ArrayList<>(Arrays.asList(
                entry("tv", "Sony 1", "object1.txt", R.drawable.tv),
                entry("remoteforalltv_dvd", "LG 1", "customs17.txt", R.drawable.remoteforalltv_dvd),
                entry("pro", "Epson 1", "proj9.txt", R.drawable.projector))));
        ActivityController<TV_MainActivity> controller = Robolectric.buildActivity(TV_MainActivity.class).setup();
        TV_MainActivity home = controller.get();
        // Shown order is the reverse of stored order: entries stored as Sony, LG, Epson appear as
        // Epson, LG, Sony.
        assertEquals(Arrays.asList("Epson 1", "LG 1", "Sony 1"), rows(home));

        // Indexed by displayed row: Epson (pro) opens TV_PROREMOTER, LG (dvd type) opens
        // TV_DVDREMOTE, and Sony (tv) opens TV_TVREMOTES.
        Class<?>[] screens = {TV_PROREMOTER.class, TV_DVDREMOTE.class, TV_TVREMOTES.class};
        for (int i = 0; i < screens.length; i++) {
            row(home, i).performClick();
            Intent open = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), open.getComponent().getClassName());
            // The row's name travels as the "main" extra and becomes the header of the opened
            // screen.
            assertEquals(rows(home).get(i), open.getStringExtra("main"));
            android.app.Activity remote = Robolectric.buildActivity(screens[i].asSubclass(android.app.Activity.class), open).setup().get();
            assertEquals(rows(home).get(i), ((TextView) remote.findViewById(R.id.id_header)).getText().toString());
        }
        // Opening saved remotes adds no entries.
        assertEquals(3, Flow.saved().size());

        // Long-clicking shown row 1 (LG) and confirming removes it. The store keeps the remaining
        // order Sony, Epson, while the screen still shows it reversed.
        row(home, 1).performLongClick();
        confirm();
        assertEquals(Arrays.asList("Epson 1", "Sony 1"), rows(home));
        assertEquals(Arrays.asList("Sony 1", "Epson 1"), names(Flow.saved()));

        // A recreated activity rebuilds the list from the store, giving the same two rows.
        controller.recreate();
        assertEquals(Arrays.asList("Epson 1", "Sony 1"), rows(controller.get()));

        // Once confirmed, delete-all empties the store and brings back the empty state.
        controller.get().findViewById(R.id.del).performClick();
        confirm();
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.no_remote).getVisibility());
        assertEquals(View.GONE, controller.get().findViewById(R.id.del).getVisibility());
        assertEquals(0, Flow.saved().size());
    }

    @Test
    public void storedListSurvivesNewStoreIncludingNullEntries() {
        // A null element is stored on purpose; it must come back as null at the same index.
        ArrayList<RemoteEntry> list = new ArrayList<>(Arrays.asList(entry("cam", "Nikon 1", "controls2.txt", R.drawable.remoteforalltv_camera), null));
        new PrefsStore(RuntimeEnvironment.getApplication()).putObjectList("key_remote_save", list);
        ArrayList<RemoteEntry> back = Flow.saved();
        assertEquals(2, back.size());
        assertEquals("Nikon 1", back.get(0).name);
        assertEquals("cam", back.get(0).type);
        assertEquals("controls2.txt", back.get(0).remote);
        assertNull(back.get(1));

        // Writes text that is a JSON object followed by trailing words to the same key in the
        // default preferences. Reading must then fail with JsonSyntaxException instead of
        // returning part of the data.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("key_remote_save", "{\"name\":\"a\"} left").commit();
        assertThrows(JsonSyntaxException.class, Flow::saved);
    }
}
