/*
 * Walks the user through candidate IR code sets for one TV brand until the TV reacts. The brand's
 * JSON array file, named by the "remote" extra, holds one element per code set. Holding the power
 * button runs repeatRunnable, which every second loads the next set, sends its "power" code
 * through sendIrCommand and advances testIndex. Releasing the button, or reaching the last set,
 * stops the loop and slides in a yes/no panel. Yes hands the last sent set's index to
 * TV_TVREMOTES; No hides the panel so testing can go on, and the arrows step testIndex by hand.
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
import app.tv.remote.ir.core.signal.IrTransmitter;
import app.tv.remote.ir.core.signal.IrSignal;
import app.tv.remote.ir.core.signal.IrSignalType;
import app.tv.remote.ir.core.config.IrConfig;

import java.util.ArrayList;

import org.json.JSONObject;

public class TV_TVRemoteMatchActivity extends AppCompatActivity {

    public ImageView powerSofButton, yesButton, noButton;
    public LinearLayout dialogLayout;
    public Animation showAnimation, hideAnimation;
    /**
     * Created along with the activity object, so it posts to the main thread's looper;
     * repeatRunnable is posted and removed through this one instance, which is what lets
     * removeCallbacks stop the loop.
     */
    public Handler handler = new Handler();
    public IrController irManager;
    public IrTransmitter irEncoder;
    public Vibrator vibrator;
    public TextView headerText, testButtonLabel;
    /**
     * The code set last read by loadRemote, or null after a failed read; repeatRunnable reads its
     * "power" key.
     */
    public JSONObject remoteJson;
    /**
     * True while the yes/no panel is up; the power button's touch handler and both arrows ignore
     * input while it is set.
     */
    public boolean dialogShown = false;
    public ImageView leftArrow, rightArrow;
    /**
     * 1-based number of the next set to send, shown in the label as testIndex/buttonCount; the set
     * read from the file is element testIndex - 1.
     */
    public int testIndex = 1;
    /**
     * 0-based index of the set last sent, handed to TV_TVREMOTES when the user answers Yes.
     */
    public int selectedIndex;
    /**
     * Number of elements in the remote's JSON array; stays 0 if loadRemote never succeeds.
     */
    public int buttonCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remoteforalltv_remote_match);
        AdManager.getInstance(this).showNativeAd((ViewGroup) findViewById(R.id.native_container), AdManager.NATIVE_AD_LARGE, "");
        irManager = new IrController(getApplicationContext());
        IrConfig mConfig = irManager.getConfig();
        irManager.setConfig(mConfig);

        headerText = (TextView)findViewById(R.id.header);
        headerText.setText("Add TV Remote");
        TextView instructionText = (TextView)findViewById(R.id.txt1);
        instructionText.setText("Point the remote at TV and tap the button.");

        final ConsumerIrManager cir = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);
        final ConsumerIrManager mCIR = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);
        // ConsumerIrManager exists only from API 19, so hasIrEmitter is only asked from KITKAT on.
        // Either branch just shows a dialog: the rest of onCreate still runs and the screen stays
        // usable.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle("Remote Control For All");
            alertDialog.setMessage("Sorry! Your device not support IR sensor");
            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alertDialog.show();
        } else {
            if (!mCIR.hasIrEmitter()) {
                AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                alertDialog.setTitle("Remote Control For All");
                alertDialog.setMessage("Sorry! Your device not support IR sensor");
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alertDialog.show();
            }
        }

        TextView responseText = (TextView)findViewById(R.id.txt2);
        responseText.setText("Make sure TV responds.");

        // Built from the same config object irManager returned, so irEncoder turns each IrSignal
        // into what irManager.transmit sends.
        irEncoder = new IrTransmitter(mConfig);
        testButtonLabel = (TextView) findViewById(R.id.testbutton);
        ImageView backButton = (ImageView) findViewById(R.id.id_back);
        powerSofButton = (ImageView) findViewById(R.id.id_test_power);
        yesButton = (ImageView) findViewById(R.id.layout_dailog_yes);
        noButton = (ImageView) findViewById(R.id.layout_dailog_no);
        dialogLayout = (LinearLayout) findViewById(R.id.layout_dailog);
        // Hidden until a test run stops; the two animations loaded below slide it in and out.
        dialogLayout.setVisibility(View.GONE);
        // Load animations
        showAnimation = AnimationUtils.loadAnimation(this, R.anim.remoteforalltv_bottom_up);
        hideAnimation = AnimationUtils.loadAnimation(this, R.anim.remoteforalltv_bottom_down);
        leftArrow = (ImageView) findViewById(R.id.id_leftArrow);
        rightArrow = (ImageView) findViewById(R.id.id_rightArrow);

        // Initialize vibrator
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        // Reads set 0 and, above all, sets buttonCount before the label text and the right arrow's
        // state are worked out below.
        loadRemote(getIntent().getStringExtra("remote"),0,0);
        ((ImageView) findViewById(R.id.id_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        testButtonLabel.setText("Test buttons ("+testIndex+"/"+buttonCount+")");
        // Make powerSofButton repeat long press action
        powerSofButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!dialogShown) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // post runs the first send at once instead of after a delay.
                            handler.post(repeatRunnable);
                            break;
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:
                            // Removing the pending repeat stops the loop at the set already sent,
                            // so selectedIndex still names that set when the panel appears.
                            handler.removeCallbacks(repeatRunnable);
                            // Show dialog and animate
                            dialogShown = true;
                            dialogLayout.startAnimation(showAnimation);
                            dialogLayout.setVisibility(View.VISIBLE);
                            break;
                    }
                }
                // Consuming every event, even those ignored while the panel is up, keeps the rest
                // of the touch, including ACTION_UP, coming to this listener.
                return true;
            }
        });
        // The text watcher is attached only further down, so the label text set above does not
        // update the arrows; their starting state is set by hand here and for the left arrow
        // below. With buttonCount 0 after a failed load, the right arrow is greyed out too.
        if (testIndex == buttonCount || buttonCount == 0) {
            rightArrow.setClickable(false);
            rightArrow.setAlpha(0.5f);
        } else {
            rightArrow.setClickable(true);
            rightArrow.setAlpha(1f);
        }

        // Set onClick listeners for dialog buttons
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Handle Yes button click
                TV_ACRemoteMatchActivity.remoteSaved = true;
                Intent intent = new Intent(TV_TVRemoteMatchActivity.this, TV_TVREMOTES.class);
                intent.putExtra("index", selectedIndex);
                intent.putExtra("remote", getIntent().getStringExtra("remote"));
                // The 1-based set number is appended to the name, e.g. selectedIndex 2 gives
                // "<name> 3".
                intent.putExtra("remote_name", getIntent().getStringExtra("remote_name")+" "+(selectedIndex+1));
                startActivity(intent);
                // finish takes this screen off the back stack, so Back from TV_TVREMOTES does not
                // return to the matcher.
                finish();

            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Handle No button click
                testButtonLabel.setText("Test buttons ("+testIndex+"/"+buttonCount+")");
                dialogLayout.startAnimation(hideAnimation);
                dialogLayout.setVisibility(View.GONE);
                dialogShown = false;
                // testIndex equals buttonCount once the run has reached the last set or the arrows
                // were stepped to the end; only then is the toast shown.
                if (testIndex == buttonCount){
                    Toast.makeText(TV_TVRemoteMatchActivity.this, "Set device proper to sensor", Toast.LENGTH_SHORT).show();
                }
            }
        });
        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!dialogShown) {
                    // Decrement testIndex and handle left arrow click
                    if (testIndex != 1) {
                        testIndex--;
                        testButtonLabel.setText("Test buttons ("+testIndex+"/"+buttonCount+")");
                    }
                }
            }
        });
        // Set after setOnClickListener, because attaching a click listener makes a view clickable
        // again; testIndex starts at 1, so the left arrow starts disabled.
        leftArrow.setClickable(false);
        leftArrow.setAlpha(0.5f);
        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!dialogShown) {
                    // Increment testIndex and handle right arrow click
                    if (testIndex < buttonCount) {
                        testIndex++;
                        testButtonLabel.setText("Test buttons ("+testIndex+"/"+buttonCount+")");
                    }
                }
            }
        });

        // Every label update, from the arrows, the No button or repeatRunnable, passes through
        // here, so the arrows' enabled look follows testIndex from this one place.
        testButtonLabel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When the text changes, update both arrows' click ability and alpha
                if (testIndex == 1) {
                    leftArrow.setClickable(false);
                    leftArrow.setAlpha(0.5f);
                } else {
                    leftArrow.setClickable(true);
                    leftArrow.setAlpha(1f);
                }
                if (testIndex == buttonCount) {
                    rightArrow.setClickable(false);
                    rightArrow.setAlpha(0.5f);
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
     * Picks element groupIndex of the remote's JSON array, then the key
     * String.valueOf(keyIndex) inside it. For example, (2, 2) reads array[2]["2"]. On any
     * failure the error is printed and remoteJson is cleared, so nothing is sent for that set;
     * buttonCount keeps its previous value.
     */
    public void loadRemote(String remoteName, final int groupIndex, final int keyIndex){
        try {
            // Both the array element and the key inside it must exist; a missing one throws before
            // buttonCount is read.
            remoteJson = FileUtil.readJsonArray(this, remoteName, "object/").getJSONObject(groupIndex).getJSONObject(String.valueOf(keyIndex));
            // One array element per candidate set, so the length is the number of sets a run can
            // step through.
            buttonCount = FileUtil.readJsonArray(this, remoteName, "object/").length();
        } catch (Exception e) {
            remoteJson = null;
            e.printStackTrace();
        }
    }

    public void sendIrCommand(String irCode) {
        try {
            // Codes beginning with "0000 " are first passed through FileUtil.hexToDecimalCodes, so
            // that what follows can split the result on commas.
            if (irCode.startsWith("0000 ")){
                irCode = FileUtil.hexToDecimalCodes(irCode);
            }
            // First value is the frequency, the rest are the pattern
            String[] codeArray = irCode.split(",");
            ArrayList<String> patternValues = new ArrayList<>();
            for (int i=0; i<codeArray.length; i++){
                if (i != 0) {
                    patternValues.add(codeArray[i]);
                }
            }
            int frequency = Integer.parseInt(codeArray[0]);
            String[] patternStrings =patternValues.toArray(new String[0]);
            int[] pattern = new int[patternStrings.length];
            for (int i=0; i<patternStrings.length; i++) {
                pattern[i] = Integer.parseInt(patternStrings[i]);
            }
            // Any failure in parsing, encoding or sending, including a null code (startsWith
            // throws) or an empty one (parseInt of "" throws), is only printed, and nothing is
            // transmitted.
            IrSignal signal = new IrSignal(IrSignalType.Cycles, frequency, pattern);
            irManager.transmit(irEncoder.encode(signal));
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Each run sends one set and reschedules itself one second later. The loop ends when the touch
     * handler or onDestroy removes it, or when it reaches the last set.
     */
    public Runnable repeatRunnable = new Runnable() {
        @Override
        public void run() {
            // Update the label and give haptic feedback
            testButtonLabel.setText("Test buttons (" + testIndex + "/" + buttonCount + ")");
            vibrator.vibrate(100);
            // With buttonCount 0 after a failed load, testIndex 1 already satisfies >=, so the
            // first run comes straight here.
            if (testIndex >= buttonCount) {
                // Remove repeat callback when last test button is reached
                handler.removeCallbacks(repeatRunnable);
                // Show dialog and animate
                dialogShown = true;
                dialogLayout.startAnimation(showAnimation);
                dialogLayout.setVisibility(View.VISIBLE);
                // Trace with buttonCount 3: runs at 0 s, 1 s and 2 s send sets 0, 1 and 2; the
                // third finds testIndex 3, ends here and leaves selectedIndex at 2.
                loadRemote(getIntent().getStringExtra("remote"), testIndex - 1, testIndex - 1);
                selectedIndex = testIndex -1;
                try {
                    // If loadRemote failed, remoteJson is null and the NullPointerException is
                    // caught here, so that set is skipped without a send.
                    sendIrCommand(remoteJson.getString("power"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                loadRemote(getIntent().getStringExtra("remote"), testIndex - 1, testIndex - 1);
                selectedIndex = testIndex -1;
                try {
                    sendIrCommand(remoteJson.getString("power"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Advanced only after sending, so a release before the next run leaves
                // selectedIndex on the set just sent while testIndex already points one further.
                testIndex++;
                // Repeat the action again after 1 second
                handler.postDelayed(repeatRunnable, 1000);
            }
        }
    };
}
