/*
 * Two button looks, Filled and Outlined; entries lists them once for Kotlin.
 */
package app.ui.button;

public enum ButtonStyle {
    Filled,
    Outlined;

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }
}
