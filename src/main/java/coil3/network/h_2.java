package coil3.network;

/**
 * A [j_2] implementation that always returns 'true'.
 */
public final class h_2 implements j_2 {
    /**
     * Always reports true, with no system check.
     */
    @Override
    public final boolean a() {
        return true;
    }
}
