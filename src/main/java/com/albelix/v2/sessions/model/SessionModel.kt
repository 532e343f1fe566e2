/*
 * Holds the display fields of one session as a value record behind the SessionListItemPresentable
 * interface; only startTime and endTime can be reassigned after construction.
 */
package com.albelix.v2.sessions.model

import com.albelix.mfClass.model.MFEventScheduleButtons
import com.albelix.mfClass.model.MFRestrictions
import app.sessions.status.SessionStatus
import java.net.URL
import java.util.Date

/**
 * Being a data class, equals, hashCode and copy cover every constructor property, including the
 * mutable startTime and endTime, so reassigning either changes the hash. Callers may omit endDate
 * and every parameter from sessionStatus onward, which then default to null.
 */
data class SessionModel(
    override val id: String,
    override var startTime: String,
    override var endTime: String,
    override val duration: String?,
    override val title: String,
    override val location: String,
    override val secondaryName: String?,
    override val site: String?,
    override val activityGroup: String,
    override val level: String?,
    override val trainer: String?,
    override val status: SessionStatus?,
    override val message: String?,
    override val date: Date,
    override val endDate: Date? = null,
    override val imageUrl: URL?,
    override val slotReference: String?,
    override val details: String?,
    override val statusStyle: MFAStatusLabelStyle?,
    override val sessionStatus: SessionStatus? = null,
    override val sessionStatusStyle: MFAStatusLabelStyle? = null,
    override val scheduleButtons: List<MFEventScheduleButtons>? = null,
    override val isShowAddToCal: Boolean? = null,
    override val isShowShare: Boolean? = null,
    override val isShowFavourite: Boolean? = null,
    override val programId: String? = null,
    override val priceText: String? = null,
    override val restrictions: MFRestrictions? = null,
) : SessionListItemPresentable
