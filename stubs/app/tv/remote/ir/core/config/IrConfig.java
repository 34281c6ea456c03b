package app.tv.remote.ir.core.config;

/**
 * Stand-in for the IR library's emitter configuration; ConsumerIrManager needs no settings, so it
 * carries none.
 */
public class IrConfig {
}
