/*
 * Gives each session status key a badge style of background, text and border colours from the
 * colour scheme, in four tones: success, alert, warning and info. In every tone the background and
 * border use the same colour. The when has no else branch, so each new key must join one of these
 * groups.
 */
package app.sessions.status

import androidx.compose.ui.graphics.Color

import com.albelix.v2.sessions.model.MFAStatusLabelStyle

import app.theme.ColorScheme

/** Theme colours (background, text, border) of the badge for each status key. */
fun ColorScheme.badgeLabelStyleFor(key: SessionStatusKey): MFAStatusLabelStyle =
    when (key) {
        // Bookable, booked and attended states share the success tint.
        SessionStatusKey.AVAILABLE, SessionStatusKey.BOOKED, SessionStatusKey.ATTENDED, SessionStatusKey.PARTICIPATION -> MFAStatusLabelStyle(
            Color(secondary.successTint02()),
            Color(status.success.main),
            Color(secondary.successTint02()),
        )

        // Cancellations, no-shows and FULL share the alert tint.
        SessionStatusKey.CANCELLED,
        SessionStatusKey.CANCELLED_BY_CENTER,
        SessionStatusKey.CANCELLED_BY_USER_TOO_LATE,
        SessionStatusKey.CANCELLED_NO_PRIVILEGE,
        SessionStatusKey.BOOKED_NO_SHOW_UP,
        SessionStatusKey.FULL -> MFAStatusLabelStyle(
            Color(secondary.alertTint02()),
            Color(status.alert.main),
            Color(secondary.alertTint02()),
        )

        // Waiting and pending states take the warning background rather than a secondary tint.
        SessionStatusKey.WAITLIST, SessionStatusKey.WAITLISTED, SessionStatusKey.NOTIFIED, SessionStatusKey.TENTATIVE -> MFAStatusLabelStyle(
            Color(status.warning.background),
            Color(status.warning.main),
            Color(status.warning.background),
        )

        // Changed and checked-in sessions use the info tint.
        SessionStatusKey.CHANGED, SessionStatusKey.CHECKED_IN -> MFAStatusLabelStyle(
            Color(secondary.infoTint02()),
            Color(status.info.main),
            Color(secondary.infoTint02()),
        )
    }
