/*
 * Bundles the Compose colours for a status label's background and foreground, plus an optional
 * border.
 */
package com.albelix.v2.sessions.model

import androidx.compose.ui.graphics.Color

/**
 * The border defaults to null, so callers may omit it.
 */
data class MFAStatusLabelStyle(
    val background: Color,
    val foreground: Color,
    val border: Color? = null
)
