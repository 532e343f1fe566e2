package app.ui.button;

/**
 * Visual variants for the base button.
 */
public enum ButtonStyle {
    Filled,
    Outlined;

    /**
     * Built once from values(), so the order follows declaration order.
     */
    private static final dn.a_2 entries = dn.b_2.enumEntries(values());

    public static dn.a_2 getEntries() {
        return entries;
    }
}
