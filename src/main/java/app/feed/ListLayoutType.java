/*
 * Four list arrangements for a feed section, each holding a lower-case key returned by getValue.
 */
package app.feed;

public enum ListLayoutType {
    VERTICAL("vertical"),
    HORIZONTAL("horizontal"),
    PAGER("pager"),
    GRID("grid");

    private final String value;

    ListLayoutType(String str) {
        this.value = str;
    }

    public String getValue() {
        return this.value;
    }
}
