/*
 * Shows a full-screen remote-control screen whose buttons send infrared codes through the device's
 * consumer IR emitter. During creation it sets the layout, asks AdManager for a small native ad
 * and an interstitial, and stores the IR and vibrator services in fields. It then parses one
 * Pronto hex string per button into an IrSignal and attaches it to that button inside a
 * TransmitClickListener. Parsing happens once, up front, so a click only vibrates, plays a click
 * sound and hands the stored frequency and pattern to ConsumerIrManager. The listeners read
 * irManager and vibrator from the enclosing activity, so those fields must be set before any click
 * arrives.
 */
package com.pelvonex.remoteforall.activity;

import android.app.Activity;
import android.hardware.ConsumerIrManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvonex.remoteforall.R;

import ad.sdk.internal.AdManager;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * TransmitClickListener is an inner class, so each listener reads irManager and vibrator from the
 * activity instance that created it.
 */
public class SETOFBOXRemoteActivity extends AppCompatActivity {

    /**
     * Set to this in onCreate and passed to AdManager when requesting the interstitial.
     */
    public Activity activity;
    /**
     * Looked up in onCreate and read by every TransmitClickListener when its button is clicked.
     */
    public ConsumerIrManager irManager;
    public Vibrator vibrator;

    /**
     * Runs BackPressHandler's static hook and then finishes the activity directly, without calling
     * the superclass method.
     */
    @Override
    public void onBackPressed() {
        BackPressHandler.onBackPressed();
        finish();
    }

    /**
     * Builds the whole screen; setContentView must come before any findViewById call, and every
     * button's signal is parsed here rather than on click.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setofboxremote);
        // Both arguments are FLAG_FULLSCREEN, so only that flag is set and no other window flag
        // changes.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        activity = this;

        // Small Native
        ViewGroup small_native_contaier = findViewById(R.id.small_native_container);
        // The container comes from the layout set above, so this call depends on setContentView
        // having run first; the last argument is passed as an empty string.
        AdManager.getInstance(this).showNativeAd(small_native_contaier, AdManager.NATIVE_AD_SMALL,
                "");

        // The listener's onComplete is empty, so nothing runs when the ad completes, and the
        // button setup below goes ahead as soon as this request returns.
        AdManager.getInstance(activity).showInterstitial(activity, new AdManager.AdListener() {
            @Override
            public void onComplete() {

            }
        });

        // Both services are fetched before any button can be clicked, because each listener's
        // onClick uses them.
        irManager = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        // Each button below gets a listener built from a string parsed right here, so a malformed
        // string throws during onCreate rather than on click.
        findViewById(R.id.btnPower)
                .setOnClickListener(
                        new TransmitClickListener(
                                parseSignal("0000 006D 000A 000A 00E4 002E 002E 002E 0017 0017 0017 0017 0017 002E 0017 0017 0017 0017 0017 002E 0017 002E 0017 0474 0072 002E 002E 002E 0017 0017 0017 0017 0017 002E 0017 0017 0017 0017 0017 002E 0017 002E 0017 0474")));

        findViewById(R.id.btnUp)
                .setOnClickListener(
                        new TransmitClickListener(
                                parseSignal("0000 006D 000A 000A 00E4 002E 002E 002E 0017 0017 0017 0017 002E 0017 0017 0017 0017 002E 002E 0017 002E 002E 0017 0474 0072 002E 002E 002E 0017 0017 0017 0017 002E 0017 0017 0017 0017 002E 002E 0017 002E 002E 0017 0474")));

        findViewById(R.id.btnDown)
                .setOnClickListener(
                        new TransmitClickListener(
                                parseSignal("0000 006D 000A 000A 00E4 002E 002E 002E 0017 0017 0017 0017 002E 0017 0017 0017 002E 0017 002E 002E 0017 0017 0017 0474 0072 002E 002E 002E 0017 0017 0017 0017 002E 0017 0017 0017 002E 0017 002E 002E 0017 0017 0017 0474")));

        findViewById(R.id.btnLeft)
                .setOnClickListener(
                        new TransmitClickListener(
                                parseSignal("0000 006D 000A 000A 00E4 002E 002E 002E 0017 0017 0017 0017 002E 0017 0017 0017 002E 002E 002E 002E 0017 002E 0017 0474 0072 002E 002E 002E 0017 0017 0017 0017 002E 0017 0017 0017 002E 002E 002E 002E 0017 002E 0017 0474")));

        findViewById(R.id.btnRight)
                .setOnClickListener(
                        new TransmitClickListener(
                                parseSignal("0000 006D 000A 000A 00E4 002E 002E 002E 0017 0017 0017 0017 002E 0017 0017 002E 0017 0017 002E 002E 0017 002E 0017 0474 0072 002E 002E 002E 0017 0017 0017 0017 002E 0017 0017 002E 0017 0017 002E 002E 0017 002E 0017 0474")));

        findViewById(R.id.btnOk)
                .setOnClickListener(
                        new TransmitClickListener(
                                parseSignal("0000 006D 000A 000A 00E4 002E 002E 002E 0017 0017 0017 0017 0017 002E 0017 0017 002E 002E 002E 0017 0017 0017 0017 0474 0072 002E 002E 002E 0017 0017 0017 0017 0017 002E 0017 0017 002E 002E 002E 0017 0017 0017 0017 0474")));

        findViewById(R.id.btnVolMinus)
                .setOnClickListener(
                        new TransmitClickListener(
                                parseSignal("0000 006C 0000 0027 00AC 00AC 0013 0013 0013 0013 0013 0013 0013 0013 0013 003A 0013 003A 0013 0013 0013 0013 0013 003A 0013 003A 0013 003A 0013 003A 0013 0013 0013 0013 0013 0013 0013 0013 0013 00AC 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 003A 0013 003A 0013 003A 0013 003A 0013 0013 0013 003A 0013 003A 0013 003A 0013 0013 0013 0013 0013 0013 0013 0013 0013 003A 0013 0856")));

        findViewById(R.id.btnVolPlus)
                .setOnClickListener(
                        new TransmitClickListener(
                                parseSignal("0000 006C 0000 0027 00AC 00AC 0013 0013 0013 0013 0013 0013 0013 0013 0013 003A 0013 003A 0013 0013 0013 0013 0013 003A 0013 003A 0013 003A 0013 003A 0013 0013 0013 0013 0013 0013 0013 0013 0013 00AC 0013 0013 0013 0013 0013 0013 0013 0013 0013 003A 0013 003A 0013 003A 0013 0013 0013 003A 0013 003A 0013 003A 0013 0013 0013 0013 0013 0013 0013 0013 0013 003A 0013 0013 0013 0013 0013 0013 0013 003A 0013 0856")));

        findViewById(R.id.btnChdown)
                .setOnClickListener(
                        new TransmitClickListener(
                                parseSignal("0000 006D 000A 000A 00E4 002E 002E 002E 0017 0017 0017 0017 0017 0017 002E 002E 002E 0017 002E 0017 002E 002E 0017 0474 0072 002E 002E 002E 0017 0017 0017 0017 0017 0017 002E 002E 002E 0017 002E 0017 002E 002E 0017 0474")));

        findViewById(R.id.btnChUp)
                .setOnClickListener(
                        new TransmitClickListener(
                                parseSignal("0000 006D 000A 000A 00E4 002E 002E 002E 0017 0017 0017 0017 0017 0017 002E 002E 0017 002E 002E 0017 002E 0017 0017 0474 0072 002E 002E 002E 0017 0017 0017 0017 0017 0017 002E 002E 0017 002E 002E 0017 002E 0017 0017 0474")));

        findViewById(R.id.btn1)
                .setOnClickListener(
                        new TransmitClickListener(
                                parseSignal("0000 006D 000A 000A 00E4 002E 002E 002E 0017 0017 0017 0017 0017 0017 0017 0017 0017 002E 0017 0017 0017 002E 0017 0474 0072 002E 002E 002E 0017 0017 0017 0017 0017 0017 0017 0017 0017 002E 0017 0017 0017 002E 0017 0474")));

        findViewById(R.id.btn2)
                .setOnClickListener(
                        new TransmitClickListener(
                                parseSignal("0000 006D 000A 000A 00E4 002E 002E 002E 0017 0017 0017 0017 0017 0017 0017 0017 002E 0017 0017 0017 002E 0017 0017 0474 0072 002E 002E 002E 0017 0017 0017 0017 0017 0017 0017 0017 002E 0017 0017 0017 002E 0017 0017 0474")));

        findViewById(R.id.btn3)
                .setOnClickListener(
                        new TransmitClickListener(
                                parseSignal("0000 006D 000A 000A 00E4 002E 002E 002E 0017 0017 0017 0017 0017 0017 0017 0017 002E 002E 0017 0017 002E 002E 0017 0474 0072 002E 002E 002E 0017 0017 0017 0017 0017 0017 0017 0017 002E 002E 0017 0017 002E 002E 0017 0474")));

        findViewById(R.id.btn4)
                .setOnClickListener(
                        new TransmitClickListener(
                                parseSignal("0000 006D 000A 000A 00E4 002E 002E 002E 0017 0017 0017 0017 0017 0017 0017 002E 0017 0017 0017 0017 002E 002E 0017 0474 0072 002E 002E 002E 0017 0017 0017 0017 0017 0017 0017 002E 0017 0017 0017 0017 002E 002E 0017 0474")));

        findViewById(R.id.btn5)
                .setOnClickListener(
                        new TransmitClickListener(
                                parseSignal("0000 006D 000A 000A 00E4 002E 002E 002E 0017 0017 0017 0017 0017 0017 0017 002E 0017 002E 0017 002E 0017 0017 0017 0474 0072 002E 002E 002E 0017 0017 0017 0017 0017 0017 0017 002E 0017 002E 0017 002E 0017 0017 0017 0474")));

        findViewById(R.id.btn6)
                .setOnClickListener(
                        new TransmitClickListener(
                                parseSignal("0000 006D 000A 000A 00E4 002E 002E 002E 0017 0017 0017 0017 0017 0017 0017 002E 002E 0017 0017 002E 0017 002E 0017 0474 0072 002E 002E 002E 0017 0017 0017 0017 0017 0017 0017 002E 002E 0017 0017 002E 0017 002E 0017 0474")));

        findViewById(R.id.btn7)
                .setOnClickListener(
                        new TransmitClickListener(
                                parseSignal("0000 006D 000A 000A 00E4 002E 002E 002E 0017 0017 0017 0017 0017 0017 0017 002E 002E 002E 0017 002E 002E 0017 0017 0474 0072 002E 002E 002E 0017 0017 0017 0017 0017 0017 0017 002E 002E 002E 0017 002E 002E 0017 0017 0474")));

        findViewById(R.id.btn8)
                .setOnClickListener(
                        new TransmitClickListener(
                                parseSignal("0000 006D 000A 000A 00E4 002E 002E 002E 0017 0017 0017 0017 0017 0017 002E 0017 0017 0017 0017 002E 002E 0017 0017 0474 0072 002E 002E 002E 0017 0017 0017 0017 0017 0017 002E 0017 0017 0017 0017 002E 002E 0017 0017 0474")));

        findViewById(R.id.btn9)
                .setOnClickListener(
                        new TransmitClickListener(
                                parseSignal("0000 006D 000A 000A 00E4 002E 002E 002E 0017 0017 0017 0017 0017 0017 002E 0017 0017 002E 0017 002E 002E 002E 0017 0474 0072 002E 002E 002E 0017 0017 0017 0017 0017 0017 002E 0017 0017 002E 0017 002E 002E 002E 0017 0474")));

        findViewById(R.id.btn0)
                .setOnClickListener(
                        new TransmitClickListener(
                                parseSignal("0000 006D 000A 000A 00E4 002E 002E 002E 0017 0017 0017 0017 0017 002E 0017 0017 0017 002E 0017 002E 002E 0017 0017 0474 0072 002E 002E 002E 0017 0017 0017 0017 0017 002E 0017 0017 0017 002E 0017 002E 002E 0017 0017 0474")));

        findViewById(R.id.btnRed)
                .setOnClickListener(
                        new TransmitClickListener(
                                parseSignal("0000 006D 000A 000A 00E4 002E 002E 002E 0017 0017 0017 002E 0017 0017 0017 0017 0017 002E 002E 0017 0017 0017 0017 0474 0072 002E 002E 002E 0017 0017 0017 002E 0017 0017 0017 0017 0017 002E 002E 0017 0017 0017 0017 0474")));

        findViewById(R.id.btnGreen)
                .setOnClickListener(
                        new TransmitClickListener(
                                parseSignal("0000 006D 000A 000A 00E4 002E 002E 002E 0017 0017 0017 0017 002E 0017 0017 0017 0017 0017 002E 0017 002E 0017 0017 0474 0072 002E 002E 002E 0017 0017 0017 0017 002E 0017 0017 0017 0017 0017 002E 0017 002E 0017 0017 0474")));

        // This string is lowercase; Integer.parseInt with radix 16 accepts either case, so it
        // parses the same way as the uppercase strings.
        findViewById(R.id.btnIndex)
                .setOnClickListener(
                        new TransmitClickListener(
                                parseSignal("0000 006d 0022 0003 00a9 00a8 0015 003f 0015 003f 0015 003f 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003f 0015 003f 0015 003f 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003f 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 003f 0015 003f 0015 003f 0015 003f 0015 003f 0015 003f 0015 0702 00a9 00a8 0015 0015 0015 0e6e")));

        findViewById(R.id.btnMute)
                .setOnClickListener(
                        new TransmitClickListener(
                                parseSignal("0000 006D 000A 000A 00E4 002E 002E 002E 0017 0017 0017 002E 0017 002E 002E 0017 002E 002E 0017 002E 0017 002E 0017 0474 0072 002E 002E 002E 0017 0017 0017 002E 0017 002E 002E 0017 002E 002E 0017 002E 0017 002E 0017 0474")));

        findViewById(R.id.btnChList)
                .setOnClickListener(
                        new TransmitClickListener(
                                parseSignal("0000 006D 000A 000A 00E4 002E 002E 002E 0017 0017 0017 0017 002E 0017 002E 0017 002E 0017 0017 0017 002E 0017 0017 0474 0072 002E 002E 002E 0017 0017 0017 0017 002E 0017 002E 0017 002E 0017 0017 0017 002E 0017 0017 0474")));

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // Converts a Pronto hex code into a carrier frequency and a pattern in microseconds
    public final IrSignal parseSignal(String sig) {
        // Splits on single spaces, so a double space or a leading space would produce an empty
        // word and parseInt would throw NumberFormatException.
        ArrayList<String> hexStrings = new ArrayList<String>(Arrays.asList(sig.split(" ")));
        // The first word is discarded unread.
        hexStrings.remove(0);

        // The second word is the carrier frequency code. remove(0) both returns it and shifts the
        // list, so the next remove takes the third word. Input with fewer than four words makes a
        // later remove(0) throw IndexOutOfBoundsException.
        int frequency = Integer.parseInt(hexStrings.remove(0), 16);

        // Converts the code to hertz as 1000000 / (code × 0.241246), truncated to int. For
        // example, code 0x0064 = 100 gives 1000000 / 24.1246 ≈ 41451.5, stored as 41451.
        frequency = (int)(1000000L / (frequency * 0.241246));

        // The third and fourth words are dropped too, and every word after them goes into the
        // pattern, whatever those two words held.
        hexStrings.remove(0);
        hexStrings.remove(0);

        // Each remaining word counts carrier cycles and is multiplied by one cycle's length in
        // whole microseconds, found by integer division. At 41451 Hz, 1000000 / 41451 = 24, so the
        // word 0x0017 = 23 becomes 552 µs.
        int[] pattern = new int[hexStrings.size()];
        for (int i = 0; i < hexStrings.size(); i++) {
            pattern[i] = Integer.parseInt(hexStrings.get(i), 16) * (1000000 / frequency);
        }

        // The result has the form ConsumerIrManager.transmit takes: a frequency in hertz and
        // alternating on/off durations in microseconds.
        return new IrSignal(frequency, pattern);

    }

    /**
     * Pairs a carrier frequency in hertz with its pattern in microseconds. The final fields fix
     * the references, but the array is stored as passed and not copied.
     */
    public class IrSignal {
        public final int frequency;
        public final int[] pattern;

        public IrSignal(int freq, int[] pattern) {
            this.frequency = freq;
            this.pattern = pattern;
        }

    }

    /**
     * Binds one precomputed IrSignal to a view, so the same frequency and pattern are sent on
     * every click of that button.
     */
    public class TransmitClickListener implements View.OnClickListener {

        public final IrSignal signal;

        public TransmitClickListener(IrSignal signal) {
            this.signal = signal;
        }

        @Override
        public void onClick(View view) {
            // Feedback comes first: an 80 ms vibration, then a new MediaPlayer created on each
            // click to play the click sound.
            vibrator.vibrate(80L);
            final MediaPlayer mediaPlayer = MediaPlayer.create(SETOFBOXRemoteActivity.this, R.raw.sound);
            mediaPlayer.start();
            try {
                // Transmission happens only when the device reports an IR emitter; otherwise the
                // click gives only vibration and sound. Any exception from these calls, including
                // one from a null irManager, is printed with its message and swallowed.
                if (irManager.hasIrEmitter()) {
                    Log.d("Remote", "frequency: " + signal.frequency);
                    Log.d("Remote", "pattern: " + Arrays.toString(signal.pattern));
                    irManager.transmit(signal.frequency, signal.pattern);
                }
            } catch (Exception e) {
                System.out.println("" + e.getMessage());
            }
            // Each player releases itself when its sound finishes, so the per-click players are
            // freed without the activity keeping track of them.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mediaPlayer.release();
                }
            });
        }
    }
}
