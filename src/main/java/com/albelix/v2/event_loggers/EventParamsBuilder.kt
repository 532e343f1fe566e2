package com.albelix.v2.event_loggers

/** Builds the header and body parameters of one analytics event; the same builder as [LogBuilder]. */
typealias EventParamsBuilder = LogBuilder
