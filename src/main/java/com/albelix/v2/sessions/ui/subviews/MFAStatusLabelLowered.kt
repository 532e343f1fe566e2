/*
 * Lets callers that pass a composer and flag words reach the composable MFAStatusLabel. It turns
 * the defaults mask into real arguments, then runs the call inside a composable lambda invoked
 * with the given composer.
 */
package com.albelix.v2.sessions.ui.subviews

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.sessions.status.SessionStatus
import app.sessions.status.StatusStyleResolver
import app.theme.ColorScheme
import com.albelix.v2.sessions.model.MFAStatusLabelStyle

/**
 * MFAStatusLabel in its lowered form (composer and flag words last), as the decompiled callers call
 * it: bit 3 of defaults marks the modifier, bit 4 the theme as left out.
 */
fun MFAStatusLabel(
    state: SessionStatus,
    style: MFAStatusLabelStyle?,
    styleResolver: StatusStyleResolver,
    modifier: Modifier?,
    theme: ColorScheme?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    // For example, defaults 24 (8 plus 16) sends the empty Modifier and a null theme, whatever was
    // passed for them.
    val body: @Composable () -> Unit = {
        MFAStatusLabel(
            state,
            style,
            styleResolver,
            if ((defaults and 8) != 0) Modifier else modifier,
            if ((defaults and 16) != 0) null else theme,
        )
    }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit)(composer, 1)
}
