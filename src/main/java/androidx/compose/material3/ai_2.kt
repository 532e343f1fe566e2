/*
 * Implements one three-argument function whose behaviour is picked by arity, each branch casting
 * the four captures and three parameters to its own types, and packedValue meaning something
 * different per branch. Branch 0 measures a child, tests whether a caret fits beside an anchor
 * inside a window of packed size, stores a k2_2 matrix built from the chosen offset into
 * transformOriginState, and then lays out the child at its own size. Branch 1 emits a padded
 * full-size box and, from configState and continueState, shows a centered progress indicator, an
 * ErrorView with a remembered retry action, or the lead form with an optional overlay. Every other
 * arity emits a column with a gender label, a GenderSelector wired to the view model's setGender,
 * and an optional error line. Each node emission follows the same fixed order: applier check, node
 * creation, measure policy and locals, key hash, then modifier.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package androidx.compose.material3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.sp
import com.albelix.abbeycroftleisure.R
import com.albelix.v2.sessions.ui.subviews.ErrorViewKt
import com.albelix.v2.raldelor.ui.WelvaNorViewAction
import com.albelix.v2.raldelor.ui.RaldeLorLeadScreenKt
import com.albelix.v2.raldelor.viewmodel.WelvaNorGender
import com.albelix.v2.raldelor.viewmodel.WelvaNorLeadViewModel
import com.albelix.v2.utility.Failure
import com.albelix.v2.utility.IdleState
import com.albelix.v2.utility.LoadingState
import com.albelix.v2.utility.Success
import com.albelix.v2.utility.UtilityBase
import app.trial.WelvaNorConfig
import app.theme.ColorScheme
import unnamed.ComposeUtils as ComposeNodeSupport
import androidx.compose.runtime.*
import androidx.compose.ui.*
import androidx.compose.ui.node.getConstructor
import androidx.compose.ui.node.getSetModifier
import androidx.compose.ui.geometry.*
import androidx.compose.ui.layout.*
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.text.font.getSemiBold
import androidx.compose.ui.text.font.getMedium
import f2.K
import f2.a

/**
 * Shared body of three lambdas, selected by [arity]:
 * 0 lays out the caret of a tooltip popup, 1 is the trial offer lead screen content,
 * 2 is the gender item of the lead form.
 */
class ai_2(
    @JvmField val packedValue: Long,
    @JvmField val firstCapture: Any?,
    @JvmField val secondCapture: Any?,
    @JvmField val thirdCapture: Any?,
    @JvmField val fourthCapture: Any?,
    @JvmField val arity: Int,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * Casts to generic function or state types are unchecked, but casts to concrete classes such
     * as Density or ColorScheme throw ClassCastException when a capture does not match the arity.
     * Branch 0 returns the result of MeasureScopeDefaults.i, and the other branches return Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Only 0 and 1 are matched explicitly, so any other arity, not just 2, runs the gender
        // branch.
        return when (arity) {
            0 -> {
                // Calling firstCapture with the measure scope yields the anchor's coordinates or
                // null. When it is null, no fit tests run, transformOriginState keeps its previous
                // value, and only the layout call at the end happens.
                val anchorLayoutCoordinates = firstCapture as (Any?) -> Any?
                val localDensity = secondCapture as Density
                val popupProperties = thirdCapture as androidx.compose.ui.window.h1_2
                val transformOriginState = fourthCapture as androidx.compose.runtime.l2_2
                val measureScope = p1 as androidx.compose.ui.layout.MeasureScope
                // The child is measured with the incoming constraints from p3. Its resulting size
                // serves both as the caret size in the fit tests and as the size of this layout.
                val placeable = (p2 as androidx.compose.ui.layout.Measurable).measure_BRTryo0((p3 as Constraints).a)
                val placeableWidth = placeable.a_4
                val placeableHeight = placeable.d
                // packedValue holds the window size, with width in the high 32 bits and height in
                // the low 32. For example, (1080L shl 32) or 2400L unpacks to width 1080 and
                // height 2400.
                val windowSize = packedValue
                val windowWidth = (windowSize shr 32).toInt()
                val windowHeight = (windowSize and 0xffffffffL).toInt()
                val caretWidth = placeableWidth.toFloat()
                // caretHeight is mutable because the alignment rules below halve it or drop it to
                // 0, and the zeroed value later decides whether k2_2.d is applied.
                var caretHeight = placeableHeight.toFloat()
                val layoutCoordinates = anchorLayoutCoordinates(measureScope) as androidx.compose.ui.layout.r0_2?

                if (layoutCoordinates != null) {
                    // This spacing value is added between the anchor edge and the caret in every
                    // fit test that follows.
                    val spacingIntPx = localDensity.K(ci_2.a)
                    // The fit tests below compare the anchor's window-space edges against 0 and
                    // against the unpacked window width and height.
                    val anchorPositionInWindow = layoutCoordinates.boundsInWindow()
                    val anchorTop = anchorPositionInWindow.top
                    val anchorBottom = anchorPositionInWindow.bottom
                    val anchorRight = anchorPositionInWindow.right
                    val anchorLeft = anchorPositionInWindow.left
                    // Only a di_2 instance carries an alignment type. Any other popupProperties
                    // takes the same path as an unlisted alignment type.
                    val isPopupAlignment = popupProperties is di_2

                    if (isPopupAlignment) {
                        val alignmentType = (popupProperties as di_2).a

                        // Types 3 to 6 place the caret beside the anchor, so its height is halved.
                        // Type 1 and the default zero the height when it does not fit above the
                        // anchor. For example, with top 20, caret 16 and spacing 8, 20 - 16 - 8 =
                        // -4 is below 0, so the height becomes 0. Type 2 keeps the height only
                        // when it would overflow below: with window height 2400, bottom 2390,
                        // caret 16 and spacing 8, the sum 2414 exceeds 2400, so the height stays
                        // 16.
                        when (alignmentType) {
                            3, 4, 5, 6 -> caretHeight /= 2f
                            1 -> if (anchorTop - caretHeight - spacingIntPx < 0.0f) caretHeight = 0.0f
                            2 -> if (!(anchorBottom + caretHeight + spacingIntPx > windowHeight)) caretHeight = 0.0f
                            else -> if (anchorTop - caretHeight - spacingIntPx < 0.0f) caretHeight = 0.0f
                        }
                    } else if (anchorTop - caretHeight - spacingIntPx < 0.0f) {
                        caretHeight = 0.0f
                    }

                    // Both offsets hold raw Float bits, so they can be packed into one Long and
                    // unpacked back to the exact same floats.
                    val offsetXBits: Long
                    val offsetYBits: Int
                    if (isPopupAlignment) {
                        val alignmentType = (popupProperties as di_2).a

                        when (alignmentType) {
                            // Type 3 tests the left side: x is 0 when the caret does not fit left
                            // of the anchor, otherwise caretWidth. For example, left 10, spacing 8
                            // and width 12 give -10, so x is 0.
                            3 -> {
                                offsetXBits =
                                    (if (anchorLeft - spacingIntPx - caretWidth < 0.0f) 0.0f else caretWidth)
                                        .toRawBits().toLong()
                                offsetYBits = caretHeight.toRawBits()
                            }
                            // Type 4 tests the right side: x is caretWidth only when the caret
                            // would run past the window's right edge, otherwise 0.
                            4 -> {
                                offsetXBits =
                                    (if (anchorRight + spacingIntPx + caretWidth > windowWidth) caretWidth else 0.0f)
                                        .toRawBits().toLong()
                                offsetYBits = caretHeight.toRawBits()
                            }
                            // Type 5 follows layout direction: in Ltr it gives the same x as type
                            // 3, and in Rtl the same x as type 4.
                            5 -> {
                                offsetXBits =
                                    (
                                        if (
                                            if (measureScope.layoutDirection == LayoutDirection.Ltr) {
                                                !(anchorLeft - spacingIntPx - caretWidth < 0.0f)
                                            } else {
                                                anchorRight + spacingIntPx + caretWidth > windowWidth
                                            }
                                        ) caretWidth else 0.0f
                                    ).toRawBits().toLong()
                                offsetYBits = caretHeight.toRawBits()
                            }
                            // Type 6 mirrors type 5: in Ltr it gives the same x as type 4, and in
                            // Rtl the same x as type 3.
                            6 -> {
                                offsetXBits =
                                    (
                                        if (
                                            if (measureScope.layoutDirection == LayoutDirection.Ltr) {
                                                !(anchorRight + spacingIntPx + caretWidth > windowWidth)
                                            } else {
                                                anchorLeft - spacingIntPx - caretWidth < 0.0f
                                            }
                                        ) 0.0f else caretWidth
                                    ).toRawBits().toLong()
                                offsetYBits = caretHeight.toRawBits()
                            }
                            else -> {
                                // Unlisted types take x from ci_2.caretX using the caret width,
                                // window width and anchor bounds. In every branch, y is the
                                // possibly adjusted caretHeight.
                                offsetXBits =
                                    ci_2.caretX(caretWidth, windowWidth, anchorPositionInWindow).toRawBits().toLong()
                                offsetYBits = caretHeight.toRawBits()
                            }
                        }
                    } else {
                        // Without a di_2, x is computed exactly as for an unlisted alignment type.
                        offsetXBits = ci_2.caretX(caretWidth, windowWidth, anchorPositionInWindow).toRawBits().toLong()
                        offsetYBits = caretHeight.toRawBits()
                    }

                    // x in the high 32 bits, y in the low 32 bits
                    val popupPositionOffset = (offsetYBits.toLong() and 0xffffffffL) or (offsetXBits shl 32)
                    // A new matrix value is created here for each measurement, so nothing from an
                    // earlier pass carries over into it.
                    val rawMatrix = androidx.compose.ui.graphics.k2_2.a()
                    // x and y are unpacked from the combined Long back into Floats, so the values
                    // passed are exactly the chosen caret x and caretHeight.
                    androidx.compose.ui.graphics.k2_2.f(
                        rawMatrix,
                        Float.fromBits((popupPositionOffset shr 32).toInt()),
                        Float.fromBits((popupPositionOffset and 0xffffffffL).toInt()),
                    )

                    // For types 3 to 6, the sign passed to k2_2.e reuses the same fit test that
                    // chose x. As a result, x = caretWidth always pairs with -90 and x = 0 always
                    // pairs with 90. For example, a type 3 caret that fits on the left gets
                    // caretWidth and -90.
                    if (isPopupAlignment) {
                        val alignmentType = (popupProperties as di_2).a

                        when (alignmentType) {
                            3 ->
                                if (anchorLeft - spacingIntPx - caretWidth < 0.0f) {
                                    androidx.compose.ui.graphics.k2_2.e(90.0f, rawMatrix)
                                } else {
                                    androidx.compose.ui.graphics.k2_2.e(-90.0f, rawMatrix)
                                }
                            4 ->
                                if (anchorRight + spacingIntPx + caretWidth > windowWidth) {
                                    androidx.compose.ui.graphics.k2_2.e(-90.0f, rawMatrix)
                                } else {
                                    androidx.compose.ui.graphics.k2_2.e(90.0f, rawMatrix)
                                }
                            5 ->
                                if (measureScope.layoutDirection == LayoutDirection.Ltr) {
                                    if (anchorLeft - spacingIntPx - caretWidth < 0.0f) {
                                        androidx.compose.ui.graphics.k2_2.e(90.0f, rawMatrix)
                                    } else {
                                        androidx.compose.ui.graphics.k2_2.e(-90.0f, rawMatrix)
                                    }
                                } else if (anchorRight + spacingIntPx + caretWidth > windowWidth) {
                                    androidx.compose.ui.graphics.k2_2.e(-90.0f, rawMatrix)
                                } else {
                                    androidx.compose.ui.graphics.k2_2.e(90.0f, rawMatrix)
                                }
                            6 ->
                                if (measureScope.layoutDirection == LayoutDirection.Ltr) {
                                    if (anchorRight + spacingIntPx + caretWidth > windowWidth) {
                                        androidx.compose.ui.graphics.k2_2.e(-90.0f, rawMatrix)
                                    } else {
                                        androidx.compose.ui.graphics.k2_2.e(90.0f, rawMatrix)
                                    }
                                } else if (anchorLeft - spacingIntPx - caretWidth < 0.0f) {
                                    androidx.compose.ui.graphics.k2_2.e(90.0f, rawMatrix)
                                } else {
                                    androidx.compose.ui.graphics.k2_2.e(-90.0f, rawMatrix)
                                }
                            else -> if (caretHeight == 0.0f) androidx.compose.ui.graphics.k2_2.d(rawMatrix)
                        }
                    } else if (caretHeight == 0.0f) {
                        // k2_2.d is applied only when the top-fit rule zeroed caretHeight, for
                        // both the non-di_2 path and unlisted types.
                        androidx.compose.ui.graphics.k2_2.d(rawMatrix)
                    }

                    // The wrapped matrix is published to transformOriginState only when anchor
                    // coordinates exist.
                    transformOriginState.setValue(androidx.compose.ui.graphics.k2_2(rawMatrix))
                }

                // The layout always takes the child's measured width and height, whether or not
                // the anchor was found, and passes the placeable through o1_2(6, placeable).
                androidx.compose.ui.layout.MeasureScopeDefaults.i(
                    measureScope,
                    placeableWidth,
                    placeableHeight,
                    androidx.compose.foundation.lazy.o1_2(6, placeable),
                )
            }
            1 -> {
                // These captures are the lead view model, the color scheme passed to ErrorView,
                // the config load state, and the continue action state.
                val viewModel = firstCapture as WelvaNorLeadViewModel
                val theme = secondCapture as ColorScheme
                val configState = thirdCapture as androidx.compose.runtime.State<Any?>
                val continueState = fourthCapture as androidx.compose.runtime.State<Any?>
                val paddingValues = p1 as androidx.compose.foundation.layout.PaddingValues
                val composer = p2 as androidx.compose.runtime.Composer
                // changed is mutable because the paddingValues bits may be filled in below.
                var changed = p3 as Int

                // When bits 1 and 2 (mask 6) are both clear, composer.changed(paddingValues)
                // decides the bits: 4 if the value changed, 2 if it did not.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(paddingValues)) 4 else 2
                }

                // shouldCompose is false only when changed & 19 equals 18, meaning bit 1 (2) and
                // bit 4 (16) are set and bit 0 is clear. For example, changed = 18 gives false,
                // and changed = 19 gives true.
                val shouldCompose = (changed and 0x13) != 18
                val composerImpl = composer as androidx.compose.runtime.ComposerImpl

                // The call receives bit 0 and shouldCompose. When it returns false, U() runs
                // instead and no nodes are emitted in this call.
                if (composerImpl.S(changed and 1, shouldCompose)) {
                    val modifierCompanion = androidx.compose.ui.Modifier.Companion
                    // The outer box fills the available size and is then inset by the
                    // paddingValues received as p1.
                    val paddedModifier = androidx.compose.foundation.layout.f_2.padding(
                        androidx.compose.foundation.layout.g_2.fillMaxSize(modifierCompanion, 1.0f),
                        paddingValues,
                    )
                    // In this branch, packedValue is the background color, given both to the outer
                    // box and to each ErrorView.
                    val backgroundColor = packedValue
                    val boxModifier = androidx.compose.foundation.z_2.a(paddedModifier, backgroundColor)
                    val alignment = androidx.compose.ui.Alignment.Companion
                    val boxPolicy = c0.v_2.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false)
                    val compositeKeyHash =
                        androidx.compose.runtime.o_2.getCurrentCompositeKeyHashCode(composerImpl, 0).hashCode()
                    val localMap = composerImpl.getCurrentCompositionLocalMap()
                    val materializedModifier = composerImpl.materialize(boxModifier)
                    val nodeCompanion = androidx.compose.ui.node.ComposeUiNode.Companion
                    val nodeFactory = nodeCompanion.getConstructor()
                    // If getApplier() returns null, o_2.a() is called and a NullPointerException
                    // is thrown, so no node is created without an applier.
                    if (composerImpl.getApplier() == null) {
                        androidx.compose.runtime.o_2.a()
                        throw NullPointerException()
                    }
                    composerImpl.c0()
                    if (composerImpl.n) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.h0()
                    }
                    val updater = androidx.compose.runtime.f7_2.constructor_impl(composerImpl)
                    // The measure policy and composition locals are applied through the updater,
                    // and the returned setter is used for the key-hash update below.
                    val setCompositeKeyHash = ComposeNodeSupport.applyMeasurePolicyAndLocals(
                        nodeCompanion,
                        updater,
                        boxPolicy,
                        updater,
                        localMap,
                    )
                    // The key hash is written when n is true or when the remembered value differs
                    // from the current hash, so an unchanged hash is not written again.
                    if ((updater as androidx.compose.runtime.ComposerImpl).n || updater.rememberedValue() != compositeKeyHash) {
                        ComposeNodeSupport.updateCompositeKeyHash(
                            compositeKeyHash,
                            updater,
                            compositeKeyHash,
                            setCompositeKeyHash,
                        )
                    }
                    // The materialized background-and-padding modifier is set last, after the
                    // policy, locals and key hash.
                    androidx.compose.runtime.f7_2.set_impl_2(updater, materializedModifier, nodeCompanion.getSetModifier())

                    // Any config value that is not a UtilityBase throws ClassCastException here.
                    val state = configState.getValue_3() as UtilityBase

                    // LoadingState is matched by type and IdleState by equality. Either one falls
                    // through to the centered progress indicator in the final else.
                    if (state !is LoadingState && state != IdleState) {
                        if (state is Failure) {
                            // Each outcome passes a0 its own integer, 815426144 for failure,
                            // 815869537 for success and 815200650 for loading, so the three
                            // subtrees are kept apart.
                            composerImpl.a0(815426144)
                            val message = state.error.message
                            // A Failure whose error has no message shows an empty text rather than
                            // failing.
                            val text = message ?: ""
                            // The retry action is remembered and rebuilt only when the viewModel
                            // instance changes or nothing has been remembered yet. The config
                            // failure passes 0 to WelvaNorViewAction, while the continue failure
                            // passes 1.
                            val changedInstance = composerImpl.changedInstance(viewModel)
                            var retryAction = composerImpl.rememberedValue()
                            if (changedInstance || retryAction == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                                retryAction = WelvaNorViewAction(viewModel, 0)
                                composerImpl.updateRememberedValue(retryAction)
                            }
                            // ErrorView receives the message, true, the remembered retry action,
                            // the background color and the theme, plus the flag values 3078 and 4.
                            ErrorViewKt.ErrorView_cd68TDI(
                                null,
                                text,
                                null,
                                true,
                                retryAction as () -> Unit,
                                backgroundColor,
                                theme,
                                composerImpl,
                                3078,
                                4,
                            )
                            composerImpl.t(false)
                        } else {
                            // A UtilityBase that is none of Loading, Idle, Failure or Success
                            // causes the value returned by v6_2.t to be thrown.
                            if (state !is Success<*>) {
                                throw v6_2.t(composerImpl, 996126957, false)
                            }
                            composerImpl.a0(815869537)
                            // The inner box only fills the size, because the outer box already
                            // applied the padding and background.
                            val contentModifier = androidx.compose.foundation.layout.g_2.fillMaxSize(modifierCompanion, 1.0f)
                            val contentPolicy = c0.v_2.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false)
                            val contentKeyHash =
                                androidx.compose.runtime.o_2.getCurrentCompositeKeyHashCode(composerImpl, 0).hashCode()
                            val contentLocalMap = composerImpl.getCurrentCompositionLocalMap()
                            val materializedContent =
                                composerImpl.materialize(contentModifier)
                            val contentFactory = nodeCompanion.getConstructor()
                            if (composerImpl.getApplier() == null) {
                                androidx.compose.runtime.o_2.a()
                                throw NullPointerException()
                            }
                            composerImpl.c0()
                            if (composerImpl.n) {
                                composerImpl.createNode(contentFactory)
                            } else {
                                composerImpl.h0()
                            }
                            val contentUpdater = androidx.compose.runtime.f7_2.constructor_impl(composerImpl)
                            val setContentKeyHash = ComposeNodeSupport.applyMeasurePolicyAndLocals(
                                nodeCompanion,
                                contentUpdater,
                                contentPolicy,
                                contentUpdater,
                                contentLocalMap,
                            )
                            if ((contentUpdater as androidx.compose.runtime.ComposerImpl).n ||
                                contentUpdater.rememberedValue() != contentKeyHash
                            ) {
                                ComposeNodeSupport.updateCompositeKeyHash(
                                    contentKeyHash,
                                    contentUpdater,
                                    contentKeyHash,
                                    setContentKeyHash,
                                )
                            }
                            androidx.compose.runtime.f7_2.set_impl_2(
                                contentUpdater,
                                materializedContent,
                                nodeCompanion.getSetModifier(),
                            )
                            // A Success whose data is not a WelvaNorConfig fails here with a
                            // ClassCastException.
                            RaldeLorLeadScreenKt.WelvaNorLeadForm(
                                viewModel,
                                state.data as WelvaNorConfig,
                                composerImpl,
                                0,
                            )

                            // The continue state is read after the form is emitted, so any
                            // indicator or error lands as a later child of the same top-start box
                            // as the form.
                            val continueValue = continueState.getValue_3() as UtilityBase

                            // LoadingState adds a centered progress indicator, Failure adds an
                            // ErrorView, and any other value emits only the a0(-221502674) and
                            // t(false) pair with no content.
                            if (continueValue is LoadingState) {
                                composerImpl.a0(1722546196)
                                val loadingModifier =
                                    androidx.compose.foundation.layout.g_2.fillMaxSize(modifierCompanion, 1.0f)
                                // This nested box is centered, unlike the top-start form box, so
                                // the indicator sits in the middle of the full-size area.
                                val loadingPolicy = c0.v_2.maybeCachedBoxMeasurePolicy(alignment.getCenter(), false)
                                val loadingKeyHash =
                                    androidx.compose.runtime.o_2.getCurrentCompositeKeyHashCode(composerImpl, 0).hashCode()
                                val loadingLocalMap = composerImpl.getCurrentCompositionLocalMap()
                                val materializedLoading =
                                    composerImpl.materialize(loadingModifier)
                                val loadingFactory = nodeCompanion.getConstructor()
                                if (composerImpl.getApplier() == null) {
                                    androidx.compose.runtime.o_2.a()
                                    throw NullPointerException()
                                }
                                composerImpl.c0()
                                if (composerImpl.n) {
                                    composerImpl.createNode(loadingFactory)
                                } else {
                                    composerImpl.h0()
                                }
                                val loadingUpdater = androidx.compose.runtime.f7_2.constructor_impl(composerImpl)
                                val setLoadingKeyHash = ComposeNodeSupport.applyMeasurePolicyAndLocals(
                                    nodeCompanion,
                                    loadingUpdater,
                                    loadingPolicy,
                                    loadingUpdater,
                                    loadingLocalMap,
                                )
                                if ((loadingUpdater as androidx.compose.runtime.ComposerImpl).n ||
                                    loadingUpdater.rememberedValue() != loadingKeyHash
                                ) {
                                    ComposeNodeSupport.updateCompositeKeyHash(
                                        loadingKeyHash,
                                        loadingUpdater,
                                        loadingKeyHash,
                                        setLoadingKeyHash,
                                    )
                                }
                                androidx.compose.runtime.f7_2.set_impl_2(
                                    loadingUpdater,
                                    materializedLoading,
                                    nodeCompanion.getSetModifier(),
                                )
                                // The mask 63 has its six low bits set, one for each placeholder
                                // argument before the composer.
                                ge_2.CircularProgressIndicator_4lLiAd8(null, 0L, 0.0f, 0L, 0, 0.0f, composerImpl, 0, 63)
                                composerImpl.t(true)
                                composerImpl.t(false)
                            } else if (continueValue is Failure) {
                                composerImpl.a0(1722833380)
                                val message = continueValue.error.message
                                val text = message ?: ""
                                val changedInstance = composerImpl.changedInstance(viewModel)
                                var retryAction = composerImpl.rememberedValue()
                                if (changedInstance || retryAction == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                                    // The action differs from the config failure's only in the
                                    // second argument, 1 instead of 0.
                                    retryAction = WelvaNorViewAction(viewModel, 1)
                                    composerImpl.updateRememberedValue(retryAction)
                                }
                                ErrorViewKt.ErrorView_cd68TDI(
                                    null,
                                    text,
                                    null,
                                    true,
                                    retryAction as () -> Unit,
                                    backgroundColor,
                                    theme,
                                    composerImpl,
                                    3078,
                                    4,
                                )
                                composerImpl.t(false)
                            } else {
                                composerImpl.a0(-221502674)
                                composerImpl.t(false)
                            }

                            // These two calls close the success subtree that was opened with
                            // a0(815869537) and the inner form box.
                            composerImpl.t(true)
                            composerImpl.t(false)
                        }
                    } else {
                        // The initial and loading states show only a full-size box with a centered
                        // progress indicator, and neither the form nor the continue state is read.
                        composerImpl.a0(815200650)
                        val loadingModifier = androidx.compose.foundation.layout.g_2.fillMaxSize(modifierCompanion, 1.0f)
                        val loadingPolicy = c0.v_2.maybeCachedBoxMeasurePolicy(alignment.getCenter(), false)
                        val loadingKeyHash =
                            androidx.compose.runtime.o_2.getCurrentCompositeKeyHashCode(composerImpl, 0).hashCode()
                        val loadingLocalMap = composerImpl.getCurrentCompositionLocalMap()
                        val materializedLoading = composerImpl.materialize(loadingModifier)
                        val loadingFactory = nodeCompanion.getConstructor()
                        if (composerImpl.getApplier() == null) {
                            androidx.compose.runtime.o_2.a()
                            throw NullPointerException()
                        }
                        composerImpl.c0()
                        if (composerImpl.n) {
                            composerImpl.createNode(loadingFactory)
                        } else {
                            composerImpl.h0()
                        }
                        val loadingUpdater = androidx.compose.runtime.f7_2.constructor_impl(composerImpl)
                        val setLoadingKeyHash = ComposeNodeSupport.applyMeasurePolicyAndLocals(
                            nodeCompanion,
                            loadingUpdater,
                            loadingPolicy,
                            loadingUpdater,
                            loadingLocalMap,
                        )
                        if ((loadingUpdater as androidx.compose.runtime.ComposerImpl).n ||
                            loadingUpdater.rememberedValue() != loadingKeyHash
                        ) {
                            ComposeNodeSupport.updateCompositeKeyHash(
                                loadingKeyHash,
                                loadingUpdater,
                                loadingKeyHash,
                                setLoadingKeyHash,
                            )
                        }
                        androidx.compose.runtime.f7_2.set_impl_2(
                            loadingUpdater,
                            materializedLoading,
                            nodeCompanion.getSetModifier(),
                        )
                        ge_2.CircularProgressIndicator_4lLiAd8(null, 0L, 0.0f, 0L, 0, 0.0f, composerImpl, 0, 63)
                        composerImpl.t(true)
                        composerImpl.t(false)
                    }

                    // This call pairs with the outer box node emitted before the state was read.
                    composerImpl.t(true)
                } else {
                    composerImpl.U()
                }

                // Both outcomes of the composer check return Unit.
                Unit
            }
            else -> {
                // errorText is nullable and decides whether the trailing error line appears.
                val viewModel = firstCapture as WelvaNorLeadViewModel
                val errorText = secondCapture as String?
                val genderState = thirdCapture as androidx.compose.runtime.State<Any?>
                val theme = fourthCapture as ColorScheme
                // p1 is not used in this branch; only the composer in p2 and the flags in p3 are
                // read.
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = p3 as Int
                // shouldCompose is false only when bit 4 (16) is set and bit 0 is clear. For
                // example, changed = 16 gives false, and 17 gives true.
                val shouldCompose = (changed and 0x11) != 16
                val composerImpl = composer as androidx.compose.runtime.ComposerImpl

                if (composerImpl.S(changed and 1, shouldCompose)) {
                    val modifierCompanion = androidx.compose.ui.Modifier.Companion
                    // The column stacks its children from the top and aligns them to the start
                    // edge.
                    val columnPolicy = c0.d0_2.columnMeasurePolicy(
                        Arrangement.Top,
                        androidx.compose.ui.Alignment.Companion.getStart(),
                        composerImpl,
                        0,
                    )
                    val compositeKeyHash =
                        androidx.compose.runtime.o_2.getCurrentCompositeKeyHashCode(composerImpl, 0).hashCode()
                    val localMap = composerImpl.getCurrentCompositionLocalMap()
                    // Only the bare Modifier companion is materialized, so the column adds no
                    // size, padding or background of its own.
                    val materializedModifier = composerImpl.materialize(modifierCompanion)
                    val nodeCompanion = androidx.compose.ui.node.ComposeUiNode.Companion
                    val nodeFactory = nodeCompanion.getConstructor()
                    if (composerImpl.getApplier() == null) {
                        androidx.compose.runtime.o_2.a()
                        throw NullPointerException()
                    }
                    composerImpl.c0()
                    if (composerImpl.n) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.h0()
                    }
                    val updater = androidx.compose.runtime.f7_2.constructor_impl(composerImpl)
                    val setCompositeKeyHash = ComposeNodeSupport.applyMeasurePolicyAndLocals(
                        nodeCompanion,
                        updater,
                        columnPolicy,
                        updater,
                        localMap,
                    )
                    if ((updater as androidx.compose.runtime.ComposerImpl).n || updater.rememberedValue() != compositeKeyHash) {
                        ComposeNodeSupport.updateCompositeKeyHash(
                            compositeKeyHash,
                            updater,
                            compositeKeyHash,
                            setCompositeKeyHash,
                        )
                    }
                    androidx.compose.runtime.f7_2.set_impl_2(updater, materializedModifier, nodeCompanion.getSetModifier())

                    // The label text comes from the trial_offer_lead_gender string resource, read
                    // through the current composer.
                    val text = r1.i_2.stringResource(R.string.trial_offer_lead_gender, composerImpl, 6)
                    val fontSize = 13.sp
                    val lineHeight = 18.sp
                    val fontWeights = androidx.compose.ui.text.font.c1_2.Companion
                    val semiBold = fontWeights.getSemiBold()
                    // The label uses 13.sp semibold type with an 18.sp line height. The other
                    // fields are placeholders selected by the integer flag argument.
                    val textStyle = androidx.compose.ui.text.TextStyle(0L, fontSize, semiBold, null, 0L, 0, 0, lineHeight, 16646137)
                    // packedValue is the label's text color in this branch.
                    nh_2.Text_Nvy7gAk(
                        text, null, packedValue, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, textStyle, composerImpl, 0, 0, 131066,
                    )
                    // A 6.0f-high spacer separates the label from the selector.
                    c0.k2_2.Spacer(androidx.compose.foundation.layout.g_2.height_3ABfNKs(modifierCompanion, 6.0f), composerImpl, 6)

                    // The current gender is read from genderState, and a value that is not a
                    // WelvaNorGender throws ClassCastException.
                    val gender = genderState.getValue_3() as WelvaNorGender
                    // The setGender reference is remembered and rebuilt only when the viewModel
                    // instance changes or nothing has been remembered yet, so GenderSelector gets
                    // a stable callback across recompositions.
                    val changedInstance = composerImpl.changedInstance(viewModel)
                    var onGenderSelected = composerImpl.rememberedValue()
                    if (changedInstance || onGenderSelected == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        // The reference names WelvaNorLeadViewModel.setGender by its arity of 1,
                        // its name and its JVM signature, and it is bound to this viewModel.
                        val setGenderReference = androidx.compose.foundation.ViewModelActionReference(
                            1,
                            viewModel,
                            WelvaNorLeadViewModel::class.java,
                            "setGender",
                            "setGender(Lcom/albelix/v2/raldelor/viewmodel/WelvaNorGender;)V",
                            0,
                            16,
                        )
                        composerImpl.updateRememberedValue(setGenderReference)
                        onGenderSelected = setGenderReference
                    }
                    // GenderSelector shows the current gender and reports a selection through the
                    // remembered setGender reference.
                    RaldeLorLeadScreenKt.GenderSelector(
                        gender,
                        onGenderSelected as (WelvaNorGender) -> Unit,
                        composerImpl,
                        0,
                    )

                    // A null errorText only passes 58933697 to a0. A non-null errorText passes
                    // 58933698 and adds a 4.0f spacer followed by the message.
                    if (errorText == null) {
                        composerImpl.a0(58933697)
                    } else {
                        composerImpl.a0(58933698)
                        c0.k2_2.Spacer(
                            androidx.compose.foundation.layout.g_2.height_3ABfNKs(modifierCompanion, 4.0f),
                            composerImpl,
                            6,
                        )

                        // The error line uses 12.sp medium-weight type, and the other fields are
                        // placeholders selected by the integer flag argument.
                        val errorStyle = androidx.compose.ui.text.TextStyle(
                            0L,
                            12.sp,
                            fontWeights.getMedium(),
                            null,
                            0L,
                            0,
                            0,
                            0L,
                            16777209,
                        )

                        // The error text takes its color from theme.secondary.alert via g1_2.a,
                        // not from packedValue.
                        nh_2.Text_Nvy7gAk(
                            errorText,
                            null,
                            androidx.compose.ui.graphics.g1_2.a(theme.secondary.alert),
                            null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            errorStyle,
                            composerImpl,
                            0,
                            12582912,
                            131066,
                        )
                    }

                    // These two calls run after the column's children have been emitted, whichever
                    // error path was taken.
                    composerImpl.t(false)
                    composerImpl.t(true)
                } else {
                    // When the composer check returns false, U() runs and no column is emitted in
                    // this call.
                    composerImpl.U()
                }

                // The gender branch always returns Unit.
                Unit
            }
        }
    }
}
