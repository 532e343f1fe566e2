/*
 * Enumerates the two outcomes that sessionListItemActionType can return for a tapped row.
 */
package com.albelix.v2.sessions.model

/**
 * What a tap on a session row does: open the session's detail, or nothing while a membership is
 * needed to book it.
 */
enum class ContentItemAction {
    SESSION_DETAIL_VIEW,
    MEMBERSHIP_NEEDED,
}
