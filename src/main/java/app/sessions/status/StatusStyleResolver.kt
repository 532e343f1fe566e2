package app.sessions.status

import app.theme.ColorScheme
import com.albelix.v2.sessions.model.MFAStatusLabelStyle

/** Picks the badge colours for a session status. */
interface StatusStyleResolver {
    /** Returns [style] when given, else colours derived from [theme] for [status]. */
    fun resolve(status: SessionStatus, theme: ColorScheme, style: MFAStatusLabelStyle?): MFAStatusLabelStyle
}
