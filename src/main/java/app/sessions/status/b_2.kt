package app.sessions.status

/** The name the decompiled screen lambdas give the status label style resolver. */
typealias b_2 = StatusLabelStyleResolver
