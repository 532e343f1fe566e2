/*
 * Renders the occupancy trend screen: a live head-count card, an endlessly repeating day-chip
 * carousel, the hourly chart card and a peak/average stats row, all drawn from one
 * OccupancyTrendUiState. OccupancyTrendChartContent collects the view model's state flow and
 * passes it down with the selectDay and onHover callbacks, so chip taps and chart hovers go back
 * to the view model and return as new state. scrollIndexFor places the carousel in the middle of a
 * long run of repeated days, and a LaunchedEffect re-centres it on the selected day each time
 * loading ends or the selection changes. Every piece takes colours from one palette built from the
 * current theme.
 */
package com.albelix.v2.occupancyTrend.ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.theme.ThemeManager.theme
import com.albelix.abbeycroftleisure.R
import app.occupancy.DayItem as DayOfWeek
import app.occupancy.localizedLabel
import com.albelix.v2.occupancyTrend.viewmodel.OccupancyTrendViewModel
import trend.OccupancyTrendUiState
import java.util.Locale

/**
 * Corner radius and border width are shared by the live, chart and stat cards; BorderWidth also
 * draws the unselected chip outline, and SpacingSmall and LabelHeight size the today-badge slot
 * under each chip.
 */
private val CornerRadius = 12.dp
private val BorderWidth = 1.dp
private val SpacingSmall = 4.dp
private val LabelHeight  = 18.dp

/**
 * Collects uiState in a lifecycle-aware way and passes view-model method references as callbacks,
 * so the implementation below depends only on a state snapshot and two lambdas.
 */
@Composable
fun OccupancyTrendChartContent(
    vm: OccupancyTrendViewModel,
    modifier: Modifier = Modifier,
) {
    val state by vm.uiState.collectAsStateWithLifecycle()

    OccupancyTrendChartContentImpl(
        state    = state,
        onSelectDay  = vm::selectDay,
        onHover      = vm::onHover,
        modifier = modifier,
    )
}

/**
 * Stateless body of the screen; every value it shows comes from state, and user actions leave only
 * through onSelectDay and onHover.
 */
@Composable
fun OccupancyTrendChartContentImpl(
    state: OccupancyTrendUiState,
    onSelectDay: (DayOfWeek) -> Unit,
    onHover: (Int?) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Peak and average are read once and used both as the stat card values and inside their
    // accessibility descriptions.
    val peak         = state.peakOccupancy
    val avg          = state.averagePeoplePerHour

    // Rebuilt from the current theme on each recomposition, so a theme switch restyles every child
    // that receives the palette.
    val palette = occupancyTrendPalette(theme)

    val locales         = LocalConfiguration.current.locales
    // Uses the first configured locale and falls back to the JVM default only when the
    // configuration lists none.
    val effectiveLocale = if (locales.size() > 0) locales[0] else Locale.getDefault()
    // Label of the selected day only, passed to OccupancyChart; each chip builds its own label
    // from its own day.
    val dayLabels       = state.selectedDay.localizedLabel(effectiveLocale)

    // Pre-resolve accessibility strings — contentDescription lambdas have no
    // @Composable scope so they can't call stringResource directly.
    val tDayChipTodaySuffix   = stringResource(R.string.occupancy_trend_a11y_day_chip_today_suffix)
    val tDayChipSelected      = stringResource(R.string.occupancy_trend_a11y_day_chip_selected)
    val tDayChipHint          = stringResource(R.string.occupancy_trend_a11y_day_chip_hint)
    val tDayChipsRow          = stringResource(R.string.occupancy_trend_a11y_day_chips)
    // Joins the loading label and its hint with ". " so screen readers speak them as two sentences
    // in one description.
    val tLoadingDesc = "${stringResource(R.string.occupancy_trend_a11y_loading)}. " +
        stringResource(R.string.occupancy_trend_a11y_loading_hint)
    val tHeaderDesc           = stringResource(R.string.occupancy_trend_a11y_legend)
    val tChartEmptyDesc       = stringResource(R.string.occupancy_trend_a11y_chart_empty)
    val tNoDataMessage        = stringResource(R.string.occupancy_trend_chart_no_data_message)
    val tNoData               = stringResource(R.string.occupancy_trend_chart_no_data)
    // Show the chart only when trend data has been received, loaded without
    // an error and is not empty.
    val dataAvailable = state.trendResponseCached && state.loadError == null && !state.showNoTrendData
    val showChart = dataAvailable

    // Scrolls the whole column vertically so the cards stay reachable when their combined height
    // exceeds the screen.
    val scrollState = rememberScrollState()

    // ---- Day carousel ----
    val lazyListState = rememberLazyListState(
        initialFirstVisibleItemIndex = scrollIndexFor(state.days, state.selectedDay)
    )
    val coroutineScope = rememberCoroutineScope()

    // While loading, chips ignore taps and report disabled, and the scroll effect below does
    // nothing.
    val enabled = !state.isLoading
    // Saveable, so after a configuration change later re-centring animates instead of jumping.
    var hasScrolledInitially by rememberSaveable { mutableStateOf(false) }

    // Scroll carousel after loading finishes so LazyRow is composed.
    LaunchedEffect(enabled, state.selectedDay) {
        // The LazyRow may hold no items while loading, so scrolling waits until loading ends; the
        // effect runs again when enabled flips to true.
        if (!enabled) return@LaunchedEffect
        // Recomputed here because state.days may have changed since the initial index was picked.
        val target = scrollIndexFor(state.days, state.selectedDay)
        // Only the first scroll jumps; later selection changes animate to the new target.
        if (hasScrolledInitially) {
            lazyListState.animateScrollToItem(target)
        } else {
            // Jump without animation so the first view opens already centred, then set the flag so
            // later changes animate.
            lazyListState.scrollToItem(target)
            hasScrolledInitially = true
        }
    }

    // Order top to bottom: live card, day chips, optional error and no-data notes, chart card,
    // stats row, spaced 16dp apart.
    Column(
        modifier            = modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .background(palette.background)
            .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Shows either the live load error, an unavailable note or the current count, in that
        // order of precedence.
        LiveCountCard(
            liveLoadError = state.liveLoadError,
            unavailable   = state.liveOccupancyUnavailable,
            liveCount     = state.liveOccupancyCount,
            palette       = palette,
        )
        // Day selector
        LazyRow(
            modifier              = Modifier
                .fillMaxWidth()
                .semantics { contentDescription = tDayChipsRow },
            state                 = lazyListState,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Days repeat so the row can scroll in either direction; see scrollIndexFor.
            items(
                count = if (state.days.isEmpty()) 0 else 100_000,
            ) { index ->
                val day      = state.days[index % state.days.size]
                // Equality with selectedDay and todayDay decides both the chip styling and its
                // spoken description.
                val selected = day == state.selectedDay
                val today    = day == state.todayDay
                // Builds "label[, today suffix][, selected text], hint" with ", " between parts,
                // e.g. a selected chip for today reads label, today suffix, selected text, then
                // the hint.
                val chipDesc = buildString {
                    append(day.localizedLabel(effectiveLocale))
                    if (today) append(", ").append(tDayChipTodaySuffix)
                    if (selected) append(", ").append(tDayChipSelected)
                    append(", ").append(tDayChipHint)
                }

                // All 100,000 slots render chips; a slot's day is its index modulo the number of
                // days, so with 7 days slots 3, 10 and 5001 all show days[3].
                DayChip(
                    label       = day.localizedLabel(effectiveLocale),
                    selected    = selected,
                    today       = today,
                    enabled     = enabled,
                    description = chipDesc,
                    palette     = palette,
                    onClick     = {
                        onSelectDay(day)
                    },
                )
            }
        }

        // Inline error — sits just above the chart.
        state.loadError?.let { error ->
            Text(
                text     = error,
                color    = palette.text,
                fontSize = 12.sp,
                modifier = Modifier.padding(bottom = 4.dp),
            )
        }
        //  No data for this day
        if (!state.hasBarsForSelectedDay) {
            // Depends only on hasBarsForSelectedDay, so this note can show at the same time as the
            // loading spinner or the chart card below.
            Text(
                text     = stringResource(R.string.occupancy_trend_no_data),
                color    = palette.text,
                fontSize = 12.sp,
                modifier = Modifier.padding(bottom = 4.dp),
            )
        }

        // The card frame is always present; only its content switches among spinner, chart and
        // empty message.
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(CornerRadius),
            colors = CardDefaults.cardColors(
                containerColor = palette.surface,
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
            border = BorderStroke(BorderWidth, palette.border)
        ) {
            // First match wins: loading beats everything, then the chart when data is available,
            // else the empty message.
            when {
                state.isLoading -> Box(
                    modifier         = Modifier
                        .fillMaxWidth()
                        .padding(24.dp)
                        .semantics { contentDescription = tLoadingDesc },
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator(color = palette.text)
                }
                // dayLabels names the selected day, and onHover passes the chart's hovered
                // position, or null, back to the view model.
                showChart -> OccupancyChart(
                    state       = state,
                    dayLabel    = dayLabels,
                    description = tHeaderDesc,
                    palette     = palette,
                    onHover     = onHover,
                )
                else -> Column(
                    modifier            = Modifier
                        .fillMaxWidth()
                        .padding(24.dp)
                        .semantics(mergeDescendants = true) { contentDescription = tChartEmptyDesc },
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // mergeDescendants on the parent makes screen readers announce tChartEmptyDesc
                    // once instead of these two texts separately.
                    Text(tNoData, fontSize = 14.sp, fontWeight = FontWeight.Bold, color = palette.text)
                    Text(tNoDataMessage, fontSize = 12.sp, color = palette.text)
                }
            }
        }

        // Gated only on trendResponseCached, so the stats row stays visible even when loadError is
        // set or no trend data exists.
        if (state.trendResponseCached) {
            Row(
                modifier              = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment     = Alignment.Top,
            ) {
                // A blank peak-time label becomes a single dash instead of a subtitle containing
                // an empty time.
                val peakSubtitle = state.peakAtTimeLabel
                    .takeIf { it.isNotBlank() }
                    ?.let { stringResource(R.string.occupancy_trend_peak_expected_subtitle, it) }
                    ?: "\u2014"
                // The peak value and the same subtitle shown on screen are formatted into one
                // spoken sentence.
                val peakDesc = stringResource(
                    R.string.occupancy_trend_a11y_peak_expected,
                    peak.toString(),
                    peakSubtitle,
                )
                // Formats the average and the unit text into one sentence so the card is read as a
                // single item.
                val avgDesc = stringResource(
                    R.string.occupancy_trend_a11y_average,
                    avg.toString(),
                    stringResource(R.string.occupancy_trend_people_per_hour),
                )
                // Weight 1f on both cards splits the row width evenly between peak and average.
                StatCard(
                    title       = stringResource(R.string.occupancy_trend_peak_expected),
                    value       = peak.toString(),
                    subtitle    = peakSubtitle,
                    description = peakDesc,
                    modifier    = Modifier.weight(1f),
                    palette     = palette,
                )
                StatCard(
                    title       = stringResource(R.string.occupancy_trend_average),
                    value       = avg.toString(),
                    subtitle    = stringResource(R.string.occupancy_trend_people_per_hour),
                    description = avgDesc,
                    modifier    = Modifier.weight(1f),
                    palette     = palette,
                )
            }
        }
    }
}

// ---------------------------------------------------------------------------
// Day chip
// ---------------------------------------------------------------------------

@Composable
internal fun DayChip(
    label: String,
    selected: Boolean,
    today: Boolean,
    enabled: Boolean,
    description: String,
    palette: iScheduleIconContentPalette,
    onClick: () -> Unit,
) {
    // CircleShape is used for the outline, the clip and the background so all three share the same
    // outline.
    val shape = CircleShape
    // May be null, in which case unselected chips are drawn with no outline.
    val unselectedBorder = palette.dayTabBorderUnselected

    // Merging semantics makes the chip and its badge one accessibility node that carries the
    // prebuilt description and selected flag.
    Column(
        modifier            = Modifier.semantics(mergeDescendants = true) {
            contentDescription = description
            this.selected = selected
            // Reports the chip as disabled while loading; the tap handler below is also left out
            // then.
            if (!enabled) disabled()
        },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Modifier order matters: border, then clip and background, then tap detection, then
        // padding, so the padded area is filled and tappable.
        Box(
            modifier         = Modifier
                .then(
                    if (!selected && unselectedBorder != null) {
                        Modifier.border(BorderWidth, unselectedBorder, shape)
                    } else {
                        Modifier
                    }
                )
                .clip(shape)
                .background(if (selected) palette.dayTabSelectedBackground else palette.dayTabBackground)
                .then(
                    if (enabled) {
                        // Tap detection is attached only when enabled, so a disabled chip never
                        // calls onClick.
                        Modifier.pointerInput(Unit) {
                            detectTapGestures(onTap = { onClick() })
                        }
                    } else {
                        Modifier
                    }
                )
                .padding(horizontal = 18.dp, vertical = 10.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text  = label,
                style = TextStyle(
                    color      = if (selected) palette.selectedText else palette.dayTabText,
                    fontSize   = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.manrope_bold_file)),
                    lineHeight = 20.sp,
                ),
            )
        }
        // "Today" badge below the chip; the slot keeps its height when empty.
        Box(
            modifier         = Modifier
                .padding(top = SpacingSmall)
                .height(LabelHeight),
            contentAlignment = Alignment.TopCenter,
        ) {
            // The badge slot keeps LabelHeight even when empty, so chips with and without the
            // badge stay vertically aligned in the row.
            if (today) {
                Text(
                    text  = stringResource(R.string.occupancy_trend_today),
                    style = TextStyle(
                        color      = palette.todayBadgeText,
                        fontSize   = 10.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(Font(R.font.manrope_bold_file)),
                        lineHeight = 15.sp,
                    ),
                )
            }
        }
    }
}

// ---------------------------------------------------------------------------
// Legend item
// ---------------------------------------------------------------------------

@Composable
internal fun LegendItem(
    color: Color,
    label: String,
    textColor: Color,
) {
    // A colour dot followed by a label, 7dp apart and centred vertically.
    Row(
        modifier              = Modifier,
        horizontalArrangement = Arrangement.spacedBy(7.dp),
        verticalAlignment     = Alignment.CenterVertically,
    ) {
        // 11dp circular swatch filled with the series colour.
        Box(
            modifier = Modifier
                .size(11.dp)
                .clip(CircleShape)
                .background(color),
        )
        Text(
            text  = label,
            style = TextStyle(
                color      = textColor,
                fontSize   = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = FontFamily(Font(R.font.manrope_medium_file)),
                lineHeight = 16.sp,
            ),
        )
    }
}

// ---------------------------------------------------------------------------
// Live animated dot
// ---------------------------------------------------------------------------

@Composable
@JvmName("LiveDot")
internal fun LiveDot(color: Color) {
    // Keeps running for as long as the dot stays in composition.
    val transition = rememberInfiniteTransition(label = "occupancy_live_dot")
    // Alpha moves linearly from 1 to 0.2 over 700 ms and back again, so one full pulse takes 1400
    // ms.
    val alpha by transition.animateFloat(
        initialValue  = 1f,
        targetValue   = 0.2f,
        animationSpec = infiniteRepeatable(
            animation  = tween(durationMillis = 700, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "occupancy_live_dot_alpha",
    )
    // Applies the pulsing alpha to the given colour, leaving its hue unchanged.
    Box(
        modifier = Modifier
            .size(8.dp)
            .clip(CircleShape)
            .background(color.copy(alpha = alpha)),
    )
}

// ---------------------------------------------------------------------------
// Live count card
// ---------------------------------------------------------------------------

@Composable
private fun LiveCountCard(
    liveLoadError: String?,
    unavailable: Boolean,
    liveCount: Int,
    palette: iScheduleIconContentPalette,
) {
    // Formats count, unit and location into one sentence used when neither an error nor
    // unavailability applies.
    val tLiveCount        = stringResource(
        R.string.occupancy_trend_a11y_live_count,
        liveCount,
        stringResource(R.string.occupancy_trend_people),
        stringResource(R.string.occupancy_trend_currently_in_gym),
    )
    val tLiveUnavailable  = stringResource(R.string.occupancy_trend_a11y_live_unavailable)
    // Uses the same order of precedence as the visible content below, so the spoken text always
    // matches what is drawn.
    val cardDescription = when {
        liveLoadError != null -> liveLoadError
        unavailable           -> tLiveUnavailable
        else                  -> tLiveCount
    }

    // Merged semantics replace the individual texts with cardDescription for screen readers.
    Card(
        modifier  = Modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {
                contentDescription = cardDescription
            },
        shape     = RoundedCornerShape(CornerRadius),
        colors    = CardDefaults.cardColors(containerColor = palette.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
        border    = BorderStroke(BorderWidth, palette.border),
    ) {
        Row(
            modifier              = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment     = Alignment.CenterVertically,
        ) {
            // An error hides both the unavailable note and the count; unavailable hides the count.
            when {
                liveLoadError != null -> Text(liveLoadError, fontSize = 12.sp, color = palette.text)
                unavailable -> Text(
                    stringResource(R.string.occupancy_trend_a11y_live_unavailable),
                    fontSize = 12.sp,
                    color = palette.text,
                )
                else -> {
                    // The pulsing dot appears only in the live-count branch, next to the number.
                    LiveDot(Color(0xFF22C55E))
                    Text(
                        "$liveCount ${stringResource(R.string.occupancy_trend_people)}",
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        color = palette.text,
                    )
                    Text(
                        stringResource(R.string.occupancy_trend_currently_in_gym),
                        fontSize = 12.sp,
                        color = palette.text,
                    )
                }
            }
        }
    }
}

// ---------------------------------------------------------------------------
// Stat card
// ---------------------------------------------------------------------------

@Composable
private fun StatCard(
    title: String,
    value: String,
    subtitle: String,
    description: String,
    modifier: Modifier,
    palette: iScheduleIconContentPalette,
) {
    // The caller's modifier (the row weight) comes first, then full width and a merged description
    // that stands in for the three texts.
    Card(
        modifier  = modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {
                contentDescription = description
            },
        shape     = RoundedCornerShape(CornerRadius),
        colors    = CardDefaults.cardColors(containerColor = palette.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
        border    = BorderStroke(BorderWidth, palette.border),
    ) {
        // Title, value and subtitle are stacked and centred; only value uses the larger 20sp size.
        Column(
            modifier              = Modifier
                .fillMaxWidth()
                .padding(12.dp)
                .semantics(mergeDescendants = true) {},
            verticalArrangement   = Arrangement.Center,
            horizontalAlignment   = Alignment.CenterHorizontally,
        ) {
            // Callers pass already formatted strings, so no number formatting happens here.
            Text(title, fontSize = 12.sp, color = palette.text)
            Text(value, fontSize = 20.sp, color = palette.text)
            Text(subtitle, fontSize = 12.sp, color = palette.text)
        }
    }
}

/**
 * Returns the initial [LazyRow] index for the day carousel: the position of
 * [selected] (or 0 when it is not in [days]) within a cycle of days near
 * index 5000, clamped to [0, 99999].
 */
internal fun scrollIndexFor(
    days: List<DayOfWeek>,
    selected: DayOfWeek,
): Int {
    // A floor of 1 keeps the division below from dividing by zero when days is empty.
    val n = maxOf(days.size, 1)
    // A selected day missing from days falls back to position 0 instead of indexOf's -1.
    val raw = days.indexOf(selected).takeIf { it >= 0 } ?: 0
    // Rounds 5000 down to a whole number of cycles and adds the day's offset; with 7 days and raw
    // 3, 5000 / 7 * 7 = 4998 and the result is 5001, whose index % 7 is 3, and empty days give
    // 5000.
    return (5000 / n * n + raw).coerceIn(0, 99999)
}

/** The compiled (composer-passing) form of [LegendItem] that the decompiled recompose callbacks call. */
@JvmName("LegendItem")
fun legendItemLowered(changed: Int, color: Long, textColor: Long, composer: androidx.compose.runtime.Composer, label: String) {
    // Passes every argument straight to OccupancyTrendChartLowered.LegendItem in the same order;
    // the two colours arrive here as Long values rather than Color.
    OccupancyTrendChartLowered.LegendItem(changed, color, textColor, composer, label)
}
