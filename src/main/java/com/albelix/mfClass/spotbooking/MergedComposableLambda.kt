/*
 * Builds one three-argument function object whose behaviour is fixed at construction by a
 * selector. Depending on the selector it renders a spot-booking grid with action buttons, a
 * loading overlay and two floating buttons, the push-settings states, an error view, a trial-form
 * continue button, an NPS score picker, a navigation host or a leaderboard card, or it forwards
 * one undelivered channel element. Each branch casts the three captured fields back to the types
 * it needs, so the selector and the stored values must agree. Every composable branch takes a
 * content argument in p1, the composer in p2 and change flags in p3, and then tests whether it
 * must do any work. It then emits nested layout nodes through the same repeated sequence: measure
 * policy, composite key hash, composition locals, materialized modifier, a node created or reused,
 * and then the node writes before its children.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, kotlinx.coroutines.InternalCoroutinesApi::class)

package com.albelix.mfClass.spotbooking

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.*
import androidx.compose.ui.*
import androidx.compose.ui.node.*
import androidx.compose.ui.graphics.*
import c0.align
import c0.b
import f2.y
import kotlinx.coroutines.internal.callUndeliveredElement
import androidx.compose.material3.IconButton
import androidx.compose.ui.text.font.*
import androidx.compose.foundation.k3_2
import androidx.compose.material3.ge_2
import androidx.compose.material3.j9_2
import androidx.compose.material3.NumberTileClick
import androidx.compose.material3.nh_2
import androidx.compose.material3.v6_2
import androidx.compose.material3.x8_2
import androidx.compose.runtime.State
import androidx.compose.runtime.f7_2
import androidx.compose.runtime.l2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.g1_2
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.materialize
import androidx.compose.ui.text.font.c1_2
import androidx.compose.ui.text.font.h0_2
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.unit.Density
import c0.b2_2
import c0.d0_2
import c0.g0_2
import c0.k2_2
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import com.albelix.abbeycroftleisure.R
import androidx.navigation.NavHostController
import kotlin.text.toFloatOrNull
import nps.NpsScoreTiles
import androidx.compose.ui.text.TextStyle
import app.theme.ColorScheme
import kotlin.Unit

/**
 * One composable-lambda class serving several unrelated call sites; selector picks the branch in
 * b, and the three captured slots hold different types per branch (each branch casts them back).
 * Adding a branch means choosing a new selector and keeping its slot order consistent with the
 * constructor used to create it.
 */
class MergedComposableLambda : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {

    /**
     * Only invoke reads this value. 0 to 6 select named branches, and every other value, including
     * negatives, falls through to the leaderboard branch. An unexpected selector therefore renders
     * that card and casts the slots as Int?, Long? and a function, instead of failing at
     * construction.
     */
    @JvmField
    val selector: Int

    /**
     * Holds a different type per selector: the spot view model (0), a Context (1), the retry
     * callback (2), the form view model (3), a channel (4), the color scheme (5), a route string
     * (6), or the nullable total for the leaderboard.
     */
    @JvmField
    val captured1: Any?

    @JvmField
    val captured2: Any?

    @JvmField
    val captured3: Any?

    constructor(captured1: Any?, captured2: Any?, captured3: State<Any?>?, selector: Int) {
        // This constructor accepts only a State or null in the third slot. Branches 2, 4, 5, 6 and
        // the leaderboard cast that slot to String, a channel element, Int?, NavHostController or
        // Int?, so non-null values of those types can be stored only through the other
        // constructor.
        this.selector = selector
        this.captured1 = captured1
        this.captured2 = captured2
        this.captured3 = captured3
    }

    /**
     * Overload taking the third slot first, so callers can pass arguments in a different order;
     * assignment is by name, so captured3 still ends up in captured3.
     */
    constructor(captured3: Any?, captured1: Any?, captured2: Any?, selector: Int) {
        // The fields are vals assigned once here, in any order. Every later read in invoke
        // therefore sees exactly the values given at construction.
        this.selector = selector
        this.captured3 = captured3
        this.captured1 = captured1
        this.captured2 = captured2
    }

    /**
     * The casts in each branch are unchecked: a selector paired with slots of other types fails
     * with ClassCastException at the cast, not at construction.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // Every branch returns Unit. The Any return type exists only to satisfy Function3.
        when (selector) {
            // Spot layout: scrollable grid of spots, action buttons, loading overlay and two floating buttons
            0 -> {
                // The cast checks only the State type. The value inside is cast to
                // SpotBookingUiState at each getValue_3 read, so a State holding something else
                // fails at the first read, not here.
                val boxState = captured3 as State<Any?>
                // The view model serves as a key for every remembered lambda in this branch, as
                // the source of selectedSpotResult for the action buttons, and as the receiver
                // captured by the grid builder and both floating actions.
                val viewModel = captured1 as SpotBookingViewModel
                // This callback is never invoked here. It is only captured into each action
                // button's remembered click lambda, together with the selection result.
                val onButtonClick = captured2 as kotlin.jvm.functions.Function2<Any?, Any?, Any?>
                // The scaffold content padding is the only argument whose change is tested for
                // skipping. The captured slots never change after construction.
                val paddingValues = p1 as PaddingValues
                val composer = p2 as Composer
                // Widened locally below and never written back to the caller.
                var changedFlags = p3 as Int
                // When the caller gave no stability bits for the padding argument (bits 1-2
                // clear), compare it now: 4 marks it changed, 2 marks it unchanged, so the skip
                // check below can use it.
                if ((changedFlags and 6) == 0) {
                    // Worked example: p3 = 16 with unchanged padding becomes 18, and with changed
                    // padding it becomes 20. If the caller already set bit 2 or bit 4, no
                    // comparison is made and those bits are kept.
                    changedFlags = changedFlags or if (composer.changed(paddingValues)) 4 else 2
                }
                // The unchecked downcast ties this code to the concrete composer class. Any other
                // Composer implementation throws here before anything is emitted.
                val composerImpl = composer as ComposerImpl
                // Skips the whole body when nothing changed: 0x13 masks the parameter bits plus
                // bit 0, and 18 means padding unchanged with no forced recomposition; then the
                // else branch only skips the group.
                if (composerImpl.S(changedFlags and 1, (changedFlags and 0x13) != 18)) {
                    // fillMaxSize comes before the padding, so the padding insets the content
                    // inside the full area instead of adding to it.
                    val modifierCompanion = androidx.compose.ui.Modifier.Companion
                    val rootModifier = androidx.compose.foundation.layout.f_2.padding(
                        androidx.compose.foundation.layout.g_2.fillMaxSize(modifierCompanion, 1.0f),
                        paddingValues
                    )
                    val alignments = androidx.compose.ui.Alignment.Companion
                    // Top-start alignment: the grid column and the overlay are placed at the
                    // top-left, and only the floating column realigns itself through the box
                    // scope.
                    val rootPolicy = c0.v_2.maybeCachedBoxMeasurePolicy(alignments.getTopStart(), false)
                    // Read before this node is opened, for this position in the composition. It is
                    // then compared with the value already stored in the node so that the hash is
                    // written again only when it differs.
                    val rootKeyHash =
                        androidx.compose.runtime.o_2.getCurrentCompositeKeyHashCode(composerImpl, 0).hashCode()
                    val rootLocals = composerImpl.getCurrentCompositionLocalMap()
                    // Materializing against the current composer resolves modifiers that read
                    // composition locals before the result is set on the node.
                    val rootMaterialized = composerImpl.materialize(rootModifier)
                    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion
                    // Each node kind in this file gets its constructor from the same ComposeUiNode
                    // companion. Only the measure policy and modifier differ between the box,
                    // column, row and overlay nodes.
                    val rootNodeConstructor = nodeFactory.getConstructor()
                    // The node emission requires an applier; without one this call fails rather
                    // than building a detached tree.
                    if (composerImpl.getApplier() == null) {
                        androidx.compose.runtime.o_2.a()
                    }
                    composerImpl.c0()
                    // While inserting, a fresh layout node is created; on recomposition the
                    // existing node is reused instead.
                    if (composerImpl.n) {
                        // createNode runs only on the inserting path. On recomposition the node
                        // emitted earlier at this position keeps its identity, so the children and
                        // remembered slots under it persist.
                        composerImpl.createNode(rootNodeConstructor)
                    } else {
                        composerImpl.h0()
                    }
                    val rootUpdater = f7_2.constructor_impl(composerImpl)
                    val rootSetKeyHash = unnamed.g_2.v(nodeFactory, rootUpdater, rootPolicy, rootUpdater, rootLocals)
                    // Key hash is re-stored only on insert or when it differs, so unchanged nodes
                    // avoid extra writes.
                    if ((rootUpdater as ComposerImpl).n || rootUpdater.rememberedValue() != rootKeyHash) {
                        unnamed.g_2.x(rootKeyHash, rootUpdater, rootKeyHash, rootSetKeyHash)
                    }
                    // The modifier is written after the policy, locals and key hash, so all node
                    // properties are set before any child is emitted.
                    f7_2.set_impl_2(rootUpdater, rootMaterialized, nodeFactory.getSetModifier())
                    // Used only once, to align the floating column to the bottom end. The grid
                    // column and the loading overlay take the box's default top-start placement.
                    val boxScope: BoxScope = androidx.compose.foundation.layout.b_2.INSTANCE
                    // The state holder is read three times here; each read observes the same
                    // snapshot value during this composition.
                    val data = (boxState.getValue_3() as SpotBookingUiState).spotData
                    // An empty spot list is handled like missing data: neither draws a grid, even
                    // when data carries buttons.
                    val spotElements = (boxState.getValue_3() as SpotBookingUiState).spotElements
                    // Pixel sizes below are density times layout units, truncated toward zero by
                    // toInt.
                    val density = (composerImpl.consume(LocalDensity) as Density).density
                    // Zoom multiplies cell size and label font size but not gaps. At zoom 0 both
                    // cell sides drop to the one-pixel floor, and the font drops to the 8 minimum.
                    val zoomScale = (boxState.getValue_3() as SpotBookingUiState).zoomScale

                    // No layout data or no spots: nothing is drawn for the grid and the group is
                    // closed below with only the overlay and buttons shown.
                    if (data == null || spotElements.isEmpty()) {
                        composerImpl.a0(544341158)
                    } else {
                        // From here on data is smart-cast to non-null, which the null check above
                        // guarantees.
                        composerImpl.a0(548518470)
                        val svgDensity = density
                        // Padding is not multiplied by zoomScale, so spacing between spots stays
                        // constant while spot size zooms.
                        val svgItemWidthValue = (svgDensity * data.itemPadding).toInt()
                        // Worked example: density 2.5, itemWidth 20 and zoom 1.3 give 65 px, and
                        // itemPadding 3 gives 7 px, since 7.5 is truncated.
                        var svgItemWidth =
                            ((svgDensity * data.itemWidth * zoomScale).toInt())
                        // Clamped to at least one pixel so a tiny zoom or zero itemWidth still
                        // yields a measurable cell.
                        if (svgItemWidth < 1) {
                            svgItemWidth = 1
                        }
                        // itemHeight is scaled on its own, so cells are square only when itemWidth
                        // and itemHeight match.
                        var svgItemHeight =
                            ((svgDensity * data.itemHeight * zoomScale).toInt())
                        if (svgItemHeight < 1) {
                            svgItemHeight = 1
                        }
                        val svgSpacingDp = (composerImpl.consume(LocalDensity) as Density).y(svgItemWidthValue)

                        val widthDp = (composerImpl.consume(LocalDensity) as Density).y(svgItemWidth)
                        val heightDp = (composerImpl.consume(LocalDensity) as Density).y(svgItemHeight)

                        // Total grid width in pixels: columns of cells plus one gap before,
                        // between and after each. Example: 4 columns, 30 px cells, 5 px gaps gives
                        // 4*30 + 5*5 = 145 px.
                        val svgLayerValue = (data.noOfColumns * svgItemWidth)
                        // The gap count is columns + 1 because contentPadding adds a gap before
                        // the first column and after the last, and spacedBy adds one between each
                        // pair.
                        val newSvgLayer =
                            svgLayerValue + (data.noOfColumns + 1) * svgItemWidthValue
                        // Row gaps reuse the horizontal padding value, so vertical and horizontal
                        // spacing are equal.
                        val svgLayerHeightValue = (data.noOfRows * svgItemHeight)
                        // Worked example: 3 rows of 40 px cells with 5 px gaps give 120 + 4 * 5 =
                        // 140 px.
                        val newSvgLayerHeight =
                            svgLayerHeightValue + (data.noOfRows + 1) * svgItemWidthValue
                        // The grid is sized to these sums rather than to the screen. A larger zoom
                        // therefore grows the grid past the viewport and leaves the scroll states
                        // room to move.
                        val widthSvg = (composerImpl.consume(LocalDensity) as Density).y(newSvgLayer)
                        val heightSvg = (composerImpl.consume(LocalDensity) as Density).y(newSvgLayerHeight)

                        // A missing or non-numeric font size falls back to 12, then zooms and is
                        // clamped to 8..48. Example: 12 at zoom 5 would be 60 and becomes 48.
                        val fontSizeVal = data.style.fontSize?.toFloatOrNull() ?: 12f
                        // The parse accepts only plain numeric text. A value such as "14px" is
                        // unparsable and falls back to 12 before zoom and clamping.
                        val scaledFontSize = (fontSizeVal * zoomScale).coerceIn(8f, 48f)

                        // This column fills the root box. Its unweighted children, such as the
                        // button column, are measured first, and the weighted grid row takes
                        // whatever height remains.
                        val columnModifier = androidx.compose.foundation.layout.g_2.fillMaxSize(modifierCompanion, 1.0f)
                        val arrangement = Arrangement
                        // Same node sequence as the root box, applied to a top-start column.
                        val columnPolicy =
                            d0_2.columnMeasurePolicy(arrangement.Top, alignments.getStart(), composerImpl, 0)
                        val columnKeyHash =
                            androidx.compose.runtime.o_2.getCurrentCompositeKeyHashCode(composerImpl, 0).hashCode()
                        val columnLocals = composerImpl.getCurrentCompositionLocalMap()
                        val columnMaterialized = composerImpl.materialize(columnModifier)
                        val columnNodeConstructor = nodeFactory.getConstructor()
                        if (composerImpl.getApplier() == null) {
                            androidx.compose.runtime.o_2.a()
                        }
                        composerImpl.c0()
                        if (composerImpl.n) {
                            composerImpl.createNode(columnNodeConstructor)
                        } else {
                            composerImpl.h0()
                        }
                        val columnUpdater = f7_2.constructor_impl(composerImpl)
                        val columnSetKeyHash =
                            unnamed.g_2.v(nodeFactory, columnUpdater, columnPolicy, columnUpdater, columnLocals)
                        if ((columnUpdater as ComposerImpl).n || columnUpdater.rememberedValue() != columnKeyHash) {
                            unnamed.g_2.x(columnKeyHash, columnUpdater, columnKeyHash, columnSetKeyHash)
                        }
                        f7_2.set_impl_2(columnUpdater, columnMaterialized, nodeFactory.getSetModifier())

                        // Grid area scrolls both vertically and horizontally
                        val scrollModifier = k3_2.c(
                            k3_2.a(
                                g0_2.INSTANCE.weight(modifierCompanion, 1.0f, true),
                                k3_2.rememberScrollState(0, composerImpl, 0, 1)
                            ),
                            k3_2.rememberScrollState(0, composerImpl, 0, 1)
                        )
                        // The row holds only the grid. The two rememberScrollState calls above
                        // each keep their own position, starting at 0, across recompositions.
                        val rowPolicy = b2_2.rowMeasurePolicy(arrangement.Start, alignments.getTop(), composerImpl, 0)
                        val rowKeyHash =
                            androidx.compose.runtime.o_2.getCurrentCompositeKeyHashCode(composerImpl, 0).hashCode()
                        val rowLocals = composerImpl.getCurrentCompositionLocalMap()
                        // The scroll modifier carries the weight, so it is this row, not the grid,
                        // that takes the leftover height.
                        val rowMaterialized = composerImpl.materialize(scrollModifier)
                        val rowNodeConstructor = nodeFactory.getConstructor()
                        if (composerImpl.getApplier() == null) {
                            androidx.compose.runtime.o_2.a()
                        }
                        composerImpl.c0()
                        if (composerImpl.n) {
                            composerImpl.createNode(rowNodeConstructor)
                        } else {
                            composerImpl.h0()
                        }
                        val rowUpdater = f7_2.constructor_impl(composerImpl)
                        val rowSetKeyHash = unnamed.g_2.v(nodeFactory, rowUpdater, rowPolicy, rowUpdater, rowLocals)
                        if ((rowUpdater as ComposerImpl).n || rowUpdater.rememberedValue() != rowKeyHash) {
                            unnamed.g_2.x(rowKeyHash, rowUpdater, rowKeyHash, rowSetKeyHash)
                        }
                        f7_2.set_impl_2(rowUpdater, rowMaterialized, nodeFactory.getSetModifier())
                        // Fixed column count from the layout data; the grid's explicit size keeps
                        // it from filling the scroll area so both scrolls have content to move.
                        val gridCells = androidx.compose.foundation.lazy.grid.GridCells.Fixed(data.noOfColumns)
                        // The padding is outside the fixed size, so the node is the computed grid
                        // size plus one gap on each side.
                        val gridModifier = androidx.compose.foundation.layout.g_2.size_VpY3zN4(
                            androidx.compose.foundation.layout.f_2.padding_3ABfNKs(modifierCompanion, svgSpacingDp),
                            widthSvg,
                            heightSvg
                        )
                        // contentPadding, horizontal and vertical spacing all use the same gap
                        // value, which matches the gap counts used in newSvgLayer and
                        // newSvgLayerHeight.
                        val contentPadding = androidx.compose.foundation.layout.f_2.PaddingValues_0680j_4(svgSpacingDp)
                        val horizontalSpacing = arrangement.spacedBy(svgSpacingDp.dp)
                        val verticalSpacing = arrangement.spacedBy(svgSpacingDp.dp)
                        // All inputs the item builder closes over are checked; if any changes the
                        // builder is rebuilt, otherwise the remembered one is reused so the grid
                        // keeps its items.
                        val gridChanged = composerImpl.changedInstance(spotElements) or
                            composerImpl.changed(boxState) or
                            composerImpl.changedInstance(data) or
                            composerImpl.e(widthDp) or
                            composerImpl.e(heightDp) or
                            composerImpl.e(scaledFontSize) or
                            composerImpl.changedInstance(viewModel)
                        // Reads the value stored at this slot on the previous pass. getEmpty marks
                        // the first pass, when nothing is stored yet.
                        var gridContent = composerImpl.rememberedValue()
                        if (gridChanged || gridContent == Composer.Companion.getEmpty()) {
                            // The builder captures the values it was built with. Without the
                            // change check above, the grid would keep drawing old spots, sizes or
                            // fonts.
                            gridContent = SpotGridItemsLambda(
                                spotElements, data, widthDp, heightDp, scaledFontSize, viewModel, boxState
                            )
                            composerImpl.updateRememberedValue(gridContent)
                        }
                        // The grid's items come only from the remembered builder. Column count,
                        // size, padding and spacing come from the values computed above.
                        androidx.compose.foundation.lazy.grid.l_2.LazyVerticalGrid(
                            gridCells, gridModifier, null, contentPadding, false, verticalSpacing,
                            horizontalSpacing, null, false, null, gridContent as kotlin.jvm.functions.Function1<Any?, Any?>, composerImpl,
                            100663296, 0, 660
                        )
                        composerImpl.t(true)
                        // Action buttons show only when the layout is not view-only (null counts
                        // as bookable) and at least one button is defined.
                        if (data.viewOnly != true && !data.buttons.isEmpty()) {
                            composerImpl.a0(-307974818)
                            // This column sits below the grid row inside the outer column. With
                            // the grid row weighted, the buttons keep their natural height.
                            val buttonsModifier =
                                androidx.compose.foundation.layout.g_2.fillMaxWidth(modifierCompanion, 1.0f)
                            // spacedBy(0.dp) stacks the buttons with no gap between them.
                            val buttonsPolicy = d0_2.columnMeasurePolicy(
                                arrangement.spacedBy(0.dp), alignments.getStart(), composerImpl, 6
                            )
                            val buttonsKeyHash =
                                androidx.compose.runtime.o_2.getCurrentCompositeKeyHashCode(composerImpl, 0).hashCode()
                            val buttonsLocals = composerImpl.getCurrentCompositionLocalMap()
                            val buttonsMaterialized = composerImpl.materialize(buttonsModifier)
                            val buttonsNodeConstructor = nodeFactory.getConstructor()
                            if (composerImpl.getApplier() == null) {
                                androidx.compose.runtime.o_2.a()
                            }
                            composerImpl.c0()
                            if (composerImpl.n) {
                                composerImpl.createNode(buttonsNodeConstructor)
                            } else {
                                composerImpl.h0()
                            }
                            val buttonsUpdater = f7_2.constructor_impl(composerImpl)
                            val buttonsSetKeyHash =
                                unnamed.g_2.v(nodeFactory, buttonsUpdater, buttonsPolicy, buttonsUpdater, buttonsLocals)
                            if ((buttonsUpdater as ComposerImpl).n || buttonsUpdater.rememberedValue() != buttonsKeyHash) {
                                unnamed.g_2.x(buttonsKeyHash, buttonsUpdater, buttonsKeyHash, buttonsSetKeyHash)
                            }
                            f7_2.set_impl_2(buttonsUpdater, buttonsMaterialized, nodeFactory.getSetModifier())
                            composerImpl.a0(2105985071)
                            // One button per entry, in list order. Each button is given the same
                            // hasSelection value, read from the shared UI state.
                            for (button in data.buttons) {
                                // The current selection result is read each pass; the click lambda
                                // is rebuilt when it or the callback changes, so a click never
                                // reports a stale selection.
                                val selectedSpotResult = viewModel.selectedSpotResult
                                // Only selectedIndex is checked. A selected index of 0 still
                                // counts as a selection, because the test is against null.
                                val hasSelection =
                                    (boxState.getValue_3() as SpotBookingUiState).selectedIndex != null
                                val title = button.title
                                // Both colors are parsed again on every pass; nothing is
                                // remembered for them.
                                val backgroundColor = SpotBookingComponents.parseColor(button.backgroundColor)
                                val foregroundColor = SpotBookingComponents.parseColor(button.foregroundColor)
                                // Button font size falls back to 18 when missing or unparsable;
                                // unlike spot labels it is not zoomed or clamped.
                                val buttonFontSize = button.fontSize?.toFloatOrNull() ?: 18f
                                val clickChanged =
                                    composerImpl.changed(selectedSpotResult) or composerImpl.changed(onButtonClick)
                                var onClick = composerImpl.rememberedValue()
                                if (clickChanged || onClick == Composer.Companion.getEmpty()) {
                                    // Uses selector 1 and captures the selection result read at
                                    // the top of this iteration along with the click callback.
                                    onClick = callbacks.SelectionCallbackLambda(1, selectedSpotResult, onButtonClick)
                                    composerImpl.updateRememberedValue(onClick)
                                }
                                // Fixed argument order: title, parsed colors, font size,
                                // hasSelection, the remembered click lambda and the composer.
                                SpotBookingComponents.SpotActionButton(
                                    title, backgroundColor, foregroundColor, buttonFontSize, hasSelection,
                                    onClick as kotlin.jvm.functions.Function0<Any?>, composerImpl, 0
                                )
                            }
                            composerImpl.t(false)
                            composerImpl.t(true)
                        } else {
                            composerImpl.a0(-314894793)
                        }
                        composerImpl.t(false)
                        composerImpl.t(true)
                    }
                    composerImpl.t(false)

                    // Progress overlay until the layout has loaded
                    if (!(boxState.getValue_3() as SpotBookingUiState).isLoaded) {
                        composerImpl.a0(552541526)
                        // The overlay is emitted after the grid column inside the same box, so it
                        // is placed above the grid while isLoaded is false.
                        val overlayCompanion = androidx.compose.ui.Modifier.Companion
                        val overlaySize = androidx.compose.foundation.layout.g_2.fillMaxSize(overlayCompanion, 1.0f)
                        val overlayModifier = androidx.compose.foundation.z_2.a(overlaySize, Color.e)
                        // Center alignment keeps the 48-sized indicator in the middle of the
                        // full-size overlay.
                        val overlayPolicy = c0.v_2.maybeCachedBoxMeasurePolicy(
                            androidx.compose.ui.Alignment.Companion.getCenter(), false
                        )
                        val overlayKeyHash =
                            androidx.compose.runtime.o_2.getCurrentCompositeKeyHashCode(composerImpl, 0).hashCode()
                        val overlayLocals = composerImpl.getCurrentCompositionLocalMap()
                        val overlayMaterialized = composerImpl.materialize(overlayModifier)
                        val overlayNodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion
                        val overlayNodeConstructor = overlayNodeFactory.getConstructor()
                        if (composerImpl.getApplier() == null) {
                            androidx.compose.runtime.o_2.a()
                        }
                        composerImpl.c0()
                        if (composerImpl.n) {
                            composerImpl.createNode(overlayNodeConstructor)
                        } else {
                            composerImpl.h0()
                        }
                        val overlayUpdater = f7_2.constructor_impl(composerImpl)
                        val overlaySetKeyHash = unnamed.g_2.v(
                            overlayNodeFactory, overlayUpdater, overlayPolicy, overlayUpdater, overlayLocals
                        )
                        if ((overlayUpdater as ComposerImpl).n || overlayUpdater.rememberedValue() != overlayKeyHash) {
                            unnamed.g_2.x(overlayKeyHash, overlayUpdater, overlayKeyHash, overlaySetKeyHash)
                        }
                        f7_2.set_impl_2(overlayUpdater, overlayMaterialized, overlayNodeFactory.getSetModifier())
                        val indicatorColor = Color.c
                        ge_2.CircularProgressIndicator_4lLiAd8(
                            androidx.compose.foundation.layout.g_2.size_3ABfNKs(overlayCompanion, 48f),
                            indicatorColor, 0.0f, 0L, 0, 0.0f, composerImpl, 54, 60
                        )
                        composerImpl.t(true)
                    } else {
                        composerImpl.a0(544341158)
                    }
                    composerImpl.t(false)

                    // Emitted last in the root box, so the floating column is placed above both
                    // the grid and the loading overlay.
                    val controlsCompanion = androidx.compose.ui.Modifier.Companion
                    val controlsAlignments = androidx.compose.ui.Alignment.Companion
                    // Bottom-end aligned with 20 right and 80 bottom padding so the floating
                    // buttons sit above the action button area.
                    val controlsModifier = androidx.compose.foundation.layout.f_2.d(
                        boxScope.align(controlsCompanion, controlsAlignments.getBottomEnd()),
                        0.0f, 0.0f, 20f, 80f, 3
                    )
                    // Buttons are stacked 13 apart, with the first action on top because it is
                    // emitted first.
                    val controlsPolicy = d0_2.columnMeasurePolicy(
                        Arrangement.spacedBy(13.dp), controlsAlignments.getStart(), composerImpl, 6
                    )
                    val controlsKeyHash =
                        androidx.compose.runtime.o_2.getCurrentCompositeKeyHashCode(composerImpl, 0).hashCode()
                    val controlsLocals = composerImpl.getCurrentCompositionLocalMap()
                    val controlsMaterialized = composerImpl.materialize(controlsModifier)
                    val controlsNodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion
                    val controlsNodeConstructor = controlsNodeFactory.getConstructor()
                    if (composerImpl.getApplier() == null) {
                        androidx.compose.runtime.o_2.a()
                    }
                    composerImpl.c0()
                    if (composerImpl.n) {
                        composerImpl.createNode(controlsNodeConstructor)
                    } else {
                        composerImpl.h0()
                    }
                    val controlsUpdater = f7_2.constructor_impl(composerImpl)
                    val controlsSetKeyHash = unnamed.g_2.v(
                        controlsNodeFactory, controlsUpdater, controlsPolicy, controlsUpdater, controlsLocals
                    )
                    if ((controlsUpdater as ComposerImpl).n || controlsUpdater.rememberedValue() != controlsKeyHash) {
                        unnamed.g_2.x(controlsKeyHash, controlsUpdater, controlsKeyHash, controlsSetKeyHash)
                    }
                    f7_2.set_impl_2(controlsUpdater, controlsMaterialized, controlsNodeFactory.getSetModifier())
                    // Each floating button's action is remembered separately, keyed on the view
                    // model; selector 0 and 1 pick which view model action runs.
                    val firstChanged = composerImpl.changedInstance(viewModel)
                    var firstAction = composerImpl.rememberedValue()
                    if (firstChanged || firstAction == Composer.Companion.getEmpty()) {
                        // Action selector 0 for the first floating button. Selector 1 is used for
                        // the second button below.
                        firstAction = SpotBookingActionLambda(viewModel, 0)
                        composerImpl.updateRememberedValue(firstAction)
                    }
                    // Both floating buttons share this size, the circle shape and the same color
                    // values. Only the action selector and the icon lambda differ.
                    val fabSize = 48f
                    val fabModifier = androidx.compose.foundation.layout.g_2.size_3ABfNKs(controlsCompanion, fabSize)
                    val circleShape = CircleShape
                    val fabColor = g1_2.c(4292269782L)
                    val fabContentColor = Color.b
                    val singletons = SpotBookingComposableSingletons.INSTANCE
                    x8_2.FloatingActionButton_X_z6DiA(
                        firstAction as kotlin.jvm.functions.Function0<Any?>, fabModifier, circleShape, fabColor, fabContentColor, null, null,
                        singletons.`getLambda$1774202308$app_release`(), composerImpl, 12610608, 96
                    )
                    // A separate remembered slot, so the two actions are cached independently even
                    // though both are keyed only on the view model.
                    val secondChanged = composerImpl.changedInstance(viewModel)
                    var secondAction = composerImpl.rememberedValue()
                    if (secondChanged || secondAction == Composer.Companion.getEmpty()) {
                        secondAction = SpotBookingActionLambda(viewModel, 1)
                        composerImpl.updateRememberedValue(secondAction)
                    }
                    x8_2.FloatingActionButton_X_z6DiA(
                        secondAction as kotlin.jvm.functions.Function0<Any?>,
                        androidx.compose.foundation.layout.g_2.size_3ABfNKs(controlsCompanion, fabSize),
                        CircleShape,
                        g1_2.c(4292269782L), fabContentColor, null, null,
                        singletons.`getLambda$1528620333$app_release`(), composerImpl, 12610608, 96
                    )
                    composerImpl.t(true)
                    composerImpl.t(true)
                } else {
                    composerImpl.U()
                }
                return Unit
            }
            // Push settings screen driven by the view model state
            1 -> {
                // Used only to show the error toast.
                val context = captured1 as Context
                // Supplies the option handler for the success state and onErrorShown for the error
                // state.
                val viewModel = captured2 as com.albelix.mfmodules.presentation.viewmodel.PushSettingsViewModel
                val uiStateHolder = captured3 as State<Any?>
                val paddingValues = p1 as PaddingValues
                val composer = p2 as Composer
                var changedFlags = p3 as Int
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or if (composer.changed(paddingValues)) 4 else 2
                }
                val composerImpl = composer as ComposerImpl
                if (composerImpl.S(changedFlags and 1, (changedFlags and 0x13) != 18)) {
                    val fullSize = androidx.compose.foundation.layout.g_2.fillMaxSize(
                        androidx.compose.ui.Modifier.Companion, 1.0f
                    )
                    // The extra modifier sits between fillMaxSize and the padding, so it applies
                    // to the full area before the content is inset.
                    val rootModifier = androidx.compose.foundation.layout.f_2.padding(
                        androidx.compose.foundation.z_2.a(fullSize, Color.e),
                        paddingValues
                    )
                    val rootPolicy = c0.v_2.maybeCachedBoxMeasurePolicy(
                        androidx.compose.ui.Alignment.Companion.getTopStart(), false
                    )
                    val rootKeyHash =
                        androidx.compose.runtime.o_2.getCurrentCompositeKeyHashCode(composerImpl, 0).hashCode()
                    val rootLocals = composerImpl.getCurrentCompositionLocalMap()
                    val rootMaterialized = composerImpl.materialize(rootModifier)
                    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion
                    val rootNodeConstructor = nodeFactory.getConstructor()
                    if (composerImpl.getApplier() == null) {
                        androidx.compose.runtime.o_2.a()
                    }
                    composerImpl.c0()
                    if (composerImpl.n) {
                        composerImpl.createNode(rootNodeConstructor)
                    } else {
                        composerImpl.h0()
                    }
                    val rootUpdater = f7_2.constructor_impl(composerImpl)
                    val rootSetKeyHash = unnamed.g_2.v(nodeFactory, rootUpdater, rootPolicy, rootUpdater, rootLocals)
                    if ((rootUpdater as ComposerImpl).n || rootUpdater.rememberedValue() != rootKeyHash) {
                        unnamed.g_2.x(rootKeyHash, rootUpdater, rootKeyHash, rootSetKeyHash)
                    }
                    f7_2.set_impl_2(rootUpdater, rootMaterialized, nodeFactory.getSetModifier())
                    // Read once, so every branch of the when below inspects the same state object
                    // during this pass.
                    val uiState = uiStateHolder.getValue_3()
                    // Every state opens and closes its own group with a distinct key so switching
                    // states does not reuse another state's slots.
                    when (uiState) {
                        is com.albelix.mfmodules.presentation.viewmodel.PushSettingsLoading -> {
                            composerImpl.a0(684600620)
                            // The loading state emits only the loading view. No handler is created
                            // or remembered here.
                            com.albelix.mfmodules.presentation.ui.PushSettingsViews.LoadingView(composerImpl, 0)
                            composerImpl.t(false)
                        }
                        is com.albelix.mfmodules.presentation.viewmodel.PushSettingsSuccess -> {
                            composerImpl.a0(684909969)
                            // The success data is passed to the content unchanged.
                            val mdi = uiState.data
                            // Keyed only on the view model instance, so the same handler reference
                            // survives successive success states.
                            val viewModelChanged = composerImpl.changedInstance(viewModel)
                            var onOptionSelected = composerImpl.rememberedValue()
                            if (viewModelChanged || onOptionSelected == Composer.Companion.getEmpty()) {
                                // Function reference to the view model's option handler,
                                // remembered so the content does not recompose just because a new
                                // reference was created.
                                val reference = androidx.compose.foundation.ViewModelActionReference(
                                    1,
                                    viewModel,
                                    com.albelix.mfmodules.presentation.viewmodel.PushSettingsViewModel::class.java,
                                    "onOptionSelected",
                                    "onOptionSelected(Lcom/albelix/notifications/data/model/PushSettingsOption;)V",
                                    0,
                                    4
                                )
                                composerImpl.updateRememberedValue(reference)
                                onOptionSelected = reference
                            }
                            // The content receives the data and the remembered handler, which it
                            // calls with the selected option.
                            com.albelix.mfmodules.presentation.ui.PushSettingsViews.PushSettingsContent(
                                mdi,
                                onOptionSelected as kotlin.jvm.functions.Function1<Any?, Any?>,
                                composerImpl,
                                0
                            )
                            composerImpl.t(false)
                        }
                        is com.albelix.mfmodules.presentation.viewmodel.PushSettingsError -> {
                            // The group is closed before the side effects; the toast is shown
                            // during composition and onErrorShown is expected to move the state
                            // on, otherwise each recomposition would show the toast again.
                            composerImpl.a0(684708655)
                            composerImpl.t(false)
                            // The message comes straight from the error state, and the toast uses
                            // the captured Context.
                            Toast.makeText(context, uiState.message, Toast.LENGTH_SHORT).show()
                            viewModel.onErrorShown()
                        }
                        is com.albelix.mfmodules.presentation.viewmodel.PushSettingsIdle -> {
                            // Idle emits nothing, leaving the root box empty.
                            composerImpl.a0(685164324)
                            composerImpl.t(false)
                        }
                        else -> {
                            // Any other state type is not handled and ends composition with an
                            // exception.
                            throw v6_2.t(composerImpl, -947749417, false)
                        }
                    }
                    composerImpl.t(true)
                } else {
                    composerImpl.U()
                }
                return Unit
            }
            // Error view filling the padded content area
            2 -> {
                // The message is shown by ErrorView. onRetry and the color scheme are passed
                // through unchanged.
                val message = captured3 as String
                val onRetry = captured1 as kotlin.jvm.functions.Function0<Any?>
                val colorScheme = captured2 as ColorScheme
                val paddingValues = p1 as PaddingValues
                val composer = p2 as Composer
                var changedFlags = p3 as Int
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or if (composer.changed(paddingValues)) 4 else 2
                }
                val composerImpl = composer as ComposerImpl
                if (composerImpl.S(changedFlags and 1, (changedFlags and 0x13) != 18)) {
                    val paddedModifier = androidx.compose.foundation.layout.f_2.padding(
                        androidx.compose.foundation.layout.g_2.fillMaxSize(androidx.compose.ui.Modifier.Companion, 1.0f),
                        paddingValues
                    )
                    // The same color value goes into the root modifier and to ErrorView as an
                    // argument, so both use one color.
                    val backgroundColor = Color.e
                    val rootModifier = androidx.compose.foundation.z_2.a(paddedModifier, backgroundColor)
                    val rootPolicy = c0.v_2.maybeCachedBoxMeasurePolicy(
                        androidx.compose.ui.Alignment.Companion.getTopStart(), false
                    )
                    val rootKeyHash =
                        androidx.compose.runtime.o_2.getCurrentCompositeKeyHashCode(composerImpl, 0).hashCode()
                    val rootLocals = composerImpl.getCurrentCompositionLocalMap()
                    val rootMaterialized = composerImpl.materialize(rootModifier)
                    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion
                    val rootNodeConstructor = nodeFactory.getConstructor()
                    if (composerImpl.getApplier() == null) {
                        androidx.compose.runtime.o_2.a()
                    }
                    composerImpl.c0()
                    if (composerImpl.n) {
                        composerImpl.createNode(rootNodeConstructor)
                    } else {
                        composerImpl.h0()
                    }
                    val rootUpdater = f7_2.constructor_impl(composerImpl)
                    val rootSetKeyHash = unnamed.g_2.v(nodeFactory, rootUpdater, rootPolicy, rootUpdater, rootLocals)
                    if ((rootUpdater as ComposerImpl).n || rootUpdater.rememberedValue() != rootKeyHash) {
                        unnamed.g_2.x(rootKeyHash, rootUpdater, rootKeyHash, rootSetKeyHash)
                    }
                    f7_2.set_impl_2(rootUpdater, rootMaterialized, nodeFactory.getSetModifier())
                    // The trailing integers are passed to ErrorView as they stand.
                    com.albelix.v2.sessions.ui.subviews.ErrorViews.ErrorView_cd68TDI(
                        null, message, null, true, onRetry,
                        backgroundColor, colorScheme, composerImpl, 200070, 0
                    )
                    composerImpl.t(true)
                } else {
                    composerImpl.U()
                }
                return Unit
            }
            // Continue button of the trial offer form
            3 -> {
                // Serves both as a remember key and as the receiver of the continue action.
                val viewModel = captured1 as com.albelix.v2.raldelor.viewmodel.WelvaNorViewModel
                val isFormValid = captured2 as l2_2
                val uiState = captured3 as State<Any?>

                // p1 is never read in this branch. The composer and flags come from p2 and p3, and
                // no content argument is folded into the flags.
                val composer = p2 as Composer
                val changed = p3 as Int
                val composerImpl = composer as ComposerImpl
                // Only padding-free slot: 0x11 and 16 test the composer bits for a lambda whose
                // first argument is unused.
                if (composerImpl.S(changed and 1, (changed and 0x11) != 16)) {
                    // The title comes from a string resource, so it follows the device locale.
                    val title = r1.i_2.stringResource(R.string.trial_offer_lead_continue, composerImpl, 6)
                    val viewModelChanged = composerImpl.changedInstance(viewModel)
                    var onTap = composerImpl.rememberedValue()
                    if (viewModelChanged || onTap == Composer.Companion.getEmpty()) {
                        // Action selector 2, rebuilt only when the view model instance changes.
                        onTap = com.albelix.v2.raldelor.ui.WelvaNorActionLambda(viewModel, 2)
                        composerImpl.updateRememberedValue(onTap)
                    }
                    // The fourth argument is true only when the form holder yields true and the UI
                    // state is not a LoadingResult. A non-Boolean value in the holder throws
                    // ClassCastException here.
                    buttons.PrimaryButtons.MFAPrimaryButton(
                        title,
                        onTap as kotlin.jvm.functions.Function0<Any?>,
                        androidx.compose.foundation.layout.g_2.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1f),
                        (isFormValid.getValue_3() as Boolean) &&
                            uiState.getValue_3() !is com.albelix.v2.utility.LoadingResult,
                        null,
                        null,
                        composerImpl,
                        384,
                        48
                    )
                } else {
                    composerImpl.U()
                }
                return Unit
            }
            // Hands an element that was not delivered to the channel's undelivered-element handler
            4 -> {
                // Not UI: invoked for an element that a select clause did not deliver.
                val channel = captured1 as kotlinx.coroutines.channels.BufferedChannel<Any?>
                // Provides the coroutine context that is handed to the handler together with the
                // element.
                val select = captured2 as kotlinx.coroutines.selects.SelectInstance<Any?>
                // A closed-channel marker is not a real element, so it is never handed to the
                // undelivered-element handler.
                if (captured3 !== kotlinx.coroutines.channels.CHANNEL_CLOSED) {
                    // When the channel has no onUndeliveredElement handler, the call is skipped
                    // and the element is dropped.
                    channel.onUndeliveredElement?.callUndeliveredElement(captured3, select.context)
                }
                // Emits no UI and reads no composer, so p1 to p3 are ignored.
                return Unit
            }
            5 -> {
                // The score picker lives in its own method and reads the same three captured
                // slots.
                return renderScoreTiles(p1, p2, p3)
            }
            // Navigation host inside the scaffold padding
            6 -> {
                // The same controller is passed both to NavHost and into the builder, so the graph
                // and the host share one back stack.
                val navController = captured3 as NavHostController
                val firstArgument = captured1 as String
                val secondArgument = captured2 as String
                val paddingValues = p1 as PaddingValues
                val composer = p2 as Composer
                var changedFlags = p3 as Int
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or if (composer.changed(paddingValues)) 4 else 2
                }
                val composerImpl = composer as ComposerImpl
                if (composerImpl.S(changedFlags and 1, (changedFlags and 0x13) != 18)) {
                    // The start destination is always the landing route key, whatever the two
                    // captured arguments are.
                    val startDestination = routes.Destination.LANDING.key
                    // Only the scaffold padding is applied; no fill modifier is added here.
                    val modifier = androidx.compose.foundation.layout.f_2.padding(
                        androidx.compose.ui.Modifier.Companion, paddingValues
                    )
                    // The nav graph builder is rebuilt whenever either argument or the controller
                    // changes, since the builder captures them.
                    val builderChanged = composerImpl.changed(firstArgument) or
                        composerImpl.changed(secondArgument) or
                        composerImpl.changedInstance(navController)
                    var builder = composerImpl.rememberedValue()
                    if (builderChanged || builder == Composer.Companion.getEmpty()) {
                        // Builder selector 0, capturing both strings and the controller in that
                        // order.
                        builder = navgraph.NavGraphBuilderLambda(firstArgument, secondArgument, navController, 0)
                        composerImpl.updateRememberedValue(builder)
                    }
                    androidx.navigation.compose.k0_2.NavHost(
                        navController, startDestination, modifier, null, null, null, null, null, null,
                        null, builder as kotlin.jvm.functions.Function1<Any?, Any?>, composerImpl, 48, 0, 1016
                    )
                } else {
                    composerImpl.U()
                }
                return Unit
            }
            // Leaderboard card with the user's rank when it is known
            else -> {
                // A non-Int in this slot throws here. A null rank or total is accepted and only
                // hides the rank block below.
                val rank = captured3 as Int?
                val total = captured1 as Long?
                val onClose = captured2 as kotlin.jvm.functions.Function0<Any?>
                // p1 is unused here, as in branch 3.
                val composer = p2 as Composer
                val changed = p3 as Int
                val composerImpl = composer as ComposerImpl
                // Rank and total are nullable; the rank block appears only when both are present,
                // while the header and close button always show.
                if (composerImpl.S(changed and 1, (changed and 0x11) != 16)) {
                    val modifierCompanion = androidx.compose.ui.Modifier.Companion
                    // Full width with 16f and 11f of padding around the card content.
                    val cardModifier = androidx.compose.foundation.layout.f_2.padding_VpY3zN4(
                        androidx.compose.foundation.layout.g_2.fillMaxWidth(modifierCompanion, 1.0f), 16f, 11f
                    )
                    val arrangement = Arrangement
                    // 14 apart, between the header row and the rank block.
                    val cardArrangement = arrangement.spacedBy(14.dp)
                    val alignments = androidx.compose.ui.Alignment.Companion
                    val cardPolicy = d0_2.columnMeasurePolicy(cardArrangement, alignments.getStart(), composerImpl, 6)
                    val cardKeyHash =
                        androidx.compose.runtime.o_2.getCurrentCompositeKeyHashCode(composerImpl, 0).hashCode()
                    val cardLocals = composerImpl.getCurrentCompositionLocalMap()
                    val cardMaterialized = composerImpl.materialize(cardModifier)
                    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion
                    val cardNodeConstructor = nodeFactory.getConstructor()
                    if (composerImpl.getApplier() == null) {
                        androidx.compose.runtime.o_2.a()
                    }
                    composerImpl.c0()
                    if (composerImpl.n) {
                        composerImpl.createNode(cardNodeConstructor)
                    } else {
                        composerImpl.h0()
                    }
                    val cardUpdater = f7_2.constructor_impl(composerImpl)
                    val cardSetKeyHash = unnamed.g_2.v(nodeFactory, cardUpdater, cardPolicy, cardUpdater, cardLocals)
                    if ((cardUpdater as ComposerImpl).n || cardUpdater.rememberedValue() != cardKeyHash) {
                        unnamed.g_2.x(cardKeyHash, cardUpdater, cardKeyHash, cardSetKeyHash)
                    }
                    f7_2.set_impl_2(cardUpdater, cardMaterialized, nodeFactory.getSetModifier())

                    val headerModifier = androidx.compose.foundation.layout.g_2.fillMaxWidth(modifierCompanion, 1.0f)
                    // SpaceBetween pushes the title to the start and the close button to the end
                    // of the full-width header.
                    val headerPolicy = b2_2.rowMeasurePolicy(
                        arrangement.SpaceBetween, alignments.getCenterVertically(), composerImpl, 54
                    )
                    val headerKeyHash =
                        androidx.compose.runtime.o_2.getCurrentCompositeKeyHashCode(composerImpl, 0).hashCode()
                    val headerLocals = composerImpl.getCurrentCompositionLocalMap()
                    val headerMaterialized = composerImpl.materialize(headerModifier)
                    val headerNodeConstructor = nodeFactory.getConstructor()
                    if (composerImpl.getApplier() == null) {
                        androidx.compose.runtime.o_2.a()
                    }
                    composerImpl.c0()
                    if (composerImpl.n) {
                        composerImpl.createNode(headerNodeConstructor)
                    } else {
                        composerImpl.h0()
                    }
                    val headerUpdater = f7_2.constructor_impl(composerImpl)
                    val headerSetKeyHash =
                        unnamed.g_2.v(nodeFactory, headerUpdater, headerPolicy, headerUpdater, headerLocals)
                    if ((headerUpdater as ComposerImpl).n || headerUpdater.rememberedValue() != headerKeyHash) {
                        unnamed.g_2.x(headerKeyHash, headerUpdater, headerKeyHash, headerSetKeyHash)
                    }
                    f7_2.set_impl_2(headerUpdater, headerMaterialized, nodeFactory.getSetModifier())
                    val titleSize = 16.sp
                    val titleFont = androidx.compose.ui.text.font.a0_2.FontFamily(h0_2.a(R.font.manrope_bold_file))
                    val fontWeights = c1_2.Companion
                    val titleWeight = fontWeights.getBold()
                    val titleColor = g1_2.c(4281811281L)
                    // The title is a fixed English literal, not a string resource, so it is not
                    // localized.
                    nh_2.Text_Nvy7gAk(
                        "Leaderboard", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null,
                        TextStyle(titleColor, titleSize, titleWeight, titleFont, 0L, 0, 0, 0L, 16777176),
                        composerImpl, 6, 0, 131070
                    )
                    // onClose is passed straight through as the icon button's click handler, sized
                    // 18.
                    j9_2.IconButton(
                        onClose,
                        androidx.compose.foundation.layout.g_2.size_3ABfNKs(modifierCompanion, 18f),
                        false,
                        null,
                        null,
                        null,
                        leaderboard.LeaderboardComposableSingletons.INSTANCE.`getLambda$_1277114603$app_release`(),
                        composerImpl,
                        1572912,
                        60
                    )
                    composerImpl.t(true)
                    if (rank != null && total != null) {
                        composerImpl.a0(9128668)
                        val rankColumnModifier =
                            androidx.compose.foundation.layout.g_2.fillMaxWidth(modifierCompanion, 1.0f)
                        val rankColumnPolicy =
                            d0_2.columnMeasurePolicy(arrangement.Top, alignments.getStart(), composerImpl, 0)
                        val rankColumnKeyHash =
                            androidx.compose.runtime.o_2.getCurrentCompositeKeyHashCode(composerImpl, 0).hashCode()
                        val rankColumnLocals = composerImpl.getCurrentCompositionLocalMap()
                        val rankColumnMaterialized = composerImpl.materialize(rankColumnModifier)
                        val rankColumnNodeConstructor = nodeFactory.getConstructor()
                        if (composerImpl.getApplier() == null) {
                            androidx.compose.runtime.o_2.a()
                        }
                        composerImpl.c0()
                        if (composerImpl.n) {
                            composerImpl.createNode(rankColumnNodeConstructor)
                        } else {
                            composerImpl.h0()
                        }
                        val rankColumnUpdater = f7_2.constructor_impl(composerImpl)
                        val rankColumnSetKeyHash = unnamed.g_2.v(
                            nodeFactory, rankColumnUpdater, rankColumnPolicy, rankColumnUpdater, rankColumnLocals
                        )
                        if ((rankColumnUpdater as ComposerImpl).n || rankColumnUpdater.rememberedValue() != rankColumnKeyHash) {
                            unnamed.g_2.x(rankColumnKeyHash, rankColumnUpdater, rankColumnKeyHash, rankColumnSetKeyHash)
                        }
                        f7_2.set_impl_2(rankColumnUpdater, rankColumnMaterialized, nodeFactory.getSetModifier())
                        // The label style uses the same color value as the title, but a medium
                        // weight at 14.
                        val labelSize = 14.sp
                        val labelFont =
                            androidx.compose.ui.text.font.a0_2.FontFamily(h0_2.a(R.font.manrope_medium_file))
                        val labelWeight = fontWeights.getMedium()
                        val labelColor = g1_2.c(4281811281L)
                        nh_2.Text_Nvy7gAk(
                            "Your rank", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null,
                            TextStyle(labelColor, labelSize, labelWeight, labelFont, 0L, 0, 0, 0L, 16777176),
                            composerImpl, 6, 0, 131070
                        )
                        val rankRowModifier = androidx.compose.foundation.layout.g_2.fillMaxWidth(modifierCompanion, 1.0f)
                        val rankRowPolicy = b2_2.rowMeasurePolicy(
                            arrangement.spacedBy(10.dp), alignments.getCenterVertically(), composerImpl, 54
                        )
                        val rankRowKeyHash =
                            androidx.compose.runtime.o_2.getCurrentCompositeKeyHashCode(composerImpl, 0).hashCode()
                        val rankRowLocals = composerImpl.getCurrentCompositionLocalMap()
                        val rankRowMaterialized = composerImpl.materialize(rankRowModifier)
                        val rankRowNodeConstructor = nodeFactory.getConstructor()
                        if (composerImpl.getApplier() == null) {
                            androidx.compose.runtime.o_2.a()
                        }
                        composerImpl.c0()
                        if (composerImpl.n) {
                            composerImpl.createNode(rankRowNodeConstructor)
                        } else {
                            composerImpl.h0()
                        }
                        val rankRowUpdater = f7_2.constructor_impl(composerImpl)
                        val rankRowSetKeyHash =
                            unnamed.g_2.v(nodeFactory, rankRowUpdater, rankRowPolicy, rankRowUpdater, rankRowLocals)
                        if ((rankRowUpdater as ComposerImpl).n || rankRowUpdater.rememberedValue() != rankRowKeyHash) {
                            unnamed.g_2.x(rankRowKeyHash, rankRowUpdater, rankRowKeyHash, rankRowSetKeyHash)
                        }
                        f7_2.set_impl_2(rankRowUpdater, rankRowMaterialized, nodeFactory.getSetModifier())
                        // Worked example: rank 3 is shown as "3" followed by whatever
                        // getOrdinalSuffix returns for 3.
                        val ordinalSuffix = com.albelix.v2.utility.OrdinalHelper.INSTANCE.getOrdinalSuffix(rank)
                        // Rank is shown with its ordinal suffix; the total is shown as given, with
                        // no formatting.
                        val rankText = "$rank$ordinalSuffix"
                        val rankSize = 20.sp
                        val rankFont = androidx.compose.ui.text.font.a0_2.FontFamily(h0_2.a(R.font.manrope_bold_file))
                        val rankWeight = fontWeights.getBold()
                        val rankColor = g1_2.c(4278412800L)
                        nh_2.Text_Nvy7gAk(
                            rankText, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null,
                            TextStyle(rankColor, rankSize, rankWeight, rankFont, 0L, 0, 0, 0L, 16777176),
                            composerImpl, 0, 0, 131070
                        )
                        // Worked example: a total of 250 reads "out of 250".
                        val totalText = "out of $total"
                        val totalSize = 14.sp
                        val totalFont =
                            androidx.compose.ui.text.font.a0_2.FontFamily(h0_2.a(R.font.manrope_medium_file))
                        val totalWeight = fontWeights.getMedium()
                        val totalColor = g1_2.c(4285231744L)
                        val totalStyle = TextStyle(totalColor, totalSize, totalWeight, totalFont, 0L, 0, 0, 0L, 16777176)
                        // Only the total text gets its own padding modifier, on top of the row's
                        // 10 spacing.
                        nh_2.Text_Nvy7gAk(
                            totalText,
                            androidx.compose.foundation.layout.f_2.d(modifierCompanion, 0f, 6f, 0f, 0f, 13),
                            0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            totalStyle, composerImpl, 48, 0, 131068
                        )
                        composerImpl.t(true)
                        composerImpl.t(true)
                    } else {
                        composerImpl.a0(1850891)
                    }
                    composerImpl.t(false)
                    composerImpl.t(true)
                } else {
                    composerImpl.U()
                }
                return Unit
            }
        }
    }

    // NPS score picker: scores 0-5 in the first row, 6-10 in the second
    private fun renderScoreTiles(p1: Any?, p2: Any?, p3: Any?): Any {

        // Compared with each tile index. A value outside 0..10 leaves every tile unselected.
        val selectedScore = captured3 as Int?

        val activeSchemes = captured1 as ColorScheme

        // Captured into every tile's click lambda, so each tile reports its own score.
        val onValueChange = captured2 as kotlin.jvm.functions.Function1<Any?, Any?>
        // The constraints scope is the argument tested for skipping here, folded into the flags
        // the same way padding is elsewhere.
        val boxScope = p1 as BoxWithConstraintsScope
        val composer = p2 as Composer
        var changed = p3 as Int
        if ((changed and 6) == 0) {
            changed = changed or if (composer.changed(boxScope)) 4 else 2
        }
        val composerImpl = composer as ComposerImpl
        if (composerImpl.S(changed and 1, (changed and 0x13) != 18)) {
            // Every tile in both rows uses the width derived from this value.
            val maxWidth = boxScope.b()
            val spacing = 8f
            // Six tiles with five gaps fill the row exactly. Example: 320 width gives (320 - 40) /
            // 6 ≈ 46.7 per tile.
            val itemWidth = (maxWidth - 5 * spacing) / 6
            val arrangement = Arrangement
            // The gap between the two rows equals the gap between tiles.
            val columnArrangement = arrangement.spacedBy(spacing.dp)
            val modifierCompanion = androidx.compose.ui.Modifier.Companion
            val alignments = androidx.compose.ui.Alignment.Companion
            val columnPolicy = d0_2.columnMeasurePolicy(columnArrangement, alignments.getStart(), composerImpl, 6)
            val columnKeyHash = androidx.compose.runtime.o_2.getCurrentCompositeKeyHashCode(composerImpl, 0).hashCode()
            val columnLocals = composerImpl.getCurrentCompositionLocalMap()
            // The column uses the bare Modifier, so only its full-width rows set its width.
            val columnMaterialized = composerImpl.materialize(modifierCompanion)
            val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion
            val columnNodeConstructor = nodeFactory.getConstructor()
            if (composerImpl.getApplier() == null) {
                androidx.compose.runtime.o_2.a()
            }
            composerImpl.c0()
            if (composerImpl.n) {
                composerImpl.createNode(columnNodeConstructor)
            } else {
                composerImpl.h0()
            }
            val columnUpdater = f7_2.constructor_impl(composerImpl)
            val columnSetKeyHash = unnamed.g_2.v(nodeFactory, columnUpdater, columnPolicy, columnUpdater, columnLocals)
            if ((columnUpdater as ComposerImpl).n || columnUpdater.rememberedValue() != columnKeyHash) {
                unnamed.g_2.x(columnKeyHash, columnUpdater, columnKeyHash, columnSetKeyHash)
            }
            f7_2.set_impl_2(columnUpdater, columnMaterialized, nodeFactory.getSetModifier())

            val firstRowModifier = androidx.compose.foundation.layout.g_2.fillMaxWidth(modifierCompanion, 1.0f)
            val firstRowPolicy =
                b2_2.rowMeasurePolicy(arrangement.spacedBy(spacing.dp), alignments.getTop(), composerImpl, 6)
            val firstRowKeyHash =
                androidx.compose.runtime.o_2.getCurrentCompositeKeyHashCode(composerImpl, 0).hashCode()
            val firstRowLocals = composerImpl.getCurrentCompositionLocalMap()
            val firstRowMaterialized = composerImpl.materialize(firstRowModifier)
            val firstRowNodeConstructor = nodeFactory.getConstructor()
            if (composerImpl.getApplier() == null) {
                androidx.compose.runtime.o_2.a()
            }
            composerImpl.c0()
            if (composerImpl.n) {
                composerImpl.createNode(firstRowNodeConstructor)
            } else {
                composerImpl.h0()
            }
            val firstRowUpdater = f7_2.constructor_impl(composerImpl)
            val firstRowSetKeyHash =
                unnamed.g_2.v(nodeFactory, firstRowUpdater, firstRowPolicy, firstRowUpdater, firstRowLocals)
            if ((firstRowUpdater as ComposerImpl).n || firstRowUpdater.rememberedValue() != firstRowKeyHash) {
                unnamed.g_2.x(firstRowKeyHash, firstRowUpdater, firstRowKeyHash, firstRowSetKeyHash)
            }
            f7_2.set_impl_2(firstRowUpdater, firstRowMaterialized, nodeFactory.getSetModifier())
            composerImpl.a0(-485165572)
            // The loop index is both the score shown on the tile and the value its click lambda
            // carries.
            for (i in 0 until 6) {
                // A null selection leaves every tile unselected.
                val selected = selectedScore != null && selectedScore == i
                // Keyed on the callback and the tile index, since each remembered click lambda
                // captures both.
                val clickChanged = composerImpl.changed(onValueChange) or composerImpl.f(i)
                var onClick = composerImpl.rememberedValue()
                if (clickChanged || onClick == Composer.Companion.getEmpty()) {
                    // NumberTileClick gets 3 in this row and 4 in the second. Both capture the
                    // tile index and the callback.
                    onClick = NumberTileClick(i, 3, onValueChange)
                    composerImpl.updateRememberedValue(onClick)
                }
                NpsScoreTiles.NPSScoreTile(
                    i,
                    selected,
                    activeSchemes,
                    onClick as kotlin.jvm.functions.Function0<Any?>,
                    androidx.compose.foundation.layout.g_2.size_3ABfNKs(
                        androidx.compose.ui.Modifier.Companion,
                        itemWidth
                    ),
                    composerImpl,
                    0,
                    0
                )
            }
            composerImpl.t(false)
            composerImpl.t(true)

            val secondRowModifier = androidx.compose.foundation.layout.g_2.fillMaxWidth(
                androidx.compose.ui.Modifier.Companion, 1.0f
            )
            val secondRowPolicy = b2_2.rowMeasurePolicy(
                Arrangement.spacedBy(spacing.dp),
                androidx.compose.ui.Alignment.Companion.getTop(), composerImpl, 6
            )
            val secondRowKeyHash =
                androidx.compose.runtime.o_2.getCurrentCompositeKeyHashCode(composerImpl, 0).hashCode()
            val secondRowLocals = composerImpl.getCurrentCompositionLocalMap()
            val secondRowMaterialized = composerImpl.materialize(secondRowModifier)
            val secondRowNodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion
            val secondRowNodeConstructor = secondRowNodeFactory.getConstructor()
            if (composerImpl.getApplier() == null) {
                androidx.compose.runtime.o_2.a()
            }
            composerImpl.c0()
            if (composerImpl.n) {
                composerImpl.createNode(secondRowNodeConstructor)
            } else {
                composerImpl.h0()
            }
            val secondRowUpdater = f7_2.constructor_impl(composerImpl)
            val secondRowSetKeyHash = unnamed.g_2.v(
                secondRowNodeFactory, secondRowUpdater, secondRowPolicy, secondRowUpdater, secondRowLocals
            )
            if ((secondRowUpdater as ComposerImpl).n || secondRowUpdater.rememberedValue() != secondRowKeyHash) {
                unnamed.g_2.x(secondRowKeyHash, secondRowUpdater, secondRowKeyHash, secondRowSetKeyHash)
            }
            f7_2.set_impl_2(secondRowUpdater, secondRowMaterialized, secondRowNodeFactory.getSetModifier())
            composerImpl.a0(-1043063372)
            // Only five tiles here, so this row ends one tile width plus a gap short of the first
            // row's right edge.
            for (i in 6 until 11) {
                val selected = selectedScore != null && selectedScore == i
                val clickChanged = composerImpl.changed(onValueChange) or composerImpl.f(i)
                var onClick = composerImpl.rememberedValue()
                if (clickChanged || onClick == Composer.Companion.getEmpty()) {
                    onClick = NumberTileClick(i, 4, onValueChange)
                    composerImpl.updateRememberedValue(onClick)
                }
                // Same arguments as the first row, so tiles 6 to 10 keep the same width as tiles 0
                // to 5.
                NpsScoreTiles.NPSScoreTile(
                    i,
                    selected,
                    activeSchemes,
                    onClick as kotlin.jvm.functions.Function0<Any?>,
                    androidx.compose.foundation.layout.g_2.size_3ABfNKs(
                        androidx.compose.ui.Modifier.Companion,
                        itemWidth
                    ),
                    composerImpl,
                    0,
                    0
                )
            }
            composerImpl.t(false)
            // Sized only by fillMaxWidth, with no explicit height.
            k2_2.Spacer(
                androidx.compose.foundation.layout.g_2.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0f),
                composerImpl,
                6
            )
            composerImpl.t(true)
            composerImpl.t(true)
        } else {
            composerImpl.U()
        }
        return Unit
    }
}
