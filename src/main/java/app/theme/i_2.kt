package app.theme

/** The name the decompiled screen lambdas give the colour scheme. */
typealias i_2 = ColorScheme
