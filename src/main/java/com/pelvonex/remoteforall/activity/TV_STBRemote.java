/*
 * Walks the entries of one set-top-box code set, read as a JSON array from the "sounddata/"
 * assets, so the user can find the entry their box responds to. The arrows move a 1-based
 * position, index, over the entries. Holding the test power button starts runnable, which loads
 * each entry in turn with loadData and sends its "power" code through sendCode. Releasing the
 * button, or reaching the last entry, sets onRunning and raises the Yes/No panel, and while
 * onRunning is true the arrows and the test button do nothing. Yes opens TV_STB_REMOTE for the
 * entry sent last; No hides the panel so the user can go on from the current position.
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
import java.util.List;

import org.json.JSONObject;

public class TV_STBRemote extends AppCompatActivity {
    /**
     * Bound to the thread that builds the activity, the main thread, so runnable and the touch and
     * click handlers never run at the same time.
     */
    public Handler handler = new Handler();
    public ImageView leftArrow, rightArrow, noButton, testPowerButton, yesButton;
    public IrController irController;
    public JSONObject data;
    public LinearLayout linNotification;
    public TextView header, testbutton;
    public Vibrator vibrate;
    /**
     * selectedIndex is the 0-based entry whose power code was sent last, and it is what Yes passes
     * on; size is the entry count from the last loadData that succeeded, 0 until then.
     */
    public int selectedIndex, size;

    // While the test button is held, sends the power code of one remote after another, once a second
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Trace with size 3 and a press at index 1: entries 0 and 1 go out a second apart
            // under the labels 1/3 and 2/3, then at 3/3 the branch below sends entry 2 and stops.
            testbutton.setText("Test buttons (" + index + "/" + size + ")");
            vibrate.vibrate(100);
            // The last entry is sent here, and the loop ends with the panel raised as a release
            // would raise it; setting onRunning makes the touch handler ignore the later release.
            if (index >= size) {
                handler.removeCallbacks(runnable);
                onRunning = true;
                linNotification.startAnimation(anim_bottom_up);
                linNotification.setVisibility(View.VISIBLE);
                // index is 1-based and the array 0-based, so entry index - 1 is loaded; loadData
                // also refreshes size.
                loadData(getIntent().getStringExtra("remote"), index - 1, index - 1);
                selectedIndex = index - 1;
                try {
                    sendCode(data.getString("power"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                loadData(getIntent().getStringExtra("remote"), index - 1, index - 1);
                selectedIndex = index - 1;
                // If loadData failed, data is null, or the entry has no "power" key, the lookup
                // throws and is caught, so that entry sends nothing while the loop still advances.
                try {
                    String code = data.getString("power");
                    sendCode(code);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // index moves past the entry just sent, so after an early release the label shows
                // one more than selectedIndex + 1.
                index++;
                // Reposts itself, so the chain ends only through a removeCallbacks call: on
                // release, in the end branch above, or in onDestroy.
                handler.postDelayed(this, 1000);
            }
        }
    };
    /**
     * True from the end of a test until No is pressed; it blocks both arrows and the test button.
     */
    public boolean onRunning = false;
    /**
     * 1-based position shown as "index/size"; it starts at the first entry.
     */
    public int index = 1;
    /**
     * Built from the same IrConfig that irController holds, and used to encode every signal before
     * it is transmitted.
     */
    public IrTransmitter signalBuilder;
    public Animation anim_bottom_down, anim_bottom_up;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remoteforalltv_remote_match);
        AdManager.getInstance(this).showNativeAd((ViewGroup) findViewById(R.id.native_container), AdManager.NATIVE_AD_LARGE, "");
        irController = new IrController(this.getApplication());
        IrConfig irConfig = irController.getConfig();
        irController.setConfig(irConfig);
        TextView textView = (TextView) findViewById(R.id.header);
        header = textView;
        textView.setText("Add STB Remote");
        TextView instructionText = (TextView) findViewById(R.id.txt1);
        instructionText.setText("Point the remote at STB and tap the button.");
        ConsumerIrManager consumerIrManager = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);
        // Devices below KitKat, or without an IR emitter, get a dialog whose OK only dismisses it;
        // the rest of the screen is still set up.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle("Remote Control For All");
            alertDialog.setMessage("Sorry! Your device not support IR sensor");
            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alertDialog.show();
        } else {
            if (!consumerIrManager.hasIrEmitter()) {
                final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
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

        TextView responseText = (TextView) findViewById(R.id.txt2);
        responseText.setText("Make sure STB responds.");
        signalBuilder = new IrTransmitter(irConfig);
        testbutton = (TextView) findViewById(R.id.testbutton);

        ImageView back = (ImageView) findViewById(R.id.id_back);
        testPowerButton = (ImageView) findViewById(R.id.id_test_power);
        yesButton = (ImageView) findViewById(R.id.layout_dailog_yes);
        noButton = (ImageView) findViewById(R.id.layout_dailog_no);
        linNotification = (LinearLayout) findViewById(R.id.layout_dailog);
        // The panel appears only after a test run.
        linNotification.setVisibility(View.GONE);
        anim_bottom_up = AnimationUtils.loadAnimation(this, R.anim.remoteforalltv_bottom_up);
        anim_bottom_down = AnimationUtils.loadAnimation(this, R.anim.remoteforalltv_bottom_down);
        leftArrow = (ImageView) findViewById(R.id.id_leftArrow);
        rightArrow = (ImageView) findViewById(R.id.id_rightArrow);
        vibrate = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Loads entry 0 only to learn size, which the arrow check and the label below depend on,
        // so it must run first.
        loadData(getIntent().getStringExtra("remote"), 0, 0);
        ((ImageView) findViewById(R.id.id_back)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // With one entry or none there is nowhere to move right, so that arrow starts disabled;
        // the left arrow always starts disabled because index starts at 1.
        if (index == size || size == 0) {
            rightArrow.setClickable(false);
            rightArrow.setAlpha(0.5f);
        } else {
            rightArrow.setClickable(true);
            rightArrow.setAlpha(1.0f);
        }
        leftArrow.setClickable(false);
        leftArrow.setAlpha(0.5f);
        rightArrow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Stops at size, so index stays within 1..size.
                if (!onRunning && index < size) {
                    index++;
                    // Changing the label also fires the TextWatcher below, which redraws both
                    // arrows for the new index.
                    testbutton.setText("Test buttons (" + index + "/" + size + ")");
                }
            }
        });
        testbutton.setText("Test buttons (" + index + "/" + size + ")");
        testPowerButton.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (!onRunning) {
                    int action = event.getAction();
                    // Returning true keeps the touch stream coming, so the release is seen.
                    if (action == MotionEvent.ACTION_DOWN) {
                        // The first run happens right after the press, and later runs follow once
                        // a second while the button is held.
                        handler.post(runnable);
                    } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                        // Releasing removes the pending run; the panel then asks about
                        // selectedIndex, the entry whose code went out last.
                        handler.removeCallbacks(runnable);
                        onRunning = true;
                        linNotification.startAnimation(anim_bottom_up);
                        linNotification.setVisibility(View.VISIBLE);
                    }
                }
                return true;
            }
        });
        yesButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TV_ACRemoteMatchActivity.remoteSaved = true;
                Intent intent = new Intent(TV_STBRemote.this, TV_STB_REMOTE.class);
                intent.putExtra("index", selectedIndex);
                intent.putExtra("remote", getIntent().getStringExtra("remote"));
                // The saved name gets the 1-based entry number, so "Brand" with selectedIndex 2
                // becomes "Brand 3".
                intent.putExtra("remote_name", getIntent().getStringExtra("remote_name") + " " + (selectedIndex + 1));
                TV_STBRemote.this.startActivity(intent);
                // Finishing this screen means back from the remote does not return to the test.
                TV_STBRemote.this.finish();
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Setting the label again fires the TextWatcher, so the arrows match index once
                // the panel is gone.
                testbutton.setText("Test buttons (" + index + "/" + size + ")");
                linNotification.startAnimation(anim_bottom_down);
                linNotification.setVisibility(View.GONE);
                onRunning = false;
                // At the last entry there is nothing further to test, so a hint is shown instead.
                if (index == size) {
                    Toast.makeText(TV_STBRemote.this, "Set device proper to sensor", Toast.LENGTH_SHORT).show();
                }
            }
        });
        leftArrow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!onRunning) {
                    // Stops at 1, the first entry.
                    if (index != 1) {
                        index--;
                        testbutton.setText("Test buttons (" + index + "/" + size + ")");
                    }
                }
            }
        });
        testbutton.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs after every label change, and apart from onCreate it is the only code that
                // enables or disables the arrows; a dimmed arrow at alpha 0.5 is never clickable.
                if (index == 1) {
                    leftArrow.setClickable(false);
                    leftArrow.setAlpha(0.5f);
                } else {
                    leftArrow.setClickable(true);
                    leftArrow.setAlpha(1.0f);
                }
                if (index == size) {
                    rightArrow.setClickable(false);
                    rightArrow.setAlpha(0.5f);
                    return;
                }
                rightArrow.setClickable(true);
                rightArrow.setAlpha(1.0f);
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
        handler.removeCallbacks(runnable);
    }

    public void loadData(String remote, int s_index, int o_index) {
        try {
            // The array is read twice, and size counts its elements. On any failure data is
            // cleared, so nothing is sent for that entry, and size keeps its previous value.
            data = FileUtil.readJsonArray(this, remote, "sounddata/").getJSONObject(s_index).getJSONObject(String.valueOf(o_index));
            size = FileUtil.readJsonArray(this, remote, "sounddata/").length();
        } catch (Exception e) {
            data = null;
            e.printStackTrace();
        }
    }

    public void sendCode(String code) {
        int[] codedArray;
        try {
            // Codes that begin with "0000 " are first turned by FileUtil.hexToDecimalCodes into
            // the comma form split below.
            if (code.startsWith("0000 ")) {
                code = FileUtil.hexToDecimalCodes(code);
            }
            // the first value is the frequency, the rest is the pattern
            String[] codes = code.split(",");
            // Copies every value but the first, so "38000,342,171,21" gives frequency 38000 and
            // the pattern {342, 171, 21}.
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
