/*
 * Draws one numbered tile of the NPS score picker. NPSScoreTile settles the modifier from its
 * defaults bits and composes the private ScoreTile on the caller's composer. ScoreTile picks fill,
 * text and border colours from the theme by the selected flag and makes the rounded box clickable.
 */
package nps

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorScheme
import com.albelix.abbeycroftleisure.R

/** The score tiles of the NPS picker in lowered (composer, changed, defaults) form. */
object NpsScoreTiles {
    /**
     * One tappable score tile, sized by [modifier]; the selected tile is filled in the brand colour,
     * the others show the background colour with a light border. Bit 4 of defaults marks the modifier
     * as left out.
     */
    @JvmStatic
    fun NPSScoreTile(
        score: Int,
        selected: Boolean,
        theme: ColorScheme,
        onClick: kotlin.jvm.functions.Function0<Any?>,
        modifier: Modifier?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        // Example: defaults 16 gives 16 and 16 = 16, which is non-zero, so the plain Modifier wins
        // even over a passed one; defaults 0 keeps a non-null passed modifier.
        val tileModifier = if ((defaults and 16) != 0 || modifier == null) Modifier else modifier
        // Wrapping onClick drops its Any? result, so it fits the () -> Unit that ScoreTile
        // expects.
        val body: @Composable () -> Unit = {
            ScoreTile(score, selected, theme, { onClick.invoke() }, tileModifier)
        }
        // The composable body is run as a plain (Composer, Int) function on the caller's composer,
        // with 1 as its changed value.
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}

@Composable
private fun ScoreTile(score: Int, selected: Boolean, theme: ColorScheme, onClick: () -> Unit, modifier: Modifier) {
    val shape = RoundedCornerShape(6.dp)
    val fill = if (selected) Color(theme.primary.brand()) else Color(theme.primary.background())
    val textColor = if (selected) Color(theme.primary.background()) else Color(theme.primary.onBackground())
    // Clip comes before background so the fill keeps the rounded corners. A selected tile's border
    // is drawn in its own fill colour, so only unselected tiles show a visible outline.
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .clip(shape)
            .background(fill)
            .border(1.dp, if (selected) fill else Color(theme.tintAndShade.tint03()), shape)
            .clickable(onClick = onClick)
    ) {
        Text(
            text = score.toString(),
            color = textColor,
            style = TextStyle(
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(R.font.manrope_semibold_file)),
                lineHeight = 20.sp
            )
        )
    }
}
