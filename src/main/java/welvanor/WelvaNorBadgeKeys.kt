package welvanor

import app.sessions.status.SessionStatusKey

/** The badge style key of a trial offer badge type, as the status card imports it. */
fun toWelvaNorBadgeStyleKey(badgeType: String?): SessionStatusKey = app.trial.toWelvaNorBadgeStyleKey(badgeType)
