/*
 * Runs a match test for a camera remote. It reads the remote's code sets, sends each set's power
 * code in turn while the test button is held, then asks whether the camera responded. loadControl
 * picks one set from the array named by the "remote" extra and sets controlCount, and sendSignal
 * parses that set's power string and transmits it. position (1-based) is shared by the arrows, the
 * repeating runnable and the label, while index keeps the 0-based number of the set last loaded.
 * dialogShown blocks the arrows and the test button while the yes/no panel is up, and yes opens
 * the camera remote screen with that index.
 */
package com.pelvonex.remoteforall.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvonex.remoteforall.R;

import app.tv.remote.FileUtil;
import app.tv.remote.ir.core.IrController;
import app.tv.remote.ir.core.signal.IrSignal;
import app.tv.remote.ir.core.signal.IrSignalType;
import app.tv.remote.ir.core.signal.IrTransmitter;
import app.tv.remote.ir.core.config.IrConfig;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TV_Camera extends AppCompatActivity {
    public TextView headerText;
    public TextView testLabel;
    public ImageView yesButton;
    public ImageView noButton;
    public ImageView backButton;
    public ImageView testPowerButton;
    public ImageView leftArrow;
    public ImageView rightArrow;
    public Vibrator vibrator;
    public IrController irService;
    public IrTransmitter signalEncoder;
    public JSONObject controls;
    /**
     * Length of the whole code-set array, set by loadControl; it stays 0 if the first read in
     * onCreate fails.
     */
    public int controlCount;
    /**
     * 0-based number of the set the runnable last loaded and sent; yes passes it on and adds 1 to
     * it in the remote name.
     */
    public int index;
    /**
     * 1-based set number shown in the label; the arrows keep it between 1 and controlCount, and
     * the runnable advances it.
     */
    public int position = 1;
    public LinearLayout dialogLayout;
    public Animation showAnimation;
    public Animation hideAnimation;
    /**
     * While true, the arrows and the test button do nothing, so position cannot change under the
     * open yes/no panel.
     */
    public boolean dialogShown = false;
    /**
     * Built during construction on the main thread, so repeatRunnable runs there and may update
     * views directly.
     */
    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remoteforalltv_remote_match);
        // The config is read and set back unchanged, and the same object is passed to the
        // IrTransmitter below, so both use one config.
        irService = new IrController(getApplication());
        IrConfig config = irService.getConfig();
        irService.setConfig(config);
        headerText = findViewById(R.id.header);
        headerText.setText("Add Camera Remote");
        TextView t1 = findViewById(R.id.txt1);
        t1.setText("Point the remote at Camera and tap the button.");
        ConsumerIrManager irManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
        ConsumerIrManager mCIR = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
        // ConsumerIrManager only exists from KitKat, so older devices just get the alert; the rest
        // of the screen is still set up in both branches.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            AlertDialog alert = new AlertDialog.Builder(this).create();
            alert.setTitle("Remote Control For All");
            alert.setMessage("Sorry! Your device not support IR sensor");
            alert.setButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog,
                                    int which) {

                    dialog.dismiss();
                }
            });
            alert.show();
        } else {
            // Check for IR emitter
            if (!mCIR.hasIrEmitter()) {
                // No IR emitter exists, so tell the user
                AlertDialog alert = new AlertDialog.Builder(this).create();
                alert.setTitle("Remote Control For All");
                alert.setMessage("Sorry! Your device not support IR sensor");
                alert.setButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {

                                dialog.dismiss();
                            }
                        });

                alert.show();
            }
        }
        TextView t2 = findViewById(R.id.txt2);
        t2.setText("Make sure Camera responds.");
        this.signalEncoder = new IrTransmitter(config);
        testLabel = findViewById(R.id.testbutton);
        backButton = findViewById(R.id.id_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        testPowerButton = findViewById(R.id.id_test_power);
        yesButton = findViewById(R.id.layout_dailog_yes);
        noButton = findViewById(R.id.layout_dailog_no);
        dialogLayout = findViewById(R.id.layout_dailog);
        dialogLayout.setVisibility(View.GONE);
        showAnimation = AnimationUtils.loadAnimation(this, R.anim.remoteforalltv_bottom_up);
        hideAnimation = AnimationUtils.loadAnimation(this, R.anim.remoteforalltv_bottom_down);
        leftArrow = findViewById(R.id.id_leftArrow);
        rightArrow = findViewById(R.id.id_rightArrow);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Loads set 0 mainly so that controlCount is known before the label and arrows are
        // initialised.
        loadControl(getIntent().getStringExtra("remote"), 0, 0);
        testLabel.setText("Test buttons (" + position + "/" + controlCount + ")");
        backButton = (ImageView) findViewById(R.id.id_back);
        // The TextWatcher is only attached further down, so the setText above does not touch the
        // arrows; their start state is set here by hand.
        leftArrow.setClickable(false);
        leftArrow.setAlpha(.5f);
        // With a single set, or controlCount 0 after a failed read, the right arrow starts
        // disabled.
        if (position != controlCount && controlCount != 0) {
            rightArrow.setClickable(true);
            rightArrow.setAlpha(1f);
        } else {
            rightArrow.setClickable(false);
            rightArrow.setAlpha(0.5f);
        }
        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!dialogShown) {
                    if (position < controlCount) {
                        position++;
                        // Each setText fires the TextWatcher, which recomputes both arrows for the
                        // new position.
                        testLabel.setText("Test buttons (" + position + "/" + controlCount + ")");
                    }
                }
            }
        });

        testPowerButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!dialogShown) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // Start repeating the action when the button is pressed
                            handler.post(repeatRunnable);
                            break;
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:
                            // Stop repeating the action when the button is released
                            handler.removeCallbacks(repeatRunnable);
                            // Releasing the button at any point ends the run and asks for a
                            // verdict on the set last sent, whose number is in index.
                            dialogShown = true;
                            dialogLayout.startAnimation(showAnimation);
                            dialogLayout.setVisibility(View.VISIBLE);
                            break;
                    }
                }
                // Returning true claims the whole gesture, so the later ACTION_UP or ACTION_CANCEL
                // reaches this listener and stops the loop.
                return true;
            }
        });

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A static flag on another activity class is set before leaving, and this screen
                // is finished so back does not return to the test.
                TV_ACRemoteMatchActivity.remoteSaved = true;
                Intent i = new Intent(TV_Camera.this, TV_CAMERA_REMOTE.class);
                i.putExtra("index", index);
                i.putExtra("remote", getIntent().getStringExtra("remote"));
                // With remote_name "Camera" and index 2, the next screen gets the name "Camera 3".
                i.putExtra("remote_name", getIntent().getStringExtra("remote_name") + " " + (index + 1));
                startActivity(i);
                finish();
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting the label again refreshes the arrows for the current position before the
                // panel is hidden.
                testLabel.setText("Test buttons (" + position + "/" + controlCount + ")");
                dialogLayout.startAnimation(hideAnimation);
                dialogLayout.setVisibility(View.GONE);
                dialogShown = false;
                // At the last set there is nothing further to try, so only a hint is shown.
                if (position == controlCount) {
                    Toast.makeText(TV_Camera.this, "Set device proper to sensor", Toast.LENGTH_SHORT).show();
                }
            }
        });

        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!dialogShown) {
                    if (position != 1) {
                        position--;
                        testLabel.setText("Test buttons (" + position + "/" + controlCount + ")");
                    }
                }
            }
        });

        testLabel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Arrow state follows position alone; with controlCount 1, position 1 disables
                // both arrows.
                if (position == 1) {
                    leftArrow.setClickable(false);
                    leftArrow.setAlpha(.5f);
                } else {
                    leftArrow.setClickable(true);
                    leftArrow.setAlpha(1f);
                }
                if (position == controlCount) {
                    rightArrow.setClickable(false);
                    rightArrow.setAlpha(.5f);
                } else {
                    rightArrow.setClickable(true);
                    rightArrow.setAlpha(1f);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Sends one set's power code per run, one second apart. With controlCount 3 and position 1 it
     * sends set 0 and then set 1; on the third run position is 3, so it sends set 2, stops and
     * opens the panel with index 2.
     */
    public Runnable repeatRunnable = new Runnable() {
        @Override
        public void run() {
            testLabel.setText("Test buttons (" + position + "/" + controlCount + ")");
            vibrator.vibrate(100);
            // With controlCount 0, position 1 already meets this test, so the first run goes
            // straight to the panel.
            if (position >= controlCount) {
                handler.removeCallbacks(repeatRunnable);
                dialogShown = true;
                dialogLayout.startAnimation(showAnimation);
                dialogLayout.setVisibility(View.VISIBLE);
                // group and pos are both position - 1, so set n is read from key "n" inside array
                // element n.
                loadControl(getIntent().getStringExtra("remote"), position - 1, position - 1);
                index = position - 1;
                try {
                    // After a failed read controls is null, so this throws and is caught, and
                    // nothing is sent for that set.
                    sendSignal(controls.getString("power"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                loadControl(getIntent().getStringExtra("remote"), position - 1, position - 1);
                index = position - 1;
                try {
                    sendSignal(controls.getString("power"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Repeat the action after a delay of 1 second
                position++;
                handler.postDelayed(repeatRunnable, 1000);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A loop still running when the screen closes would go on sending and vibrating.
        handler.removeCallbacks(repeatRunnable);
    }

    /**
     * A failed read clears controls, so nothing is sent for that set, and leaves controlCount as it
     * was. controlCount is the length of the whole array, not of one set.
     */
    public void loadControl(String remote, int group, int pos) {
        try {
            JSONArray codeSets = FileUtil.readJsonArray(TV_Camera.this, remote, "controls/");
            // The chosen set is the array element at group, looked up inside it by the key
            // String.valueOf(pos).
            controls = codeSets.getJSONObject(group).getJSONObject(String.valueOf(pos));
            // The file is read a second time to take the array's length, so controlCount counts
            // sets and does not depend on group or pos.
            controlCount = FileUtil.readJsonArray(TV_Camera.this, remote, "controls/").length();
        } catch (Exception e) {
            controls = null;
            e.printStackTrace();
        }
    }

    /**
     * Takes a comma-separated code whose first value is the carrier frequency and whose remaining
     * values form the pattern. For example, "38000,342,171,21" gives carrier 38000 and pattern
     * {342, 171, 21}, sent as IrSignalType.Cycles.
     */
    public void sendSignal(String signal) {
        try {
            // A code starting with "0000 " is first converted to the comma form by
            // FileUtil.hexToDecimalCodes.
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
