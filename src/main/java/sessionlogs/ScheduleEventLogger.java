/*
 * Holds only static helpers, and the private constructor stops instances. Each public method fills
 * a LogBuilder with the fields of its outcome and passes it to log. log builds the headers and
 * body once and sends them through a logger created for the given module.
 */
package sessionlogs;

import app.auth2.ApiRequest;

import com.albelix.module.Module;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.v2.event_loggers.EventLoggerFactory;
import com.albelix.v2.event_loggers.LogBuilder;
import com.albelix.v2.event_loggers.LogResult;

import request.ApiError;

/**
 * Logs the outcome of a session schedule list load to the module's event logger.
 */
public final class ScheduleEventLogger {

    private ScheduleEventLogger() {
    }

    /** A loaded list is logged with the request metadata and the number of items it held. */
    public static void logScheduleListSuccess(ApiRequest request, Module module, int itemCount) {
        LogBuilder builder = new LogBuilder();
        builder.addHeaderParam(null, "sourceId");
        builder.setRequestMetaData(request, true);
        builder.addBodyParam("itemCount", itemCount);
        log(AnalyticsEvent.MF_SCHEDULE_LIST_SUCCESS, module, builder);
    }

    /** A failed load is logged with the API error; the request metadata is left out. */
    public static void logScheduleListFailure(ApiRequest request, Module module, ApiError error) {
        LogBuilder builder = new LogBuilder();
        builder.addHeaderParam(null, "sourceId");
        builder.setAPIError(error);
        builder.setRequestMetaData(request, false);
        log(AnalyticsEvent.MF_SCHEDULE_LIST_FAILURE, module, builder);
    }

    private static void log(AnalyticsEvent event, Module module, LogBuilder builder) {
        LogResult result = builder.build();
        // A new logger is created from the module on every call. The event is sent by its string
        // value, and the last argument is always true here.
        EventLoggerFactory.createLogger(module).log(event.getValue(), result.getHeaders(), result.getBody(), true);
    }
}
