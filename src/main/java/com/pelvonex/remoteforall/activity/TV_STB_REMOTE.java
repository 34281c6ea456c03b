/*
 * Shows the remote screen for one set-top-box entry and, on most openings, records that entry in
 * the saved-remote list. The intent supplies it: "remote" names the code set under "sounddata/",
 * "index" picks the element and key, and "remote_name" gives the title and the saved name. A press
 * goes through onClick, which looks up the pressed view's tag in the loaded entry and sends that
 * code through sendCode. onResume starts and onDestroy stops irController's emitter, and any
 * failure there is ignored.
 */
package com.pelvonex.remoteforall.activity;

import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvonex.remoteforall.R;

import ad.sdk.internal.AdManager;
import app.tv.remote.FileUtil;
import app.tv.remote.PrefsStore;
import app.tv.remote.RemoteEntry;
import app.tv.remote.ir.core.IrController;
import app.tv.remote.ir.core.signal.IrSignal;
import app.tv.remote.ir.core.signal.IrSignalType;
import app.tv.remote.ir.core.signal.IrTransmitter;
import app.tv.remote.ir.core.config.IrConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TV_STB_REMOTE extends AppCompatActivity {
    public TextView titleView;
    /**
     * Used both as the array position and as the key inside it, as in the test screen; it is 0
     * when the extra is absent.
     */
    public int remoteIndex;
    public IrTransmitter signalBuilder;
    public Vibrator vibrate;
    public IrController irController;
    /**
     * Stays null if the code set cannot be read, and then every press sends nothing.
     */
    public JSONObject data = null;
    public boolean isMatch = false;
    public PrefsStore myPreferences;
    public ArrayList<RemoteEntry> remoteEntries = new ArrayList<>();
    public String remoteName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remoteforalltv_tvremote);
        AdManager.getInstance(this).showNativeAd((ViewGroup) findViewById(R.id.small_native_container), AdManager.NATIVE_AD_SMALL, "");
        titleView = (TextView) findViewById(R.id.id_header);
        ConsumerIrManager consumerIrManager = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);
        myPreferences = new PrefsStore(this);
        vibrate = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        irController = new IrController(this.getApplication());
        IrConfig irConfig = irController.getConfig();
        irController.setConfig(irConfig);
        signalBuilder = new IrTransmitter(irConfig);
        titleView.setText(getIntent().getStringExtra("remote_name"));
        remoteIndex = getIntent().getIntExtra("index", 0);
        remoteName = getIntent().getStringExtra("remote");
        ((ImageView) findViewById(R.id.id_back)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        try {
            // For index 2 this reads element 2, then its key "2".
            data = FileUtil.readJsonArray(this, remoteName, "sounddata/").getJSONObject(remoteIndex).getJSONObject(String.valueOf(remoteIndex));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An opening with a "main" extra leaves the saved list untouched; any other opening writes
        // it exactly once, through one of the two puts below.
        if (!getIntent().hasExtra("main")) {
            remoteEntries = myPreferences.getObjectList("key_remote_save");
            if (remoteEntries.size() != 0) {
                for (int i = 0; i < remoteEntries.size(); i++) {
                    RemoteEntry inar = remoteEntries.get(i);
                    // A saved entry matches on the remote name, ignoring case, and on the
                    // index. It is replaced at the same position, so the list keeps its order and
                    // gains no duplicate.
                    if (inar.name.equalsIgnoreCase(getIntent().getStringExtra("remote_name")) && inar.index == remoteIndex) {
                        isMatch = true;
                        remoteEntries.remove(i);
                        inar.type = "stb";
                        inar.id = R.drawable.stb;
                        inar.index = remoteIndex;
                        inar.name = getIntent().getStringExtra("remote_name");
                        inar.remote = getIntent().getStringExtra("remote");
                        remoteEntries.add(i, inar);
                        break;
                    }
                    // Reset on each miss, so a full pass without a match leaves it false and a new
                    // entry is appended below.
                    isMatch = false;
                }
            } else {
                // An empty list simply gets this one entry.
                isMatch = true;
                RemoteEntry remote = new RemoteEntry();
                remote.type = "stb";
                remote.id = R.drawable.stb;
                remote.index = remoteIndex;
                remote.name = getIntent().getStringExtra("remote_name");
                remote.remote = getIntent().getStringExtra("remote");
                remoteEntries.add(remote);
            }
            // an existing entry was updated or the list was empty
            if (isMatch) {
                myPreferences.putObjectList("key_remote_save", remoteEntries);
            }
            // Only an entry with the same name, ignoring case, and the same index counts as a
            // match: with "Box 1" saved at index 0, opening "box 1" at index 0 replaces it, while
            // "Box 1" at index 1 is appended.
            if (!isMatch) {
                RemoteEntry remote = new RemoteEntry();
                remote.type = "stb";
                remote.id = R.drawable.stb;
                remote.index = remoteIndex;
                remote.name = getIntent().getStringExtra("remote_name");
                remote.remote = getIntent().getStringExtra("remote");
                remoteEntries.add(remote);
                myPreferences.putObjectList("key_remote_save", remoteEntries);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            irController.emitter.stop();
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Paired with the stop in onDestroy, and it runs again on every resume.
            irController.emitter.start();
        } catch (Exception e) {
        }
    }

    public void onClick(View v) {
        try {
            // Vibrates first, so a press is felt even when the lookup below finds no code.
            vibrate.vibrate(100);
            // The view's tag is the key, so a view tagged "power" sends the entry's "power"
            // string; a missing tag, a missing key or a null data throws and is caught.
            sendCode(data.getString(v.getTag().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendCode(String code) {
        int[] codedArray;
        try {
            if (code.startsWith("0000 ")) {
                code = FileUtil.hexToDecimalCodes(code);
            }
            // the first value is the frequency, the rest is the pattern
            String[] codes = code.split(",");
            // For "38000,342,171" the frequency is 38000 and the pattern {342, 171}; any
            // non-number stops the send in the catch below.
            List<String> arr = new ArrayList<>();
            for (int j = 0; j < codes.length; j++) {
                if (j != 0) {
                    arr.add(codes[j]);
                }
            }
            String[] patternStrings = arr.toArray(new String[arr.size()]);
            int frequency = Integer.parseInt(codes[0]);
            codedArray = new int[patternStrings.length];
            for (int k = 0; k < patternStrings.length; k++) {
                codedArray[k] = Integer.parseInt(patternStrings[k]);
            }
            IrSignal signal = new IrSignal(IrSignalType.Cycles, frequency, codedArray);
            irController.transmit(signalBuilder.encode(signal));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
