/*
 * Names two media styles, image and plain, each with its lowercase string value.
 */
package app.feed;

public enum MediaStyle {
    IMAGE("image"),
    PLAIN("plain");

    private final String value;

    MediaStyle(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
