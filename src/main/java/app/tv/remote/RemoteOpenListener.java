/*
 * Click handler for a saved-remote row that opens the remote screen matching the entry's type. The
 * type is compared case-insensitively against seven strings, each tied to its own activity. The
 * matching branch fills the intent with the entry's index, remote data and name, and one shared
 * step then adds a main extra and starts it.
 */
package app.tv.remote;

import android.content.Intent;
import android.view.View;

import com.pelvonex.remoteforall.activity.TV_AC_REMOTE;
import com.pelvonex.remoteforall.activity.TV_AV_REMOTE;
import com.pelvonex.remoteforall.activity.TV_CAMERA_REMOTE;
import com.pelvonex.remoteforall.activity.TV_DVDREMOTE;
import com.pelvonex.remoteforall.activity.TV_MainActivity;
import com.pelvonex.remoteforall.activity.TV_PROREMOTER;
import com.pelvonex.remoteforall.activity.TV_STB_REMOTE;
import com.pelvonex.remoteforall.activity.TV_TVREMOTES;

public class RemoteOpenListener implements View.OnClickListener{

    public final RemoteEntry entry;
    public final TV_MainActivity.SavedRemoteAdapter owner;

    public RemoteOpenListener(TV_MainActivity.SavedRemoteAdapter savedRemoteAdapter, RemoteEntry remoteEntry) {
        this.owner = savedRemoteAdapter;
        this.entry = remoteEntry;
    }

    public void onClick(View view) {
        Intent intent;
        // entry.type must be non-null here. Each branch sets the same three extras, index, remote
        // and remote_name, so a new type added to this chain would set them the same way.
        if (this.entry.type.equalsIgnoreCase("remoteforalltv_ac")) {
            intent = new Intent(owner.activity, TV_AC_REMOTE.class);
            intent.putExtra("index", this.entry.index);
            intent.putExtra("remote", this.entry.remote);
            intent.putExtra("remote_name", this.entry.name);
        } else if (this.entry.type.equalsIgnoreCase("tv")) {
            // A stored type of "TV" or "tv" lands here because the comparison ignores case.
            intent = new Intent(owner.activity, TV_TVREMOTES.class);
            intent.putExtra("index", this.entry.index);
            intent.putExtra("remote", this.entry.remote);
            intent.putExtra("remote_name", this.entry.name);
        } else if (this.entry.type.equalsIgnoreCase("pro")) {
            intent = new Intent(owner.activity,TV_PROREMOTER.class);
            intent.putExtra("index", this.entry.index);
            intent.putExtra("remote", this.entry.remote);
            intent.putExtra("remote_name", this.entry.name);
        } else if (this.entry.type.equalsIgnoreCase("stb")) {
            intent = new Intent(owner.activity, TV_STB_REMOTE.class);
            intent.putExtra("index", this.entry.index);
            intent.putExtra("remote", this.entry.remote);
            intent.putExtra("remote_name", this.entry.name);
        } else if (this.entry.type.equalsIgnoreCase("remoteforalltv_dvd")) {
            intent = new Intent(owner.activity, TV_DVDREMOTE.class);
            intent.putExtra("index", this.entry.index);
            intent.putExtra("remote", this.entry.remote);
            intent.putExtra("remote_name", this.entry.name);
        } else if (this.entry.type.equalsIgnoreCase("cam")) {
            intent = new Intent(owner.activity, TV_CAMERA_REMOTE.class);
            intent.putExtra("index", this.entry.index);
            intent.putExtra("remote", this.entry.remote);
            intent.putExtra("remote_name", this.entry.name);
        } else if (this.entry.type.equalsIgnoreCase("av")) {
            intent = new Intent(owner.activity, TV_AV_REMOTE.class);
            intent.putExtra("index", this.entry.index);
            intent.putExtra("remote", this.entry.remote);
            intent.putExtra("remote_name", this.entry.name);
        } else {
            // Any other type, including an empty string, returns before an intent exists, so the
            // tap does nothing.
            return;
        }

        // main repeats the entry name already sent as remote_name; both keys are set for every
        // type that opens a screen.
        intent.putExtra("main", this.entry.name);
       owner.activity.startActivity(intent);
    }

}
