/*
 * Lays out the occupancy trend screen as a column below the status bar: a close button that only
 * calls onBackClick, then the chart content fed by the given view model.
 */
package com.albelix.v2.occupancyTrend.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.albelix.v2.occupancyTrend.viewmodel.OccupancyTrendViewModel

/**
 * Occupancy trend screen of OccupancyTrendActivity: a close button that calls onBackClick above
 * the trend chart driven by the view model.
 */
@Composable
fun OccupancyTrendScreen(
    occupancyTrendViewModel: OccupancyTrendViewModel,
    onBackClick: () -> Unit,
) {
    // statusBarsPadding keeps the close button clear of the status bar when the window draws
    // behind it.
    Column(modifier = Modifier.fillMaxSize().statusBarsPadding()) {
        IconButton(onClick = onBackClick) {
            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
        }
        // Inside the Column, fillMaxSize takes the height left after the button.
        OccupancyTrendChartContent(vm = occupancyTrendViewModel, modifier = Modifier.fillMaxSize())
    }
}
