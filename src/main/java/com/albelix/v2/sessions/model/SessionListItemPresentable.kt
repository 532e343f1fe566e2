/*
 * Read-only contract that a session row renders from: timing, place, people, status and booking
 * data, plus a few defaulted members. The defaults derive the detail id from id and choose the tap
 * action from restrictions and scheduleButtons. The two action functions do nothing unless an
 * implementation overrides them.
 */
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

    /**
     * sessionId below returns this id unless an implementation overrides it.
     */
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

    /** Id used to open the session's detail; the item's own id. */
    val sessionId: String?
        get() = id

    /**
     * What a tap on the row does: a session whose restrictions carry criteria and that offers no
     * schedule button needs a membership first; any other opens its detail.
     */
    val sessionListItemActionType: ContentItemAction
        get() = if (!restrictions?.criteria.isNullOrBlank() && scheduleButtons.isNullOrEmpty()) {
            // For example, criteria "Members only" with a null or empty scheduleButtons list gives
            // MEMBERSHIP_NEEDED. The same criteria with one button, or null or blank criteria,
            // gives SESSION_DETAIL_VIEW.
            ContentItemAction.MEMBERSHIP_NEEDED
        } else {
            ContentItemAction.SESSION_DETAIL_VIEW
        }

    /**
     * The row's action when it opens no detail. A bare item has no view model to act through, so
     * this does nothing unless an implementation overrides it.
     */
    fun defaultAction() {}

    /**
     * The row's book/basket button was tapped. Does nothing unless an implementation that holds
     * the list's actions overrides it.
     */
    fun repeatButtonTapped() {}
}
