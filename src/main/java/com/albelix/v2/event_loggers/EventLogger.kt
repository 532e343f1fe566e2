/*
 * Sends each analytics event to every destination logger inside a coroutine launched in the scope
 * from EventLogScope.getLogScope(), so log and flush do not wait for the writes.
 */
package com.albelix.v2.event_loggers

import app.analytics.EventLogger as BaseEventLogger
import kotlinx.coroutines.launch

class EventLogger(
    private val destinations: List<BaseEventLogger>,
    private val context: Map<String, String>
) : AnalyticsEventLogger {

    override fun log(event: Int, headers: Map<String, Any?>?, body: Map<String, Any?>?, immediately: Boolean) = log(event as Any, headers, body, immediately)
    fun log(event: Any, headers: Map<String, Any?>?, body: Map<String, Any?>?, immediately: Boolean) {
        EventLogScope.getLogScope().launch {
            destinations.forEach {
                // Int events use the numeric writeLog and all others are written as their
                // toString() text; with immediately set, each destination flushes right after its
                // own write, in list order.
                if (event is Int) it.writeLog(event, headers, body) else it.writeLog(event.toString(), headers, body)
                if (immediately) {
                    it.flush()
                }
            }
        }
    }


    fun flush() {
        EventLogScope.getLogScope().launch {
            destinations.forEach { it.flush() }
        }
    }
}
