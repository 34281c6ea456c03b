/*
 * Opens one TV remote, loads its IR codes from a JSON file, and sends a code whenever a view calls
 * onClick. onCreate uses the "remote" and "index" extras to pick one JSON object of codes. Unless
 * the intent carries a "main" extra, it also records the remote in the saved list under
 * "key_remote_save". A view's tag names a key in that object, and sendIrCode parses the looked-up
 * string into a frequency and a timing array. The result is sent through the IrController, whose
 * emitter is started in onResume and stopped in onDestroy.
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TV_TVREMOTES extends AppCompatActivity {

    public int remoteIndex;

    public TextView headerText;

    public Vibrator vibrator;
    public IrController irController;
    public IrTransmitter irTransmitter;
    public String remoteFile;

    /**
     * Stays null if loading fails; onClick's lookup then throws, and the exception is caught and
     * printed there.
     */
    public JSONObject remoteCodes = null;
    public PrefsStore prefsStore;
    public boolean isSaved = false;
    public ArrayList<RemoteEntry> savedRemotes = new ArrayList<>();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.remoteforalltv_tvremote);

        // Native ad
        AdManager.getInstance(this).showNativeAd((ViewGroup) this.findViewById(R.id.small_native_container), AdManager.NATIVE_AD_SMALL, "");


        headerText = (TextView) this.findViewById(R.id.id_header);
        ConsumerIrManager consumerIrManager = (ConsumerIrManager) this.getSystemService(Context.CONSUMER_IR_SERVICE);
        prefsStore = new PrefsStore(this);
        vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        this.irController = new IrController(getApplication());
        // The config is read and set back, and the transmitter is built from that same config, so
        // encoding and sending share settings.
        final IrConfig config = this.irController.getConfig();
        this.irController.setConfig(config);
        this.irTransmitter = new IrTransmitter(config);

        headerText.setText(this.getIntent().getStringExtra("remote_name"));
        // Defaults to 0 when the extra is absent; it selects both the array element and its key.
        remoteIndex = this.getIntent().getIntExtra("index", 0);
        remoteFile = this.getIntent().getStringExtra("remote");
        ImageView backButton = (ImageView) this.findViewById(R.id.id_back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        try {
            String file = remoteFile;
            int indexOfRemote = remoteIndex;

            // For index 2, element 2 of the array is taken, then its member under the key "2".
            JSONArray jsonObject = FileUtil.readJsonArray(this, file, "object/");
            remoteCodes = jsonObject.getJSONObject(indexOfRemote).getJSONObject(String.valueOf(indexOfRemote));

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Saving is skipped when a "main" extra is present.
        if (!this.getIntent().hasExtra("main")) {

            savedRemotes = prefsStore.getObjectList("key_remote_save");
            if (savedRemotes.size() != 0) {
                // An entry matches on a case-insensitive name and an equal index; a match is
                // removed and put back at the same position with refreshed fields, so list order
                // is kept.
                for (int i = 0; i < savedRemotes.size(); i++) {
                    RemoteEntry remote = savedRemotes.get(i);
                    if (remote.name.equalsIgnoreCase(this.getIntent().getStringExtra("remote_name")) && remote.index == remoteIndex) {
                        isSaved = true;
                        savedRemotes.remove(i);
                        remote.type = "tv";
                        remote.id = R.drawable.tv;
                        remote.index = remoteIndex;
                        remote.name = this.getIntent().getStringExtra("remote_name");
                        remote.remote = this.getIntent().getStringExtra("remote");
                        savedRemotes.add(i, remote);
                        prefsStore.putObjectList("key_remote_save", savedRemotes);
                        break;

                    } else {
                        // Reset on each mismatch, but the loop breaks on a match, so after the
                        // loop it is true only if some entry matched.
                        isSaved = false;
                    }
                }
            } else {
                // On an empty list the first entry is added here, and isSaved is set so the block
                // below does not add it a second time.
                isSaved = true;
                RemoteEntry remote = new RemoteEntry();
                remote.type = "tv";
                remote.id = R.drawable.tv;
                remote.index = remoteIndex;
                remote.name = this.getIntent().getStringExtra("remote_name");
                remote.remote = this.getIntent().getStringExtra("remote");
                savedRemotes.add(remote);
                prefsStore.putObjectList("key_remote_save", savedRemotes);
            }
            // No saved entry matched, so the remote is appended at the end.
            if (!isSaved) {
                RemoteEntry remote = new RemoteEntry();
                remote.type = "tv";
                remote.id = R.drawable.tv;
                remote.index = remoteIndex;
                remote.name = this.getIntent().getStringExtra("remote_name");
                remote.remote = this.getIntent().getStringExtra("remote");
                savedRemotes.add(remote);

                prefsStore.putObjectList("key_remote_save", savedRemotes);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Exceptions while stopping the emitter are ignored.
            irController.emitter.stop();
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            irController.emitter.start();
        } catch (Exception e) {
        }
    }

    public void onClick(View view) {
        try {
            // Vibrates for 100 ms before the lookup, even when the lookup then fails.
            vibrator.vibrate(100);
            // The view's tag is the JSON key of the code, so each button needs a tag that exists
            // in remoteCodes.
            String patternString = remoteCodes.getString(view.getTag().toString());
            sendIrCode(patternString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendIrCode(String patternString) {
        try {
            // Strings starting with "0000 " are converted through FileUtil before the comma split.
            if (patternString.startsWith("0000 ")) {
                // IR pattern is raw hex string
                patternString = FileUtil.hexToDecimalCodes(patternString);
            }

            final String[] patterns = patternString.split(",");

            // Dont take first value which is frequency
            final List<String> patternsList = new ArrayList<>();
            for (int i = 0; i < patterns.length; i++) {
                if (i != 0) {
                    patternsList.add(patterns[i]);
                }
            }

            // For "38000,100,200" the frequency is 38000 and the timing array is [100, 200].
            final int patternFrequency = Integer.parseInt(patterns[0]);

            final String[] pattern = patternsList.toArray(new String[patternsList.size()]);
            final int[] patternInt = new int[pattern.length];
            for (int i = 0; i < pattern.length; i++) {
                patternInt[i] = Integer.parseInt(pattern[i]);
            }

            // A number that does not parse throws before this point, so the exception is printed
            // and nothing is sent.
            IrSignal irSignal = new IrSignal(IrSignalType.Cycles, patternFrequency, patternInt);
            this.irController.transmit(irTransmitter.encode(irSignal));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
