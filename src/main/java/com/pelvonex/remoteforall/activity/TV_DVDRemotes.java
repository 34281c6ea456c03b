/*
 * Lets the user find which code set in a remote file makes their DVD player respond: each set is
 * read from a JSON array and its "power" code is sent by infrared. Holding the power button posts
 * autoTestTask, which loads one set with loadRemote, sends it through sendIrCode and moves on once
 * a second. Releasing the button, or reaching the last set, stops the loop and slides up a yes/no
 * panel. The loop, the arrows and a text watcher share currentButton and totalButtons, and each
 * change of the label text updates the arrow state. Yes opens TV_DVDREMOTE with the chosen set's
 * index.
 */
package com.pelvonex.remoteforall.activity;

import android.annotation.SuppressLint;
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

import ad.sdk.internal.AdManager;
import app.tv.remote.ir.core.IrController;
import app.tv.remote.ir.core.config.IrConfig;
import app.tv.remote.ir.core.signal.IrSignal;
import app.tv.remote.ir.core.signal.IrSignalType;
import app.tv.remote.ir.core.signal.IrTransmitter;
import app.tv.remote.FileUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TV_DVDRemotes extends AppCompatActivity {

    /**
     * Yes/no panel; hidden in onCreate and shown with showAnimation whenever testing stops, either
     * on release or when the loop reaches the last set.
     */
    public LinearLayout dialogLayout;
    public ImageView yesButton;
    public ImageView noButton;
    public JSONObject remoteJson;
    /**
     * True while the yes/no panel is up. The power touch listener and both arrows ignore input
     * while it is set, and only the No button clears it.
     */
    public boolean isTesting = false;
    public Vibrator vibrator;
    /**
     * 1-based position of the next code set to send; the set index is currentButton - 1. The arrow
     * guards keep it between 1 and totalButtons, and autoTestTask only increments it while it is
     * below totalButtons.
     */
    public int currentButton = 1;
    /**
     * Number of code sets, taken from the array length in loadRemote; it stays 0 when the first
     * load fails.
     */
    public int totalButtons;
    public ImageView leftArrow;
    public ImageView rightArrow;
    public Animation showAnimation;
    public Animation hideAnimation;
    /**
     * Created with no looper argument, so it binds to the thread that builds the activity, the
     * main thread; autoTestTask therefore runs there and may touch views.
     */
    public Handler handler = new Handler();
    public IrTransmitter irTransmitter;
    public IrController irManager;
    public TextView testButtonText;
    public ImageView powerButton;
    /**
     * Zero-based index of the last set the loop sent; it becomes the "index" extra when the user
     * confirms.
     */
    public int selectedIndex;
    public TextView headerText;

    /**
     * Each run labels the current position, vibrates for 100 ms, loads set currentButton - 1 and
     * sends its power code. Below the last set it increments currentButton and reposts itself
     * after 1000 ms; at the last set it cancels itself and opens the panel. Example with 3 sets,
     * starting at 1: runs at 0 s, 1 s and 2 s send sets 0, 1 and 2, then the panel opens with
     * selectedIndex 2 and currentButton 3.
     */
    public Runnable autoTestTask = new Runnable() {
        @Override
        public void run() {
            testButtonText.setText("Test buttons (" + currentButton + "/" + totalButtons + ")");
            vibrator.vibrate(100);

            // Last code set reached: stop cycling and ask the user
            if (currentButton >= totalButtons) {
                // Drops any pending repost, so the loop ends here even though the finger may still
                // be down.
                handler.removeCallbacks(autoTestTask);
                // With this set, the ACTION_UP that follows is ignored by the touch listener, so
                // the panel is not animated in a second time.
                isTesting = true;
                dialogLayout.startAnimation(showAnimation);
                dialogLayout.setVisibility(View.VISIBLE);

                loadRemote(getIntent().getStringExtra("remote"), currentButton - 1, currentButton - 1);
                selectedIndex = currentButton - 1;
                try {
                    sendIrCode(remoteJson.getString("power"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {

                loadRemote(getIntent().getStringExtra("remote"), currentButton - 1, currentButton - 1);
                selectedIndex = currentButton - 1;
                try {
                    // A missing code or a failed load only prints the error; the increment and
                    // repost below still run, so one bad set does not stop the scan.
                    sendIrCode(remoteJson.getString("power"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Incremented after sending, so the label on each run names the set being sent,
                // and a release leaves currentButton on the next unsent set.
                currentButton++;
                handler.postDelayed(autoTestTask, 1000);
            }
        }
    };

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remoteforalltv_remote_match);

        AdManager.getInstance(this).showNativeAd(findViewById(R.id.native_container), AdManager.NATIVE_AD_LARGE, "");


        // The config is read and written back unchanged; the same IrConfig object is also handed
        // to the IrTransmitter further down, so the encoder and the controller share it.
        irManager = new IrController(getApplication());
        IrConfig irConfig = irManager.getConfig();
        irManager.setConfig(irConfig);

        headerText = findViewById(R.id.header);

        headerText.setText("Add DVD Remote");

        TextView txt1 = findViewById(R.id.txt1);

        txt1.setText("Point the remote at DVD and tap the button.");

        ConsumerIrManager irManager = (ConsumerIrManager) this.getSystemService(Context.CONSUMER_IR_SERVICE);
        ConsumerIrManager consumerIrManager = (ConsumerIrManager) this.getSystemService(Context.CONSUMER_IR_SERVICE);
        // The version check comes first, so hasIrEmitter is only called on KitKat or later, where
        // ConsumerIrManager exists. Either dialog only informs the user: setup continues and the
        // screen stays usable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle("Remote Control For All");
            alertDialog.setMessage("Sorry! Your device not support IR sensor");
            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alertDialog.show();
        } else if (!consumerIrManager.hasIrEmitter()) {
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle("Remote Control For All");
            alertDialog.setMessage("Sorry! Your device not support IR sensor");
            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alertDialog.show();
        }

        TextView txt2 = findViewById(R.id.txt2);

        txt2.setText("Make sure DVD responds.");

        irTransmitter = new IrTransmitter(irConfig);

        // Initialize views
        testButtonText = findViewById(R.id.testbutton);
        ImageView backButton = findViewById(R.id.id_back);
        powerButton = findViewById(R.id.id_test_power);
        yesButton = findViewById(R.id.layout_dailog_yes);
        noButton = findViewById(R.id.layout_dailog_no);
        dialogLayout = findViewById(R.id.layout_dailog);
        leftArrow = findViewById(R.id.id_leftArrow);
        rightArrow = findViewById(R.id.id_rightArrow);

        // Stays hidden until a test run stops.
        dialogLayout.setVisibility(View.GONE);

        showAnimation = AnimationUtils.loadAnimation(this, R.anim.remoteforalltv_bottom_up);
        hideAnimation = AnimationUtils.loadAnimation(this, R.anim.remoteforalltv_bottom_down);


        // currentButton starts at 1, so there is no earlier set to go back to; the TextWatcher
        // takes over this state once the label changes.
        leftArrow.setClickable(false);        // disable click
        leftArrow.setAlpha(0.5f);


        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only shifts the starting set for the next power hold; nothing is sent. The
                // guard, not the arrow's clickable state, keeps currentButton at or below
                // totalButtons: with totalButtons 0 a click changes nothing.
                if (!isTesting) {
                    if (currentButton < totalButtons) {
                        currentButton++;
                        testButtonText.setText("Test buttons (" + currentButton + "/" + totalButtons + ")");
                    }
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        leftArrow = findViewById(R.id.id_leftArrow);
        rightArrow = findViewById(R.id.id_rightArrow);
        // Needed by autoTestTask, which vibrates on every run; it is set before the power listener
        // is attached.
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        // Load the first code set of the selected remote
        loadRemote(getIntent().getStringExtra("remote"), 0, 0);

        // Runs after loadRemote so totalButtons is known, giving for example "Test buttons (1/5)".
        // The TextWatcher is not attached yet, so the right arrow's first state is set by hand
        // just below.
        testButtonText.setText("Test buttons (" + currentButton + "/" + totalButtons + ")");

        // Right arrow is enabled only while further code sets remain
        if (currentButton == totalButtons || totalButtons == 0) {
            rightArrow.setClickable(false);
            rightArrow.setAlpha(0.5f);
        } else {
            rightArrow.setClickable(true);
            rightArrow.setAlpha(1f);
        }

        // Power button touch
        powerButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_DOWN posts the loop with no delay; ACTION_UP or ACTION_CANCEL stops it
                // and opens the panel. While the panel is up, touches are ignored.
                if (!isTesting) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            handler.post(autoTestTask);
                            break;
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:
                            handler.removeCallbacks(autoTestTask);
                            isTesting = true;
                            dialogLayout.startAnimation(showAnimation);
                            dialogLayout.setVisibility(View.VISIBLE);
                            break;
                    }
                }
                // Returning true marks each event as handled by this listener, so the view's own
                // touch and click handling does not also run.
                return true;
            }
        });

        // Yes / No buttons
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TV_ACRemoteMatchActivity.remoteSaved = true;

                Intent i = new Intent(TV_DVDRemotes.this, TV_DVDREMOTE.class);
                // selectedIndex is zero-based while the name is 1-based: a remote_name of "Living
                // Room" with index 2 becomes "Living Room 3".
                i.putExtra("index", selectedIndex);
                i.putExtra("remote",(getIntent().getStringExtra("remote")));
                i.putExtra("remote_name",(getIntent().getStringExtra("remote_name") + " "+(selectedIndex + 1)));
                startActivity(i);
                // Closing this screen means Back from TV_DVDREMOTE does not return to the test.
                finish();
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // currentButton is left as it is, so the next hold resumes at the set after the
                // last one sent; when already at the last set, a hold resends that set and reopens
                // the panel.
                testButtonText.setText("Test buttons (" + currentButton + "/" + totalButtons + ")");
                dialogLayout.startAnimation(hideAnimation);
                dialogLayout.setVisibility(View.GONE);
                isTesting = false;

                if (currentButton == totalButtons) {
                    // last button tested
                    Toast.makeText(TV_DVDRemotes.this, "Set device proper to sensor", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Left arrow click

        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isTesting) {
                    // Keeps currentButton from dropping below 1.
                    if (currentButton != 1) {
                        currentButton--;
                        testButtonText.setText("Test buttons (" + currentButton + "/" + totalButtons + ")");
                    }
                }
            }
        });

        // TextWatcher to enable/disable arrows based on current button
        testButtonText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            // Fires on every setText of the label, including each autoTestTask run, which keeps
            // the arrows' clickable state and alpha in step with currentButton.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Left arrow
                if (currentButton == 1) {
                    leftArrow.setClickable(false);
                    leftArrow.setAlpha(0.5f);
                } else {
                    leftArrow.setClickable(true);
                    leftArrow.setAlpha(1f);
                }

                // Right arrow
                if (currentButton == totalButtons) {
                    rightArrow.setClickable(false);
                    rightArrow.setAlpha(0.5f);
                } else {
                    rightArrow.setClickable(true);
                    rightArrow.setAlpha(1f);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });
    }
    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A loop still running when the screen closes would go on sending and vibrating.
        handler.removeCallbacks(autoTestTask);
    }

    /** Load JSON remote */
    public void loadRemote(String filename, int objIndex, int buttonIndex) {
        // Reads the array from "customs/". totalButtons is the number of elements in it. If
        // anything fails (missing file, index out of range, missing key), the error is printed,
        // remoteJson is cleared so nothing is sent for that set, and totalButtons keeps its value.
        try {
            // objIndex picks an element and buttonIndex names a key inside it as a string. Every
            // caller passes the same number for both, so set 2 is read from element 2 under the
            // key "2".
            JSONArray remoteArray = FileUtil.readJsonArray(this, filename, "customs/");
            JSONObject remoteObject = remoteArray.getJSONObject(objIndex);
            remoteJson = remoteObject.getJSONObject(String.valueOf(buttonIndex));
            // The file is read a second time only to count its elements.
            totalButtons = FileUtil.readJsonArray(this, filename, "customs/").length();
        } catch (Exception e) {
            remoteJson = null;
            e.printStackTrace();
        }
    }


    /**
     * Takes a comma-separated list whose first value is the carrier frequency and whose remaining
     * values are the pattern; a string starting with "0000 " is first converted by
     * FileUtil.hexToDecimalCodes. Any parse or transmit failure, or a null code, is caught and
     * printed, and the method returns without doing more. Example: "38000,342,171,21" gives
     * frequency 38000 and pattern [342, 171, 21].
     */
    public void sendIrCode(String irCode) {
        try {
            if (irCode.startsWith("0000 ")) {
                irCode = FileUtil.hexToDecimalCodes(irCode);
            }

            // First value is the carrier frequency, the rest is the pattern (cycles)
            String[] tokens = irCode.split(",");
            ArrayList<String> rawValueList = new ArrayList<>();

            for (int i = 0; i < tokens.length; i++) {
                if (i != 0) {
                    rawValueList.add(tokens[i]);
                }
            }

            // A non-numeric token, including one that keeps a space after the split, makes
            // Integer.parseInt throw NumberFormatException, which ends the call in the catch.
            int freq = Integer.parseInt(tokens[0]);
            String[] rawValues = rawValueList.toArray(new String[0]);
            int[] pattern = new int[rawValues.length];

            for (int i = 0; i < rawValues.length; i++) {
                pattern[i] = Integer.parseInt(rawValues[i]);
            }

            IrSignal irSignal = new IrSignal(IrSignalType.Cycles, freq, pattern);

            // Convert the signal for the controller and transmit it
            irManager.transmit(irTransmitter.encode(irSignal));

        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
