/*
 * Turns offset timestamp text into an OffsetDateTime and returns null, rather than throwing, for
 * null or unparseable input.
 */
package dates;

import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;

/** Parses ISO-8601 timestamps that carry an offset, such as "2024-05-01T09:30:00+01:00". */
public final class DateTimeParser {

    private DateTimeParser() {
    }

    /** The parsed time, or null when the text is null or not such a timestamp. */
    public static OffsetDateTime parseOffsetDateTime(String text) {
        if (text == null) {
            return null;
        }
        // Only DateTimeParseException is caught, so text without an offset, such as a local
        // date-time, yields null.
        try {
            return OffsetDateTime.parse(text);
        } catch (DateTimeParseException e) {
            return null;
        }
    }
}
