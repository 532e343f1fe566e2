// A stand-in for the anti-aliasing setting (none, multisampling, coverage) of the GL view library behind
// HeartsView (Rajawali's ISurface.ANTI_ALIASING_CONFIG), which no registry serves for this build.
package lq;

public enum ConnectionStatus {
    NONE,
    MULTISAMPLING,
    COVERAGE;

    /** The setting with this ordinal, as stored in layout attributes; unknown values give NONE. */
    public static ConnectionStatus fromInteger(int value) {
        ConnectionStatus[] values = values();
        return value >= 0 && value < values.length ? values[value] : NONE;
    }
}
