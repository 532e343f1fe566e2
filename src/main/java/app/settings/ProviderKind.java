/*
 * Lists provider kinds, each with a fixed integer code that fromInt maps back to a constant.
 */
package app.settings;

public enum ProviderKind {
    NONE(0),

    GLADSTONE(1),

    INTRATECH(2),

    BRIGHTLIME(3),

    LEGEND(4),

    EASYSOLUTION(5),

    MAGIG_LINE(20),
    ;
    public final int value;
    private  ProviderKind(int value) { this.value = value;
    }

    /**
     * A linear search over values(). Any code with no match, such as 6, returns NONE, the same
     * result as code 0.
     */
    public static ProviderKind fromInt(int i) {
        for (ProviderKind kind : ProviderKind.values()) {
            if (kind.getValue() == i) {
                return kind;
            }
        }
        return NONE;
    }

    public int getValue() {
        return value;
    }

}
