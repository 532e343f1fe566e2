/*
 * Contract for recording analytics events, keyed by either an int or a String, each with data and
 * extras maps, plus a flush call.
 */
package app.analytics;

import java.util.Map;

public interface EventLogger {
void writeLog(int event, Map<String, ? extends Object> data, Map<String, ? extends Object> extras);

void writeLog(String event, Map<String, ? extends Object> data, Map<String, ? extends Object> extras);

void flush();
}
