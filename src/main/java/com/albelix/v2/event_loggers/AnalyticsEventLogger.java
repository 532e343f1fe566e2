/*
 * Contract for an analytics sink that takes an integer event code, two property maps and a flag.
 */
package com.albelix.v2.event_loggers;

import java.util.Map;

public interface AnalyticsEventLogger {
    void log(int eventName, Map<String, ? extends Object> properties, Map<String, ? extends Object> extraProperties, boolean flag);
}
