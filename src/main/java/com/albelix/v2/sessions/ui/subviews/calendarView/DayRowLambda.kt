/*
 * Provides a single function object whose behavior is fixed by which constructor built it, since
 * the two constructors take the same types in a different order. The first branch expects a
 * LazyListScope argument and adds one clickable day column per item, marking the day at index. The
 * second branch ignores its argument and reports the id at index.
 */
package com.albelix.v2.sessions.ui.subviews.calendarView

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.explore.ExploreChallengeWidgetItem

// Two lambdas in one class: mode 0 fills a LazyRow with the days,
// mode 1 reports the id of the day at index to onSelect.
class DayRowLambda : (Any?) -> Unit {
    /**
     * Holds 0 or 1, set only by the constructors, and invoke treats any value other than 0 as the
     * select branch.
     */
    val mode: Int
    val days: List<ExploreChallengeWidgetItem>
    val index: Int
    val onSelect: (String) -> Unit

    /**
     * The parameter order days, index, onSelect selects the list-building mode.
     */
    constructor(
        days: List<ExploreChallengeWidgetItem>,
        index: Int,
        onSelect: (String) -> Unit
    ) {
        mode = 0
        this.days = days
        this.index = index
        this.onSelect = onSelect
    }

    constructor(
        onSelect: (String) -> Unit,
        days: List<ExploreChallengeWidgetItem>,
        index: Int
    ) {
        mode = 1
        this.onSelect = onSelect
        this.days = days
        this.index = index
    }

    /**
     * In mode 0, an argument that is not a LazyListScope fails the cast with ClassCastException.
     */
    override fun invoke(arg: Any?) {
        when (mode) {
            0 -> {
                // Selection compares index with days.indexOf(day), which is the first equal item's
                // position, so equal items share that position; with index 2 the third column is
                // selected.
                val scope = arg as LazyListScope
                // Keys must be unique: a null id falls back to the day's position, and duplicate ids make
                // LazyList fail.
                scope.items(
                    items = days,
                    key = { day -> day.id ?: days.indexOf(day) },
                    itemContent = { day ->
                        val isSelected = index == days.indexOf(day)

                        Column(
                            modifier = Modifier
                                .padding(12.dp)
                                .clickable { onSelect(day.id ?: "") },
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {

                            // Red when selected, gray otherwise.
                            Text(
                                text = "",
                                fontSize = 12.sp,
                                color = if (isSelected) Color.Red else Color.Gray
                            )

                            Text(
                                text = "",
                                style = MaterialTheme.typography.titleMedium,
                                color = Color.White
                            )

                            // Only the selected column gets the small red dot beneath its texts.
                            if (isSelected) {
                                Box(
                                    modifier = Modifier
                                        .size(6.dp)
                                        .background(Color.Red, CircleShape)
                                )
                            }
                        }
                    }
                )
            }
            else -> {
                // Throws IndexOutOfBoundsException when index is outside days, and a null id is
                // reported as an empty string.
                val id = days[index].id
                onSelect(id ?: "")
            }
        }
    }
}
