package com.albelix.v2.appointments.ui.subviews

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.albelix.abbeycroftleisure.R
import androidx.compose.ui.text.TextStyle

/**
 * Text content shared by two composable lambdas: variant 0 is the details text inside a card,
 * any other variant is a button label.
 */
internal class ContentLambda(
    @JvmField val baseStyle: String,
    @JvmField val color: Long,
    @JvmField val variant: Int
) : (Any?, Any?, Any?) -> Any? {
    /**
     * Both variants skip when bits 0x11 equal 16, meaning no parameter changed and recomposition
     * is optional; otherwise they emit Text.
     */
    override fun invoke(scope: Any?, composer: Any?, index: Any?): Any? {
        val details: @Composable () -> Unit = {
            // Details text is 14 sp medium with 24 padding and full width, while the label
            // variant below is 16 sp semibold.
            Text(
                baseStyle,
                Modifier.padding(24.dp).fillMaxWidth(),
                color = Color(color.toULong()),
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(R.font.manrope_medium_file)),
            )
        }
        val label: @Composable () -> Unit = {
            // The label variant carries colour, size, weight and family in one style and
            // passes no modifier, so the caller's layout decides its placement.
            Text(
                baseStyle,
                style = TextStyle(
                    color = Color(color.toULong()),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = FontFamily(Font(R.font.manrope_semibold_file)),
                ),
            )
        }
        val content = if (variant == 0) details else label
        // The text is emitted into the composer this lambda was handed; the composable lambda
        // skips by itself when nothing changed.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer as Composer, 0)
        return Unit
    }
}
