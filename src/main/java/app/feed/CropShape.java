/*
 * Three crop shapes, each holding its own constant name as its value.
 */
package app.feed;

public enum CropShape {
    ROUND("ROUND"),
    SQUARE("SQUARE"),
    RECTANGLE("RECTANGLE");

    private final String value;

    CropShape(String str) {
        this.value = str;
    }

    public String getValue() {
        return this.value;
    }
}
