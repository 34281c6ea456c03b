/*
 * Lets the user find which infrared code set works with their air conditioner. The JSON array
 * named by the "remote" intent extra is loaded, and its length sets how many sets there are to
 * test. Holding the test button runs autoTestRunnable, which each second loads set
 * currentButton-1, sends its "Power Off" code through transmitCode and moves on. Releasing the
 * button or reaching the last set shows a yes/no panel: yes opens TV_AC_REMOTE with the chosen
 * index, no hides the panel so testing can resume. While the panel is up, dialogVisible makes the
 * arrows and the test button ignore input.
 */
package com.pelvonex.remoteforall.activity;

import android.app.AlertDialog;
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
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvonex.remoteforall.R;

import ad.sdk.internal.AdManager;
import app.tv.remote.FileUtil;
import app.tv.remote.ir.core.IrController;
import app.tv.remote.ir.core.signal.IrSignal;
import app.tv.remote.ir.core.signal.IrSignalType;
import app.tv.remote.ir.core.signal.IrTransmitter;
import app.tv.remote.ir.core.config.IrConfig;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * All match state sits in fields shared by the touch and click listeners, the text watcher and the
 * runnable, which all run on the main thread.
 */
public class TV_ACRemoteMatchActivity extends AppCompatActivity {

    public TextView headerText;
    public IrController irController;
    public IrTransmitter irEncoder;
    public TextView testLabel;
    public ImageView testPowerButton;
    public ImageView yesButton, noButton;
    public LinearLayout dialogLayout;
    /**
     * Created while the activity is built on the main thread, so posted runnables run there and
     * may touch views.
     */
    public Handler handler = new Handler();
    public ImageView leftArrow, rightArrow;
    public Vibrator vibrator;
    public Animation showAnimation, hideAnimation;
    /**
     * 1-based position of the set under test; the array index used for it is currentButton-1, so
     * position 3 reads array[2]["2"].
     */
    public int currentButton = 1;
    /**
     * totalButtons is the array length set by loadRemote; currentIndex is the 0-based set last
     * sent, which is handed to the next screen.
     */
    public int totalButtons, currentIndex;
    public boolean dialogVisible = false;
    /**
     * Set to true when the user accepts a set; being static, it is shared by all instances of this
     * activity.
     */
    public static boolean remoteSaved = false;
    /**
     * JSON object for the set being tested; loadRemote sets it to null when a read fails.
     */
    public JSONObject remoteData;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remoteforalltv_remote_match);
        ViewGroup adContainer = findViewById(R.id.native_container);
        AdManager.getInstance(this).showNativeAd(
                adContainer,
                AdManager.NATIVE_AD_LARGE,
                ""
        );
        // ConsumerIrManager exists only from KitKat on, so older devices get the message without
        // querying it; the dialog only informs, and setup below runs either way.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            AlertDialog alertDialog = new AlertDialog.Builder(TV_ACRemoteMatchActivity.this).create();
            alertDialog.setTitle("Remote Control For All");
            alertDialog.setMessage("Sorry! Your device not support IR sensor");
            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alertDialog.show();
        } else {
            if (!((ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE)).hasIrEmitter()) {
                AlertDialog alertDialog = new AlertDialog.Builder(TV_ACRemoteMatchActivity.this).create();
                alertDialog.setTitle("Remote Control For All");
                alertDialog.setMessage("Sorry! Your device not support IR sensor");
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alertDialog.show();
            }
        }
        irController = new IrController(this.getApplication());
        IrConfig config = irController.getConfig();
        irController.setConfig(config);

        headerText = findViewById(R.id.header);
        headerText.setText("Add AC Remote");

        TextView txt1 = findViewById(R.id.txt1);
        txt1.setText("Point the remote at AC and tap the button.");

        TextView txt2 = findViewById(R.id.txt2);
        txt2.setText("Make sure AC responds.");


        // Built from the same config as the controller, so encoding and sending share one
        // configuration.
        irEncoder = new IrTransmitter(config);
        testLabel = findViewById(R.id.testbutton);

        ImageView btnBack = findViewById(R.id.id_back);
        testPowerButton = findViewById(R.id.id_test_power);
        yesButton = findViewById(R.id.layout_dailog_yes);
        noButton = findViewById(R.id.layout_dailog_no);
        dialogLayout = findViewById(R.id.layout_dailog);
        // Hidden until the test button is released or the last set has been sent.
        dialogLayout.setVisibility(View.GONE);
        showAnimation = AnimationUtils.loadAnimation(this, R.anim.remoteforalltv_bottom_up);
        hideAnimation = AnimationUtils.loadAnimation(this, R.anim.remoteforalltv_bottom_down);
        leftArrow = findViewById(R.id.id_leftArrow);
        rightArrow = findViewById(R.id.id_rightArrow);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Loading set 0 here mainly fills totalButtons before the counter label is first written.
        loadRemote(getIntent().getStringExtra("remote"), 0, 0);
        testLabel.setText("Test buttons (" + currentButton + "/" + totalButtons + ")");

        ((ImageView) findViewById(R.id.id_back)).setOnClickListener(v -> onBackPressed());

        // Testing starts at position 1, so there is nothing to step back to.
        leftArrow.setClickable(false);
        leftArrow.setAlpha(0.5f);

        // With 0 sets (an empty array, or a failed read leaving the default) or exactly 1, there
        // is nothing to step forward to.
        if (currentButton == totalButtons || totalButtons == 0) {
            rightArrow.setClickable(false);
            rightArrow.setAlpha(0.5f);
        } else {
            rightArrow.setClickable(true);
            rightArrow.setAlpha(1f);
        }

        rightArrow.setOnClickListener(v -> {
            // The guard is what keeps currentButton within 1..totalButtons and blocks stepping
            // while the panel is shown.
            if (!dialogVisible && currentButton < totalButtons) {
                currentButton++;
                testLabel.setText("Test buttons (" + currentButton + "/" + totalButtons + ")");
            }
        });

        // ACTION_DOWN starts the loop at once; release or cancel stops the chain and shows the
        // panel for the code last sent. Returning true consumes the gesture so the release reaches
        // this listener. Once the loop has reached the end and set dialogVisible, the release is
        // ignored.
        testPowerButton.setOnTouchListener((v, event) -> {
            if (!dialogVisible) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    handler.post(autoTestRunnable);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    handler.removeCallbacks(autoTestRunnable);
                    dialogVisible = true;
                    dialogLayout.startAnimation(showAnimation);
                    dialogLayout.setVisibility(View.VISIBLE);
                }
            }
            return true;
        });

        // Passes the 0-based index and a name with the 1-based number, e.g. index 4 gives "<name>
        // 5"; finish drops this screen from the back stack.
        yesButton.setOnClickListener(v -> {
            remoteSaved = true;
            Intent intent = new Intent(TV_ACRemoteMatchActivity.this, TV_AC_REMOTE.class);
            intent.putExtra("index", currentIndex);
            intent.putExtra("remote", getIntent().getStringExtra("remote"));
            intent.putExtra("remote_name", getIntent().getStringExtra("remote_name") + " " + (currentIndex + 1));

            startActivity(intent);
            finish();
        });

        // Rewriting the label runs the watcher, which refreshes the arrows. After the loop is
        // stopped early, currentButton already points one past the sent set, so pressing test
        // again goes on with the next untested set.
        noButton.setOnClickListener(v -> {
            testLabel.setText("Test buttons (" + currentButton + "/" + totalButtons + ")");
            dialogLayout.startAnimation(hideAnimation);
            dialogLayout.setVisibility(View.GONE);
            dialogVisible = false;
            // At the last position the loop does not advance, so no untested sets remain.
            if (currentButton == totalButtons) {
                Toast.makeText(this, "Set device proper to sensor", Toast.LENGTH_SHORT).show();
            }
        });

        leftArrow.setOnClickListener(v -> {
            if (!dialogVisible && currentButton != 1) {
                currentButton--;
                testLabel.setText("Test buttons (" + currentButton + "/" + totalButtons + ")");
            }
        });

        // Every counter change goes through setText, which makes this watcher the one place where
        // arrow states follow currentButton.
        testLabel.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (currentButton == 1) {
                    leftArrow.setClickable(false);
                    leftArrow.setAlpha(0.5f);
                } else {
                    leftArrow.setClickable(true);
                    leftArrow.setAlpha(1f);
                }

                if (currentButton == totalButtons) {
                    rightArrow.setClickable(false);
                    rightArrow.setAlpha(0.5f);
                } else {
                    rightArrow.setClickable(true);
                    rightArrow.setAlpha(1f);
                }
            }

            public void afterTextChanged(Editable s) {
            }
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
        handler.removeCallbacks(autoTestRunnable);
    }

    // While the test button is held, sends the current remote's code and moves on to the next one every second.
    public Runnable autoTestRunnable = new Runnable() {
        public void run() {
            // Shows the position about to be sent; this also fires the watcher.
            testLabel.setText("Test buttons (" + currentButton + "/" + totalButtons + ")");
            vibrator.vibrate(100);
            // Final set: the loop stops without advancing and opens the panel. With totalButtons
            // 3, runs at positions 1 and 2 send sets 0 and 1 and advance; at position 3 the run
            // sends set 2 and stops.
            if (currentButton >= totalButtons) {
                handler.removeCallbacks(autoTestRunnable);
                dialogVisible = true;
                dialogLayout.startAnimation(showAnimation);
                dialogLayout.setVisibility(View.VISIBLE);
                // The set index is also the key inside that element, matching the layout
                // loadRemote reads.
                loadRemote(getIntent().getStringExtra("remote"), currentButton - 1, currentButton - 1);
                currentIndex = currentButton - 1;
                try {
                    // A null remoteData or a missing key throws here; the exception is caught, so
                    // the loop still moves on.
                    transmitCode(remoteData.getString("Power Off"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                loadRemote(getIntent().getStringExtra("remote"), currentButton - 1, currentButton - 1);
                currentIndex = currentButton - 1;
                try {
                    transmitCode(remoteData.getString("Power Off"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                currentButton++;
                // The chain of 1000 ms reposts ends only when the button is released, the activity
                // is destroyed, or the last set is reached.
                handler.postDelayed(autoTestRunnable, 1000);
            }
        }
    };

    /**
     * Parses the asset file twice: once for the selected object, once for the count. Element
     * setIndex of the array holds an object keyed by the decimal string of keyIndex. For example,
     * index 2 reads array[2]["2"]. If anything throws, remoteData is cleared, so nothing is sent
     * for that set, and totalButtons keeps its previous value.
     */
    public void loadRemote(String remote, int setIndex, int keyIndex) {
        try {
            remoteData = FileUtil.readJsonArray(this, remote, "fonts/").getJSONObject(setIndex).getJSONObject(String.valueOf(keyIndex));
            totalButtons = FileUtil.readJsonArray(this, remote, "fonts/").length();
        } catch (Exception e) {
            remoteData = null;
            e.printStackTrace();
        }
    }

    /**
     * Turns a code string "frequency,p1,p2,..." into an IrSignal, tags it IrSignalType.Cycles, has
     * irEncoder encode it and irController send it. Strings starting with "0000 " first go through
     * FileUtil.hexToDecimalCodes, and the result is then split on commas. For "38000,9000,4500",
     * the frequency is 38000 and the pattern is [9000, 4500]. Any non-numeric or empty field
     * throws, is caught, and nothing is sent.
     */
    public void transmitCode(String code) {
        try {
            String nonHex = code.startsWith("0000 ") ? FileUtil.hexToDecimalCodes(code) : code;
            String[] values = nonHex.split(",");
            ArrayList<String> list = new ArrayList<String>();
            // Copies every value but the first into list.
            for (int i = 0; i < values.length; i++) {
                if (i != 0) {
                    list.add(values[i]);
                }
            }
            // The first value is the frequency, the rest is the signal pattern.
            int frequency = Integer.parseInt(values[0]);
            String[] patternStrings = list.toArray(new String[list.size()]);
            int[] pattern = new int[patternStrings.length];
            for (int i = 0; i < patternStrings.length; i++) {
                pattern[i] = Integer.parseInt(patternStrings[i]);
            }
            IrSignal command = new IrSignal(IrSignalType.Cycles, frequency, pattern);
            irController.transmit(irEncoder.encode(command));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
