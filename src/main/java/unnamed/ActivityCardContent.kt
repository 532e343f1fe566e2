/*
 * Builds one of two results depending on which constructor made the ActivityCardContent: a
 * challenge card for an ExploreChallengeWidgetItem, or a bottom sheet's anchors with the value the
 * sheet should settle on. Both go through the single Function2 invoke. Kind 0 reads its arguments
 * as a ComposerImpl and an Int and emits a nested layout tree straight onto the composer. Kind 1
 * reads them as an IntSize and a Constraints and returns a Pair of anchors and an rf_2 value.
 * Every layout node in kind 0 follows the same sequence: measure policy, folded composite key
 * hash, composition local map, materialized modifier, node creation, then policy, hash and
 * modifier updates.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package unnamed

import androidx.compose.ui.unit.sp
import androidx.compose.runtime.*
import androidx.compose.ui.*
import androidx.compose.ui.node.*
import androidx.compose.ui.text.font.getBold
import androidx.compose.ui.text.font.getMedium
import androidx.compose.material3.internal.b
import androidx.compose.material3.internal.k
import androidx.compose.material3.`getAnchoredDraggableState$material3`
import f2.a
import f2.g
import androidx.compose.material3.internal.p_2
import androidx.compose.material3.internal.s2_2
import androidx.compose.material3.l9_2
import androidx.compose.material3.nh_2
import androidx.compose.material3.qf_2
import androidx.compose.material3.rf_2
import androidx.compose.material3.x0_2
import androidx.compose.runtime.a0_2
import androidx.compose.runtime.f7_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.draw.clip
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.d1_2 as Shape
import androidx.compose.ui.graphics.g1_2
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.materialize
import androidx.compose.ui.text.font.c1_2
import androidx.compose.ui.text.font.h0_2

import c0.b2_2
import c0.d0_2
import c0.g0_2
import c0.k2_2
import androidx.compose.foundation.layout.Arrangement

import com.albelix.abbeycroftleisure.R

import daterange.DateRangeViews

import app.explore.ExploreChallengeWidgetItem

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize

import java.time.OffsetDateTime

import t1.v1_2 as TextStyle

/**
 * Kind 0 renders a challenge card; any other kind computes the bottom sheet anchors
 * together with the value the sheet should settle on.
 */
class ActivityCardContent private constructor(
    val kind: Int,
    val radius: Float,
    val anyPayload: Any) : Function2<Any?, Any?, Any?> {

    /**
     * Stores the item as anyPayload and imageRadius in radius, where it is later used as the
     * corner radius in dp for the 148 dp image clip. Kind is fixed at 0, so invoke takes the
     * card-rendering branch.
     */
    constructor(imageRadius: Float, card: ExploreChallengeWidgetItem): this(0, imageRadius, card)

    /**
     * Stores the qf_2 state as anyPayload and densityValue in radius, which is later passed as the
     * third argument of x0_2. Kind is fixed at 1, which selects the anchor-computing branch.
     */
    constructor(state: qf_2,densityValue: Float): this(1, densityValue, state)

    /**
     * The meaning of both arguments depends on kind. For kind 0 they are the composer and the
     * changed-bits Int. For kind 1 they are the value read through IntSize and the value read through
     * Constraints. The result is Unit for kind 0 and a Pair of anchors and target value for kind 1.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        // The two public constructors only produce 0 and 1, and any kind other than 0 lands in the
        // anchor branch. There the casts throw ClassCastException if the payload or arguments have
        // the other kind's types.
        when(this.kind) {
            0 -> {
                val item = anyPayload as ExploreChallengeWidgetItem
                val imageRadius = this.radius
                val composer = first as ComposerImpl
                // The toInt call changes nothing on an Int. The masks below read only the low two
                // bits of this value.
                val intValue = (second as Int).toInt()
                // Worked values: intValue 2 gives S(0, false), 3 gives S(1, true) and 0 gives S(0,
                // true). When S returns false nothing is emitted, and control goes straight to the
                // U call at the end of this branch.
                if (composer.S(intValue and 1, intValue and 3 != 2)) {
                    val companion = a0_2.a
                    val modifier = Modifier.Companion
                    // Policy for the outermost card box, with top-start alignment and false as the
                    // second flag. By the count of c0 and t(true) calls, this box ends up holding
                    // the image box, the meta box and the badge.
                    val topStart = c0.v_2.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getTopStart(), false)
                    val currentCompositeKeyHash = o_2.getCurrentCompositeKeyHashCode(composer, 0)
                    // Long.hashCode folds the 64-bit key into an Int as the high half xor the low
                    // half, so 0x0000000100000002 becomes 1 xor 2 = 3. This Int is what gets
                    // compared with rememberedValue further down.
                    val currentPreviewHashInt = java.lang.Long.hashCode(currentCompositeKeyHash)
                    val currentCompositeModifiers = composer.getCurrentCompositionLocalMap()
                    val composedBoxModifier = composer.materialize(modifier)
                    val node = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor()
                    // A null applier leads to the matching else branch near the end, which calls
                    // o_2.a and throws NullPointerException. Every nested node below repeats this
                    // same check.
                    if (composer.getApplier() != null) {
                        composer.c0()
                        // The ComposeUiNode constructor is passed to createNode only when n is
                        // true. Otherwise h0 is called instead and the constructor goes unused.
                        if (composer.n) {
                            composer.createNode(node)
                        } else {
                            composer.h0()
                        }
                        val composerUpdate = f7_2.constructor_impl(composer)
                        // Writes the box measure policy and the composition local map through the
                        // updater. The returned value is handed to rememberAndApply when the hash
                        // check below passes.
                        val combinedCompositeModifier = ComposeUtils.updateNodeComposition(androidx.compose.ui.node.ComposeUiNode.Companion, composerUpdate, topStart, composerUpdate, currentCompositeModifiers)
                        // rememberAndApply runs when n is true or when the remembered value
                        // differs from the folded key hash. On a pass where the hash equals the
                        // remembered value and n is false, it is skipped.
                        if ((composerUpdate as ComposerImpl).n || composerUpdate.rememberedValue() != currentPreviewHashInt) {
                            ComposeUtils.rememberAndApply(currentPreviewHashInt, composerUpdate, currentPreviewHashInt, combinedCompositeModifier)
                        }
                        // The materialized modifier is set last. Every node below uses the same
                        // order of policy, then hash, then modifier.
                        f7_2.set_impl_2(composerUpdate, composedBoxModifier, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier())
                        val columnModifier = androidx.compose.foundation.layout.g_2.fillMaxWidth(modifier, 1.0F)
                        // The image area is full width and 148 dp tall, clipped to a rounded
                        // rectangle with imageRadius as its corner size in dp. The same 148
                        // reappears as the meta box's top padding.
                        val shapedModifier = androidx.compose.foundation.layout.g_2.height_3ABfNKs(
                            columnModifier,
                            148f
                        ).clip(RoundedCornerShape(imageRadius.dp))
                        // Image box: it takes the clipped 148 dp modifier and stacks the header
                        // image, the gradient, the trending surface and the bottom-start text
                        // column in that order.
                        val rowTopStart = c0.v_2.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getTopStart(), false)
                        val boxHash = java.lang.Long.hashCode(o_2.getCurrentCompositeKeyHashCode(composer, 0))
                        val rowCompositionLocalMap = composer.getCurrentCompositionLocalMap()
                        val segmentedRowModifier = composer.materialize(shapedModifier)
                        val rowConstructor = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor()
                        if (composer.getApplier() != null) {
                            composer.c0()
                            if (composer.n) {
                                composer.createNode(rowConstructor)
                            } else {
                                composer.h0()
                            }
                            val boxUpdate = f7_2.constructor_impl(composer)
                            val boxPlacementPolicy = ComposeUtils.updateNodeComposition(androidx.compose.ui.node.ComposeUiNode.Companion, boxUpdate, rowTopStart, boxUpdate, rowCompositionLocalMap)
                            if ((boxUpdate as ComposerImpl).n || boxUpdate.rememberedValue() != boxHash) {
                                ComposeUtils.rememberAndApply(boxHash, boxUpdate, boxHash, boxPlacementPolicy)
                            }
                            f7_2.set_impl_2(boxUpdate, segmentedRowModifier, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier())
                            val scope = androidx.compose.foundation.layout.b_2.INSTANCE
                            // A null image and a null landscape URL both give an empty string,
                            // which is still passed to NetworkHeaderImage.
                            val target = item.image?.landscape ?: ""
                            ExploreComposables.NetworkHeaderImage(target, null, composer, 0, 2)
                            // matchParentSize sizes the gradient to the image box without changing
                            // that box's measured size. The gradient Box is emitted after the
                            // header image, so it is stacked above it.
                            val fillMaxModifier = scope.matchParentSize(modifier)
                            // Transparent at the top, darkening towards the bottom so the text stays readable
                            val bottomBrush = Brush.verticalGradient(listOf(Shape(Shape.h), Shape(Shape.b(0.6F, Shape.b))))
                            val gradientColors = androidx.compose.foundation.z_2.background(fillMaxModifier, bottomBrush, RectangleShape, 1.0F)
                            c0.v_2.Box(gradientColors, composer, 0)
                            val isTrending = item.isTrending
                            // Each path through this block calls a0 once with its own key and
                            // t(false) once at the end. A true flag adds a nested a0/t(false) pair
                            // around ContentSurface, while null and false show nothing.
                            if (isTrending == null) {
                                composer.a0(-446689822)
                            } else {
                                composer.a0(-446689821)
                                if (isTrending) {
                                    composer.a0(414959162)
                                    // ContentSurface is aligned at the image box's top start,
                                    // offset by the 16 and 12 values passed to f_2.d.
                                    val trendingModifier = androidx.compose.foundation.layout.f_2.d(scope.align(modifier, androidx.compose.ui.Alignment.Companion.getTopStart()), 16f, 12f, 0.0F, 0.0F, 12)
                                    ExploreComposables.ContentSurface(trendingModifier, composer, 6)
                                } else {
                                    composer.a0(411879188)
                                }
                                composer.t(false)
                            }
                            composer.t(false)
                            // This column is aligned at the bottom start of the image box, above
                            // the gradient, and stacks the title and the recurring label from the
                            // top. The 16 and 13 values passed to f_2.d keep it off the image
                            // edges.
                            val bottomStartModifier = scope.align(modifier, androidx.compose.ui.Alignment.Companion.getBottomStart())
                            val paddedBottomStartModifier = androidx.compose.foundation.layout.f_2.d(bottomStartModifier, 16f, 0.0F, 16f, 13f, 2)
                            val arrangement = Arrangement
                            val columnHorizontalAlignment = androidx.compose.ui.Alignment.Companion.getStart()
                            val columnPlacementPolicy = d0_2.columnMeasurePolicy(arrangement.Top, columnHorizontalAlignment, composer, 0)
                            val columnHash = java.lang.Long.hashCode(o_2.getCurrentCompositeKeyHashCode(composer, 0))
                            val columnCompositionLocalMap = composer.getCurrentCompositionLocalMap()
                            val columnModifierNew = composer.materialize(paddedBottomStartModifier)
                            val columnConstructor = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor()
                            if (composer.getApplier() != null) {
                                composer.c0()
                                if (composer.n) {
                                    composer.createNode(columnConstructor)
                                } else {
                                    composer.h0()
                                }
                                val composerColumn = f7_2.constructor_impl(composer)
                                val columnUpdate = ComposeUtils.updateNodeComposition(androidx.compose.ui.node.ComposeUiNode.Companion, composerColumn, columnPlacementPolicy, composerColumn, columnCompositionLocalMap)
                                if ((composerColumn as ComposerImpl).n || composerColumn.rememberedValue() != columnHash) {
                                    ComposeUtils.rememberAndApply(columnHash, composerColumn, columnHash, columnUpdate)
                                }
                                f7_2.set_impl_2(composerColumn, columnModifierNew, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier())
                                val columnScope = g0_2.INSTANCE
                                val title = item.title
                                // A null title emits no text. The a0 keys of the null and non-null
                                // paths differ by one, and both paths call t(false) once.
                                if (title == null) {
                                    composer.a0(-2098645664)
                                    composer.t(false)
                                } else {
                                    composer.a0(-2098645663)
                                    // Headline style: 20 sp text with 24 sp line height, using a
                                    // bold weight and the bold font resource.
                                    val headlineStyle = TextStyle(
                                        g1_2.c(4294967295L),
                                        20.sp,
                                        c1_2.Companion.getBold(),
                                        androidx.compose.ui.text.font.a0_2.FontFamily(h0_2.a(R.font.manrope_bold_file)),
                                        0L,
                                        0,
                                        0,
                                        24.sp,
                                        16646104
                                    )
                                    // The title and the short description pass the same 84 value
                                    // and mask 11 to f_2.d, so both get the same inset. The title
                                    // also gets an extra 7 through an inner f_2.d call.
                                    nh_2.Text_Nvy7gAk(
                                        title,
                                        androidx.compose.foundation.layout.f_2.d(
                                            androidx.compose.foundation.layout.f_2.d(modifier, 0.0F, 0.0F, 0.0F, 7f, 7),
                                            0.0F, 0.0F, 84f, 0.0F, 11
                                        ),
                                        0L,
                                        null,
                                        0L,
                                        null,
                                        null,
                                        null,
                                        0L,
                                        null,
                                        null,
                                        0L,
                                        2,
                                        false,
                                        2,
                                        0,
                                        null,
                                        headlineStyle,
                                        composer,
                                        48,
                                        24960,
                                        110588
                                    )
                                    composer.t(false)
                                }
                                val isRecurring = item.isRecurring
                                // The recurring label appears only when the flag is true. Null and
                                // false emit nothing, with the same a0/t(false) pairing as the
                                // trending flag.
                                if (isRecurring == null) {
                                    composer.a0(-2097856652)
                                } else {
                                    composer.a0(-2097856651)
                                    if (isRecurring) {
                                        composer.a0(309858523)
                                        ExploreComposables.RecurringLabel(null, composer, 6)
                                    } else {
                                        composer.a0(1011166209)
                                    }
                                    composer.t(false)
                                }
                                composer.t(false)
                                // On the full card path there are six c0 calls and six t(true)
                                // calls. These two follow the text column and image box blocks, so
                                // the next node is emitted in the outermost box.
                                composer.t(true)
                                composer.t(true)

                                // Meta box: full width with 148 as its top padding, which equals
                                // the image height, so its content begins at the image's bottom
                                // edge inside the outer box.
                                val metaRootModifier = androidx.compose.foundation.layout.f_2.d(
                                    androidx.compose.foundation.layout.g_2.fillMaxWidth(modifier, 1.0F),
                                    0.0F, 148f, 0.0F, 0.0F, 13
                                )
                                val metaRootPlacementPolicy = c0.v_2.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getTopStart(), false)
                                val metaRootHash = java.lang.Long.hashCode(o_2.getCurrentCompositeKeyHashCode(composer, 0))
                                val metaRootCompositionLocalMap = composer.getCurrentCompositionLocalMap()
                                val metaRootModifierNew = composer.materialize(metaRootModifier)
                                val metaRootConstructor = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor()
                                if (composer.getApplier() != null) {
                                    composer.c0()
                                    if (composer.n) {
                                        composer.createNode(metaRootConstructor)
                                    } else {
                                        composer.h0()
                                    }
                                    val metaRootUpdate = f7_2.constructor_impl(composer)
                                    val metaRootCompositeUpdate = ComposeUtils.updateNodeComposition(androidx.compose.ui.node.ComposeUiNode.Companion, metaRootUpdate, metaRootPlacementPolicy, metaRootUpdate, metaRootCompositionLocalMap)
                                    if ((metaRootUpdate as ComposerImpl).n || metaRootUpdate.rememberedValue() != metaRootHash) {
                                        ComposeUtils.rememberAndApply(metaRootHash, metaRootUpdate, metaRootHash, metaRootCompositeUpdate)
                                    }
                                    f7_2.set_impl_2(metaRootUpdate, metaRootModifierNew, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier())
                                    // The description column gets 16 through f_2.c and 12 twice
                                    // through f_2.d before its top-arranged, start-aligned policy
                                    // is built.
                                    val descriptionColumnModifier = androidx.compose.foundation.layout.f_2.d(
                                        androidx.compose.foundation.layout.f_2.c(modifier, 16f, 0.0F, 2), 0.0F, 12f, 0.0F, 12f, 5
                                    )
                                    val descriptionPlacementPolicy = d0_2.columnMeasurePolicy(arrangement.Top, androidx.compose.ui.Alignment.Companion.getStart(), composer, 0)
                                    val descriptionHash = java.lang.Long.hashCode(o_2.getCurrentCompositeKeyHashCode(composer, 0))
                                    val descriptionCompositionLocalMap = composer.getCurrentCompositionLocalMap()
                                    val descriptionModifierNew = composer.materialize(descriptionColumnModifier)
                                    val descriptionConstructor = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor()
                                    if (composer.getApplier() != null) {
                                        composer.c0()
                                        if (composer.n) {
                                            composer.createNode(descriptionConstructor)
                                        } else {
                                            composer.h0()
                                        }
                                        val descriptionComposerUpdate = f7_2.constructor_impl(composer)
                                        val descriptionColumnUpdate = ComposeUtils.updateNodeComposition(androidx.compose.ui.node.ComposeUiNode.Companion, descriptionComposerUpdate, descriptionPlacementPolicy, descriptionComposerUpdate, descriptionCompositionLocalMap)
                                        if ((descriptionComposerUpdate as ComposerImpl).n || descriptionComposerUpdate.rememberedValue() != descriptionHash) {
                                            ComposeUtils.rememberAndApply(descriptionHash, descriptionComposerUpdate, descriptionHash, descriptionColumnUpdate)
                                        }
                                        f7_2.set_impl_2(descriptionComposerUpdate, descriptionModifierNew, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier())
                                        val shortDescription = item.shortDescription
                                        // Without a short description the column holds only the
                                        // weighted spacer, the date range and the participant row.
                                        if (shortDescription == null) {
                                            composer.a0(1530023885)
                                            composer.t(false)
                                        } else {
                                            composer.a0(1530023886)
                                            // 14 sp text with 18 sp line height in the medium
                                            // font. The date range style below uses the same sizes
                                            // with a different g1_2.c value.
                                            val shortDescriptionStyle = TextStyle(
                                                g1_2.c(4278388498L),
                                                14.sp,
                                                c1_2.Companion.getMedium(),
                                                androidx.compose.ui.text.font.a0_2.FontFamily(h0_2.a(R.font.manrope_medium_file)),
                                                0L,
                                                0,
                                                0,
                                                18.sp,
                                                16646104
                                            )
                                            nh_2.Text_Nvy7gAk(
                                                shortDescription,
                                                androidx.compose.foundation.layout.f_2.d(modifier, 0.0F, 0.0F, 84f, 0.0F, 11),
                                                0L,
                                                null,
                                                0L,
                                                null,
                                                null,
                                                null,
                                                0L,
                                                null,
                                                null,
                                                0L,
                                                2,
                                                false,
                                                2,
                                                0,
                                                null,
                                                shortDescriptionStyle,
                                                composer,
                                                48,
                                                24960,
                                                110588
                                            )
                                            composer.t(false)
                                        }
                                        // A weight of 1 with fill true gives this spacer the
                                        // column height left over after its siblings. That pushes
                                        // the date range and participant row to the bottom of the
                                        // column.
                                        k2_2.Spacer(columnScope.weight(modifier, 1.0F, true), composer, 0)
                                        val startDate = item.startDate
                                        // The date range is shown only when both startDate and
                                        // endDate are non-null. If either is missing nothing is
                                        // emitted, and each path still pairs its a0 calls with
                                        // t(false) calls.
                                        if (startDate == null) {
                                            composer.a0(1530812122)
                                        } else {
                                            composer.a0(1530812123)
                                            val endDate = item.endDate
                                            if (endDate == null) {
                                                composer.a0(2010247264)
                                            } else {
                                                composer.a0(2010247265)
                                                val isoFormatter = java.time.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME
                                                // Both strings must be ISO offset date-times,
                                                // otherwise OffsetDateTime.parse throws
                                                // DateTimeParseException out of invoke. toLocalDate
                                                // keeps the calendar date in each string's own
                                                // offset, without converting to the device time
                                                // zone.
                                                val localStartDate = OffsetDateTime.parse(startDate, isoFormatter).toLocalDate()
                                                val localEndDate = OffsetDateTime.parse(endDate, isoFormatter).toLocalDate()
                                                val rangeTextStyle = TextStyle(
                                                    g1_2.c(4281811281L),
                                                    14.sp,
                                                    c1_2.Companion.getMedium(),
                                                    androidx.compose.ui.text.font.a0_2.FontFamily(h0_2.a(R.font.manrope_medium_file)),
                                                    0L,
                                                    0,
                                                    0,
                                                    18.sp,
                                                    16646104
                                                )
                                                DateRangeViews.DateRangeView(localStartDate, localEndDate, rangeTextStyle, modifier, composer, 3072, 0)
                                            }
                                            composer.t(false)
                                        }
                                        composer.t(false)
                                        // A fixed 6 dp gap separates the date range from the
                                        // participant row.
                                        k2_2.Spacer(androidx.compose.foundation.layout.g_2.height_3ABfNKs(modifier, 6f), composer, 6)
                                        // Participant row: start arrangement with top alignment.
                                        // It holds a 16 by 16 icon, a 4 dp spacer and the count
                                        // text.
                                        val participantsRowPlacementPolicy = b2_2.rowMeasurePolicy(arrangement.Start, androidx.compose.ui.Alignment.Companion.getTop(), composer, 0)
                                        val participantsHash = java.lang.Long.hashCode(o_2.getCurrentCompositeKeyHashCode(composer, 0))
                                        val participantsCompositionLocalMap = composer.getCurrentCompositionLocalMap()
                                        val participantsModifier = composer.materialize(modifier)
                                        val participantsConstructor = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor()
                                        if (composer.getApplier() != null) {
                                            composer.c0()
                                            if (composer.n) {
                                                composer.createNode(participantsConstructor)
                                            } else {
                                                composer.h0()
                                            }
                                            val participantsUpdate = f7_2.constructor_impl(composer)
                                            val participantsRowUpdate = ComposeUtils.updateNodeComposition(androidx.compose.ui.node.ComposeUiNode.Companion, participantsUpdate, participantsRowPlacementPolicy, participantsUpdate, participantsCompositionLocalMap)
                                            if ((participantsUpdate as ComposerImpl).n || participantsUpdate.rememberedValue() != participantsHash) {
                                                ComposeUtils.rememberAndApply(participantsHash, participantsUpdate, participantsHash, participantsRowUpdate)
                                            }
                                            f7_2.set_impl_2(participantsUpdate, participantsModifier, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier())
                                            // The icon is painted from
                                            // R.drawable.ic_fitness_participants with a null
                                            // content description and a fixed tint from g1_2.c.
                                            l9_2.Icon_ww6aTOc_3(
                                                r1.f_2.painterResource(R.drawable.ic_fitness_participants, composer, 6),
                                                null,
                                                androidx.compose.foundation.layout.g_2.height_3ABfNKs(androidx.compose.foundation.layout.g_2.width_3ABfNKs(modifier, 16f), 16f),
                                                g1_2.c(4278190080),
                                                composer,
                                                3504,
                                                0
                                            )
                                            k2_2.Spacer(androidx.compose.foundation.layout.g_2.width_3ABfNKs(modifier, 4f), composer, 6)
                                            val participantCount = item.participantCount
                                            // A null count becomes an empty string through the
                                            // Elvis operator. Any other value uses its own
                                            // toString, so a count of 12 shows as "12".
                                            val participantsString = (participantCount ?: "").toString()
                                            // 12 sp text with 16 sp line height, smaller than the
                                            // description and date text.
                                            val participantsStyle = TextStyle(
                                                g1_2.c(4278190080L),
                                                12.sp,
                                                c1_2.Companion.getMedium(),
                                                androidx.compose.ui.text.font.a0_2.FontFamily(h0_2.a(R.font.manrope_medium_file)),
                                                0L,
                                                0,
                                                0,
                                                16.sp,
                                                16646104
                                            )
                                            nh_2.Text_Nvy7gAk(
                                                participantsString,
                                                null,
                                                0L,
                                                null,
                                                0L,
                                                null,
                                                null,
                                                null,
                                                0L,
                                                null,
                                                null,
                                                0L,
                                                0,
                                                false,
                                                0,
                                                0,
                                                null,
                                                participantsStyle,
                                                composer,
                                                0,
                                                0,
                                                131070
                                            )
                                            // These three t(true) calls follow the participant
                                            // row, description column and meta box blocks. With
                                            // the one left after the badge, they bring the t(true)
                                            // count up to the six c0 calls.
                                            composer.t(true)
                                            composer.t(true)
                                            composer.t(true)
                                            // A null badgeIcon gives a null URL, which is still
                                            // passed to WorkoutBadgeImage.
                                            val badgeIconUrl = item.badgeIcon?.iconUrl
                                            // The badge is 60 dp square, padded by the 28 and 20
                                            // values of f_2.d, and aligned at the center end of
                                            // the outer box, beside the meta content.
                                            ExploreComposables.WorkoutBadgeImage(
                                                badgeIconUrl,
                                                scope.align(
                                                    androidx.compose.foundation.layout.g_2.size_3ABfNKs(
                                                        androidx.compose.foundation.layout.f_2.d(modifier, 0.0F, 28f, 20f, 0.0F, 9), 60f
                                                    ),
                                                    androidx.compose.ui.Alignment.Companion.getCenterEnd()
                                                ),
                                                composer,
                                                0
                                            )
                                            composer.t(true)
                                            // Reached only when every applier check passed and the
                                            // sixth t(true) has been called.
                                            return Unit
                                        } else {
                                            // These six else branches match the six getApplier
                                            // null checks, innermost first. Each one calls o_2.a
                                            // and then throws NullPointerException, so invoke does
                                            // not return Unit on that path.
                                            o_2.a()
                                            throw NullPointerException()
                                        }
                                    } else {
                                        o_2.a()
                                        throw NullPointerException()
                                    }
                                } else {
                                    o_2.a()
                                    throw NullPointerException()
                                }
                            } else {
                                o_2.a()
                                throw NullPointerException()
                            }
                        } else {
                            o_2.a()
                            throw NullPointerException()
                        }
                    } else {
                        o_2.a()
                        throw NullPointerException()
                    }
                }
                // Reached only when S returned false. U is called and no layout node is emitted.
                composer.U()
                return Unit
            }
            else -> {
                // Anchor branch: the first argument must be an IntSize and the second a
                // Constraints, in that order, or the casts throw.
                val state = anyPayload as qf_2
                val resolver = first as IntSize
                // The container height in pixels comes from the second argument through Constraints.g.
                val density2 = (second as Constraints).a
                val containerHeightPx = Constraints.g(density2).toFloat()
                // Only the low 32 bits of resolver.a are kept. For a packed value
                // 0x0000043800000780 this gives 0x780, so radiusPx is 1920.0.
                val radiusPx = (0xffffffffL and resolver.a).toInt().toFloat()
                // The anchors come from x0_2, which receives the state, the container height, the
                // stored radius (densityValue from the constructor) and radiusPx. The result is
                // wrapped by p_2.DraggableAnchors.
                val dynamicAnchors = p_2.DraggableAnchors(x0_2(state,containerHeightPx,this.radius,radiusPx))
                // The current sheet value is read through k() on the material3 anchored draggable
                // state and cast to rf_2.
                val currentValue = state.`getAnchoredDraggableState$material3`().k() as rf_2
                // Keep the current value while it still has an anchor, otherwise fall back to the next available one
                val targetValue = when (currentValue) {
                    // Both outcomes of this check are Hidden, so a Hidden sheet always stays
                    // Hidden.
                    rf_2.Hidden -> if ((dynamicAnchors as s2_2).b(rf_2.Hidden)) rf_2.Hidden else currentValue
                    rf_2.PartiallyExpanded -> when {
                        (dynamicAnchors as s2_2).b(rf_2.PartiallyExpanded) -> rf_2.PartiallyExpanded
                        (dynamicAnchors as s2_2).b(rf_2.Expanded) -> rf_2.Expanded
                        (dynamicAnchors as s2_2).b(rf_2.Hidden) -> rf_2.Hidden
                        else -> currentValue
                    }
                    rf_2.Expanded -> when {
                        (dynamicAnchors as s2_2).b(rf_2.Expanded) -> rf_2.Expanded
                        (dynamicAnchors as s2_2).b(rf_2.PartiallyExpanded) -> rf_2.PartiallyExpanded
                        (dynamicAnchors as s2_2).b(rf_2.Hidden) -> rf_2.Hidden
                        else -> currentValue
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                // Returns a Pair of the newly built anchors and the chosen target value.
                return dynamicAnchors to targetValue
            }
        }
    }
}
