package app.tv.remote.ir.core;

/**
 * Stand-in for the IR library's emitter handle. ConsumerIrManager needs no opening or closing, so
 * the screens' start() and stop() calls have nothing to do.
 */
public class IrEmitter {
    public void start() {
    }

    public void stop() {
    }
}
