package app.tv.remote.ir.core.signal;

import app.tv.remote.ir.core.config.IrConfig;

/**
 * Stand-in for the IR library's encoder: turns a signal counted in carrier cycles into the
 * microsecond pattern ConsumerIrManager sends (cycles * 1,000,000 / frequency).
 */
public class IrTransmitter {
    public IrTransmitter(IrConfig config) {
    }

    public IrCommand encode(IrSignal signal) {
        int[] micros = new int[signal.pattern.length];
        for (int i = 0; i < micros.length; i++) {
            micros[i] = (int) (signal.pattern[i] * 1_000_000L / signal.frequency);
        }
        return new IrCommand(signal.frequency, micros);
    }
}
