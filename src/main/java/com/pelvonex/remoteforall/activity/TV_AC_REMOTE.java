/*
 * Drives an air-conditioner style infrared remote screen. It loads one remote's key codes from a
 * JSON array, shows a simulated display of power, mode, fan, swing and temperature, and sends a
 * code for each press. Touches on the controls go through onTouch, which lets every control except
 * power act only while the boxed onPower flag is set, and hands off to Fan, Mode, Swing, TempUp or
 * TempDown. Those update their own step counter or temp and the matching TextView, then call
 * sendKey. sendKey looks the key name up in codes and passes the stored string to transmitIr,
 * which parses it and sends it through irEncoder and irManager. onCreate also records the remote
 * in the saved list kept by PrefsStore, unless the launching intent has a "main" extra.
 */
package com.pelvonex.remoteforall.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import org.json.JSONObject;

public class TV_AC_REMOTE extends AppCompatActivity implements View.OnTouchListener {
    /**
     * Position in the Fan cycle: 0 stands for Auto, and 1 to 3 for Low, Medium and High. Fan wraps
     * it back to 0 after sending Fan Auto.
     */
    public int fanStep = 0;
    public IrController irManager;
    public IrTransmitter irEncoder;
    public LinearLayout layout_off;
    public ImageView temp_up;
    public ImageView id_power;
    public int     remoteIndex;
    /**
     * Maps key names such as "Power On" or "Cool Temp 24" to code strings. It stays null if
     * loading in onCreate fails, and then every lookup in sendKey throws and is caught there.
     */
    public JSONObject  codes           = null;
    public Vibrator vibrator;
    public ImageView temp_down;
    public PrefsStore storage;
    public TextView header;
    public String  remoteKey;
    /**
     * Set by the saved-list scan in onCreate. True means the list was already updated, either by
     * refreshing an entry or by adding the first one; false means a new entry still has to be
     * appended.
     */
    public boolean     save = false;
    /**
     * Flipped only by the power button; onTouch checks it before running any other control.
     */
    public Boolean     onPower = Boolean.FALSE;
    public ArrayList<RemoteEntry> saved_remotes = new ArrayList();
    public ImageView mode;
    public LinearLayout id_swing;
    public TextView id_swing_view;
    public LinearLayout id_speed;
    public TextView id_speed_view;
    public TextView id_mode;
    public TextView id_tempture;
    /**
     * Mode position: power-on sets it to 1 (Cool), Mode steps it through 2 to 5 and wraps 5 back
     * to 0.
     */
    public int modeStep = 0;
    /**
     * Swing position: 0 after power-on, and Swing steps it to 1 and then 2, wrapping 2 back to 0.
     */
    public int swingStep = 0;
    /**
     * Temperature in degrees. TempUp and TempDown keep it between 18 and 30, and every power-on
     * resets it to 24.
     */
    public int temp = 24;

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remoteforalltv_acremote);

        AdManager.getInstance(this).showNativeAd((ViewGroup) findViewById(R.id.native_container), AdManager.NATIVE_AD_LARGE, "");

        ConsumerIrManager consumerIrManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
        header = (TextView) this.findViewById(R.id.id_header);
        id_tempture = (TextView) this.findViewById(R.id.id_tempture);
        id_speed_view = (TextView) this.findViewById(R.id.id_speed_view);
        layout_off = (LinearLayout) this.findViewById(R.id.layout_off);
        id_swing_view = (TextView) this.findViewById(R.id.id_swing_view);

        id_mode = (TextView) this.findViewById(R.id.id_mode_view);
        id_power = (ImageView) this.findViewById(R.id.id_power);

        temp_up = (ImageView) this.findViewById(R.id.id_tempture_up);
        temp_down = (ImageView) this.findViewById(R.id.id_tempture_down);
        mode = (ImageView) this.findViewById(R.id.id_mode);
        id_speed = (LinearLayout) this.findViewById(R.id.id_speed);
        id_swing = (LinearLayout) this.findViewById(R.id.id_swing);
        ImageView temp_updown_img = (ImageView) this.findViewById(R.id.temp_updown_img);



        storage = new PrefsStore(this);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        // The config read back from the controller is also handed to IrTransmitter, so the
        // controller and the encoder are built from the same IrConfig object.
        irManager = new IrController(getApplication());
        IrConfig config = irManager.getConfig();
        irManager.setConfig(config);
        irEncoder = new IrTransmitter(config);

        header = (TextView) this.findViewById(R.id.id_header);
        this.header.setText(this.getIntent().getStringExtra("remote_name"));
        // Defaults to 0 when the intent has no "index" extra. The same number selects both the
        // array element and the key inside it when the codes are loaded.
        this.remoteIndex = this.getIntent().getIntExtra("index", 0);
        this.remoteKey = this.getIntent().getStringExtra("remote");

        ((ImageView)this.findViewById(R.id.id_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TV_AC_REMOTE.this.onBackPressed();
            }
        });
        try {
            // Takes element remoteIndex of the array that FileUtil.readJsonArray returns for
            // remoteKey and "fonts/", then that element's object stored under the index as text;
            // with index 3 this is element 3's "3" field. Any failure, such as an index past the
            // end, is only printed and leaves codes null.
            this.codes = FileUtil.readJsonArray(this, this.remoteKey, "fonts/").getJSONObject(this.remoteIndex).getJSONObject(String.valueOf(this.remoteIndex));
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The screen starts in the off display: only the Off text shows until the first power
        // press.
        id_tempture.setText("Off");
        layout_off.setVisibility(View.GONE);
        id_mode.setVisibility(View.GONE);
        id_swing_view.setVisibility(View.GONE);
        id_speed_view.setVisibility(View.GONE);

        // All six controls share this activity's onTouch, which tells them apart by view id.
        id_power.setOnTouchListener(this);
        temp_up.setOnTouchListener(this);
        temp_down.setOnTouchListener(this);
        mode.setOnTouchListener(this);
        id_speed.setOnTouchListener(this);
        id_swing.setOnTouchListener(this);
        // With a "main" extra the saved list is neither read nor written.
        if(!getIntent().hasExtra("main")) {
            // An entry whose name equals the "remote_name" extra (ignoring case) and whose index
            // matches is refreshed in place, so its list position is kept. With no match, save
            // ends false and a new entry is appended below.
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
                        // The entry is overwritten with this screen's type, icon and intent
                        // extras, so a matching entry saved with another type becomes this AC
                        // type.
                        r.type = "remoteforalltv_ac";
                        r.id = R.drawable.remoteforalltv_ac;
                        r.index = this.remoteIndex;
                        r.remote = this.getIntent().getStringExtra("remote");
                        r.name = this.getIntent().getStringExtra("remote_name");
                        this.saved_remotes.add(i, r);
                        break;
                    }
                    // Reached only for a non-matching entry; a match sets save true and breaks
                    // first, so a matched scan ends true.
                    this.save = false;
                    i++;
                }
            } else {
                // An empty stored list is seeded with this remote as its first entry and saved
                // just below.
                this.save = true;
                RemoteEntry r = new RemoteEntry();
                r.type = "remoteforalltv_ac";
                r.id = R.drawable.remoteforalltv_ac;
                r.index = this.remoteIndex;
                r.remote = this.getIntent().getStringExtra("remote");
                r.name = this.getIntent().getStringExtra("remote_name");
                this.saved_remotes.add(r);
            }
            if (this.save) {
                this.storage.putObjectList("key_remote_save", this.saved_remotes);
            }
            if (!(this.save)) {
                RemoteEntry r = new RemoteEntry();
                r.type = "remoteforalltv_ac";
                r.id = R.drawable.remoteforalltv_ac;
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
            // Any exception from stopping is swallowed, so destruction continues.
            this.irManager.emitter.stop();
        } catch (Exception ignored) {
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Runs on every resume, which follows onCreate, so irManager is already built here.
            // Any exception from start is ignored.
            this.irManager.emitter.start();
        } catch (Exception ignored) {
        }

    }

    /**
     * Always returns true, so every touch is consumed. Each control acts once per press, on
     * ACTION_DOWN: power toggles, the others act only while powered.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.id_mode:
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    if(this.onPower)
                        Mode(v);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // ACTION_UP restores the normal mode icon. Other actions, such as MOVE, match
                    // neither branch and do nothing.
                    mode.setImageResource(R.drawable.remoteforalltv_mode);
                }
                return true;
            case R.id.id_power:
                // On release only the power icon is reset. On press, onPower is toggled and Power
                // On or Power Off is sent.
                if(event.getAction() == MotionEvent.ACTION_UP) {
                        id_power.setImageResource(R.drawable.remoteforalltv_power);
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!onPower) {
                        onPower = Boolean.TRUE;
                        // The power code is sent before the display changes. sendKey catches its
                        // own errors, so the display still updates when no code is found.
                        sendKey("Power On");
                        id_mode.setText("Cool");

                        // Power-on already shows Cool, so modeStep becomes 1 and the next Mode
                        // call moves to Dry. Fan Auto, Swing ON and 24° shown below restart
                        // fanStep, swingStep and temp.
                        modeStep=1;
                        fanStep = 0;
                        swingStep = 0;
                        temp = 24;
                        id_swing_view.setText("Swing ON");
                        id_speed_view.setText("Fan Auto");
                        id_tempture.setText("24°");
                        id_mode.setVisibility(View.VISIBLE);
                        id_swing_view.setVisibility(View.VISIBLE);
                        id_speed_view.setVisibility(View.VISIBLE);
                        layout_off.setVisibility(View.VISIBLE);
                    } else {
                        // Turning off keeps fanStep, swingStep, modeStep and temp as they are;
                        // they are only reset at the next power-on.
                        onPower = Boolean.FALSE;
                        sendKey("Power Off");
                        id_mode.setVisibility(View.GONE);
                        id_swing_view.setVisibility(View.GONE);
                        id_speed_view.setVisibility(View.GONE);
                        layout_off.setVisibility(View.GONE);
                        id_tempture.setText("Off");
                    }

                }
                return true;
            case R.id.id_speed:
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    if(this.onPower)
                        Fan(v);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {

                }
                return true;
            case R.id.id_swing:
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    if(this.onPower)
                        Swing(v);
                }
                return true;
            case R.id.id_tempture_up:
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    if(this.onPower)
                            TempUp(v);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {

                }
                return true;
            case R.id.id_tempture_down:
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    if(this.onPower)
                        TempDown(v);
                }
                return true;
        }
        // Views with ids not listed above also have their touch reported as consumed.
        return true;
    }

    /**
     * Each call advances fanStep, then sends and shows the matching speed. From power-on (0) the
     * presses go Low, Medium, High, Auto, then Low again, because Auto resets the step to 0. The
     * view argument is not read.
     */
    public void Fan(View view){
        this.fanStep++;
        if(this.fanStep==1){
            sendKey("Fan Low");
            id_speed_view.setText("Fan Low");

        }
        if(this.fanStep==2){       sendKey("Fan Medium");
            id_speed_view.setText("Fan Medium");
        }
        if(this.fanStep==3){        sendKey("Fan High");
            id_speed_view.setText("Fan High");
        }
        if(this.fanStep==4){        sendKey("Fan Auto");
            id_speed_view.setText("Fan Auto");
            this.fanStep =0;
        }
    }

    /**
     * With modeStep at 1 after power-on, presses go Dry (2), Fan (3), Heat (4), Auto (5, reset to
     * 0), then Cool (1). The checks are separate ifs, but only the last one resets the step, so a
     * single call runs one branch.
     */
    public void Mode(View view){
        this.modeStep++;
        if(this.modeStep==1){
            sendKey("Cool");
            id_mode.setText("Cool");

        }
        if(this.modeStep==2){  sendKey("Dry");
            id_mode.setText("Dry");
        }
        if(this.modeStep==3){       sendKey("Fan");
            id_mode.setText("Fan");
        }
        if(this.modeStep==4){        sendKey("Heat");
            id_mode.setText("Heat");
            }
        if(this.modeStep==5){       sendKey("Auto");
            id_mode.setText("Auto");
            this.modeStep =0;
        }
    }

    /**
     * From 0 after power-on, which is shown as Swing ON, the first press sends "Swing 1" and shows
     * Swing OFF. The second press shows Swing ON, sends "Swing 2" and resets the step to 0.
     */
    public void Swing(View view){
        this.swingStep++;
        if(this.swingStep==1){
            sendKey("Swing 1");
            id_swing_view.setText("Swing OFF");

        }
        if(this.swingStep==2){
            id_swing_view.setText("Swing ON");
            sendKey("Swing 2");
            this.swingStep =0;
        }


    }

    /**
     * Raises temp by one and sends the Cool Temp code for the new value; each value from 18 to 30
     * has its own key name. At 30 another press makes 31, which matches no branch, so nothing is
     * sent and temp goes back to 30.
     */
    public void TempUp(View view){
       temp = temp+1;

        if(temp==18){
            sendKey("Cool Temp 18");
            id_tempture.setText("18°");
        }
        if(temp==19){
            sendKey("Cool Temp 19");
            id_tempture.setText("19°");
        }
        if(temp==20){
            sendKey("Cool Temp 20");
            id_tempture.setText("20°");
        }
        if(temp==21){
            sendKey("Cool Temp 21");
            id_tempture.setText("21°");
        }
        if(temp==22){
            sendKey("Cool Temp 22");
            id_tempture.setText("22°");
        }
        if(temp==23){
            sendKey("Cool Temp 23");
            id_tempture.setText("23°");
        }
        if(temp==24){
            sendKey("Cool Temp 24");
            id_tempture.setText("24°");
        }
        if(temp==25){
            sendKey("Cool Temp 25");
            id_tempture.setText("25°");
        }
        if(temp==26){
            sendKey("Cool Temp 26");
            id_tempture.setText("26°");
        }
        if(temp==27){
            sendKey("Cool Temp 27");
            id_tempture.setText("27°");
        }
        if(temp==28){
            sendKey("Cool Temp 28");
            id_tempture.setText("28°");
        }
        if(temp==29){
            sendKey("Cool Temp 29");
            id_tempture.setText("29°");
        }
        if(temp==30){
            sendKey("Cool Temp 30");
            id_tempture.setText("30°");
        }
        if(temp >=31){
            temp=30;
        }
    }



    /**
     * Lowers temp by one and sends the matching Cool Temp code. From 18 the step gives 17, which
     * is clamped back to 18 with no code sent. The else-if skips the 18 branch, and 19 to 30 don't
     * match, so that press changes nothing on screen.
     */
    public void TempDown(View view){
        temp = temp-1;

        if(temp<=17){
            temp=18;
        }else
        if(temp==18){
            sendKey("Cool Temp 18");
            id_tempture.setText("18°");
        }
        if(temp==19){
            sendKey("Cool Temp 19");
            id_tempture.setText("19°");
        }
        if(temp==20){
            sendKey("Cool Temp 20");
            id_tempture.setText("20°");
        }
        if(temp==21){
            sendKey("Cool Temp 21");
            id_tempture.setText("21°");
        }
        if(temp==22){
            sendKey("Cool Temp 22");
            id_tempture.setText("22°");
        }
        if(temp==23){
            sendKey("Cool Temp 23");
            id_tempture.setText("23°");
        }
        if(temp==24){
            sendKey("Cool Temp 24");
            id_tempture.setText("24°");
        }
        if(temp==25){
            sendKey("Cool Temp 25");
            id_tempture.setText("25°");
        }
        if(temp==26){
            sendKey("Cool Temp 26");
            id_tempture.setText("26°");
        }
        if(temp==27){
            sendKey("Cool Temp 27");
            id_tempture.setText("27°");
        }
        if(temp==28){
            sendKey("Cool Temp 28");
            id_tempture.setText("28°");
        }
        if(temp==29){
            sendKey("Cool Temp 29");
            id_tempture.setText("29°");
        }
        if(temp==30){
            sendKey("Cool Temp 30");
            id_tempture.setText("30°");
        }
    }






    /**
     * Vibrates for 100 ms before the lookup, so a press still vibrates when codes is null or lacks
     * keyName. Those failures throw inside the try and are only printed.
     */
    public void sendKey(String keyName) {
        try {
            this.vibrator.vibrate(100L);
            this.transmitIr(this.codes.getString(keyName));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * After any conversion, expects the text "frequency,pulse,pulse,...". Integer.parseInt rejects
     * spaces, so "38000, 100" fails on " 100" and nothing is sent. Every parse or transmit error
     * is caught and printed.
     */
    public void transmitIr(String code) {
        try {
            // Pronto hex codes are converted to a comma separated list first
            if (code.startsWith("0000 ")) {
                code = FileUtil.hexToDecimalCodes(code);
            }

            // first value is the carrier frequency, the rest is the pulse pattern
            String[] values = code.split(",");
            ArrayList<String> patternValues = new ArrayList();

            // Copies every value except the first into patternValues. Example: "38000,100,200"
            // gives frequency 38000 and pattern [100, 200]. A code with a single value gives an empty
            // pattern.
            for(int i = 0; i < values.length; ++i) {
                if (i != 0) {
                    patternValues.add(values[i]);
                }
            }

            // An empty or non-numeric first value throws here, before any pattern is built.
            int frequency = Integer.parseInt(values[0]);
            String[] remaining = patternValues.toArray(new String[patternValues.size()]);
            int[] pattern = new int[remaining.length];

            for(int i = 0; i < remaining.length; ++i) {
                pattern[i] = Integer.parseInt(remaining[i]);
            }

            // The signal is built as IrSignalType.Cycles and passes through irEncoder before
            // irManager transmits the result.
            this.irManager.transmit(this.irEncoder.encode(new IrSignal(IrSignalType.Cycles, frequency, pattern)));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



}
