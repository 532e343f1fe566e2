/*
 * Stateless static helpers. log and report make the same call, and the three date methods share
 * one implementation.
 */
package crash;

import io.reactivex.plugins.RxJavaPlugins;

import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Static helpers: routes errors that a stream could not deliver to the global Rx error handler,
 * and formats dates in a given time zone rather than the device's.
 */
public final class CrashLogger {

    private CrashLogger() {
    }

    /** Hands an undeliverable stream error to the global error handler. */
    public static void log(Throwable error) {
        // RxJavaPlugins.onError passes the error to the installed error handler; with none
        // installed, RxJava hands it to the thread's uncaught exception handler.
        RxJavaPlugins.onError(error);
    }

    /** Same as {@link #log}: used where a subscriber had no error handler of its own. */
    public static void report(Throwable error) {
        RxJavaPlugins.onError(error);
    }

    /** Formats the date with the given format, shown in the given time zone. */
    public static String formatDate(DateFormat format, TimeZone timeZone, Date date) {
        // setTimeZone changes the format that was passed in, and the zone stays set after this
        // returns. DateFormat is not thread-safe, so a shared format needs outside locking.
        format.setTimeZone(timeZone);
        return format.format(date);
    }

    public static String formatDateTime(DateFormat format, TimeZone timeZone, Date date) {
        return formatDate(format, timeZone, date);
    }

    public static String formatInZone(DateFormat format, TimeZone timeZone, Date date) {
        return formatDate(format, timeZone, date);
    }
}
