/*
 * Steps through the candidate projector code sets in a bundled JSON file so the user can find the
 * one their projector answers to. onCreate reads the file once to learn testCount. It also wires
 * the arrows that move testIndex and the test button, whose hold posts repeatTask on the shared
 * handler. Each run loads set testIndex - 1 into currentCodes through loadRemoteCodes and sends
 * its "power" code through sendCode. Releasing the button, or reaching the last set, stops the
 * loop, sets isHolding and slides up a yes/no panel. Yes hands currentIndex, the last set sent, to
 * TV_PROREMOTER, and No hides the panel and unlocks the controls.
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

import org.json.JSONArray;
import org.json.JSONObject;

public class TV_PROJECTOR extends AppCompatActivity
{

    public ImageView yesButton;
    public ImageView noButton;
    public TextView testLabel;
    public TextView headerText;

    public IrTransmitter frameEncoder;
    public IrController irController;

    public Handler handler = new Handler();
    public Vibrator vibrator;
    /**
     * Zero-based index of the code set most recently sent. Yes passes it on as the "index" extra
     * and shows it plus one in the remote name.
     */
    public int currentIndex;

    public LinearLayout dialogLayout;
    public Animation bottomUpAnimation;
    public Animation bottomDownAnimation;
    public ImageView rightArrow;
    public ImageView leftArrow;
    public ImageView testPowerButton;
    /**
     * Number of code sets in the file, set by loadRemoteCodes. It stays 0 if the file can't be
     * read, which keeps the right arrow disabled.
     */
    public int testCount;

    /**
     * Key-to-code map of the set being tested. It is null after a failed load, and the send
     * attempt then throws and is only printed.
     */
    public JSONObject currentCodes;

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // A loop still running when the screen closes would go on sending and vibrating.
        handler.removeCallbacks(repeatTask);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remoteforalltv_remote_match);

        AdManager.getInstance(this).showNativeAd((ViewGroup) findViewById(R.id.native_container), AdManager.NATIVE_AD_LARGE, "");
        ConsumerIrManager mCIR = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
        ConsumerIrManager irManager = (ConsumerIrManager)this.getSystemService(Context.CONSUMER_IR_SERVICE);
        // The alerts only inform the user: onCreate goes on to build the screen either way. Below
        // KitKat the else-if is skipped, so hasIrEmitter is only asked on KitKat and later.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
        {
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle("Remote Control For All");
            alertDialog.setMessage("Sorry! Your device not support IR sensor");
            alertDialog.setButton("OK",new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                }
            });
            alertDialog.show();
        }
        else if (!irManager.hasIrEmitter())
        {
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle("Remote Control For All");
            alertDialog.setMessage("Sorry! Your device not support IR sensor");
            alertDialog.setButton("OK",new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                }
            });

            alertDialog.show();
        }
        irController = new IrController(getApplication());

        // The controller's own config is applied back unchanged, and the same object is given to
        // frameEncoder below, so encoding and transmission share one set of settings.
        IrConfig config = irController.getConfig();
        irController.setConfig(config);

        headerText = (TextView) findViewById(R.id.header);
        headerText.setText("Add Projector Remote");

        TextView txt1 = (TextView) findViewById(R.id.txt1);
        txt1.setText("Point the remote at Projector and tap the button.");

        TextView txt2 = (TextView) findViewById(R.id.txt2);
        txt2.setText("Make sure Projector responds.");

        frameEncoder = new IrTransmitter(config);
        testLabel = (TextView) findViewById(R.id.testbutton);

        ImageView backBtn = (ImageView) findViewById(R.id.id_back);
        testPowerButton = (ImageView) findViewById(R.id.id_test_power);
        yesButton = (ImageView) findViewById(R.id.layout_dailog_yes);
        noButton = (ImageView) findViewById(R.id.layout_dailog_no);
        dialogLayout = (LinearLayout) findViewById(R.id.layout_dailog);
        dialogLayout.setVisibility(View.GONE);
        bottomUpAnimation = AnimationUtils.loadAnimation(this, R.anim.remoteforalltv_bottom_up);
        bottomDownAnimation = AnimationUtils.loadAnimation(this, R.anim.remoteforalltv_bottom_down);
        leftArrow = (ImageView) findViewById(R.id.id_leftArrow);
        rightArrow = (ImageView) findViewById(R.id.id_rightArrow);

        vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);

        // Indices 0,0 load the first set only to learn testCount before the label and arrow states
        // below are computed. The set is reloaded each time testing runs.
        loadRemoteCodes(getIntent().getStringExtra("remote"), 0, 0);
        // testIndex starts at 1, the lowest position, so the left arrow begins disabled.
        leftArrow.setClickable(false);
        leftArrow.setAlpha(0.5f);
        rightArrow.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // Arrows are ignored while a test is running or the yes/no panel is up.
                    // Setting the label fires the TextWatcher below, which updates both arrows.
                    if (!isHolding)
                    {
                        if (testIndex < testCount)
                        {
                            testIndex++;
                            testLabel.setText("Test buttons (" + testIndex + "/" + testCount + ")");
                        }
                    }
                }
            });
        
        ((ImageView) findViewById(R.id.id_back)).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                  onBackPressed();
                }
            });
        testLabel.setText("Test buttons (" + testIndex + "/" + testCount + ")");
        // The right arrow starts disabled when there is at most one set, e.g. testCount 1 gives
        // "1/1" with nowhere to go.
        if (testIndex == testCount || testCount == 0)
        {
            rightArrow.setClickable(false);
            rightArrow.setAlpha(0.5f);
        }
        else
        {
            rightArrow.setClickable(true);
            rightArrow.setAlpha(1f);
        }
        testPowerButton.setOnTouchListener(new View.OnTouchListener()
            {
                @Override
                public boolean onTouch(View view, MotionEvent event)
                {
                    if (!isHolding)
                    {
                        // Pressing starts the loop at once, and lifting or a cancelled gesture
                        // stops it and asks whether the projector responded. Once isHolding is
                        // set, touches are consumed but ignored until No clears it, so a release
                        // after the loop ended by itself does not replay the panel.
                        switch (event.getAction())
                        {
                            case MotionEvent.ACTION_DOWN:
                                handler.post(repeatTask);
                                break;
                            case MotionEvent.ACTION_CANCEL:
                            case MotionEvent.ACTION_UP:
                                handler.removeCallbacks(repeatTask);
                                isHolding = true;
                                dialogLayout.startAnimation(bottomUpAnimation);
                                dialogLayout.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                    // Returning true claims the whole gesture, so the ACTION_UP for this press is
                    // delivered here.
                    return true;
                }
            });
        yesButton.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View view)
                {
                    TV_ACRemoteMatchActivity.remoteSaved = true;
                    Intent i = new Intent(TV_PROJECTOR.this, TV_PROREMOTER.class);
                    i.putExtra("index", currentIndex);
                    i.putExtra("remote", getIntent().getStringExtra("remote"));
                    // The name gets the one-based position: currentIndex 2 with remote_name
                    // "Projector" gives "Projector 3".
                    i.putExtra("remote_name", getIntent().getStringExtra("remote_name") + " " + (currentIndex + 1));
                    startActivity(i);
                    // finish removes this screen, so going back from the remote does not return to
                    // matching.
                    finish();
                }
            });
        noButton.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View view)
                {
                    // The loop has already advanced testIndex past the last sent set, so the label
                    // shows the next set to try. For example, after sets 0 and 1 were sent with 5
                    // sets in all, it shows "3/5".
                    testLabel.setText("Test buttons (" + testIndex + "/" + testCount + ")");

                    dialogLayout.startAnimation(bottomDownAnimation);
                    dialogLayout.setVisibility(View.GONE);
                    isHolding = false;
                    // At the last position the loop stopped by itself. testIndex is not reset, so
                    // the next hold only resends the last set.
                    if (testIndex == testCount){
                        Toast.makeText(TV_PROJECTOR.this,"Set device proper to sensor",Toast.LENGTH_SHORT).show();

                    }
                }
            });
        leftArrow.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View view)
                {
                    if (!isHolding)
                    {
                        // Position 1 is the first set, so the index never goes below it.
                        if (testIndex != 1)
                        {
                            testIndex -= 1;
                            testLabel.setText("Test buttons (" + testIndex + "/" + testCount + ")");
                        }
                    }
                }
            });
        // Every path that moves testIndex also rewrites the label, so this watcher keeps arrow
        // enablement in step with the index.
        testLabel.addTextChangedListener(new TextWatcher()
            {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    if (testIndex == 1)
                    {
                        leftArrow.setClickable(false);
                        leftArrow.setAlpha(0.5f);
                    }
                    else
                    {
                        leftArrow.setClickable(true);
                        leftArrow.setAlpha(1f);
                    }
                    if (testIndex == testCount)
                    {
                        rightArrow.setClickable(false);
                        rightArrow.setAlpha(0.5f);
                    }
                    else
                    {
                        rightArrow.setClickable(true);
                        rightArrow.setAlpha(1f);
                    }
                }

                @Override
                public void afterTextChanged(Editable s)
                {
                }
            });
    }

    /**
     * One step of the hold loop, run on the main thread through handler. With testCount 3 and
     * testIndex 1, it sends set 0, then set 1 a second later, then set 2 and stops. That leaves
     * testIndex 3 and currentIndex 2.
     */
    public Runnable repeatTask = new Runnable()
    {
        public void run()
        {
            testLabel.setText("Test buttons (" + testIndex + "/" + testCount + ")");
            vibrator.vibrate(100);
            // At or past the last position, the current set is sent once and the loop ends with
            // the panel shown, without waiting for the finger to lift.
            if (testIndex >= testCount)
            {
                handler.removeCallbacks(repeatTask);
                isHolding = true;
                dialogLayout.startAnimation(bottomUpAnimation);
                dialogLayout.setVisibility(View.VISIBLE);
                // Both indices are testIndex - 1 because set n is stored at array position n under
                // key "n".
                loadRemoteCodes(getIntent().getStringExtra("remote"), testIndex - 1, testIndex - 1);
                currentIndex = testIndex -1;
                try
                {
                    sendCode(currentCodes.getString("power"));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else
            {
                loadRemoteCodes(getIntent().getStringExtra("remote"), testIndex - 1, testIndex - 1);
                currentIndex = testIndex -1;
                try
                {
                    sendCode(currentCodes.getString("power"));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                // Advancing after the send keeps currentIndex one behind testIndex while the loop
                // runs, so Yes saves the set actually sent.
                testIndex++;
                handler.postDelayed(repeatTask, 1000);
            }

        }
    };
    /**
     * Shared by the touch listener, the arrows, the No button and repeatTask. It is true from the
     * end of a test until No is pressed.
     */
    public boolean isHolding = false;
    public int testIndex = 1;

    /**
     * Each element of the file's array is an object keyed by its own position as a string, so
     * arrayIndex 2 with keyIndex 2 reads array[2]["2"]. On any failure the error is printed, currentCodes is
     * cleared so nothing is sent for that set, and testCount keeps its previous value. testCount is
     * only set after the lookup succeeds.
     */
    public void loadRemoteCodes(String path, int arrayIndex, int keyIndex)
    {
        try
        {
            JSONArray array = FileUtil.readJsonArray(this, path, "proj/");
            currentCodes = array.getJSONObject(arrayIndex).getJSONObject(String.valueOf(keyIndex));
            testCount = FileUtil.readJsonArray(this, path, "proj/").length();
        }
        catch (Exception e)
        {
            currentCodes = null;
            e.printStackTrace();
        }
    }

    /**
     * A code is a comma-separated list whose first number is the carrier frequency and the rest
     * the pattern. For example, "38000,340,170" gives freq 38000 and pattern [340, 170]. Strings
     * starting with "0000 " are first converted by FileUtil.hexToDecimalCodes. Any parse or
     * transmit failure is printed, and nothing is sent.
     */
    public void sendCode(String code)
    {
        try
        {
            String irData = code;
            if (irData.startsWith("0000 "))
            {
                irData = FileUtil.hexToDecimalCodes(irData);
            }
            String[] values = irData.split(",");
            ArrayList<String> patternValues = new ArrayList<String>();
            for (int i = 0; i < values.length; i++)
            {
                // Element 0 is the frequency, so it is left out of the pattern.
                if (i != 0)
                {
                    patternValues.add(values[i]);
                }
            }
            String[] parts = patternValues.toArray(new String[patternValues.size()]);
            int[] pattern = new int[parts.length];
            for (int j = 0; j < parts.length; j++)
            {
                pattern[j] = Integer.parseInt(parts[j]);
            }
            int freq = Integer.parseInt(values[0]);
            IrSignal signal = new IrSignal(IrSignalType.Cycles, freq, pattern);
            // The signal is encoded with the shared config and then handed to irController to
            // emit.
            irController.transmit(frameEncoder.encode(signal));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
