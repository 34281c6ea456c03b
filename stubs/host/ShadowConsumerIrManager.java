package host;

import android.content.Context;
import android.hardware.ConsumerIrManager;

import java.util.Arrays;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the device's IR emitter under Robolectric, which has no consumer_ir service: the
 * manager is created, reports an emitter, and logs and keeps the last frequency and pattern sent.
 */
@Implements(ConsumerIrManager.class)
public class ShadowConsumerIrManager {
    public static int lastFrequency;
    public static int[] lastPattern;

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected boolean hasIrEmitter() {
        return true;
    }

    @Implementation
    protected void transmit(int carrierFrequency, int[] pattern) {
        lastFrequency = carrierFrequency;
        lastPattern = pattern.clone();
        System.out.println("IR transmit " + carrierFrequency + " Hz " + Arrays.toString(pattern));
    }

    @Resetter
    public static void reset() {
        lastFrequency = 0;
        lastPattern = null;
    }
}
