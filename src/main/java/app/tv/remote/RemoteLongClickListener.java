/*
 * Long-press handler for a saved-remote row that asks for confirmation. On Yes it deletes that
 * entry from the adapter's list, saves the list under key_remote_save, switches the activity
 * between its has-remotes and no-remotes layouts and refreshes the rows. No leaves everything as
 * it was.
 */
package app.tv.remote;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;

import com.pelvonex.remoteforall.activity.TV_MainActivity;

public class RemoteLongClickListener implements  View.OnLongClickListener{

    public final TV_MainActivity.SavedRemoteAdapter owner;
    public final RemoteEntry entry;

    public RemoteLongClickListener(TV_MainActivity.SavedRemoteAdapter savedRemoteAdapter, RemoteEntry remoteEntry) {
        this.owner = savedRemoteAdapter;
        this.entry = remoteEntry;
    }

    public boolean onLongClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
        builder.setMessage("Do you want to delete?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            // remove(entry) matches by identity, since RemoteEntry keeps Object's equals, so only
            // the instance bound to this row is taken out.
            public void onClick(DialogInterface dialogInterface, int i) {
                // The list is written back to preferences right after the removal, so the stored
                // copy holds the same entries as the one in memory.
                owner.remoteList.remove(entry);

                // The rows show the stored list reversed, so it is reversed back before saving.
                ArrayList<RemoteEntry> stored = new ArrayList<>(owner.remoteList);
                Collections.reverse(stored);
                owner.activity.remoteStore.putObjectList("key_remote_save", stored);

                // With entries left, the list and the delete button show and the empty-state
                // layout hides; deleting the last entry flips all three the other way.
                if (owner.remoteList.size() != 0) {
                    owner.activity.yesRemoteLayout.setVisibility(View.VISIBLE);
                    owner.activity.deleteButton.setVisibility(View.VISIBLE);
                    owner.activity.noRemoteLayout.setVisibility(View.GONE);
                } else {
                    owner.activity.deleteButton.setVisibility(View.GONE);
                    owner.activity.yesRemoteLayout.setVisibility(View.GONE);
                    owner.activity.noRemoteLayout.setVisibility(View.VISIBLE);
                }

                owner.notifyDataSetChanged();
            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create();
        builder.show();
        // Returning true consumes the long press, so the row's click handler does not also fire
        // for it.
        return true;
    }
}
