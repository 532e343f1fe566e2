package app.ui.button

import androidx.compose.foundation.BorderStrokeKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.o_2
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SurfaceKt
import androidx.compose.material3.le_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.a0_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.semantics.Role
import androidx.compose.foundation.layout.PaddingValues
import f0.i_2
import androidx.compose.ui.text.TextStyle
import androidx.compose.runtime.internal.ComposableLambdaKt

/**
 * Button composables written against the raw Compose runtime, with explicit change and default
 * bitmasks.
 */
object ButtonsKt {
    @JvmStatic
    fun BaseButton_mPpS6o4(
        text: String,
        onClick: () -> Unit,
        modifier: Modifier?,
        style: ButtonStyle?,
        enabled: Boolean,
        color: Long,
        contentColor: Color?,
        textStyle: TextStyle?,
        cornerRadius: Float,
        contentPadding: PaddingValues?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        var modifier = modifier
        var style = style
        var enabled = enabled
        var color = color
        var contentColor = contentColor
        var textStyle = textStyle
        var cornerRadius = cornerRadius
        var contentPadding = contentPadding
        // The group key is a fixed constant; it must match the one used when this scope is
        // restarted.
        val restartComposer = composer.startRestartGroup(-339827102)
        val composerImpl = restartComposer as ComposerImpl
        // Each parameter gets a two-bit slot in dirty, 6 for text and 0x30 for onClick: 4 means
        // changed, 2 means the same; a slot the caller already filled is kept.
        var dirty = if ((changed and 6) == 0) {
            (if (restartComposer.changed(text)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or
                if (restartComposer.changedInstance(onClick)) 32 else 16
        }
        // Bits in defaults mark parameters the caller left out; their dirty slot is forced fully
        // set and the default is applied below.
        val defaultModifier = defaults and 4
        if (defaultModifier != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x180) == 0) {
            dirty = dirty or
                if (restartComposer.changed(modifier)) 256 else 128
        }
        val defaultStyle = defaults and 8
        if (defaultStyle != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0xc00) == 0) {
            dirty = dirty or
                if (composerImpl.f(style?.ordinal ?: -1)) 2048 else 1024
        }
        val defaultEnabled = defaults and 0x10
        if (defaultEnabled != 0) {
            dirty = dirty or 0x6000
        } else if ((changed and 0x6000) == 0) {
            dirty = dirty or
                if (composerImpl.h(enabled)) 16384 else 8192
        }
        val defaultColor = defaults and 0x20
        if (defaultColor != 0) {
            dirty = dirty or 0x30000
        } else if ((changed and 0x30000) == 0) {
            dirty = dirty or
                if (composerImpl.g(color)) 131072 else 65536
        }
        val defaultContentColor = defaults and 0x40
        if (defaultContentColor != 0) {
            dirty = dirty or 0x180000
        } else if ((changed and 0x180000) == 0) {
            dirty = dirty or
                if (restartComposer.changed(contentColor)) 1048576 else 524288
        }
        val defaultTextStyle = defaults and 0x80
        if (defaultTextStyle != 0) {
            dirty = dirty or 0xc00000
        } else if ((changed and 0xc00000) == 0) {
            dirty = dirty or
                if (restartComposer.changed(textStyle)) 8388608 else 4194304
        }
        val defaultCornerRadius = defaults and 0x100
        if (defaultCornerRadius != 0) {
            dirty = dirty or 0x6000000
        } else if ((changed and 0x6000000) == 0) {
            dirty = dirty or
                if (composerImpl.e(cornerRadius)) 67108864 else 33554432
        }
        val defaultPadding = defaults and 0x200
        if (defaultPadding != 0) {
            dirty = dirty or 0x30000000
        } else if ((changed and 0x30000000) == 0) {
            dirty = dirty or
                if (restartComposer.changed(contentPadding)) 536870912 else 268435456
        }
        // 0x12492493 selects the low bit of every slot plus bit 0; a result equal to 306783378
        // (every slot marked unchanged) with bit 0 clear lets the whole body be skipped.
        if (composerImpl.S(dirty and 1, (dirty and 0x12492493) != 306783378)) {
            if (defaultModifier != 0) {
                modifier = Modifier.Companion
            }
            if (defaultStyle != 0) {
                style = ButtonStyle.Outlined
            }
            if (defaultEnabled != 0) {
                enabled = true
            }
            if (defaultColor != 0) {
                // Default brand colour packed by ColorKt.c from an ARGB long.
                color = ColorKt.c(4282595530L)
            }
            if (defaultContentColor != 0) {
                contentColor = null
            }
            if (defaultTextStyle != 0) {
                textStyle = null
            }
            if (defaultCornerRadius != 0) {
                cornerRadius = 6f
            }
            if (defaultPadding != 0) {
                contentPadding = PaddingKt.PaddingValues_YgX7TsA(12f, 4f)
            }
            val runtimeFlag = a0_2.a
            val shape = i_2.RoundedCornerShape_0680j_4(cornerRadius)
            // One interaction source is created on first composition and reused afterwards, so
            // press state survives recomposition.
            var rememberedSource = composerImpl.rememberedValue()
            if (rememberedSource == Composer.Companion.getEmpty()) {
                rememberedSource = o_2.MutableInteractionSource()
                composerImpl.updateRememberedValue(rememberedSource)
            }
            val interactionSource = rememberedSource as MutableInteractionSource
            // Filled puts color on the container and halves its alpha when disabled; Outlined
            // leaves the container as Color.h and uses color for the label and border.
            val containerColor = when (style) {
                ButtonStyle.Filled -> {
                    if (enabled) color else Color.b(0.5f, color)
                }
                ButtonStyle.Outlined -> {
                    Color.h
                }
                else -> {
                    // Reached when style is null.
                    throw NoWhenBranchMatchedException()
                }
            }
            var labelColor = when (style) {
                ButtonStyle.Filled -> {
                    Color.e
                }
                ButtonStyle.Outlined -> {
                    if (enabled) color else Color.b(0.5f, color)
                }
                else -> {
                    throw NoWhenBranchMatchedException()
                }
            }
            // An explicit contentColor overrides the label colour of either style, and the outline
            // border then uses it too.
            if (contentColor != null) {
                labelColor = contentColor.a
            }
            val labelStyle: TextStyle
            if (textStyle == null) {
                // Both branches open and close a group with distinct keys so the theme read stays
                // in a stable slot.
                composerImpl.a0(-156297108)
                labelStyle = MaterialTheme.INSTANCE.getTypography(composerImpl, 0).getLabelLarge()
                composerImpl.t(false)
            } else {
                composerImpl.a0(-156298286)
                composerImpl.t(false)
                labelStyle = textStyle
            }
            val border = when (style) {
                ButtonStyle.Filled -> {
                    null
                }
                ButtonStyle.Outlined -> {
                    BorderStrokeKt.BorderStroke_cXLIe8U(1f, labelColor)
                }
                else -> {
                    throw NoWhenBranchMatchedException()
                }
            }
            SurfaceKt.Surface_T9BRK9s(
                ClickableKt.a(modifier, interactionSource, le_2.a(6, true), enabled, Role(0), onClick, 8),
                shape,
                containerColor,
                0L,
                0.0f,
                0.0f,
                border,
                ComposableLambdaKt.rememberComposableLambda(
                    -359748057, true, PaddedTextContent(
                        contentPadding,
                        text,
                        labelColor,
                        labelStyle,
                        0
                    ), composerImpl, 54
                ),
                composerImpl,
                12582912,
                56
            )
        } else {
            composerImpl.U()
        }
        // Captures the parameters as received, with the original changed and defaults, so a
        // restart reapplies the same defaults.
        composerImpl.endRestartGroup()?.updateScope(
            BaseButtonLambda(
                text,
                onClick,
                modifier,
                style,
                enabled,
                color,
                contentColor,
                textStyle,
                cornerRadius,
                contentPadding,
                changed,
                defaults
            )
        )
    }
}
