/*
 * Three UI bodies, each a class that takes its colors and texts at construction and draws them
 * when its invoke operator is called, so an instance can be called like a composable function. The
 * two card bodies lay out text in a Column and read their colors from the palette they were given.
 * The scaffold body puts the trend chart inside a Box and, while the state is loading, draws an
 * overlay over it. All text uses the bundled font resources.
 */
package com.albelix.v2.occupancyTrend.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorScheme
import com.albelix.abbeycroftleisure.R
import app.alert.style.ThemeColors
import trend.OccupancyTrendUiState

/**
 * Card body of a summary tile: a small label, a large bold value and a
 * small line below it.
 */
internal class OccupancyTrendComposables(
    private val kind: String,
    private val theme: OccupancyTrendScreenColors,
    private val label: String,
    private val value: String
) {
    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        // Stacks three lines, with kind at 12sp in the tertiary color, then label 4dp lower at
        // 28sp bold in the primary color, then value 2dp lower at 12sp in the secondary color.
        Column(modifier = Modifier.padding(16.dp)) {
            Text(
                text = kind,
                style = TextStyle(
                    color = theme.tertiaryTextColor,
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_medium_file))
                )
            )
            // It is label, not value, that is drawn as the large bold line.
            Text(
                text = label,
                modifier = Modifier.padding(top = 4.dp),
                style = TextStyle(
                    color = theme.primaryTextColor,
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.manrope_medium_file))
                )
            )
            Text(
                text = value,
                modifier = Modifier.padding(top = 2.dp),
                style = TextStyle(
                    color = theme.secondaryTextColor,
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_medium_file))
                )
            )
        }
    }
}

/**
 * Scaffold body: the trend chart, covered by a centered progress indicator
 * while the state is loading.
 */
internal class OccupancyTrendScaffoldContent(
    private val theme: OccupancyTrendScreenColors,
    private val state: OccupancyTrendUiState,
    private val scroll: (Any?) -> Unit,
    private val map: (Any?) -> Unit
) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // A Box draws its children in the order they are declared, so the overlay declared after
        // the chart is drawn over it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .background(theme.backgroundColor)
        ) {
            // The chart is composed whether or not the state is loading, so it stays in
            // composition underneath the overlay.
            OccupancyTrendChartContentImpl(state, scroll, map, Modifier.fillMaxSize())
            // The overlay fills the same area as the chart and covers it only while isLoading is
            // true. When isLoading becomes false it is removed and the chart shows through.
            if (state.isLoading) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(theme.loadingOverlayColor),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(color = theme.progressIndicatorColor)
                }
            }
        }
    }
}

/** Card body: a title row with an icon button, above a scrollable text. */
internal class SubviewSliderComposables(
    private val theme: ColorScheme,
    private val label: String,
    private val tap: () -> Unit,
    private val subtitle: String
) {
    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        Column(modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the title all the width left in the Row, which keeps the icon
                // button at the end even when the title is short.
                Text(
                    text = label,
                    modifier = Modifier.weight(1f),
                    style = TextStyle(
                        color = Color(theme.primary.main()),
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_bold_file))
                    )
                )
                // Size 16dp keeps the button the same size as its icon. tap runs each time the
                // button is clicked.
                IconButton(
                    onClick = { tap() },
                    modifier = Modifier
                        .size(16.dp)
                        .semantics { role = Role.Button }
                ) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = null,
                        tint = Color(theme.primary.main())
                    )
                }
            }
            // The subtitle scrolls on its own inside the card. rememberScrollState keeps the
            // scroll position across recompositions.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 6.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                Text(
                    text = subtitle,
                    style = TextStyle(
                        color = Color(theme.tintAndShade.mutedGray()),
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_medium_file))
                    )
                )
            }
        }
    }
}
