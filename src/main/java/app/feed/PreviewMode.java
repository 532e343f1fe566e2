/*
 * Three preview modes, each holding its own constant name as its value.
 */
package app.feed;

public enum PreviewMode {
    OVERLAY("OVERLAY"),
    INLINE("INLINE"),
    NONE("NONE");

    private final String value;

    PreviewMode(String str) {
        this.value = str;
    }

    public String getValue() {
        return this.value;
    }
}
