package app.tv.remote.ir.core.signal;

/**
 * Stand-in for the IR library's signal types: Cycles means the pattern counts carrier cycles.
 */
public enum IrSignalType {
    Cycles
}
