/*
 * Draws the body of an occupancy trend card as a Compose content lambda: invoke takes a scope, a
 * Composer and change flags, and emits one padded column of nodes. The top of the column is one of
 * four mutually exclusive areas chosen from chartState and hasNoData, in this order: loading text,
 * a no-data message, a bar chart of the selected day's slots, or a placeholder. Each area is 220
 * high and full width, so switching between them does not move what lies below. Under it come an
 * hour-of-day caption, a divider and a legend row that pairs the current and predicted colours
 * with their labels. All colours come from the LightColorResolver, and hover reports from the
 * chart go out through onSlotHover.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.albelix.v2.occupancyTrend.ui

import androidx.compose.foundation.ContentDescriptionSemantics
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.DividerKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.f7_2 as Updater
import androidx.compose.runtime.a0_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.h0_2

import c0.b2_2
import c0.d0_2
import c0.g0_2
import c0.k2_2

import com.albelix.abbeycroftleisure.R

import com.albelix.v2.mybookings.ui.BookingsUiLambda

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3

import trend.OccupancyTrendUiState

import androidx.compose.ui.text.TextStyle

import unnamed.ComposeUtils as NodeUpdates

import kotlin.Unit
import androidx.compose.runtime.*
import androidx.compose.ui.*
import androidx.compose.ui.node.constructor
import androidx.compose.ui.node.setModifier
import androidx.compose.material3.Text_Nvy7gAk

/**
 * Content of the occupancy trend card: the chart area (loading, no data, bars or empty state),
 * the hour-of-day caption, a divider and the current/predicted legend row.
 */
class OccupancyTrendCard(
    @JvmField val chartState: OccupancyTrendUiState,
    @JvmField val loadingDescription: String,
    @JvmField val hasNoData: Boolean,
    @JvmField val dayLabel: String,
    @JvmField val onSlotHover: Function1<Any?, Any?>,
    @JvmField val colors: LightColorResolver,
    @JvmField val emptyDescription: String,
    @JvmField val legendDescription: String,
    @JvmField val placeholderMessage: String,
    @JvmField val noDataMessage: String,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Always returns Unit; the work is what it emits into the composer. It builds the outer column
     * node, fills it with the chosen chart area, and then adds the caption, divider and legend in
     * that fixed order.
     */
    override fun invoke(scopeArg: Any?, composerArg: Any?, flagsArg: Any?): Any? {
        // The arguments arrive untyped because the class implements Function3 over Any?, so a
        // caller passing anything other than a Composer and an Int fails here with a
        // ClassCastException.
        val composerValue = composerArg as Composer
        val flags = flagsArg as Int
        // For example, flags 16 gives 16 and 0x11 = 16, so changed is false; flags 0 or 17 gives 0
        // or 17, so changed is true.
        val changed = (flags and 0x11) != 16
        val force = flags and 1
        val composer = composerValue as ComposerImpl
        // Everything down to the closing a0_2.a runs only when composer.S(force, changed) returns
        // true; otherwise only the else branch at the end runs.
        if (composer.S(force, changed)) {
            a0_2.a
            val modifierCompanion = Modifier.Companion
            val smallPadding = 12f
            val largePadding = 16f
            // The first padding argument is largePadding.let { smallPadding }, which evaluates to
            // smallPadding. The column therefore gets 12 start, 16 top, 12 end and 12 bottom.
            val columnModifier = PaddingKt.padding_qDBjuR0(modifierCompanion, largePadding.let { smallPadding }, largePadding, smallPadding, smallPadding)
            val top = Arrangement.Top
            val alignment = Alignment.Companion
            // Children stack from the top and line up at the start edge unless a child sets its
            // own alignment, as the hour caption does.
            val columnPolicy = d0_2.columnMeasurePolicy(top, alignment.Start, composer, 0)
            val columnKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val columnLocals = composer.currentCompositionLocalMap
            val columnMaterialized = composer.materialize(columnModifier)
            val nodeCompanion = ComposeUiNode.Companion
            val columnConstructor = nodeCompanion.constructor
            // With no applier there is nothing to attach a node to, so the call ends with an
            // exception before any node is created.
            if (composer.applier == null) {
                ComposablesKt.a()
                throw NullPointerException()
            }
            composer.c0()
            if (composer.n) {
                // A new layout node is built from the ComposeUiNode constructor only on this
                // branch.
                composer.createNode(columnConstructor)
            } else {
                composer.h0()
            }
            val columnUpdater = Updater.constructor_impl(composer)
            // Applies the measure policy and the current composition locals to the node. The key
            // hash is written only when the check below finds the remembered value differs from
            // columnKeyHash, or when the updater's own flag is set.
            val columnHashSetter = NodeUpdates.applyMeasurePolicy(nodeCompanion, columnUpdater, columnPolicy, columnUpdater, columnLocals)
            if ((columnUpdater as ComposerImpl).n || columnUpdater.rememberedValue() != columnKeyHash) {
                NodeUpdates.applyCompositeKeyHash(columnKeyHash, columnUpdater, columnKeyHash, columnHashSetter)
            }
            // The materialized modifier, here the column padding, is set on the node after the
            // policy and key hash.
            Updater.set_impl_2(columnUpdater, columnMaterialized, nodeCompanion.setModifier)
            // columnScope is used later only to centre the hour caption inside the column.
            val columnScope = g0_2.INSTANCE
            val state = chartState
            val isLoading = state.isLoading
            val colors = this.colors
            val placeholder = placeholderMessage
            // Loading is checked before hasNoData, so a state that is loading and has no data
            // still shows the loading area.
            if (isLoading) {
                composer.a0(-428890347)
                // The same 220-high, full-width box is used in every branch, the bar chart
                // included.
                val boxModifier = SizeKt.height_3ABfNKs(SizeKt.fillMaxWidth(modifierCompanion, 1.0f), 220f)
                val description = loadingDescription
                val descriptionChanged = composer.changed(description)
                // The semantics lambda is remembered. It is rebuilt only when the description
                // string changes or when nothing has been stored yet (Composer.Empty), so
                // unchanged text reuses the same lambda.
                var semanticsBlock = composer.rememberedValue()
                if (descriptionChanged || semanticsBlock === Composer.Empty) {
                    semanticsBlock = ContentDescriptionSemantics(description, 24)
                    composer.updateRememberedValue(semanticsBlock)
                }
                // The box is announced with loadingDescription, while the visible text below is
                // placeholderMessage.
                val semanticModifier = SemanticsModifierKt.semantics(boxModifier, false, semanticsBlock as Function1<Any?, Any?>)
                // The box centres its single text child both ways.
                val boxPolicy = c0.v_2.maybeCachedBoxMeasurePolicy(alignment.Center, false)
                val boxKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                val boxLocals = composer.currentCompositionLocalMap
                val boxMaterialized = composer.materialize(semanticModifier)
                val boxConstructor = nodeCompanion.constructor
                if (composer.applier == null) {
                    ComposablesKt.a()
                    throw NullPointerException()
                }
                composer.c0()
                if (composer.n) {
                    composer.createNode(boxConstructor)
                } else {
                    composer.h0()
                }
                val boxUpdater = Updater.constructor_impl(composer)
                val boxHashSetter = NodeUpdates.applyMeasurePolicy(nodeCompanion, boxUpdater, boxPolicy, boxUpdater, boxLocals)
                if ((boxUpdater as ComposerImpl).n || boxUpdater.rememberedValue() != boxKeyHash) {
                    NodeUpdates.applyCompositeKeyHash(boxKeyHash, boxUpdater, boxKeyHash, boxHashSetter)
                }
                Updater.set_impl_2(boxUpdater, boxMaterialized, nodeCompanion.setModifier)
                // Each text branch builds the same style: a Manrope medium font family from
                // resources, 14 sp, and the resolver's text colour.
                val fontFamily = FontFamily(h0_2.a(R.font.manrope_medium_file))
                val fontSize = 14.sp
                val textColor = colors.textColor
                val textStyle = TextStyle(textColor, fontSize, null, fontFamily, 0L, 0, 0, 0L, 16777180)
                TextKt.Text_Nvy7gAk(placeholder, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        textStyle, composer, 0, 0, 131070)
                composer.t(true)
                composer.t(false)
            } else {
                val noData = hasNoData
                val day = dayLabel
                if (noData) {
                    composer.a0(-428004956)
                    // The no-data description is formatted with the day label as its only
                    // argument.
                    val noDataDescription = r1.i_2.stringResource(R.string.occupancy_trend_a11y_chart_no_data, arrayOf<Any>(day), composer,
                            6)
                    val boxModifier = SizeKt.height_3ABfNKs(SizeKt.fillMaxWidth(modifierCompanion, 1.0f), 220f)
                    val descriptionChanged = composer.changed(noDataDescription)
                    var semanticsBlock = composer.rememberedValue()
                    if (descriptionChanged || semanticsBlock === Composer.Empty) {
                        semanticsBlock = ContentDescriptionSemantics(noDataDescription, 18)
                        composer.updateRememberedValue(semanticsBlock)
                    }
                    val semanticModifier = SemanticsModifierKt.semantics(boxModifier, false, semanticsBlock as Function1<Any?, Any?>)
                    val boxPolicy = c0.v_2.maybeCachedBoxMeasurePolicy(alignment.Center, false)
                    val boxKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val boxLocals = composer.currentCompositionLocalMap
                    val boxMaterialized = composer.materialize(semanticModifier)
                    val boxConstructor = nodeCompanion.constructor
                    if (composer.applier == null) {
                        ComposablesKt.a()
                        throw NullPointerException()
                    }
                    composer.c0()
                    if (composer.n) {
                        composer.createNode(boxConstructor)
                    } else {
                        composer.h0()
                    }
                    val boxUpdater = Updater.constructor_impl(composer)
                    val boxHashSetter = NodeUpdates.applyMeasurePolicy(nodeCompanion, boxUpdater, boxPolicy, boxUpdater, boxLocals)
                    if ((boxUpdater as ComposerImpl).n || boxUpdater.rememberedValue() != boxKeyHash) {
                        NodeUpdates.applyCompositeKeyHash(boxKeyHash, boxUpdater, boxKeyHash, boxHashSetter)
                    }
                    Updater.set_impl_2(boxUpdater, boxMaterialized, nodeCompanion.setModifier)
                    val fontFamily = FontFamily(h0_2.a(R.font.manrope_medium_file))
                    val fontSize = 14.sp
                    val textColor = colors.textColor
                    val textStyle = TextStyle(textColor, fontSize, null, fontFamily, 0L, 0, 0, 0L, 16777180)
                    TextKt.Text_Nvy7gAk(noDataMessage, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            textStyle, composer, 0, 0, 131070)
                    composer.t(true)
                    composer.t(false)
                } else if (state.hasBarsForSelectedDay) {
                    composer.a0(-426955699)
                    // Lowest and highest occupancy of the day, used in the accessibility summary
                    val minIterator = state.slots.iterator()
                    // An empty slot list throws NoSuchElementException here. hasBarsForSelectedDay
                    // being true must therefore mean slots holds at least one entry.
                    if (!minIterator.hasNext()) {
                        throw NoSuchElementException()
                    }
                    // Linear scan for the minimum. For occupants 5, 12 and 3 it keeps 5, stays at
                    // 5 when it sees 12, then drops to 3.
                    var minOccupants = minIterator.next().occupants
                    while (minIterator.hasNext()) {
                        val occupants = minIterator.next().occupants
                        if (minOccupants > occupants) {
                            minOccupants = occupants
                        }
                    }
                    // A second full pass over the same list finds the maximum. For 5, 12 and 3 it
                    // ends at 12.
                    val maxIterator = state.slots.iterator()
                    if (!maxIterator.hasNext()) {
                        throw NoSuchElementException()
                    }
                    var maxOccupants = maxIterator.next().occupants
                    while (maxIterator.hasNext()) {
                        val occupants = maxIterator.next().occupants
                        if (maxOccupants < occupants) {
                            maxOccupants = occupants
                        }
                    }
                    // The summary receives, in order, the day label, the slot count, the minimum
                    // and the maximum. With the example above that is day, 3, 3 and 12.
                    val summary = r1.i_2.stringResource(R.string.occupancy_trend_a11y_chart_summary,
                            arrayOf<Any>(day, state.slots.size, minOccupants, maxOccupants), composer, 6)
                    // The hint is a fixed string with no arguments and is handed to the chart
                    // together with the summary.
                    val hint = r1.i_2.stringResource(R.string.occupancy_trend_a11y_chart_hint, composer, 6)
                    val slots = state.slots
                    val currentHour = state.currentHour
                    val dayVersusCalendarToday = state.dayVersusCalendarToday
                    // The hover position is read from the state and not kept in the card. Hover
                    // reports leave through onSlotHover, passed to the chart below.
                    val hoveredIndex = state.hoveredIndex
                    val chartModifier = SizeKt.height_3ABfNKs(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 220f)
                    val chartBarColor = colors.chartBarColor
                    val currentColor = colors.currentColor
                    val predictedColor = colors.predictedColor
                    val chartHighlightColor = colors.chartHighlightColor
                    val chartHoverColor = colors.chartHoverColor
                    val chartGridColor = colors.chartGridColor
                    val chartAxisTextColor = colors.chartAxisTextColor
                    val chartTooltipBackgroundColor = colors.chartTooltipBackgroundColor
                    val chartTooltipTextColor = colors.chartTooltipTextColor
                    // The chart gets the slots, current hour, day offset and hovered index, the
                    // 220-high modifier, nine colours from the resolver, and the accessibility
                    // summary and hint.
                    OccupancyMpAndroidBarChartLowered.OccupancyMpAndroidBarChart_RuVP8AE(slots, currentHour, dayVersusCalendarToday, hoveredIndex,
                            onSlotHover, chartModifier, chartBarColor, currentColor, predictedColor, chartHighlightColor, chartHoverColor,
                            chartGridColor, chartAxisTextColor, chartTooltipBackgroundColor, chartTooltipTextColor, summary, hint, composer,
                            196608, 0, 0)
                    composer.t(false)
                } else {
                    // This branch is reached when not loading, not flagged as no data, and there
                    // are no bars for the selected day.
                    composer.a0(-425168549)
                    val boxModifier = SizeKt.height_3ABfNKs(SizeKt.fillMaxWidth(modifierCompanion, 1.0f), 220f)
                    val description = emptyDescription
                    val descriptionChanged = composer.changed(description)
                    var semanticsBlock = composer.rememberedValue()
                    if (descriptionChanged || semanticsBlock === Composer.Empty) {
                        // The box is announced with emptyDescription, while the visible text is
                        // the same placeholderMessage used in the loading branch.
                        semanticsBlock = ContentDescriptionSemantics(description, 19)
                        composer.updateRememberedValue(semanticsBlock)
                    }
                    val semanticModifier = SemanticsModifierKt.semantics(boxModifier, false, semanticsBlock as Function1<Any?, Any?>)
                    val boxPolicy = c0.v_2.maybeCachedBoxMeasurePolicy(alignment.Center, false)
                    val boxKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val boxLocals = composer.currentCompositionLocalMap
                    val boxMaterialized = composer.materialize(semanticModifier)
                    val boxConstructor = nodeCompanion.constructor
                    if (composer.applier == null) {
                        ComposablesKt.a()
                        throw NullPointerException()
                    }
                    composer.c0()
                    if (composer.n) {
                        composer.createNode(boxConstructor)
                    } else {
                        composer.h0()
                    }
                    val boxUpdater = Updater.constructor_impl(composer)
                    val boxHashSetter = NodeUpdates.applyMeasurePolicy(nodeCompanion, boxUpdater, boxPolicy, boxUpdater, boxLocals)
                    if ((boxUpdater as ComposerImpl).n || boxUpdater.rememberedValue() != boxKeyHash) {
                        NodeUpdates.applyCompositeKeyHash(boxKeyHash, boxUpdater, boxKeyHash, boxHashSetter)
                    }
                    Updater.set_impl_2(boxUpdater, boxMaterialized, nodeCompanion.setModifier)
                    val fontFamily = FontFamily(h0_2.a(R.font.manrope_medium_file))
                    val fontSize = 14.sp
                    val textColor = colors.textColor
                    val textStyle = TextStyle(textColor, fontSize, null, fontFamily, 0L, 0, 0, 0L, 16777180)
                    TextKt.Text_Nvy7gAk(placeholder, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            textStyle, composer, 0, 0, 131070)
                    composer.t(true)
                    composer.t(false)
                }
            }
            // The caption and everything after it are emitted whichever of the four chart branches
            // ran.
            val hourOfDay = r1.i_2.stringResource(R.string.occupancy_trend_hour_of_day, composer, 6)
            val hourColor = colors.textColor
            val hourFontSize = 12.sp
            val modifier = Modifier.Companion
            val alignments = Alignment.Companion
            // columnScope.align centres the caption horizontally, overriding the column's start
            // alignment for this child only.
            val hourModifier = PaddingKt.d(columnScope.align(modifier,
                    alignments.CenterHorizontally), 0.0f, 8f, 0.0f, 0.0f, 13)
            // This lambda is remembered without a key. It is created on the first pass, when the
            // slot holds Composer.Empty, and reused on every later pass.
            var hourSemantics = composer.rememberedValue()
            val composerCompanion = Composer.Companion
            if (hourSemantics === composerCompanion.Empty) {
                hourSemantics = BookingsUiLambda(1)
                composer.updateRememberedValue(hourSemantics)
            }
            // The caption uses the resolver's text colour at 12 sp, and its semantics come from
            // the remembered lambda above.
            TextKt.Text_Nvy7gAk(hourOfDay, SemanticsModifierKt.semantics(hourModifier, false, hourSemantics as Function1<Any?, Any?>), hourColor, null, hourFontSize,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24576, 0, 262120)
            // A 1-thick divider in dividerColor separates the caption from the legend.
            DividerKt.HorizontalDivider_9IZ8Weo(PaddingKt.d(modifier, 0.0f, smallPadding, 0.0f, 0.0f, 13), 1f,
                    colors.dividerColor, composer, 54, 0)
            // The legend row fills the width, with 16 start, top and end padding and 4 at the
            // bottom.
            val rowModifier = PaddingKt.padding_qDBjuR0(SizeKt.fillMaxWidth(modifier,
                    1.0f), largePadding, largePadding, largePadding, 4f)
            val legendText = legendDescription
            val legendChanged = composer.changed(legendText)
            var legendSemantics = composer.rememberedValue()
            // As with the chart areas, the legend description lambda is rebuilt only when
            // legendDescription changes or nothing is stored yet.
            if (legendChanged || legendSemantics === composerCompanion.Empty) {
                legendSemantics = ContentDescriptionSemantics(legendText, 20)
                composer.updateRememberedValue(legendSemantics)
            }
            // mergeDescendants is true, so accessibility services treat the whole legend row as
            // one node described by legendDescription.
            val legendModifier = SemanticsModifierKt.semantics(rowModifier, true, legendSemantics as Function1<Any?, Any?>)
            // Items are centred horizontally as a group and vertically within the row.
            val rowPolicy = b2_2.rowMeasurePolicy(Arrangement.Center, alignments.CenterVertically, composer, 54)
            val rowKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val rowLocals = composer.currentCompositionLocalMap
            val rowMaterialized = composer.materialize(legendModifier)
            val rowNodeCompanion = ComposeUiNode.Companion
            val rowConstructor = rowNodeCompanion.constructor
            if (composer.applier == null) {
                ComposablesKt.a()
                throw NullPointerException()
            }
            composer.c0()
            if (composer.n) {
                composer.createNode(rowConstructor)
            } else {
                composer.h0()
            }
            val rowUpdater = Updater.constructor_impl(composer)
            val rowHashSetter = NodeUpdates.applyMeasurePolicy(rowNodeCompanion, rowUpdater, rowPolicy, rowUpdater, rowLocals)
            if ((rowUpdater as ComposerImpl).n || rowUpdater.rememberedValue() != rowKeyHash) {
                NodeUpdates.applyCompositeKeyHash(rowKeyHash, rowUpdater, rowKeyHash, rowHashSetter)
            }
            Updater.set_impl_2(rowUpdater, rowMaterialized, rowNodeCompanion.setModifier)
            // The legend swatches use the same currentColor and predictedColor objects passed to
            // the chart, so the legend and the bars always agree.
            val currentColor = colors.currentColor
            val currentLabel = r1.i_2.stringResource(R.string.occupancy_trend_legend_current, composer, 6)
            OccupancyTrendChartKt.LegendItem(0, currentColor, colors.legendLabelColor, composer, currentLabel)
            // A fixed 40-wide spacer separates the current and predicted legend entries.
            k2_2.Spacer(SizeKt.width_3ABfNKs(modifier, 40f), composer, 6)
            val predictedColor = colors.predictedColor
            val predictedLabel = r1.i_2.stringResource(R.string.occupancy_trend_legend_predicted, composer, 6)
            OccupancyTrendChartKt.LegendItem(0, predictedColor, colors.legendLabelColor, composer, predictedLabel)
            composer.t(true)
            composer.t(true)
            a0_2.a
        } else {
            composer.U()
        }
        // Unit is returned on both paths, whether the content was emitted or the else branch ran.
        return Unit
    }
}
