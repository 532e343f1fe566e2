/*
 * Names four button styles, each holding its lowercase string value.
 */
package app.feed;

public enum ButtonStyle {
    DEFAULT("default"),
    FILLED("filled"),
    LINK("link"),
    MULTI("multi");

    private final String value;

    ButtonStyle(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
