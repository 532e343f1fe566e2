/*
 * Static entry for the error view that takes the retry action as a Java Function0 and wraps it
 * before forwarding everything else unchanged.
 */
package com.albelix.v2.sessions.ui.subviews

import androidx.compose.runtime.Composer
import app.theme.ColorScheme

/** ErrorView as lowered callers call it, with the retry action typed as a Java function. */
object ErrorViews {
    @JvmStatic
    fun ErrorView_cd68TDI(
        title: String?,
        message: String?,
        retryIcon: Int?,
        retryEnabled: Boolean,
        onRetry: kotlin.jvm.functions.Function0<Any?>?,
        backgroundColor: Long,
        theme: ColorScheme?,
        composer: Composer,
        changedFlags: Int,
        defaultFlags: Int,
    ) {
        // The wrapper drops the action's result. A null action stays null rather than becoming an
        // empty lambda.
        val retry: (() -> Unit)? = onRetry?.let { action -> { action.invoke() } }
        com.albelix.v2.sessions.ui.subviews.ErrorView_cd68TDI(
            title, message, retryIcon, retryEnabled, retry, backgroundColor, theme,
            composer, changedFlags, defaultFlags,
        )
    }
}
