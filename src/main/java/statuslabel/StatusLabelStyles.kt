package statuslabel

import app.sessions.status.SessionStatusKey
import app.sessions.status.badgeLabelStyleFor
import app.theme.ColorScheme
import com.albelix.v2.sessions.model.MFAStatusLabelStyle

/** The badge label style of [key] in [theme], in the two-argument form the status card calls. */
fun badgeLabelStyleFor(theme: ColorScheme, key: SessionStatusKey): MFAStatusLabelStyle = theme.badgeLabelStyleFor(key)
