package app.tv.remote.ir.core;

import android.content.Context;
import android.hardware.ConsumerIrManager;

import app.tv.remote.ir.core.config.IrConfig;
import app.tv.remote.ir.core.signal.IrCommand;

/**
 * Stand-in for the IR library's controller (outside code, not served): sends encoded commands
 * through the device's ConsumerIrManager when the device has an IR emitter.
 */
public class IrController {
    public final ConsumerIrManager manager;
    public IrEmitter emitter;

    public IrController(Context context) {
        manager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    public IrConfig getConfig() {
        return new IrConfig();
    }

    public void setConfig(IrConfig config) {
        emitter = new IrEmitter();
    }

    public void transmit(IrCommand command) {
        if (manager != null && manager.hasIrEmitter()) {
            manager.transmit(command.frequency, command.pattern);
        }
    }
}
