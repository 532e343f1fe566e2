/*
 * Gives callers that pass the composer and flag words themselves a static entry for the error view
 * under the facade's name. Every argument is forwarded unchanged except for the retry action's
 * type.
 */
package com.albelix.v2.sessions.ui.subviews

import androidx.compose.runtime.Composer
import app.theme.ColorScheme

/** The name Kotlin callers use for this file's facade (Kotlin cannot name a file facade). */
typealias ErrorViewKt = ErrorViewLowered

/** ErrorView as the decompiled callers call it, through the facade's name. */
object ErrorViewLowered {
    @JvmStatic
    fun ErrorView_cd68TDI(
        title: String?,
        message: String?,
        retryIcon: Int?,
        retryEnabled: Boolean,
        onRetry: Function0<*>?,
        backgroundColor: Long,
        theme: ColorScheme?,
        composer: Composer,
        changedFlags: Int,
        defaultFlags: Int,
    ) {
        // The unchecked cast lets any zero-argument function stand as the retry action, and
        // nothing is checked at this point.
        @Suppress("UNCHECKED_CAST")
        com.albelix.v2.sessions.ui.subviews.ErrorView_cd68TDI(
            title, message, retryIcon, retryEnabled, onRetry as (() -> Unit)?, backgroundColor, theme,
            composer, changedFlags, defaultFlags,
        )
    }
}
