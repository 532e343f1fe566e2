/*
 * Holds what the error view needs when it is composed with an explicit composer. ErrorViewScope
 * matches the composer's restart shape (a composer plus a changed word), so it can recompose the
 * view from the values it captured. The singleton keeps the retry label's lambda in one shared
 * instance.
 */
package com.albelix.v2.sessions.ui.subviews

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.theme.ColorScheme
import com.albelix.abbeycroftleisure.R

/**
 * Restart of ErrorView_cd68TDI: composes the error view again with the values it last resolved, so
 * defaults computed then are kept.
 */
class ErrorViewScope(
    private val title: String?,
    private val message: String?,
    private val retryIcon: Int?,
    private val retryEnabled: Boolean,
    private val onRetry: (() -> Unit)?,
    private val backgroundColor: Long,
    private val theme: ColorScheme?,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The changedFlags and defaultFlags captured at construction are reused on every replay, so
     * each one keeps the defaults mask of the first composition.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Bit 0 forces the body to run again instead of skipping.
        ErrorView_cd68TDI(
            title, message, retryIcon, retryEnabled, onRetry, backgroundColor, theme,
            composer, changedFlags or 1, defaultFlags,
        )
    }
}

/** Composable lambdas of the error view, created once and reused. */
object ErrorViewComposableSingletons {
    /**
     * Returns the object itself, so callers written against an INSTANCE accessor reach the same
     * singleton.
     */
    val INSTANCE: ErrorViewComposableSingletons
        get() = this

    /** The retry button's content, in the form the lowered button takes (RowScope, composer, flags). */
    @Suppress("UNCHECKED_CAST")
    fun `getLambda$1073508399$app_release`(): Function3<Any?, Any?, Any?, Any?> = { _: Any?, composer: Any?, _: Any? ->
        // the label composed in the button's row (a composable lambda with a receiver is no Function3 here)
        val body: @Composable () -> Unit = { Text(text = stringResource(R.string.re_try)) }
        (body as (Composer, Int) -> Unit)(composer as Composer, 1)
    }
}
