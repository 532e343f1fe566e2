/*
 * One month of calendar days, exposed through the shared calendar protocol.
 */
package com.albelix.v2.sessions.model

data class SessionCalendarDataModel(
    override val id   : Int,
    override val month: String,
    override val days : List<MFACalendarDayDataProtocol>
) : MFACalendarDataProtocol
