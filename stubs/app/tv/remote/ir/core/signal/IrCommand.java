package app.tv.remote.ir.core.signal;

/**
 * Stand-in for the IR library's encoded command: what ConsumerIrManager.transmit takes, a carrier
 * frequency in Hz and on/off durations in microseconds.
 */
public class IrCommand {
    public final int frequency;
    public final int[] pattern;

    public IrCommand(int frequency, int[] pattern) {
        this.frequency = frequency;
        this.pattern = pattern;
    }
}
