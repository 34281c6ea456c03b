/*
 * Shows a DVD remote whose buttons send codes from one set in the remote's "customs/" file, and
 * records that remote in the saved-remote list. onCreate reads the "remote", "remote_name" and
 * "index" extras, loads the set into controls and, unless a "main" extra is present, updates or
 * adds the matching entry under "key_remote_save". onClick vibrates and sends the code keyed by
 * the tapped view's tag, and sendSignal parses and transmits it. The IR emitter is started in
 * onResume and stopped in onDestroy.
 */
package com.pelvonex.remoteforall.activity;

import android.content.Context;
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

import org.json.JSONArray;
import org.json.JSONObject;

public class TV_DVDREMOTE extends AppCompatActivity {
    public TextView headerText;
    public IrController irService;
    public IrTransmitter signalEncoder;
    public PrefsStore storage;
    public Vibrator vibrator;
    public JSONObject controls = null;
    /**
     * True once an existing entry is rewritten or a first entry is added; if it is still false
     * after the loop, a new entry is appended.
     */
    public boolean saved = false;
    public ArrayList<RemoteEntry> savedRemotes = new ArrayList<>();
    public String remoteId;
    public int index;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remoteforalltv_dvdremote);
        ViewGroup adContainer = findViewById(R.id.small_native_container);
        AdManager.getInstance(TV_DVDREMOTE.this).showNativeAd(adContainer, AdManager.NATIVE_AD_SMALL, "");

        headerText = findViewById(R.id.id_header);
        ConsumerIrManager irManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
        ConsumerIrManager mCIR = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
        storage = new PrefsStore(this);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        irService = new IrController(getApplication());
        // The config is read and set back unchanged, and the same object is given to the
        // IrTransmitter below.
        IrConfig config = irService.getConfig();
        irService.setConfig(config);
        signalEncoder = new IrTransmitter(config);
        headerText.setText(getIntent().getStringExtra("remote_name"));
        // Defaults to 0 when the extra is missing.
        index = getIntent().getIntExtra("index", 0);
        remoteId = getIntent().getStringExtra("remote");

        ImageView back = (ImageView) findViewById(R.id.id_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        try {
            JSONArray codeSets = FileUtil.readJsonArray(this, remoteId, "customs/");
            // Both the array element and the key inside it use index, so index 2 reads key "2" of
            // element 2; if this fails, controls stays null and each button tap only logs an
            // exception.
            controls = codeSets.getJSONObject(index).getJSONObject(String.valueOf(index));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Update the stored entry for this remote, or add it when missing
        if (!getIntent().hasExtra("main")) {
            savedRemotes = storage.getObjectList("key_remote_save");
            if (savedRemotes.size() != 0) {
                for (int i = 0; i < savedRemotes.size(); i++) {
                    RemoteEntry entry = savedRemotes.get(i);
                    // The entry's name is compared with the "remote_name" extra, ignoring case,
                    // together with index. A match is rewritten at the same position, so the list
                    // order is kept.
                    if (entry.name.equalsIgnoreCase(getIntent().getStringExtra("remote_name")) && entry.index == index) {
                        saved = true;
                        savedRemotes.remove(i);
                        entry.id = R.drawable.remoteforalltv_dvd;
                        entry.index = index;
                        entry.remote = getIntent().getStringExtra("remote");
                        entry.type = "remoteforalltv_dvd";
                        entry.name = getIntent().getStringExtra("remote_name");
                        savedRemotes.add(i, entry);
                        storage.putObjectList("key_remote_save", savedRemotes);
                        break;
                    } else {
                        // A non-match only clears the flag; a match sets it and breaks, so after
                        // the loop saved is true only if some entry matched.
                        saved = false;
                    }
                }
            } else {
                // An empty list gets this remote as its first entry, and setting saved stops the
                // append below.
                saved = true;
                RemoteEntry entry = new RemoteEntry();
                entry.type = "remoteforalltv_dvd";
                entry.id = R.drawable.remoteforalltv_dvd;
                entry.index = index;
                entry.remote = getIntent().getStringExtra("remote");
                entry.name = getIntent().getStringExtra("remote_name");
                savedRemotes.add(entry);
                storage.putObjectList("key_remote_save", savedRemotes);
            }

            // No stored entry had this name and index, so the remote is appended at the end of the
            // list.
            if (!saved) {
                RemoteEntry entry = new RemoteEntry();
                entry.type = "remoteforalltv_dvd";
                entry.id = R.drawable.remoteforalltv_dvd;
                entry.index = index;
                entry.remote = getIntent().getStringExtra("remote");
                entry.name = getIntent().getStringExtra("remote_name");
                savedRemotes.add(entry);
                storage.putObjectList("key_remote_save", savedRemotes);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Errors from stopping the emitter are ignored, just as errors from starting it are in
            // onResume.
            irService.emitter.stop();
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            irService.emitter.start();
        } catch (Exception e) {
        }
    }

    /**
     * The tapped view's tag is the key into controls, so a tag "power" sends the "power" string; a
     * missing tag, key or set throws and is logged.
     */
    public void onClick(View v) {
        try {
            vibrator.vibrate(100);
            sendSignal(controls.getString(v.getTag().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses like the camera screen: codes starting with "0000 " are converted first, then the
     * first comma value is the carrier and the rest form the pattern in cycles.
     */
    public void sendSignal(String signal) {
        try {
            if (signal.startsWith("0000 ")) {
                signal = FileUtil.hexToDecimalCodes(signal);
            }
            int carrierFrequency;

            String[] values = signal.split(",");
            ArrayList<String> signalpatterns = new ArrayList<>();
            for (int i = 0; i < values.length; i++) {
                if (i != 0)
                    signalpatterns.add(values[i]);
            }
            int[] pattern;
            carrierFrequency = Integer.parseInt(values[0]);
            String[] patternStrings = new String[signalpatterns.size()];
            signalpatterns.toArray(patternStrings);
            pattern = new int[patternStrings.length];
            for (int i = 0; i < patternStrings.length; i++) {
                pattern[i] = Integer.parseInt(patternStrings[i]);
            }
            irService.transmit(signalEncoder.encode(new IrSignal(IrSignalType.Cycles, carrierFrequency, pattern)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
