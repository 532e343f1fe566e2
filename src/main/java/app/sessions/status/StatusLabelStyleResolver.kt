/*
 * Maps a session status to label background and text colours taken from the theme, unless a ready
 * style is passed in. Statuses fall into three tones: success for Available and Booked, alert for
 * Full, and warning for InCart, Changed, OnAlertList and Unpaid. NoStatus and Custom stay
 * transparent.
 */
package app.sessions.status

import androidx.compose.ui.graphics.Color
import app.theme.ColorScheme
import com.albelix.v2.sessions.model.MFAStatusLabelStyle

class StatusLabelStyleResolver : StatusStyleResolver {

    override fun resolve(
        status: SessionStatus,
        theme: ColorScheme,
        style: MFAStatusLabelStyle?,
    ): MFAStatusLabelStyle {
        // A supplied style fully overrides the status, and the theme is then ignored.
        if (style != null) {
            return style
        }
        // Both when expressions list every status with no else branch, so a new SessionStatus
        // subtype needs a branch in each.
        val backgroundColor =
            when (status) {
                NoStatus -> Color.Transparent
                is Available, is Booked -> Color(theme.secondary.successTint02())
                is Custom -> Color.Transparent
                is Full -> Color(theme.status.alert.background)
                is InCart,
                is Changed,
                is OnAlertList,
                is Unpaid,
                -> Color(theme.status.warning.background)
            }
        val textColor =
            when (status) {
                NoStatus -> Color.Transparent
                is Available, is Booked -> Color(theme.status.success.foreground)
                is Custom -> Color.Transparent
                is Full -> Color(theme.status.alert.foreground)
                is InCart,
                is Changed,
                is OnAlertList,
                is Unpaid,
                -> Color(theme.status.warning.foreground)
            }


        // The third style field is always left null here.
        return MFAStatusLabelStyle(backgroundColor, textColor, null)
    }
}
