package com.albelix.v2.sessions.model

import com.albelix.mfClass.model.MFEventScheduleButtons
import com.albelix.mfClass.model.MFRestrictions
import app.sessions.status.SessionStatus
import java.net.URL
import java.util.Date

/**
 * Display data for one session row; nullable getters may be absent and need a fallback in views.
 */
interface SessionListItemPresentable {
    val date: Date

    val details: String?

    val duration: String?

    val endTime: String

    val id: String

    val imageUrl: URL?

    val level: String?

    val location: String

    val message: String?

    val priceText: String?

    val programId: String?

    val restrictions: MFRestrictions?

    val scheduleButtons: List<MFEventScheduleButtons>?

    val secondaryName: String?

    val sessionStatus: SessionStatus?

    val sessionStatusStyle: MFAStatusLabelStyle?

    val site: String?

    val slotReference: String?

    val startTime: String

    val status: SessionStatus?

    val statusStyle: MFAStatusLabelStyle?

    val title: String

    val trainer: String?

    /**
     * Boxed Booleans can be null, which callers must handle apart from false.
     */
    val isShowAddToCal: Boolean?

    val isShowFavourite: Boolean?

    val isShowShare: Boolean?

    val activityGroup: String

    /**
     * Null unless an implementation overrides it.
     */
    val endDate: Date?
        get() = null
}
