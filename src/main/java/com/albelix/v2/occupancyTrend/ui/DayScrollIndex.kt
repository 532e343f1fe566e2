package com.albelix.v2.occupancyTrend.ui

import app.occupancy.DayItem

/** The day carousel's scroll index for [selected] among these days (see scrollIndexFor in OccupancyTrendChart.kt). */
internal fun List<DayItem>.scrollIndexFor(selected: DayItem): Int = scrollIndexFor(this, selected)
