/*
 * Shows an air-conditioner style remote whose buttons each send a fixed infrared signal. In
 * onCreate each button's hex code string is converted by parseIrCode into an IrCode, which holds a
 * carrier frequency and a microsecond timing pattern, and is wrapped in an IrButtonListener. A
 * click vibrates, plays a short sound and, if the device reports an IR emitter, passes the IrCode
 * to the shared ConsumerIrManager. The listeners read irManager and vibrator through the enclosing
 * activity, so onCreate must set both before any click.
 */
package com.pelvonex.remoteforall.activity;

import android.app.Activity;
import android.content.Context;
import android.hardware.ConsumerIrManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.pelvonex.remoteforall.R;

import ad.sdk.internal.AdManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AcActivity extends Activity {
    public ConsumerIrManager irManager;
    public Vibrator vibrator;

    public Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ac);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity =  AcActivity.this;
        // Looks up the ad container in the layout that was just set, so this call has to come
        // after setContentView.
        AdManager.getInstance(this).showNativeAd((ViewGroup) this.findViewById(R.id.small_native_container), AdManager.NATIVE_AD_SMALL,"");
        AdManager.getInstance(activity).loadInterstitial(activity, new AdManager.AdListener() {
            @Override
            public void onComplete() {
            }
        },0,"Facebookaudiencenetwork");
        irManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        findViewById(R.id.btnPower).setOnClickListener(new IrButtonListener(parseIrCode("0000 006C 0000 0016 00AD 00AD 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 08D3")));
        findViewById(R.id.btnSpeed).setOnClickListener(new IrButtonListener(parseIrCode("0000 006C 0000 0016 00AD 00AD 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0955")));
        findViewById(R.id.btnTempMinus).setOnClickListener(new IrButtonListener(parseIrCode("0000 006C 0000 0016 00AD 00AD 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0955")));
        findViewById(R.id.btnTempPlus).setOnClickListener(new IrButtonListener(parseIrCode("0000 006C 0000 0016 00AD 00AD 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0955")));
        findViewById(R.id.btnSwing).setOnClickListener(new IrButtonListener(parseIrCode("0000 006C 0000 0016 00AD 00AD 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 08D3")));
        findViewById(R.id.btnFan).setOnClickListener(new IrButtonListener(parseIrCode("0000 006C 0000 0016 00AD 00AD 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 092A")));
        findViewById(R.id.btnFanSpeed).setOnClickListener(new IrButtonListener(parseIrCode("0000 006C 0000 0016 00AD 00AD 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0955")));
        findViewById(R.id.btnSleep).setOnClickListener(new IrButtonListener(parseIrCode("0000 006C 0000 0016 00AD 00AD 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0041 0016 0016 0016 0016 0016 092A")));
    }

    /**
     * Holds the two arguments for ConsumerIrManager.transmit: the carrier in hertz, and on/off
     * durations in microseconds that alternate and start with on.
     */
    public class IrCode {
        public final int frequency;
        public final int[] pattern;

        public IrCode(int frequency, int[] pattern) {
            this.frequency = frequency;
            this.pattern = pattern;
        }
    }

    /**
     * A non-static inner class, so onClick can reach the activity's vibrator and irManager. Each
     * button gets its own instance, bound to its own IrCode.
     */
    public class IrButtonListener implements View.OnClickListener {
        public final IrCode irCode;

        public IrButtonListener(IrCode irCode) {
            this.irCode = irCode;
        }

        @Override
        public void onClick(View v) {
            // Vibration and sound come before the IR attempt and outside the try, so they also
            // happen on devices with no emitter.
            vibrator.vibrate(80);
            // A new player is made on every click and is released only by the completion callback
            // below.
            final MediaPlayer mediaPlayer = MediaPlayer.create(AcActivity.this, R.raw.sound);
            mediaPlayer.start();
            try {
                if (irManager.hasIrEmitter()) {
                    Log.d("Remote", "frequency: " + irCode.frequency);
                    Log.d("Remote", "pattern: " + Arrays.toString(irCode.pattern));
                    irManager.transmit(irCode.frequency, irCode.pattern);
                }
            } catch (Exception e) {
                // Any exception from hasIrEmitter or transmit ends up here and is only logged, so
                // the user sees no sign that a send failed.
                Log.e("ContentValues", "onClick: "+e.getMessage());
            }
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mediaPlayer.release();
                }
            });
        }
    }

    /**
     * Drops the first word and reads the next as the carrier value. It skips two more, and each
     * remaining word is a duration counted in carrier periods. Example: a carrier word of 100
     * gives (int)(1000000 / 24.1246) = 41451 Hz and a period of 24 µs, so a duration word of 10
     * becomes 240 µs. Fewer than four words throws IndexOutOfBoundsException. An empty or non-hex
     * word, such as one from a double space, throws NumberFormatException.
     */
    public final IrCode parseIrCode(String pronto) {
        List<String> items = new ArrayList<String>(Arrays.asList(pronto.split(" ")));

        // Skip the leading word, read the carrier word, then skip the two following words
        items.remove(0);

        int carrier = Integer.parseInt(items.remove(0), 16);

        items.remove(0);
        items.remove(0);

        // A carrier word of 0 divides by 0.0 and gives Infinity, which the int cast clamps to
        // Integer.MAX_VALUE. periodUsec then becomes 0, and every duration comes out 0.
        int frequency = (int) (1000000d / (carrier * 0.241246));
        // Integer division cuts the period to whole microseconds before the multiply, so each
        // duration carries that rounding times its word value.
        int periodUsec = 1000000 / frequency;

        int[] pattern = new int[items.size()];
        for (int i = 0; i < items.size(); i++) {
            pattern[i] = Integer.parseInt(items.get(i), 16) * periodUsec;
        }

        return new IrCode(frequency, pattern);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
