/*
 * Draws a Material 3 button whose fill, label, border and optional shadow all come from caller
 * colours. It also offers a JVM-named entry point that rebuilds the call from raw arguments and a
 * defaults bitmask. The outlined flag swaps which of buttonColor and textColor is the fill and
 * which is the label, and it adds a border. The disabled colours follow the same swap.
 * mfaCustomButtonCall maps each set default bit back to the matching default of MFACustomButton,
 * then runs the body in the composer it is given.
 */
package app.ui.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Button in caller-chosen colours. Filled, it shows [textColor] on [buttonColor]; with [outlined]
 * the two swap roles and a [buttonColor] border is drawn, as for a cancel action in the alert
 * colour on a transparent fill.
 */
@Composable
fun MFACustomButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    buttonColor: Color,
    textColor: Color,
    disabledColor: Color = buttonColor.copy(alpha = 0.4f),
    outlined: Boolean = false,
    shape: Shape = RoundedCornerShape(8.dp),
    interactionSource: MutableInteractionSource? = null,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    shadow: Boolean = false,
    shadowColor: Brush? = null,
    /** Text colour that replaces the computed one when set. */
    contentColor: Color? = null,
) {
    // Example: with buttonColor red and textColor white, the filled button is red with white text;
    // the outlined button is white with red text and a red border.
    val container = if (outlined) textColor else buttonColor
    // A non-null contentColor overrides both cases; null falls back to the swap rule.
    val content = contentColor ?: if (outlined) buttonColor else textColor
    // Only a SolidColor brush tints the shadow; a gradient or a null brush falls back to
    // buttonColor.
    val glow = (shadowColor as? SolidColor)?.value ?: buttonColor
    val shadowModifier = if (shadow) {
        // Added after the caller's modifier through then, so the caller's modifiers come first in
        // the chain.
        Modifier.shadow(elevation = 4.dp, shape = shape, ambientColor = glow, spotColor = glow)
    } else {
        Modifier
    }
    // When disabled, an outlined button keeps its fill and shows its label in disabledColor, and
    // its border turns disabledColor too. A filled button instead uses disabledColor as its fill
    // and fades its label to 80 % alpha.
    Button(
        onClick = onClick,
        modifier = modifier.then(shadowModifier),
        enabled = enabled,
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            containerColor = container,
            contentColor = content,
            disabledContainerColor = if (outlined) container else disabledColor,
            disabledContentColor = if (outlined) disabledColor else content.copy(alpha = 0.8f),
        ),
        border = if (outlined) BorderStroke(1.dp, if (enabled) buttonColor else disabledColor) else null,
        contentPadding = contentPadding,
        interactionSource = interactionSource,
    ) {
        // One line with an ellipsis: long labels are cut off rather than wrapping and making the
        // button taller.
        Text(
            text = text,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * The compiled (composer-passing) form of [MFACustomButton] that its restart lambda calls. A set
 * bit of [defaults] means that argument was left out: 0x4 modifier, 0x8 enabled, 0x40
 * disabledColor, 0x80 outlined, 0x100 shape, 0x200 interactionSource, 0x400 contentPadding.
 */
@JvmName("MFACustomButton_w1Ok3P8")
fun mfaCustomButtonCall(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier?,
    enabled: Boolean,
    buttonColor: Long,
    textColor: Long,
    disabledColor: Long,
    outlined: Boolean,
    shape: Shape?,
    interactionSource: MutableInteractionSource?,
    contentPadding: PaddingValues?,
    composer: Composer,
    changed: Int,
    changed1: Int,
    defaults: Int,
) {
    // Colours arrive as raw Long bits and are rebuilt with Color(ULong). The default disabledColor
    // comes from the rebuilt buttonColor at 40 % alpha. Example: defaults 0x84, which is 0x80 |
    // 0x4, replaces the passed modifier with Modifier and forces outlined to false, while enabled
    // and the rest keep their passed values. A null shape or contentPadding also falls back to its
    // default even when its bit is clear. shadow, shadowColor and contentColor are not passed, so
    // they always take their defaults.
    val body: @Composable () -> Unit = {
        val button = Color(buttonColor.toULong())
        MFACustomButton(
            text,
            onClick,
            modifier = if (defaults and 0x4 != 0) Modifier else modifier ?: Modifier,
            enabled = if (defaults and 0x8 != 0) true else enabled,
            buttonColor = button,
            textColor = Color(textColor.toULong()),
            disabledColor = if (defaults and 0x40 != 0) button.copy(alpha = 0.4f) else Color(disabledColor.toULong()),
            outlined = defaults and 0x80 == 0 && outlined,
            shape = if (defaults and 0x100 != 0 || shape == null) RoundedCornerShape(8.dp) else shape,
            interactionSource = if (defaults and 0x200 != 0) null else interactionSource,
            contentPadding = if (defaults and 0x400 != 0 || contentPadding == null) ButtonDefaults.ContentPadding else contentPadding,
        )
    }
    // The cast lets this non-composable function run the composable lambda in the supplied
    // composer, because it cannot call that lambda directly.
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit)(composer, 1)
}
