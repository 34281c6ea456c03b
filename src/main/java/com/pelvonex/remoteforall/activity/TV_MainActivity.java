/*
 * Home screen that lists the remotes saved in PrefsStore under "key_remote_save", in reversed
 * stored order, with controls to add a remote through TV_Select or delete them all. onCreate shows
 * an interstitial, builds an ordered list of ad platform names from AdManager's stored preferences
 * and, when "Admob" heads that list, builds and sends a native ad request for
 * small_native_container. onResume reloads the stored list each time the screen comes back,
 * reverses it, switches between the empty and non-empty layouts and installs a fresh
 * SavedRemoteAdapter over it. The delete dialog clears that same list object and writes it back.
 */
package com.pelvonex.remoteforall.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvonex.remoteforall.R;

import e.d.b.a.a.b0.b.l0;
import e.d.b.a.a.e_2;
import e.d.b.a.a.u;
import e.d.b.a.a.x.d_2;
import e.d.b.a.c.k;
import e.d.b.a.f.a.dl2;
import e.d.b.a.f.a.dm2;
import e.d.b.a.f.a.fb;
import e.d.b.a.f.a.lo2;
import e.d.b.a.f.a.om2;
import e.d.b.a.f.a.oo2;
import e.d.b.a.f.a.ql2;
import e.d.b.a.f.a.s5;
import e.d.b.a.f.a.xk2;
import e.d.b.a.f.a.y2;
import e.d.b.a.f.a.zl2;
import ad.sdk.internal.AdManager;
import ad.sdk.internal.NativeAdEventListener;
import ad.sdk.internal.NativeAdLoadedListener;

import app.tv.remote.PrefsStore;
import app.tv.remote.RemoteEntry;
import app.tv.remote.RemoteLongClickListener;
import app.tv.remote.RemoteOpenListener;

import java.util.ArrayList;
import java.util.Collections;

public class TV_MainActivity extends AppCompatActivity {

    public ImageView addRemoteButton;
    public LinearLayout addRemoteLayout;
    public PrefsStore remoteStore;
    public ArrayList<RemoteEntry> savedRemotes = new ArrayList<>();
    public SavedRemoteAdapter adapter;
    public LinearLayout yesRemoteLayout;
    public LinearLayout noRemoteLayout;
    public RecyclerView remoteList;
    public ImageView deleteButton;
    public Activity activity;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remoteforalltv_main);


         // Assigned before the interstitial call, which receives it.
         activity =this;
        AdManager.getInstance(this).showInterstitial(activity, new AdManager.AdListener() {
            @Override
            public void onComplete() {

            }
        });


        // Load the small native ad into its container
        AdManager adManager = AdManager.getInstance(this);
        ViewGroup nativeContainer = (ViewGroup) findViewById(R.id.small_native_container);
        // The empty check further down reads nativeId, so an empty unit id skips the native ad.
        adManager.nativeId = AdManager.nativeAdUnitId;
        adManager.nativeOption = "";
        // With ads disabled, the whole platform and native-ad block is skipped.
        if (AdManager.adsEnabled != 0) {
            // Static counter raised each time this block runs; in mode 1 it decides which
            // alternate platform goes first.
            AdManager.nativeShowCount++;
            // Mode 0 uses the stored sequence as it is. Mode 1 puts one alternate first and
            // follows it with the sequence. Any other mode, or an empty string for the chosen
            // mode, leaves platforms empty, and no ad loads.
            int howShowAd = AdManager.prefs.getInt("app_howShowAd", 0);
            String platformSequence = AdManager.prefs.getString("app_adPlatformSequence", "");
            String alternatePlatforms = AdManager.prefs.getString("app_alernateAdShow", "");
            adManager.platforms = new ArrayList<>();
            if (howShowAd == 0 && !platformSequence.isEmpty()) {
                String[] sequenceParts = platformSequence.split(",");
                for (int i = 0; i < sequenceParts.length; i++) {
                    adManager.platforms.add(sequenceParts[i]);
                }
            } else if (howShowAd == 1 && !alternatePlatforms.isEmpty()) {
                // Pick the alternate platform for this turn, then append the rest of the sequence
                String[] alternateParts = alternatePlatforms.split(",");
                // Adds alternateParts[nativeShowCount % length]: with alternates "A,B" and a count
                // of 3, 3 % 2 = 1, so "B" goes first.
                for (int i = 0; i <= 10; i++) {
                    if (AdManager.nativeShowCount % alternateParts.length == i) {
                        adManager.platforms.add(alternateParts[i]);
                    }
                }
                String[] sequenceParts = platformSequence.split(",");
                for (int i = 0; i < sequenceParts.length; i++) {
                    // Appends each sequence entry that differs from the chosen first one, so that
                    // one is not listed twice: with "B" first and the sequence "A,B,C", the list
                    // becomes B, A, C. If no alternate was chosen, nothing is appended.
                    if (adManager.platforms.size() != 0 && !adManager.platforms.get(0).equals(sequenceParts[i])) {
                        adManager.platforms.add(sequenceParts[i]);
                    }
                }
            }
            for (int i = 0; i < adManager.platforms.size(); i++) {
                if (adManager.platforms.get(i).equalsIgnoreCase("Unity")) {
                    adManager.platforms.remove(i);
                }
            }
            // Unlike the case-insensitive Unity check, this match is exact: loading starts only
            // with "Admob" in first place, admobEnabled equal to 1 and a non-empty unit id.
            if (adManager.platforms.size() != 0 && adManager.platforms.get(0).equals("Admob") && AdManager.admobEnabled == 1
                    && !adManager.nativeId.isEmpty() && AdManager.admobEnabled != 0) {
                // The loader is built with the activity that AdManager holds as current, which
                // need not be this one.
                Activity adActivity = AdManager.currentActivity;
                String adUnitId = adManager.nativeId;
                l0.k(adActivity, "context cannot be null");
                ql2 adClient = dm2.j.b;
                fb adapterCreator = new fb();
                om2 loaderBuilder = new zl2(adClient, adActivity, adUnitId, adapterCreator).b(adActivity, false);
                NativeAdLoadedListener loadedListener = new NativeAdLoadedListener(adManager, nativeContainer);
                // Each registration step catches its own RemoteException and only logs it, so a
                // failed step does not stop the later ones.
                try {
                    loaderBuilder.z6(new s5(loadedListener));
                } catch (RemoteException e) {
                    k.U1("Failed to add google native ad listener", e);
                }
                u.a videoOptionsBuilder = new u.a();
                videoOptionsBuilder.a = true;
                e_2 adLoader = null;
                u videoOptions = new u(videoOptionsBuilder, null);
                d_2.a nativeOptionsBuilder = new d_2.a();
                nativeOptionsBuilder.e = videoOptions;
                d_2 nativeOptions = nativeOptionsBuilder.a();
                try {
                    loaderBuilder.Q1(new y2(nativeOptions));
                } catch (RemoteException e) {
                    k.U1("Failed to specify native ad options", e);
                }
                NativeAdEventListener eventListener = new NativeAdEventListener(adManager, nativeContainer);
                try {
                    loaderBuilder.g6(new xk2(eventListener));
                } catch (RemoteException e) {
                    k.U1("Failed to set AdListener.", e);
                }
                try {
                    adLoader = new e_2(adActivity, loaderBuilder.C1());
                } catch (RemoteException e) {
                    k.Q1("Failed to build AdLoader.", e);
                }
                oo2 requestBuilder = new oo2();
                requestBuilder.d.add("YOUR_TEST_DEVICE_ID");
                lo2 adRequest = new lo2(requestBuilder);
                try {
                    adLoader.b.r1(dl2.a(adLoader.a, adRequest));
                } catch (RemoteException e) {
                    k.Q1("Failed to load ad.", e);
                }
            }
        }


        remoteStore = new PrefsStore(this);
        addRemoteLayout = findViewById(R.id.layout_add_remote);
        deleteButton = findViewById(R.id.del);

        remoteList = findViewById(R.id.listSavedRemote);
        yesRemoteLayout = findViewById(R.id.yes_remote);
        noRemoteLayout = findViewById(R.id.no_remote);
        addRemoteButton = findViewById(R.id.id_addremote);

        ConsumerIrManager irManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);



        addRemoteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TV_MainActivity.this, TV_Select.class));
            }
        });

        // callOnClick runs the add button's listener, so tapping anywhere in this layout also
        // opens TV_Select.
        addRemoteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addRemoteButton.callOnClick();
            }
        });

        remoteList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // onResume runs after onCreate and replaces this adapter with one over a freshly loaded,
        // reversed list; this first adapter shows the stored order only until then.
        savedRemotes = remoteStore.getObjectList("key_remote_save");
        adapter = new SavedRemoteAdapter(this, savedRemotes);
        remoteList.setAdapter(adapter);

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(TV_MainActivity.this);
                dialog.setTitle("Delete");
                dialog.setMessage("Are you sure want to delete all remotes ?");
                dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clears the list object that the current adapter also holds, then stores
                        // the empty list under the key onResume reads, so the deletion survives a
                        // reload. Right after the clear the size is 0, so the else branch runs and
                        // the empty layout shows.
                        savedRemotes.clear();
                        remoteStore.putObjectList("key_remote_save", savedRemotes);

                        if (savedRemotes.size() != 0) {
                            yesRemoteLayout.setVisibility(View.VISIBLE);
                            deleteButton.setVisibility(View.VISIBLE);
                            noRemoteLayout.setVisibility(View.GONE);
                        } else {
                            deleteButton.setVisibility(View.GONE);
                            yesRemoteLayout.setVisibility(View.GONE);
                            noRemoteLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
                // A null listener simply closes the dialog when No is tapped.
                dialog.setNegativeButton("No", null);
                dialog.show();
            }
        });
    }

    /**
     * Keeps the list it is given by reference (also as remoteList, which its listeners read), so
     * changes to that list show on the next bind. The Context is kept as activity.
     */
    public class SavedRemoteAdapter extends RecyclerView.Adapter<SavedRemoteAdapter.RemoteViewHolder> {

        /**
         * Rows are drawn from this list by position; after onResume it is in reversed stored
         * order.
         */
        public ArrayList<RemoteEntry> remotes;
        public ArrayList<RemoteEntry> remoteList;
        public TV_MainActivity activity;

        public SavedRemoteAdapter(Context context, ArrayList<RemoteEntry> remotes) {
            this.remotes = remotes;
            this.remoteList = remotes;
            // The cast requires the context to be a TV_MainActivity; any other context throws
            // ClassCastException here.
            this.activity = (TV_MainActivity) context;
        }

        @Override
        public SavedRemoteAdapter.RemoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.remoteforalltv_save_remote_item, parent, false);
            return new RemoteViewHolder(view);
        }


        @Override
        public void onBindViewHolder(SavedRemoteAdapter.RemoteViewHolder holder, int position) {
            // position indexes the shared list directly, so a change to that list shows up in
            // later binds.
            RemoteEntry data = remotes.get(position);
            holder.nameText.setText(data.name);
            // data.id is used as a drawable resource id for the row icon.
            holder.icon.setImageResource(data.id);
            // Both listeners get the row's entry.
            holder.rowLayout.setOnClickListener(new RemoteOpenListener(this, data));
            holder.rowLayout.setOnLongClickListener(new RemoteLongClickListener(this, data));
        }

        @Override
        public int getItemCount() {
            // Follows the shared list's current size, so once the delete dialog clears it, the
            // next layout has no rows.
            return remotes.size();
        }

        public class RemoteViewHolder extends RecyclerView.ViewHolder {

            public ImageView icon;
            public TextView nameText;
            public LinearLayout rowLayout;

            public RemoteViewHolder(View itemView) {
                super(itemView);
                // Looks up the three views once per holder so that later binds can reuse them.
                icon = itemView.findViewById(R.id.image_rc);
                nameText = itemView.findViewById(R.id.rc_name);
                rowLayout = itemView.findViewById(R.id.rc_row);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up remotes saved on other screens since the last visit.
        savedRemotes = remoteStore.getObjectList("key_remote_save");
        // Reversing puts the last stored entry at the top of the list.
        Collections.reverse(savedRemotes);
        // Shows the list and the delete button only when something is saved, otherwise the
        // empty-state layout.
        if (savedRemotes.size() != 0) {
            yesRemoteLayout.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            noRemoteLayout.setVisibility(View.GONE);
        } else {
            deleteButton.setVisibility(View.GONE);
            yesRemoteLayout.setVisibility(View.GONE);
            noRemoteLayout.setVisibility(View.VISIBLE);
        }

        // A new adapter over the reloaded list, so the adapter and the delete dialog work on the
        // same list object.
        adapter = new SavedRemoteAdapter(this, savedRemotes);
        remoteList.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // Back is handled by the base activity, which closes this screen.
        super.onBackPressed();
    }
}
