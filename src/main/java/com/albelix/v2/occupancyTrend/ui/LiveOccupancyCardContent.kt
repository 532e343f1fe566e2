/*
 * Draws the body of a live-occupancy card: a header row with a coloured dot and the live-now
 * label, then one of three bodies picked by priority, which are supplied status text, an
 * unavailable message, or the people count with its labels. Every colour comes from the
 * OccupancyColors passed in, while sizes, spacing and fonts are fixed here. Render is an extension
 * on ColumnScope, so it can only be called from inside a Column's content.
 */
package com.albelix.v2.occupancyTrend.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.albelix.abbeycroftleisure.R

/**
 * Holds its inputs as private read-only values, so showing new data means building a new instance
 * and calling Render again.
 */
class LiveOccupancyCardContent(
    private val liveStatusText: String?,
    private val state: OccupancyColors,
    private val liveUnavailable: Boolean,
    private val peopleCount: Int,
) {

    @Composable
    fun ColumnScope.Render() {
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Header row: the dot and the label sit 8dp apart and are centred vertically against
            // each other.
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                LiveDot(state.liveDotColor)
                Text(
                    text = stringResource(R.string.occupancy_trend_live_now),
                    style = TextStyle(
                        color = state.liveLabelColor,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = FontFamily(Font(R.font.manrope_semibold_file)),
                        letterSpacing = 0.6.sp,
                        lineHeight = 16.sp,
                    )
                )
            }
            when {
                // Checked first, so non-null status text wins even when liveUnavailable is true;
                // for example, liveStatusText "Closed" with liveUnavailable true shows "Closed".
                // The smart cast to String works because liveStatusText is a private val.
                liveStatusText != null -> Text(
                    text = liveStatusText,
                    modifier = Modifier.padding(top = 12.dp),
                    style = TextStyle(
                        color = state.statusTextColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = FontFamily(Font(R.font.manrope_medium_file)),
                        letterSpacing = 0.6.sp,
                        lineHeight = 18.sp,
                    )
                )
                // Reached only when liveStatusText is null; shows the fixed unavailable string in
                // the muted colour instead of any count.
                liveUnavailable -> Text(
                    text = stringResource(R.string.occupancy_trend_live_unavailable),
                    modifier = Modifier.padding(top = 12.dp),
                    style = TextStyle(
                        color = state.mutedTextColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = FontFamily(Font(R.font.manrope_medium_file)),
                        letterSpacing = 0.6.sp,
                    )
                )
                else -> {
                    // Reached only when status text is null and liveUnavailable is false. Bottom
                    // alignment lines the 20sp people label up with the foot of the 48sp count,
                    // and the label's 4dp bottom padding lifts it slightly.
                    Row(
                        modifier = Modifier.padding(top = 12.dp),
                        verticalAlignment = Alignment.Bottom
                    ) {
                        // Printed with toString, so zero shows as 0 and no grouping separators are
                        // added.
                        Text(
                            text = peopleCount.toString(),
                            style = TextStyle(
                                color = state.countColor,
                                fontSize = 48.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = FontFamily(Font(R.font.manrope_bold_file)),
                                letterSpacing = 0.6.sp,
                                lineHeight = 48.sp,
                            )
                        )
                        Text(
                            text = stringResource(R.string.occupancy_trend_people),
                            modifier = Modifier.padding(start = 8.dp, bottom = 4.dp),
                            style = TextStyle(
                                color = state.peopleLabelColor,
                                fontSize = 20.sp,
                                fontFamily = FontFamily(Font(R.font.manrope_medium_file)),
                            )
                        )
                    }
                    // Caption under the count row, shown only in the count branch; its 4dp top gap
                    // is smaller than the 12dp used above each body.
                    Text(
                        text = stringResource(R.string.occupancy_trend_currently_in_gym),
                        modifier = Modifier.padding(top = 4.dp),
                        style = TextStyle(
                            color = state.mutedTextColor,
                            fontSize = 14.sp,
                            fontFamily = FontFamily(Font(R.font.manrope_medium_file)),
                        )
                    )
                }
            }
        }
    }
}
