/*
 * Camera remote screen: it loads one code set from the remote file's "controls/" array at the
 * "index" extra, and onClick sends the code named by the clicked view's tag. Unless the intent
 * carries a "main" extra, onCreate also stores the remote in the PrefsStore list under
 * "key_remote_save", updating a matching entry in place or adding a new one. The emitter is
 * started in onResume and stopped in onDestroy.
 */
package com.pelvonex.remoteforall.activity;

import android.content.Context;
import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvonex.remoteforall.R;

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

import org.json.JSONArray;
import org.json.JSONObject;

public class TV_CAMERA_REMOTE extends AppCompatActivity {

    public TextView headerText;
    public String remoteFile;
    /**
     * Stays null if loading fails; every onClick then throws inside its try, and nothing is sent.
     */
    public JSONObject controlsJson = null;
    public int remoteIndex;

    public IrController irController;

    public Vibrator vibrator;
    public IrTransmitter frameBuilder;
    /**
     * Ends true only when an entry was updated or the list was empty, and so decides whether a new
     * entry is appended.
     */
    public boolean alreadySaved = false;

    public PrefsStore remoteStore;
    public ArrayList<RemoteEntry> savedRemotes = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remoteforalltv_cameraremote);

        headerText = (TextView) findViewById(R.id.id_header);
        ConsumerIrManager mCIR = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
        ConsumerIrManager mCIRs = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);

        remoteStore = new PrefsStore(this);

        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        irController = new IrController(getApplication());
        IrConfig config = irController.getConfig();

        irController.setConfig(config);

        frameBuilder = new IrTransmitter(config);

        headerText.setText(getIntent().getStringExtra("remote_name"));

        // Missing extra defaults to 0.
        remoteIndex = getIntent().getIntExtra("index", 0);
        remoteFile = getIntent().getStringExtra("remote");

        ImageView id_back = (ImageView) findViewById(R.id.id_back);

        id_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        try {
            JSONArray codeSets = FileUtil.readJsonArray(TV_CAMERA_REMOTE.this, this.remoteFile, "controls/");
            // Element and key share the index, e.g. index 2 is element 2, key "2".
            controlsJson = codeSets.getJSONObject(remoteIndex).getJSONObject(String.valueOf(remoteIndex));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Saving is skipped when the "main" extra is present.
        if (!getIntent().hasExtra("main")) {
            savedRemotes = remoteStore.getObjectList("key_remote_save");

            // A match needs the same name, ignoring case, and the same index; it is replaced at
            // its old position, keeping the list order, and the loop stops. A mismatch resets the
            // flag, so after the loop it is false only if nothing matched.
            if (savedRemotes.size() != 0) {
                for (int i = 0; i < savedRemotes.size(); i++) {

                    RemoteEntry entry = savedRemotes.get(i);

                    if (entry.name.equalsIgnoreCase(getIntent().getStringExtra("remote_name")) && entry.index == remoteIndex) {
                        alreadySaved = true;
                        savedRemotes.remove(i);

                        entry.type = "cam";
                        entry.id = R.drawable.remoteforalltv_camera;
                        entry.index = remoteIndex;
                        entry.remote = getIntent().getStringExtra("remote");
                        entry.name = getIntent().getStringExtra("remote_name");

                        savedRemotes.add(i, entry);

                        remoteStore.putObjectList("key_remote_save", savedRemotes);

                        break;

                    } else {
                        alreadySaved = false;
                    }
                }
            } else {
                // With an empty list the entry is added here, and the flag keeps the block below
                // from adding a second copy.
                alreadySaved = true;
                RemoteEntry entry = new RemoteEntry();
                entry.type = "cam";
                entry.id = R.drawable.remoteforalltv_camera;
                entry.index = remoteIndex;
                entry.remote = getIntent().getStringExtra("remote");
                entry.name = getIntent().getStringExtra("remote_name");

                savedRemotes.add(entry);

                remoteStore.putObjectList("key_remote_save", savedRemotes);
            }

            // No match found: the entry is appended at the end and the list is written back.
            if (!alreadySaved) {
                RemoteEntry entry = new RemoteEntry();
                entry.type = "cam";
                entry.remote = getIntent().getStringExtra("remote");
                entry.id = R.drawable.remoteforalltv_camera;
                entry.index = remoteIndex;
                entry.name = getIntent().getStringExtra("remote_name");

                savedRemotes.add(entry);
                remoteStore.putObjectList("key_remote_save", savedRemotes);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            irController.emitter.stop();
        } catch (Exception e) {
            // errors while stopping the emitter are ignored
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Runs on every resume but is paired only with the stop in onDestroy.
            irController.emitter.start();
        } catch (Exception e) {
            // errors while starting the emitter are ignored
        }
    }

    /**
     * The view's tag is the key into controlsJson, e.g. tag "power" sends the "power" code; the
     * vibration comes first, so it happens even when the lookup fails.
     */
    public void onClick(View v) {
        try {
            vibrator.vibrate(100);
            sendIrCode(controlsJson.getString(v.getTag().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same parsing as in TV_AV_Remote_Activity: the first comma field is the carrier and the rest
     * are cycle counts, with "0000 " codes converted first; failures are logged and nothing is
     * sent.
     */
    public void sendIrCode(String code) {
        try {

            if (code.startsWith("0000 ")) {
                code = FileUtil.hexToDecimalCodes(code);
            }

            String[] array = code.split(",");

            List<String> list = new ArrayList<String>();

            for (int i = 0; i < array.length; i++) {
                if (i != 0) {
                    list.add(array[i]);
                }
            }

            array = list.toArray(new String[list.size()]);

            // The carrier is taken from the full code string, whose first field was skipped above.
            int carrier = Integer.parseInt(code.split(",")[0]);

            int[] signals = new int[array.length];
            for (int i = 0; i < array.length; i++) {
                signals[i] = Integer.parseInt(array[i]);
            }

            IrSignal signal = new IrSignal(IrSignalType.Cycles, carrier, signals);
            irController.transmit(frameBuilder.encode(signal));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
