/*
 * Draws a rounded, clickable text button in a Filled or Outlined style, with the same dirty-bit
 * and defaults handling as the back button. BaseButton_mPpS6o4 folds change checks for its ten
 * parameters into one dirty int, with a two-bit slot every three bits, and replaces omitted
 * parameters from the defaults mask. It then builds a Material 3 Surface whose colours and border
 * depend on style and enabled, and hands the label to PaddedTextContent. The restart scope reruns
 * the function with the same arguments when recomposition is needed.
 */
package app.ui.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

object ButtonsKt {
    @JvmStatic
    @JvmName("BaseButton_mPpS6o4")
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
        // Opens the restart group that endRestartGroup closes at the end; both the compose and
        // skip branches must reach that call so the group stays balanced.
        val restartComposer = composer.startRestartGroup(-339827102)
        var dirty = if ((changed and 6) == 0) {
            (if (restartComposer.changed(text)) 4 else 2) or changed
        } else {
            changed
        }
        // text and onClick have no default bits; defaults bits start at value 4 for modifier and
        // go up one bit per later parameter, to 0x200 for contentPadding.
        if ((changed and 0x30) == 0) {
            dirty = dirty or
                if (restartComposer.changedInstance(onClick)) 32 else 16
        }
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
                // style is compared by ordinal, so a null style counts as -1.
                if (restartComposer.changed(style?.ordinal ?: -1)) 2048 else 1024
        }
        val defaultEnabled = defaults and 0x10
        if (defaultEnabled != 0) {
            dirty = dirty or 0x6000
        } else if ((changed and 0x6000) == 0) {
            dirty = dirty or
                if (restartComposer.changed(enabled)) 16384 else 8192
        }
        val defaultColor = defaults and 0x20
        if (defaultColor != 0) {
            dirty = dirty or 0x30000
        } else if ((changed and 0x30000) == 0) {
            dirty = dirty or
                // color is a packed Color value held as a Long, so it is compared as a primitive.
                if (restartComposer.changed(color)) 131072 else 65536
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
                if (restartComposer.changed(cornerRadius)) 67108864 else 33554432
        }
        val defaultPadding = defaults and 0x200
        if (defaultPadding != 0) {
            dirty = dirty or 0x30000000
        } else if ((changed and 0x30000000) == 0) {
            dirty = dirty or
                if (restartComposer.changed(contentPadding)) 536870912 else 268435456
        }
        // The mask keeps bit 0 and the low bit of each slot, and 306783378 is that mask without
        // bit 0. The body is therefore skipped only when every parameter reports unchanged or
        // defaulted, bit 0 is clear and the composer allows skipping.
        if ((dirty and 0x12492493) != 306783378 || (dirty and 1) != 0 || !restartComposer.skipping) {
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
                // Default brand colour, packed from an ARGB long.
                color = Color(4282595530L).value.toLong()
            }
            // A null contentColor or textStyle means the style-based colour and the theme's
            // labelLarge are used further down.
            if (defaultContentColor != 0) {
                contentColor = null
            }
            if (defaultTextStyle != 0) {
                textStyle = null
            }
            // An omitted corner radius gives 6 dp corners, and omitted padding gives 12 dp
            // horizontal and 4 dp vertical.
            if (defaultCornerRadius != 0) {
                cornerRadius = 6f
            }
            if (defaultPadding != 0) {
                contentPadding = PaddingValues(12.dp, 4.dp)
            }
            val buttonModifier = modifier ?: Modifier
            val buttonStyle = style
            val buttonEnabled = enabled
            val buttonColor = color
            val buttonContentColor = contentColor
            val buttonTextStyle = textStyle
            val buttonPadding = contentPadding
            // The shape is built from the resolved corner radius, so a call with the default
            // yields RoundedCornerShape(6.dp).
            val shape = RoundedCornerShape(cornerRadius.dp)
            // The button is composed through the public Surface, clickable and Text composables,
            // run as (Composer, changed flags) -> Unit in this group's composer.
            val content: @Composable () -> Unit = {
                val interactionSource = remember { MutableInteractionSource() }
                // Filled puts color on the container and halves its alpha when disabled; Outlined
                // leaves the container transparent and uses color for the label and border.
                val containerColor = when (buttonStyle) {
                    // A null style reaches the else branch and throws
                    // NoWhenBranchMatchedException; the same holds for the label and border
                    // choices below.
                    ButtonStyle.Filled -> {
                        // A disabled Filled button keeps the hue and sets alpha to 0.5, so an
                        // opaque colour becomes half transparent.
                        if (buttonEnabled) buttonColor else Color(buttonColor.toULong()).copy(alpha = 0.5f).value.toLong()
                    }
                    ButtonStyle.Outlined -> {
                        Color.Transparent.value.toLong()
                    }
                    else -> {
                        throw NoWhenBranchMatchedException()
                    }
                }
                var labelColor = when (buttonStyle) {
                    // Filled labels are white unless contentColor overrides them.
                    ButtonStyle.Filled -> {
                        Color.White.value.toLong()
                    }
                    ButtonStyle.Outlined -> {
                        if (buttonEnabled) buttonColor else Color(buttonColor.toULong()).copy(alpha = 0.5f).value.toLong()
                    }
                    else -> {
                        throw NoWhenBranchMatchedException()
                    }
                }
                if (buttonContentColor != null) {
                    // A non-null contentColor replaces the style-based label colour. For Outlined
                    // it also colours the border, because the border reads labelColor.
                    labelColor = buttonContentColor.value.toLong()
                }
                val labelStyle: TextStyle = buttonTextStyle ?: MaterialTheme.typography.labelLarge
                val border = when (buttonStyle) {
                    ButtonStyle.Filled -> {
                        null
                    }
                    ButtonStyle.Outlined -> {
                        BorderStroke(1.dp, Color(labelColor.toULong()))
                    }
                    else -> {
                        throw NoWhenBranchMatchedException()
                    }
                }
                Surface(
                    modifier = buttonModifier.clickable(interactionSource, ripple(true), buttonEnabled, null, Role.Button, onClick),
                    shape = shape,
                    color = Color(containerColor.toULong()),
                    border = border,
                ) {
                    // PaddedTextContent draws the label with variant 0, which fills the Surface
                    // before padding, and receives the current composer with no change flags.
                    PaddedTextContent(buttonPadding, text, labelColor, labelStyle, 0).invoke(currentComposer, 0)
                }
            }
            @Suppress("UNCHECKED_CAST")
            (content as (Composer, Int) -> Unit)(restartComposer, 0)
        } else {
            // Skipping keeps the previously emitted Surface and label unchanged.
            restartComposer.skipToGroupEnd()
        }
        // On recomposition the same arguments, including the original defaults mask, are passed
        // back with bit 0 of changed set, which forces the body to run.
        restartComposer.endRestartGroup()?.updateScope { c, _ ->
            BaseButton_mPpS6o4(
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
                c,
                changed or 1,
                defaults
            )
        }
    }
}
