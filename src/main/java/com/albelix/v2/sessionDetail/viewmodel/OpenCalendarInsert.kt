/*
 * Calendar-insert event data: title and start time are required, while end time, zone, location
 * and description may be null.
 */
package com.albelix.v2.sessionDetail.viewmodel

data class OpenCalendarInsert(
    val title: String,
    @JvmField val beginTimeMillis: Long,
    val endTimeMillis: Long?,
    val timeZoneId: String?,
    val location: String?,
    val description: String?,
) : SessionDetailDefaults()
