/*
 * Renders a horizontally scrolling strip of day chips built from month data, with a caption row
 * above it naming the month in view. MFACalendarView flattens the months into one day list and a
 * map from flattened start index to month name. A derived state reads the strip's layout to pick
 * the month under a focal point and to place captions for later months at their chips' offsets.
 * When selectedIndex changes, an effect scrolls the strip, exactly via computeCenteringOffset for
 * a laid-out chip or by a chip-stride estimate otherwise. The scroll position is restored across
 * recreation through LazyListStateSaver.
 */
@file:JvmName("CalendarViewKt")
package com.albelix.v2.sessions.ui.subviews.calendarView

import designsystem.accentColor
import designsystem.mutedColor

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.albelix.abbeycroftleisure.R
import com.albelix.v2.sessions.model.MFACalendarDataProtocol

import kotlin.math.max

import designsystem.surfaceColor

import designsystem.getTheme

/** Saves the strip's scroll position as (first visible index, scroll offset). */
private val LazyListStateSaver = Saver<LazyListState, List<Int>>(
    save = { state -> listOf(state.firstVisibleItemIndex, state.firstVisibleItemScrollOffset) },
    restore = { saved -> LazyListState(saved[0], saved[1]) }
)

/**
 * Distance in pixels that [item] must be scrolled so that it lies inside the
 * viewport with at least [margin] pixels to spare on either side; 0 when it
 * already does.
 */
internal fun computeCenteringOffset(
    layoutInfo: LazyListLayoutInfo,
    item: LazyListItemInfo,
    margin: Float
): Float {
    // Clamped at 0 so that a negative start offset cannot let an item sit partly past the left
    // edge without counting as out of view.
    val viewportStart = max(layoutInfo.viewportStartOffset.toFloat(), 0f)
    val viewportEnd = layoutInfo.viewportEndOffset.toFloat()
    val itemStart = item.offset.toFloat()
    val itemEnd = (item.offset + item.size).toFloat()
    val minStart = viewportStart + margin
    // A negative result scrolls toward the start: with viewportStart 0, margin 8 and itemStart
    // -20, it returns -28, which brings the item's start to 8.
    if (itemStart < minStart) return itemStart - minStart
    val maxEnd = viewportEnd - margin
    // A positive result scrolls forward: with viewportEnd 400, margin 8 and itemEnd 430, maxEnd is
    // 392 and the result is 38. If an item is wider than the viewport minus both margins, the
    // start check wins.
    if (itemEnd > maxEnd) return itemEnd - maxEnd
    return 0f
}

/**
 * A horizontal strip of day chips covering all days of [items], with month
 * captions above it. The chip at [selectedIndex] (position in the flattened
 * day list) is highlighted and scrolled into view.
 */
@Composable
fun MFACalendarView(
    items: List<MFACalendarDataProtocol>,
    selectedIndex: Int,
    onDaySelected: (MFACalendarDayData) -> Unit,
    modifier: Modifier = Modifier
) {
    // Nothing is drawn for an empty month list.
    if (items.isEmpty()) return

    val theme = getTheme()
    val density = LocalDensity.current
    // Converted once per composition, and used to place the focal point at padding plus half a
    // chip width.
    val horizontalPaddingPx = with(density) { FieldMode.horizontalPadding.toPx() }
    // Focal point: the centre of the first chip after the leading padding.
    val focalPointPx = with(density) { (FieldMode.chipWidth / 2).toPx() } + horizontalPaddingPx

    // Flatten months -> days once per items.
    val allDays = remember(items) {
        // Each DayUi carries its month name, so a flattened index alone is enough to find the
        // month later.
        items.flatMap { month ->
            month.days.map {
                DayUi(
                    id = it.id,
                    day = it.day,
                    dayOfWeek = it.dayOfWeek,
                    hasEvents = it.hasEvents,
                    month = month.month
                )
            }
        }
    }
    // Months can exist yet all have zero days, which leaves nothing to show.
    if (allDays.isEmpty()) return

    // Flattened index of each month's first day -> month name.
    val monthStartIndices = remember(items) {
        // For months with 3, 0 and 2 days, this yields {0: first, 3: third}, because an empty
        // month adds no entry and does not move the running total.
        val map = mutableMapOf<Int, String>()
        var cumulative = 0
        items.forEach { month ->
            if (month.days.isNotEmpty()) map[cumulative] = month.month
            cumulative += month.days.size
        }
        map.toSortedMap()
    }

    // The saver restores a new LazyListState at the saved first index and offset, so the strip
    // keeps its place across configuration changes.
    val stripState = rememberSaveable(saver = LazyListStateSaver) { LazyListState() }

    // The month of the chip under the focal point, plus captions for the
    // months that start further along the visible part of the strip.
    val visibleMonthState = remember(allDays, monthStartIndices) {
        // derivedStateOf reruns only when the layout info it reads changes, and composition only
        // sees a new pair when the result differs.
        derivedStateOf {
            val layoutInfo = stripState.layoutInfo
            val visible = layoutInfo.visibleItemsInfo
            // The focal chip is the first visible chip whose right edge lies past focalPointPx.
            // When no items are laid out yet, it falls back to the first visible index.
            val focalIndex = visible.firstOrNull { it.offset + it.size > focalPointPx }?.index
                ?: stripState.firstVisibleItemIndex
            // coerceIn keeps a stale index from going past the end of allDays.
            val currentMonth = allDays[focalIndex.coerceIn(allDays.indices)].month
            // Only months that begin after the focal chip get their own caption, placed at that
            // chip's current offset converted to dp.
            val upcoming = visible
                .filter { it.index > focalIndex && monthStartIndices.containsKey(it.index) }
                .map { MonthLabel(monthStartIndices.getValue(it.index), with(density) { it.offset.toDp() }) }
            currentMonth to upcoming
        }
    }
    val visibleMonth = visibleMonthState.value
    val currentMonthLabel = visibleMonth.first
    val upcomingMonthLabels = visibleMonth.second

    val chipWidthPx = with(density) { FieldMode.chipWidth.toPx() }
    // Stride is the distance between the starts of two consecutive chips. For example, with a 60dp
    // chip, 8dp spacing and density 2, it is 136px.
    val stridePx = with(density) { FieldMode.chipSpacing.toPx() } + chipWidthPx
    val edgeMarginPx = with(density) { 8.dp.toPx() }

    // Bring the selected chip into view whenever the selection changes.
    LaunchedEffect(selectedIndex) {
        // The effect is keyed only on selectedIndex, so a new selection cancels any scroll still
        // running. Out-of-range values such as -1 do not scroll.
        if (selectedIndex !in allDays.indices) return@LaunchedEffect
        val layoutInfo = stripState.layoutInfo
        // A chip that is already laid out has a known offset, so it can be scrolled in exactly.
        val target = layoutInfo.visibleItemsInfo.firstOrNull { it.index == selectedIndex }
        if (target != null) {
            val delta = computeCenteringOffset(layoutInfo, target, edgeMarginPx)
            if (delta != 0f) stripState.animateScrollBy(delta)
        } else {
            // For an off-screen chip, the scroll counts whole strides from the first visible
            // index. With selected 20, first visible 5 and stride 136, that is 2040px, which lands
            // near the chip rather than at an exact margin.
            stripState.animateScrollBy((selectedIndex - stripState.firstVisibleItemIndex) * stridePx)
        }
    }

    val labelColor = Color(theme.tintAndShade.textColor())
    val labelBackground = surfaceColor(theme)

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color(theme.tintAndShade.baseColor()))
    ) {
        // Captions are stacked in one Box: the current month sits at 8dp, and upcoming months sit
        // at their chip offsets, so captions can overlap.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp, bottom = 6.dp)
        ) {
            CalendarLabel(
                text = currentMonthLabel,
                modifier = Modifier
                    .offset(x = 8.dp),
                color = labelColor,
                backgroundColor = labelBackground
            )
            // upcomingMonthLabels is empty while only one month is visible past the focal chip.
            upcomingMonthLabels.forEach { label ->
                CalendarLabel(
                    text = label.text,
                    modifier = Modifier
                        .offset(x = label.offset),
                    color = labelColor,
                    backgroundColor = labelBackground
                )
            }
        }
        // The LazyRow uses the same padding and spacing that the focal point and stride
        // calculations assume.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = FieldMode.rowMinHeight),
            state = stripState,
            contentPadding = PaddingValues(start = FieldMode.horizontalPadding, end = FieldMode.horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(FieldMode.chipSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The highlight follows selectedIndex, not the tap. A tap only sends a fresh
            // MFACalendarDayData to onDaySelected, and the chip changes only when the caller
            // passes a new index.
            itemsIndexed(allDays) { index, day ->
                CalendarChip(
                    day = MFACalendarDayData(day),
                    selected = index == selectedIndex,
                    onClick = { onDaySelected(MFACalendarDayData(day)) }
                )
            }
        }
    }
}

/** Caption of a month that starts at a chip further along the strip, drawn [offset] from the left. */
private data class MonthLabel(val text: String, val offset: Dp)

/**
 * Single day chip: day number over the weekday, with animated fill, text and
 * border colours for the selected state.
 */
@Composable
internal fun CalendarChip(
    day: MFACalendarDayData,
    selected: Boolean,
    onClick: () -> Unit
) {
    val theme = getTheme()
    /**
     * Combined with indication = null below, taps show no ripple.
     */
    val interactionSource = remember { MutableInteractionSource() }
    /**
     * Each colour animates on its own, and selection swaps the roles of the accent and surface
     * colours between fill and text.
     */
    val containerColor by animateColorAsState(
        targetValue = if (selected) accentColor(theme) else surfaceColor(theme),
        label = "chipBg"
    )
    val contentColor by animateColorAsState(
        targetValue = if (selected) surfaceColor(theme) else mutedColor(theme),
        label = "chipFg"
    )
    val borderColor by animateColorAsState(
        targetValue = if (selected) accentColor(theme) else mutedColor(theme),
        label = "chipBorder"
    )
    /**
     * For example, this produces "Mon 12, selected"; the two Text children are merged under this
     * single description.
     */
    val a11yLabel = "${day.dayOfWeek} ${day.day}" + (if (selected) ", selected" else "")
    Card(
        modifier = Modifier
            .width(FieldMode.chipWidth)
            .height(FieldMode.chipHeight)
            .clip(RoundedCornerShape(FieldMode.chipCornerRadius))
            .semantics(mergeDescendants = true) {
                contentDescription = a11yLabel
                this.selected = selected
            }
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            ),
        shape = RoundedCornerShape(FieldMode.chipCornerRadius),
        colors = CardDefaults.cardColors(containerColor = containerColor),
        elevation = CardDefaults.cardElevation(
            defaultElevation = if (selected) 2.dp else 0.dp
        ),
        border = BorderStroke(1.dp, borderColor),
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = day.day,
                color = contentColor
            )
            Text(
                text = day.dayOfWeek,
                color = contentColor
            )
        }
    }
}

/** [CalendarLabel] under its JVM name, for the decompiled restart lambda MonthLabelContent. */
@Composable
@JvmName("CalendarLabel")
fun CalendarLabelRestart(text: String, modifier: Modifier, color: Color, backgroundColor: Color) {
    // Forwards its arguments unchanged to the private CalendarLabel, making it callable from
    // outside under the JVM name CalendarLabel.
    CalendarLabel(text, modifier, color, backgroundColor)
}

/** Bold month caption on a filled background. */
@Composable
private fun CalendarLabel(text: String, modifier: Modifier, color: Color, backgroundColor: Color) {
    // The background is applied outside the Text's padding, so the fill covers the 12dp by 6dp
    // padding around the caption.
    Box(
        modifier = modifier.background(backgroundColor),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
            color = color,
            style = TextStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.manrope_bold_file)),
                lineHeight = 16.sp
            )
        )
    }
}
