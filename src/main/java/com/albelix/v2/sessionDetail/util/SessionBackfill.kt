@file:JvmName("SessionBackfill")
package com.albelix.v2.sessionDetail.util

import com.albelix.v2.sessions.model.SessionListItemPresentable

/**
 * Whether a session taken from the list lacks what the detail shows and must be fetched in full:
 * no kind (activity group), or no real location (blank, or the list's "spots_available"
 * placeholder).
 */
fun needsFullSessionBackfill(session: SessionListItemPresentable): Boolean =
    session.activityGroup.isBlank() ||
        session.location.isBlank() ||
        session.location.equals("spots_available", ignoreCase = true)
