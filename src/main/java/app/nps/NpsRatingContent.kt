/*
 * Draws the 0 to 10 rating scale: a prompt, a row of eleven tappable chips sized to the available
 * width, and low and high labels at the two ends. Tapping a chip reports its number through
 * onScoreSelected. The highlighted chip comes only from selectedScore, so the caller must store
 * the choice and pass it back.
 */
package app.nps

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.coerceIn
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.albelix.abbeycroftleisure.R

import app.theme.ColorScheme

@Composable
internal fun NpsRatingContent(
    ratingColor: Color,
    selectedScore: Int?,
    theme: ColorScheme,
    onScoreSelected: (Int) -> Unit,
    labelColor: Color,
) {
    Column(
        modifier = Modifier.padding(
            start = 20f.dp,
            top = 20f.dp,
            end = 20f.dp,
            bottom = 16f.dp
        ), Arrangement.Top
    ) {
        // ── Prompt ───────────────────────────────────────────────────────
        Text(
            text = stringResource(R.string.nps_rating_text),
            color = ratingColor,
            modifier = Modifier.padding(bottom = 16f.dp),
            style = TextStyle(
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(R.font.manrope_medium_file)),
                lineHeight = 22.sp
            ),
        )
        BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
            val containerWidth = maxWidth
            val spacing = 4.dp
            // Ten 4dp gaps are reserved and the rest is split eleven ways: at 300dp wide, (300 -
            // 40) / 11 is about 23.6dp.
            val defaultSize = (containerWidth - spacing * 10) / 11
            // The size is held between 18dp and 28dp, so a 400dp width gives 28dp rather than
            // 32.7dp. The limits take over below 238dp and above 348dp of width.
            val sizeDp = defaultSize.coerceIn(18.dp, 28.dp)
            Row {
                // The range is inclusive, giving eleven chips, and each click lambda captures its
                // own score value.
                for (score in 0..10) {
                    WithClickEvent(onClicked = {
                        onScoreSelected.invoke(score)
                    }) {
                        // At most one chip is selected, the one equal to selectedScore, and a null
                        // selection highlights none.
                        NpsChip(
                            score = score,
                            isSelected = selectedScore == score,
                            size = sizeDp,
                            theme = theme
                        )
                    }

                }

            }

        }
        // ── Scale labels ─────────────────────────────────────────────────
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16f.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {

            // With SpaceBetween in the parent row, this label sits at the left edge under the low
            // end and the next one at the right edge.
            Text(
                stringResource(R.string.nps_rating_lower),
                color = labelColor,
                style = TextStyle(
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_medium_file)),
                    lineHeight = 16.sp
                )
            )
            Text(
                stringResource(R.string.nps_rating_higher),
                color = labelColor,
                style = TextStyle(
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_medium_file)),
                    lineHeight = 16.sp
                )
            )
        }

    }
}
