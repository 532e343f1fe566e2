/*
 * Pairs the header and body maps that LogBuilder.build produces.
 */
package com.albelix.v2.event_loggers

data class LogResult(
    val headers: Map<String, Any?>,
    val body: Map<String, Any?>
)
