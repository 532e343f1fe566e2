package app.sessions.status

/** The default status style resolver: colours from the theme unless a style is supplied. */
fun StatusStyleResolver(): StatusStyleResolver = StatusLabelStyleResolver()
