@file:JvmName("MFAStatusLabelKt")
package com.albelix.v2.sessions.ui.subviews

import androidx.compose.foundation.d0_2
import androidx.compose.foundation.j0_2
import androidx.compose.material3.wg_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.y_2
import com.albelix.v2.sessions.model.MFAStatusLabelStyle
import app.sessions.status.SessionStatus
import app.sessions.status.StatusLabelStyleResolver
import app.sessions.status.StatusMessagesKt
import app.sessions.status.StatusStyleResolver
import app.theme.ColorScheme
import app.theme.ThemeManager

/**
 * Small pill label showing the session status.
 * Hidden when message is empty.
 */
fun MFAStatusLabel(
    state: SessionStatus,
    style: MFAStatusLabelStyle?,
    styleResolver: StatusStyleResolver,
    modifier: Modifier?,
    theme: ColorScheme?,
    composer: Composer,
    changedFlags: Int,
    defaultFlags: Int,
) {
    val restartComposer = composer.startRestartGroup(-452819005)
    var changedValue = changedFlags
    var modifierValue = modifier
    var themeValue = theme
    if ((changedFlags and 6) == 0) {
        changedValue = (if (restartComposer.changed(state)) 4 else 2) or changedValue
    }
    if ((changedFlags and 0x30) == 0) {
        changedValue = changedValue or (if (restartComposer.changed(style)) 32 else 16)
    }
    if ((changedFlags and 0x180) == 0) {
        // Bit 0x200 tells whether the resolver is compared by equality or by instance identity.
        val resolverChanged = if ((changedFlags and 0x200) == 0) {
            restartComposer.changed(styleResolver)
        } else {
            restartComposer.changedInstance(styleResolver)
        }
        changedValue = changedValue or (if (resolverChanged) 256 else 128)
    }
    if ((defaultFlags and 8) != 0) {
        changedValue = changedValue or 0xc00
    } else if ((changedFlags and 0xc00) == 0) {
        changedValue = changedValue or (if (restartComposer.changed(modifier)) 2048 else 1024)
    }
    if ((changedFlags and 0x6000) == 0) {
        changedValue = changedValue or
            (if ((defaultFlags and 0x10) == 0 && restartComposer.changedInstance(theme)) 16384 else 8192)
    }
    // 9362 is 0x2492; the label skips only when all five parameters report unchanged.
    val shouldExecute = (changedValue and 0x2493) != 9362
    val restartComposer2 = restartComposer as ComposerImpl
    if (restartComposer2.S(changedValue and 1, shouldExecute)) {
        restartComposer2.X()
        if ((changedFlags and 1) != 0 && !restartComposer2.E()) {
            restartComposer2.U()
        } else {
            if ((defaultFlags and 8) != 0) { modifierValue = Modifier }
            if ((defaultFlags and 0x10) != 0) { themeValue = ThemeManager.getTheme() }
        }
        restartComposer2.u()

        val message = StatusMessagesKt.getMessage(state)
        // An empty message draws nothing. The restart group must still be ended and the scope
        // registered, or the label would never recompose once the status gains a message.
        if (message.length == 0) {
            val scopeUpdate = restartComposer2.endRestartGroup()
            if (scopeUpdate != null) {
                scopeUpdate.updateScope(MFAStatusLabelScope(state, style, styleResolver, modifierValue, themeValue, changedFlags, defaultFlags, 0))
                return
            }
            return
        }

        val statusText = "Status: ".plus(message)
        // The cast throws unless the resolver is a StatusLabelStyleResolver, whatever the declared
        // parameter type.
        val resolvedStyle = (styleResolver as StatusLabelStyleResolver).resolve(state, themeValue, style)
        val pillShape = f0.i_2.RoundedCornerShape_0680j_4(8.0f)
        val pillBackground = resolvedStyle.getBackground_0d7_KjU()
        val sizedModifier = androidx.compose.foundation.layout.g_2.a(modifierValue, 88.0f, 0.0f, 2)
        val pillBorder = resolvedStyle.getBorder_QN2ZGVo()
        // A style with no border still gets a 1-wide border, drawn in Shape.h.
        val borderColor = if (pillBorder != null) pillBorder.a else Shape.h
        val borderedModifier = d0_2.border_xT4_qwU(sizedModifier, 1.0f, borderColor, f0.i_2.RoundedCornerShape_0680j_4(8.0f))
        // The semantics lambda is rebuilt only when the full "Status: " text changes.
        val tagAndText = restartComposer2.changed(statusText)
        val rememberVal = restartComposer2.rememberedValue()
        val r = if (tagAndText || rememberVal == Composer.Empty) { j0_2(statusText, 26).also { restartComposer2.updateRememberedValue(it) } } else { rememberVal }
        val semantured = y_2.semantics(borderedModifier, false, r as (Any?) -> Unit)

        wg_2.Surface_T9BRK9s(
            semantured, pillShape, pillBackground, 0L,
            0.0f, 0.0f, null,
            androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1010694920, true, unnamed.ContentLambda(29, resolvedStyle, message), restartComposer2, 54),
            restartComposer2, 12804096, 72,
        )
    } else {
        restartComposer2.U()
    }
    val scopeUpdate = restartComposer2.endRestartGroup()
    if (scopeUpdate == null) return
    // Last argument 1 marks a scope registered after drawing; the early-exit path registers with
    // 0.
    scopeUpdate.updateScope(MFAStatusLabelScope(state, style, styleResolver, modifierValue, themeValue, changedFlags, defaultFlags, 1))
}
