package app.tv.remote.ir.core.signal;

/**
 * Stand-in for the IR library's signal: a carrier frequency in Hz and on/off durations in the
 * unit its type names.
 */
public class IrSignal {
    public final IrSignalType type;
    public final int frequency;
    public final int[] pattern;

    public IrSignal(IrSignalType type, int frequency, int[] pattern) {
        this.type = type;
        this.frequency = frequency;
        this.pattern = pattern;
    }
}
