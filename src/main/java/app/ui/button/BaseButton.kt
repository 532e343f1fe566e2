/*
 * Fills in the app's default button arguments and forwards them to ButtonsKt.BaseButton_mPpS6o4,
 * so Kotlin callers can use named and default parameters.
 */
package app.ui.button

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The pill button of the app, in its Kotlin call form: filled or outlined in [color], with the
 * label in [textStyle] (the theme's labelLarge when null). Drawn by [ButtonsKt.BaseButton_mPpS6o4],
 * whose defaults these are.
 */
@Composable
fun BaseButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: ButtonStyle = ButtonStyle.Outlined,
    enabled: Boolean = true,
    color: Color = Color(4282595530L),
    contentColor: Color? = null,
    textStyle: TextStyle? = null,
    cornerRadius: Dp = 6.dp,
    contentPadding: PaddingValues = PaddingValues(12.dp, 4.dp),
) {
    // The colour goes over as the raw bits of Color.value, the radius as its plain float dp value,
    // and the current composer is passed along. The trailing zeros set no changed flags and no
    // default bits, so the callee uses every argument exactly as given.
    ButtonsKt.BaseButton_mPpS6o4(
        text,
        onClick,
        modifier,
        style,
        enabled,
        color.value.toLong(),
        contentColor,
        textStyle,
        cornerRadius.value,
        contentPadding,
        currentComposer,
        0,
        0,
    )
}
