/*
 * Draws a full-screen error state: a box filled with the background color holds a centered column,
 * shifted 44dp up, with an optional 64dp icon circle, an optional title, an optional message and
 * an optional retry button. ErrorView_cd68TDI fills in defaulted parameters from defaultFlags and
 * records each parameter's change state in changedValue. It then passes slices of those bits to
 * painterResource and to MFARetryButton. One resolved themeValue supplies the text colors, the
 * circle outline drawn by TintDrawBehind and the button content color. Each function ends by
 * registering a scope through updateScope, built from its resolved values and its original flags.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:JvmName("ErrorViewKt")
package com.albelix.v2.sessions.ui.subviews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.b2_2
import androidx.compose.foundation.layout.f_2
import androidx.compose.foundation.layout.g_2
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.z_2
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.g2_2
import androidx.compose.material3.nh_2
import androidx.compose.material3.oa_2
import androidx.compose.material3.z1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.f7_2
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.*
import androidx.compose.ui.node.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.g1_2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.style.TextAlign
import c0.d0_2
import c0.k2_2
import com.albelix.v2.mybookings.ui.BookingsUiLambda
import lambdas.RestartGroupLambda
import app.alert.style.ThemeColors
import app.theme.ColorScheme
import app.theme.ThemeManager

/**
 * Reusable error view — icon (optional), title, message, retry button.
 */
fun ErrorView_cd68TDI(
    title: String?,
    message: String?,
    retryIcon: Int?,
    retryEnabled: Boolean,
    onRetry: (() -> Unit)?,
    backgroundColor: Long,
    theme: ColorScheme?,
    composer: Composer,
    changedFlags: Int,
    defaultFlags: Int,
) {
    // Parameters are copied into vars because the defaults branch below may overwrite them. The
    // values resolved there are the ones passed to ErrorViewScope at the end.
    val restartComposer = composer.startRestartGroup(-1851097361)
    var changedValue = changedFlags
    var titleValue = title
    var messageValue = message
    var retryIconValue = retryIcon
    var retryEnabledValue = retryEnabled
    var onRetryValue = onRetry
    var backgroundColorValue = backgroundColor
    var themeValue = theme

    // Record which parameters changed since the last composition
    if ((defaultFlags and 1) != 0) {
        // A defaulted title gets both bits of its slot (6) without asking the composer. This means
        // bit 1 is set, which the skip mask below reads as unchanged.
        changedValue = changedValue or 6
    } else if ((changedFlags and 6) == 0) {
        // The composer is asked only when the caller left the two title bits clear. It yields 4 if
        // the title changed and 2 if it did not.
        changedValue = (if (restartComposer.changed(title)) 4 else 2) or changedValue
    }
    if ((defaultFlags and 2) != 0) {
        // The same pattern repeats for every later parameter, each in its own slot: 0x30 for
        // message, 0x180 for retryIcon, 0xc00 for retryEnabled and 0x6000 for onRetry.
        changedValue = changedValue or 0x30
    } else if ((changedFlags and 0x30) == 0) {
        changedValue = changedValue or (if (restartComposer.changed(message)) 32 else 16)
    }
    if ((defaultFlags and 4) != 0) {
        changedValue = changedValue or 0x180
    } else if ((changedFlags and 0x180) == 0) {
        changedValue = changedValue or (if (restartComposer.changed(retryIcon)) 256 else 128)
    }
    if ((defaultFlags and 8) != 0) {
        changedValue = changedValue or 0xc00
    } else if ((changedFlags and 0xc00) == 0) {
        changedValue = changedValue or (if ((restartComposer as ComposerImpl).h(retryEnabled)) 2048 else 1024)
    }
    if ((defaultFlags and 0x10) != 0) {
        changedValue = changedValue or 0x6000
    } else if ((changedFlags and 0x6000) == 0) {
        changedValue = changedValue or (if (restartComposer.changedInstance(onRetry)) 16384 else 8192)
    }
    // The background and theme slots have no defaulted shortcut. When their default bit is set,
    // the && short-circuits to the unchanged marker. For example, defaultFlags 0x20 gives 65536
    // without asking the composer.
    if ((changedFlags and 0x30000) == 0) {
        changedValue = changedValue or
            (if ((defaultFlags and 0x20) == 0 && (restartComposer as ComposerImpl).g(backgroundColor)) 131072 else 65536)
    }
    if ((changedFlags and 0x180000) == 0) {
        changedValue = changedValue or
            (if ((defaultFlags and 0x40) == 0 && restartComposer.changedInstance(theme)) 1048576 else 524288)
    }
    // The mask keeps bit 0 plus the low bit of every slot. The value matches 599186 only when bit
    // 0 is clear and all seven parameters carry their unchanged or defaulted marker, so any
    // changed parameter makes shouldExecute true.
    val shouldExecute = (changedValue and 0x92493) != 599186
    val restartComposer2 = restartComposer as ComposerImpl
    if (restartComposer2.S(changedValue and 1, shouldExecute)) {
        restartComposer2.X()
        if ((changedFlags and 1) != 0 && !restartComposer2.E()) {
            restartComposer2.U()
            // 458752 is 0x70000, the background slot. Clearing it, and the theme slot 0x380000
            // below, leaves both slots claiming neither changed nor unchanged when their defaults
            // are in use.
            if ((defaultFlags and 0x20) != 0) { changedValue = changedValue and 458752.inv() }
            if ((defaultFlags and 0x40) != 0) { changedValue = changedValue and 3670016.inv() }
        } else {
            // Defaulted parameters resolve to null, null, null, false and null. Any of these hides
            // its part of the view, or the retry button for retryEnabled and onRetry.
            if ((defaultFlags and 1) != 0) { titleValue = null }
            if ((defaultFlags and 2) != 0) { messageValue = null }
            if ((defaultFlags and 4) != 0) { retryIconValue = null }
            if ((defaultFlags and 8) != 0) { retryEnabledValue = false }
            if ((defaultFlags and 0x10) != 0) { onRetryValue = null }
            if ((defaultFlags and 0x20) != 0) {
                // The default background comes from the current theme's tintAndShade, so it
                // follows ThemeManager rather than the caller. Its slot bits are cleared because
                // the value was not compared.
                backgroundColorValue = g1_2.a(ThemeManager.getTheme().tintAndShade.backgroundColor())
                changedValue = changedValue and 458752.inv()
            }
            if ((defaultFlags and 0x40) != 0) {
                // A defaulted theme is read from ThemeManager each time this branch runs.
                themeValue = ThemeManager.getTheme()
                changedValue = changedValue and 3670016.inv()
            }
        }
        restartComposer2.u()

        // Full-screen container with background
        val containerModifier = z_2.a(
            g_2.fillMaxSize(Modifier, 1.0f),
            backgroundColorValue,
        )

        // Container semantics depend on title, message and retry state
        val semanticsInvalid = ((changedValue and 0xe) == 4) ||
            ((changedValue and 0x70) == 32) ||
            ((changedValue and 0x1c00) == 2048)
        // The semantics lambda is rebuilt only when the title (4), message (32) or retryEnabled
        // (2048) slot says changed, or when nothing has been stored yet. Otherwise the stored
        // instance is reused.
        val rememberedSemantics = restartComposer2.rememberedValue()
        val containerSemantics = if (semanticsInvalid || rememberedSemantics == Composer.Empty) {
            // Only title, message and retryEnabled are captured. A change to onRetry alone leaves
            // the container semantics as they were.
            androidx.compose.foundation.pager.ErrorViewSemantics(titleValue, messageValue, retryEnabledValue)
                .also { restartComposer2.updateRememberedValue(it) }
        } else {
            rememberedSemantics
        }
        // mergeDescendants is true here, so the container merges its children's semantics, while
        // the icon, title and button pass false.
        val centered = containerModifier.semantics(true, containerSemantics as SemanticsPropertyReceiver.() -> Unit)
        val outerAlign = Alignment.Center
        // The outer box centers its single child, the column, inside the full-screen area.
        val outerPolicy = c0.v_2.maybeCachedBoxMeasurePolicy(outerAlign, false)
        val outerHash = androidx.compose.runtime.o_2.getCurrentCompositeKeyHashCode(restartComposer2, 0).hashCode()
        val outerComposition = restartComposer2.getCurrentCompositionLocalMap()
        val outerMod = restartComposer2.materialize(centered)
        val nodeCompanion = androidx.compose.ui.node.ComposeUiNode.Companion
        val nodeFactory = nodeCompanion.getConstructor()
        // A missing applier ends composition with a NullPointerException before any node is
        // emitted. The same check repeats for the column and the circle.
        if (restartComposer2.getApplier() == null) {
            androidx.compose.runtime.o_2.a()
            throw NullPointerException()
        }
        restartComposer2.c0()
        if (restartComposer2.n) {
            restartComposer2.createNode(nodeFactory)
        } else {
            restartComposer2.h0()
        }
        val rawComposer = f7_2.constructor_impl(restartComposer2)
        val composedKey = unnamed.LayoutNodeSetup.applyMeasurePolicyAndLocals(
            nodeCompanion, rawComposer, outerPolicy, rawComposer, outerComposition
        )
        // The composite key hash is written again only on the `n` path or when the stored value
        // differs from outerHash. An unchanged hash skips the write.
        if ((rawComposer as ComposerImpl).n || rawComposer.rememberedValue() != outerHash) {
            unnamed.LayoutNodeSetup.applyCompositeKeyHash(outerHash, rawComposer, outerHash, composedKey)
        }
        // The materialized modifier, including background and semantics, is attached to the box
        // node through the companion's setter.
        f7_2.set_impl_2(rawComposer, outerMod, nodeCompanion.getSetModifier())

        // Centered column of content
        val columnModifier = f_2.c(Modifier, 16.0f, 0.0f, 2).offset(y = (-44.0f).dp)
        val centerHAlign = Alignment.CenterHorizontally
        // Children stack from the top and are centered horizontally, so each optional element sits
        // directly under the previous one.
        val columnPolicy = d0_2.columnMeasurePolicy(Arrangement.Top, centerHAlign, restartComposer2, 48)
        val colHash = androidx.compose.runtime.o_2.getCurrentCompositeKeyHashCode(restartComposer2, 0).hashCode()
        val colComposition = restartComposer2.getCurrentCompositionLocalMap()
        val colMod = restartComposer2.materialize(columnModifier)
        val columnFactory = nodeCompanion.getConstructor()
        if (restartComposer2.getApplier() == null) {
            androidx.compose.runtime.o_2.a()
            throw NullPointerException()
        }
        restartComposer2.c0()
        if (restartComposer2.n) {
            restartComposer2.createNode(columnFactory)
        } else {
            restartComposer2.h0()
        }
        val rawComposer2 = f7_2.constructor_impl(restartComposer2)
        val composedKey2 = unnamed.LayoutNodeSetup.applyMeasurePolicyAndLocals(
            nodeCompanion, rawComposer2, columnPolicy, rawComposer2, colComposition
        )
        if ((rawComposer2 as ComposerImpl).n || rawComposer2.rememberedValue() != colHash) {
            unnamed.LayoutNodeSetup.applyCompositeKeyHash(colHash, rawComposer2, colHash, composedKey2)
        }
        f7_2.set_impl_2(rawComposer2, colMod, nodeCompanion.getSetModifier())

        // Icon circle (if provided)
        if (retryIconValue != null) {
            // Each present/absent branch opens a group with its own key before emitting.
            restartComposer2.a0(2089670654)
            val circleCenterAlign = Alignment.Center
            // The circle is a fixed 64dp square clipped to CircleShape. The 32dp icon is placed
            // inside it by a centered box policy.
            val circleClip = g_2.size_3ABfNKs(Modifier, 64.0f)
            val circleShape = CircleShape
            val circleModifier = circleClip.clip(circleShape)
            val tintChanged = restartComposer2.changedInstance(themeValue)
            val rememberVal = restartComposer2.rememberedValue()
            // The outline drawer is rebuilt when the theme instance changes. TintDrawBehind
            // dereferences the theme with !!, so a null theme passed without its default bit
            // throws once the circle is drawn.
            val r = if (tintChanged || rememberVal == Composer.Empty) { TintDrawBehind(themeValue, 0).also { restartComposer2.updateRememberedValue(it) } } else { rememberVal }
            val tintedCircle = circleModifier.drawBehind(r as androidx.compose.ui.graphics.drawscope.DrawScope.() -> Unit)
            val rememberVal2 = restartComposer2.rememberedValue()
            // This semantics lambda has no key and is created once, then reused for every later
            // composition.
            val r2 = if (rememberVal2 == Composer.Empty) { BookingsUiLambda(14).also { restartComposer2.updateRememberedValue(it) } } else { rememberVal2 }
            val semantured = tintedCircle.semantics(false, r2 as SemanticsPropertyReceiver.() -> Unit)
            val circlePolicy = c0.v_2.maybeCachedBoxMeasurePolicy(circleCenterAlign, false)
            val circleHash = androidx.compose.runtime.o_2.getCurrentCompositeKeyHashCode(restartComposer2, 0).hashCode()
            val circleComposition = restartComposer2.getCurrentCompositionLocalMap()
            val circleMod = restartComposer2.materialize(semantured)
            val circleFactory = nodeCompanion.getConstructor()
            if (restartComposer2.getApplier() == null) {
                androidx.compose.runtime.o_2.a()
                throw NullPointerException()
            }
            restartComposer2.c0()
            if (restartComposer2.n) {
                restartComposer2.createNode(circleFactory)
            } else {
                restartComposer2.h0()
            }
            val rawComposer3 = f7_2.constructor_impl(restartComposer2)
            val composedKey3 = unnamed.LayoutNodeSetup.applyMeasurePolicyAndLocals(
                nodeCompanion, rawComposer3, circlePolicy, rawComposer3, circleComposition
            )
            if ((rawComposer3 as ComposerImpl).n || rawComposer3.rememberedValue() != circleHash) {
                unnamed.LayoutNodeSetup.applyCompositeKeyHash(circleHash, rawComposer3, circleHash, composedKey3)
            }
            f7_2.set_impl_2(rawComposer3, circleMod, nodeCompanion.getSetModifier())
            // The retryIcon slot sits at bits 7-9. Shifting it right by 6 and masking with 14
            // moves it into the first-parameter slot. For example, changed 256 becomes 4.
            val iconPainter = r1.f_2.painterResource(retryIconValue, restartComposer2, (changedValue shr 6) and 14)
            val iconSize = g_2.size_3ABfNKs(Modifier, 32.0f)
            // A null content description leaves the icon image without its own description.
            b2_2.Image(iconPainter, null, iconSize, null, null, 0.0f, null, restartComposer2, 432, 120)
            restartComposer2.t(true)
            // A 32dp gap separates the circle from whatever follows. It is emitted only with the
            // icon.
            k2_2.Spacer(g_2.height_3ABfNKs(Modifier, 32.0f), restartComposer2, 6)
            restartComposer2.t(false)
        } else {
            restartComposer2.a0(2086564175)
            restartComposer2.t(false)
        }

        // Title
        if (titleValue != null) {
            restartComposer2.a0(2090717648)
            // The title uses titleMedium with the theme's text color, centered.
            val titleStyle = oa_2.INSTANCE.getTypography(restartComposer2, 0).titleMedium
            val titleColor = ThemeColors.textColor(themeValue)
            val padded = g_2.h(Modifier, 0.0f, 258.0f, 1)
            val rememberVal = restartComposer2.rememberedValue()
            // Like the icon's lambda, this one is keyless and stored once.
            val r = if (rememberVal == Composer.Empty) { BookingsUiLambda(15).also { restartComposer2.updateRememberedValue(it) } } else { rememberVal }
            val semtured = padded.semantics(false, r as SemanticsPropertyReceiver.() -> Unit)
            nh_2.Text_Nvy7gAk(
                titleValue, semtured, titleColor, null,
                0L, null, null, null, 0L, null,
                TextAlign.Center, 0L, 0, false, 0, 0,
                null, titleStyle,
                restartComposer2, 0, 0, 130040,
            )
            restartComposer2.t(false)
        } else {
            restartComposer2.a0(2090717647)
            restartComposer2.t(false)
        }

        // Message
        if (messageValue != null) {
            restartComposer2.a0(2091176045)
            // The 4dp gap is emitted only with a message, so a message with no title starts right
            // under the icon gap.
            k2_2.Spacer(g_2.height_3ABfNKs(Modifier, 4.0f), restartComposer2, 6)
            val bodyStyle = oa_2.INSTANCE.getTypography(restartComposer2, 0).bodyMedium
            // Body text shares the title's text color source but uses bodyMedium.
            val bodyColor = ThemeColors.textColor(themeValue)
            val paddedMsg = g_2.h(Modifier, 0.0f, 258.0f, 1)
            nh_2.Text_Nvy7gAk(
                messageValue, paddedMsg, bodyColor, null,
                0L, null, null, null, 0L, null,
                TextAlign.Center, 0L, 0, false, 0, 0,
                null, bodyStyle,
                restartComposer2, 48, 0, 130040,
            )
            restartComposer2.t(false)
        } else {
            restartComposer2.a0(2091176044)
            restartComposer2.t(false)
        }

        // Retry button
        if (retryEnabledValue && onRetryValue != null) {
            // The button appears only when retryEnabled is true and onRetry is non-null. Otherwise
            // neither the spacer nor the button is emitted.
            restartComposer2.a0(2091632272)
            k2_2.Spacer(g_2.height_3ABfNKs(Modifier, 12.0f), restartComposer2, 6)
            // Shifting by 12 moves onRetry's slot (bits 13-15) to bits 1-3 and theme's slot (bits
            // 19-21) to bits 7-9, and 0x38e keeps just those two. For example, onRetry changed
            // 16384 becomes 4. defaultFlags 2 makes the button use its default modifier.
            MFARetryButton(
                onRetry = onRetryValue,
                modifier = null,
                theme = themeValue,
                composer = restartComposer2,
                changedFlags = (changedValue shr 12) and 0x38e,
                defaultFlags = 2,
            )
            restartComposer2.t(false)
        } else {
            restartComposer2.a0(2086564175)
            restartComposer2.t(false)
        }
        restartComposer2.t(true)
        restartComposer2.t(true)
    } else {
        restartComposer2.U()
    }
    // The scope is built from the resolved values plus the original flags, so a rerun sees
    // defaults already filled in.
    val scopeUpdate = restartComposer2.endRestartGroup()
    if (scopeUpdate != null) {
        scopeUpdate.updateScope(
            ErrorViewScope(
                titleValue, messageValue, retryIconValue, retryEnabledValue, onRetryValue,
                backgroundColorValue, themeValue, changedFlags, defaultFlags
            )
        )
    }
}

/** Outlined retry button used by the error view. */
fun MFARetryButton(
    onRetry: () -> Unit,
    modifier: Modifier?,
    theme: ColorScheme?,
    composer: Composer,
    changedFlags: Int,
    defaultFlags: Int,
) {
    // onRetry has no default bit, so its slot is set only from the composer's instance check.
    val restartComposer = composer.startRestartGroup(1733981665)
    var changedValue = changedFlags
    var modifierValue = modifier
    var themeValue = theme
    if ((changedFlags and 6) == 0) {
        changedValue = (if (restartComposer.changedInstance(onRetry)) 4 else 2) or changedValue
    }
    if ((defaultFlags and 2) != 0) {
        changedValue = changedValue or 0x30
    } else if ((changedFlags and 0x30) == 0) {
        changedValue = changedValue or (if (restartComposer.changed(modifier)) 32 else 16)
    }
    if ((changedFlags and 0x180) == 0) {
        changedValue = changedValue or
            (if ((defaultFlags and 4) == 0 && restartComposer.changedInstance(theme)) 256 else 128)
    }
    // 146 is 0x92, the unchanged markers for onRetry, modifier and theme with bit 0 clear. Any
    // changed parameter makes shouldExecute true.
    val shouldExecute = (changedValue and 0x93) != 146
    val restartComposer2 = restartComposer as ComposerImpl
    if (restartComposer2.S(changedValue and 1, shouldExecute)) {
        restartComposer2.X()
        if ((changedFlags and 1) != 0 && !restartComposer2.E()) {
            restartComposer2.U()
            // 896 is 0x380, the theme slot, cleared when the theme default is in use.
            if ((defaultFlags and 4) != 0) { changedValue = changedValue and 896.inv() }
        } else {
            // A defaulted modifier becomes the empty Modifier.
            if ((defaultFlags and 2) != 0) { modifierValue = Modifier }
            if ((defaultFlags and 4) != 0) {
                // As in the error view, a defaulted theme is read from ThemeManager.
                themeValue = ThemeManager.getTheme()
                changedValue = changedValue and 896.inv()
            }
        }
        restartComposer2.u()

        val btnModifier = g_2.d(modifierValue, 36.0f, 0.0f, 2)
        val rememberVal = restartComposer2.rememberedValue()
        // The button's semantics lambda is keyless and stored once.
        val r = if (rememberVal == Composer.Empty) { BookingsUiLambda(13).also { restartComposer2.updateRememberedValue(it) } } else { rememberVal }
        val semantured = btnModifier.semantics(false, r as SemanticsPropertyReceiver.() -> Unit)

        // Button content color comes from ThemeColors.buttonContentColor(themeValue). Padding is
        // 12dp horizontal and 8dp vertical. The content lambda is a shared singleton from
        // ErrorViewComposableSingletons. Only onRetry's slot (changedValue and 14) is forwarded in
        // the flags.
        g2_2.OutlinedButton(
            onRetry,
            semantured,
            false,
            null,
            z1_2.INSTANCE.outlinedButtonColors_ro_MJ88(
                0L,
                ThemeColors.buttonContentColor(themeValue),
                0L, 0L, restartComposer2, 0, 13
            ),
            null,
            null,
            f_2.PaddingValues_YgX7TsA(12.0f, 8.0f),
            null,
            ErrorViewComposableSingletons.INSTANCE.`getLambda$1073508399$app_release`(),
            restartComposer2,
            (changedValue and 14) or 0x30d80000,
            300,
        )
    } else {
        restartComposer2.U()
    }
    val scopeUpdate = restartComposer2.endRestartGroup()
    if (scopeUpdate != null) {
        // The scope carries the resolved modifier and theme with variant 10 for
        // RestartGroupLambda, along with the original flags.
        scopeUpdate.updateScope(RestartGroupLambda(onRetry, modifierValue, themeValue, changedFlags, defaultFlags, 10))
    }
}
