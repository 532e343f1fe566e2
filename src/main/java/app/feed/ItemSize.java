/*
 * Three item sizes, each mapped to a lower-case string returned by getValue.
 */
package app.feed;

public enum ItemSize {
    SMALL("small"),
    MEDIUM("medium"),
    LARGE("large");

    private final String value;

    ItemSize(String str) {
        this.value = str;
    }

    public String getValue() {
        return this.value;
    }
}
