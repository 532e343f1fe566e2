/*
 * Builds EventLogger instances, each wrapping a one-element list of sinks and an empty map.
 * createLogger routes events to a ModuleEventLogger bound to the given module, and
 * createFitnessLogger routes them to a KinesisEventLogger.
 */
package com.albelix.v2.event_loggers;

import com.albelix.module.Module;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.MapsKt;

import app.analytics.KinesisEventLogger;
import app.analytics.ModuleEventLogger;

public final class EventLoggerFactory {
    public static final EventLoggerFactory INSTANCE = new EventLoggerFactory();

    public static final EventLogger createLogger(Module app2) {
        List sinks = new ArrayList();
        sinks.add(new ModuleEventLogger(app2));
        // The empty map is the logger's second constructor argument, so these loggers start with
        // no entries in it.
        return new EventLogger(sinks, MapsKt.emptyMap());
    }

    public static final EventLogger createFitnessLogger() {
        List sinks = new ArrayList();
        sinks.add(new KinesisEventLogger());
        return new EventLogger(sinks, MapsKt.emptyMap());
    }
}
