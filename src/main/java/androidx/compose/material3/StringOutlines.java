/*
 * Holds one static string-building helper, and the private constructor keeps it from being
 * instantiated. For example, appending 3 and ")" to a builder holding "Item(id=" yields
 * "Item(id=3)".
 */
package androidx.compose.material3;

/**
 * String building steps that the shrinker pulled out of several toString methods.
 */
public final class StringOutlines {
    private StringOutlines() {
    }

    /** Appends the last value and the closing text and returns the whole string. */
    public static String appendAndBuild(StringBuilder builder, int value, String end) {
        return builder.append(value).append(end).toString();
    }
}
