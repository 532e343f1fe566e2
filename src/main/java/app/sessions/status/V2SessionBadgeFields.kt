/*
 * Holds two nullable status and style pairs for a session badge; any of the four may be absent.
 */
package app.sessions.status

import com.albelix.v2.sessions.model.MFAStatusLabelStyle

data class V2SessionBadgeFields(
    val status: SessionStatus?,
    val statusStyle: MFAStatusLabelStyle?,
    val sessionStatus: SessionStatus?,
    val sessionStatusStyle: MFAStatusLabelStyle?,
)
