/*
 * Adds two read-only aliases on session list items and a copy that swaps their kind or location.
 * Java callers reach these as static members of SessionDetailDestinationSupport.
 */
@file:JvmName("SessionDetailDestinationSupport")
package com.albelix.v2.mybookings.ui

import com.albelix.v2.sessions.model.SessionListItemPresentable
import com.albelix.v2.sessions.model.SessionModel

/** The kind of session (its activity group); blank when unknown. */
internal val SessionListItemPresentable.sessionType: String? get() = activityGroup

/** Where the session takes place. */
internal val SessionListItemPresentable.locationName: String? get() = location

/**
 * The session with its kind and/or location replaced (null keeps the current value). Sessions
 * that are not plain models keep every other value of the original.
 */
internal fun SessionListItemPresentable.copy(
    sessionType: String? = null,
    locationName: String? = null,
): SessionListItemPresentable {
    val type = sessionType ?: activityGroup
    val place = locationName ?: location
    // A SessionModel goes through its own copy and keeps its concrete type. Any other item becomes
    // a delegating wrapper whose two overridden values are fixed at this call.
    if (this is SessionModel) return copy(activityGroup = type, location = place)
    val original = this
    return object : SessionListItemPresentable by original {
        override val activityGroup: String get() = type
        override val location: String get() = place
    }
}
