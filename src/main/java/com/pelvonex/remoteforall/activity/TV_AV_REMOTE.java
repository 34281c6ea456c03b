/*
 * Runs an AV receiver style infrared remote screen. onCreate loads one remote's code table, wires
 * the back button and records the remote in the saved list, unless the intent has a "main" extra.
 * onClick uses the clicked view's tag as a key into codes, while chngeMode steps through four
 * fixed mode keys. Both pass the code string they look up to sendKey, which parses it into a
 * frequency and a pulse pattern and sends it through irEncoder and irManager. irManager's emitter
 * is started in onResume and stopped in onDestroy.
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
import app.tv.remote.ir.core.config.IrConfig;
import app.tv.remote.ir.core.signal.IrSignal;
import app.tv.remote.ir.core.signal.IrSignalType;
import app.tv.remote.ir.core.signal.IrTransmitter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TV_AV_REMOTE extends AppCompatActivity {
    /**
     * Maps key names, meaning view tags and the mode_ keys, to code strings. It is null if loading
     * in onCreate fails.
     */
    public JSONObject codes = null;
    public Vibrator vibrator;

    public PrefsStore storage;
    public TextView header;
    public String remoteKey;
    public int remoteIndex;
    /**
     * Result of the saved-list scan: true once the list has been updated in place or seeded, false
     * when a new entry still has to be appended.
     */
    public boolean save = false;
    public ArrayList<RemoteEntry> saved_remotes = new ArrayList();
    public IrController irManager;
    public IrTransmitter irEncoder;
    /**
     * Position in chngeMode's four-step cycle. It is 0 before the first press and again after
     * mode_SURROUND.
     */
    public int modeStep=0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.remoteforalltv_avremote);




        AdManager.getInstance(this).showNativeAd((ViewGroup) findViewById(R.id.small_native_container), AdManager.NATIVE_AD_SMALL, "");
        this.header = (TextView)this.findViewById(R.id.id_header);
        ConsumerIrManager consumerIrManager = (ConsumerIrManager) this.getSystemService(Context.CONSUMER_IR_SERVICE);
        ImageView removeImg = (ImageView) this.findViewById(R.id.mode);
        this.storage = new PrefsStore(this);
        this.vibrator = (Vibrator)this.getSystemService(VIBRATOR_SERVICE);



        this.irManager = new IrController(this.getApplication());
        IrConfig config = this.irManager.getConfig();
        this.irManager.setConfig(config);
        this.irEncoder = new IrTransmitter(config);



        this.header.setText(this.getIntent().getStringExtra("remote_name"));
        this.remoteIndex = this.getIntent().getIntExtra("index", 0);
        this.remoteKey = this.getIntent().getStringExtra("remote");
        ((ImageView)this.findViewById(R.id.id_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TV_AV_REMOTE.this.onBackPressed();
            }
        });
        try {
            // Same lookup shape as in TV_AC_REMOTE but with "animation/" as the folder argument:
            // element remoteIndex, then its object stored under the index as text. Any failure is
            // printed and leaves codes null.
            this.codes = FileUtil.readJsonArray(this, this.remoteKey, "animation/").getJSONObject(this.remoteIndex).getJSONObject(String.valueOf(this.remoteIndex));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(!this.getIntent().hasExtra("main")) {
            // Looks for an entry with the same name (ignoring case) and the same index. A match is
            // removed, rewritten with type "av" and this screen's extras, and reinserted at i, so
            // its list position is kept.
            if ((this.saved_remotes = this.storage.getObjectList("key_remote_save")).size() != 0) {
                int i = 0;

                while (true) {
                    if (i >= this.saved_remotes.size()) {
                        break;
                    }

                    RemoteEntry r = this.saved_remotes.get(i);
                    if (r.name.equalsIgnoreCase(this.getIntent().getStringExtra("remote_name")) && r.index == this.remoteIndex) {
                        this.save = true;
                        this.saved_remotes.remove(i);
                        r.type = "av";
                        r.id = R.drawable.remoteforalltv_a_c_reciever;
                        r.index = this.remoteIndex;
                        r.remote = this.getIntent().getStringExtra("remote");
                        r.name = this.getIntent().getStringExtra("remote_name");
                        this.saved_remotes.add(i, r);
                        break;
                    }

                    // Cleared on each non-matching entry, so a scan with no match ends false and
                    // falls through to the append below.
                    this.save = false;
                    ++i;
                }
            } else {
                // An empty stored list is seeded with this remote and written at once.
                this.save = true;
                RemoteEntry r = new RemoteEntry();
                r.type = "av";
                r.id = R.drawable.remoteforalltv_a_c_reciever;
                r.index = this.remoteIndex;
                r.remote = this.getIntent().getStringExtra("remote");
                r.name = this.getIntent().getStringExtra("remote_name");
                this.saved_remotes.add(r);
            }

            if (this.save) {
                this.storage.putObjectList("key_remote_save", this.saved_remotes);
            }
            if (!this.save) {
                RemoteEntry r = new RemoteEntry();
                r.type = "av";
                r.id = R.drawable.remoteforalltv_a_c_reciever;
                r.index = this.remoteIndex;
                r.remote = this.getIntent().getStringExtra("remote");
                r.name = this.getIntent().getStringExtra("remote_name");
                this.saved_remotes.add(r);
                // The whole list is written back under "key_remote_save", with the new entry at
                // its end.
                this.storage.putObjectList("key_remote_save", this.saved_remotes);
            }
        }

    }
    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            this.irManager.emitter.stop();
        } catch (Exception ignored) {
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            this.irManager.emitter.start();
        } catch (Exception ignored) {
        }

    }
    /**
     * Each call looks up the next of mode_DSP, mode_PRO, mode_SELECT and mode_SURROUND by name.
     * mode_SURROUND resets the step, so the fifth press sends mode_DSP again. Unlike onClick this
     * path does not vibrate, and a missing key is only printed while the step still advances.
     */
    public void chngeMode(View v){
        modeStep= modeStep+1;
        if(modeStep ==1){
            try {
                this.sendKey(this.codes.getString("mode_DSP"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if(modeStep ==2){  try {
            this.sendKey(this.codes.getString("mode_PRO"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        }
        if(modeStep ==3){
            try {
                this.sendKey(this.codes.getString("mode_SELECT"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if(modeStep ==4){
            modeStep=0;
            try {
                this.sendKey(this.codes.getString("mode_SURROUND"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * The clicked view's tag, as text, is the key name. A view with no tag throws on toString
     * after the vibration, and the error is only printed.
     */
    public void onClick(View view) {
        try {
            this.vibrator.vibrate(100L);
            this.sendKey(this.codes.getString(view.getTag().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Takes a code string, not a key name. For "38000,100,200" it sends frequency 38000 with the
     * pattern [100, 200], and a code with one value gives an empty pattern. Parse and transmit
     * errors are caught and printed.
     */
    public void sendKey(String code) {
        try {
            // Pronto hex codes are converted to a comma separated list first
            if (code.startsWith("0000 ")) {
                code = FileUtil.hexToDecimalCodes(code);
            }

            // first value is the carrier frequency, the rest is the pulse pattern
            String[] values = code.split(",");
            ArrayList<String> patternValues = new ArrayList();

            for(int i = 0; i < values.length; ++i) {
                if (i != 0) {
                    patternValues.add(values[i]);
                }
            }

            // Parse errors, such as spaces after commas or an empty code, end the call here with
            // nothing sent.
            int frequency = Integer.parseInt(values[0]);
            String[] remaining = patternValues.toArray(new String[patternValues.size()]);
            int[] pattern = new int[remaining.length];

            for(int i = 0; i < remaining.length; ++i) {
                pattern[i] = Integer.parseInt(remaining[i]);
            }

            this.irManager.transmit(this.irEncoder.encode(new IrSignal(IrSignalType.Cycles, frequency, pattern)));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
