/*
 * Renders the body of a scaffold for one of two screens, chosen by variant, as a Function3 that is
 * called with the scaffold's PaddingValues, a Composer and change bits. invoke reads uiState while
 * composing and builds one of four layouts inside a padded root box: a centered spinner for
 * LoadingState, a column with an optional calendar strip above a weighted slot tab view for
 * SuccessState, an error view with a retry callback for ErrorState, or the same centered spinner
 * for IdleState. Every callback handed to a child is remembered in the composer and rebuilt only
 * when the view model instance changes. The State fields and viewModel are shared by reference
 * with whoever built the instance.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.albelix.v2.appointments.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.z_2
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.v6_2
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.State
import androidx.compose.runtime.f7_2 as Updater
import androidx.compose.runtime.a0_2
import androidx.compose.runtime.*
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import com.albelix.v2.appointments.ui.subviews.AppointmentSlotTabViewKt
import com.albelix.v2.appointments.viewmodel.AppointmentsViewModel
import com.albelix.v2.sessions.ui.RetryAction
import com.albelix.v2.sessions.ui.subviews.ErrorViewKt
import com.albelix.v2.sessions.ui.subviews.calendarView.CalendarViewKt
import com.albelix.v2.raldelor.ui.RaldeLorCalendarCallback
import com.albelix.v2.raldelor.ui.subviews.WelvaNorSlotTabViewKt
import com.albelix.v2.raldelor.viewmodel.RaldeLorViewModel
import com.albelix.v2.utility.ErrorState
import com.albelix.v2.utility.IdleState
import com.albelix.v2.utility.LoadingState
import com.albelix.v2.utility.SuccessState
import com.albelix.v2.utility.UiState
import app.sessions.status.StatusLabelStyleResolver
import app.theme.ColorScheme
import unnamed.LayoutNodeOutlines

/**
 * Scaffold content shared by the appointments screen (variant 0) and the trial offers screen (variant 1).
 */
class AppointmentsScreenLambda private constructor(
    val variant: Int,
    val backgroundColor: Long,
    val viewModel: ViewModel?,
    val slotSelector: ColorScheme?,
    val uiState: State<UiState<*>?>,
    val tabColor: Long,
    val sessions: State<List<*>>,
    val sessionCount: State<Number>,
    val slotsByDate: State<Map<*, *>>,
    val selectedTab: State<Int?>,
    val payload: Any?,
    val onSlotClick: Function1<*, *>?,
    val horizontalPadding: Long,
    val verticalPadding: Long,
    val spacing: Long,
) : Function3<PaddingValues, Composer, Int, Unit> {

    /**
     * Builds variant 0: the view model must be an AppointmentsViewModel and payload a String,
     * which invoke later uses as the title passed to the slot content; both may be null.
     */
    constructor(
        backgroundColor: Long,
        viewModel: AppointmentsViewModel?,
        slotSelector: ColorScheme?,
        uiState: State<UiState<*>?>,
        tabColor: Long,
        sessions: State<List<*>>,
        sessionCount: State<Number>,
        slotsByDate: State<Map<*, *>>,
        selectedTab: State<Int?>,
        payload: String?,
        onSlotClick: Function1<*, *>?,
        horizontalPadding: Long,
        verticalPadding: Long,
        spacing: Long,
    ) : this(
        0,
        backgroundColor,
        viewModel,
        slotSelector,
        uiState,
        tabColor,
        sessions,
        sessionCount,
        slotsByDate,
        selectedTab,
        payload,
        onSlotClick,
        horizontalPadding,
        verticalPadding,
        spacing,
    )

    /**
     * Builds variant 1: the view model must be a RaldeLorViewModel and payload a
     * StatusLabelStyleResolver. The parameter order differs from the variant 0 constructor:
     * onSlotClick comes before the three padding values and payload comes last, so callers
     * switching screens must reorder their arguments.
     */
    constructor(
        backgroundColor: Long,
        viewModel: RaldeLorViewModel?,
        slotSelector: ColorScheme?,
        uiState: State<UiState<*>?>,
        tabColor: Long,
        sessions: State<List<*>>,
        sessionCount: State<Number>,
        slotsByDate: State<Map<*, *>>,
        selectedTab: State<Int?>,
        onSlotClick: Function1<*, *>?,
        horizontalPadding: Long,
        verticalPadding: Long,
        spacing: Long,
        payload: StatusLabelStyleResolver?,
    ) : this(
        1,
        backgroundColor,
        viewModel,
        slotSelector,
        uiState,
        tabColor,
        sessions,
        sessionCount,
        slotsByDate,
        selectedTab,
        payload,
        onSlotClick,
        horizontalPadding,
        verticalPadding,
        spacing,
    )

    /**
     * Variant 0 casts viewModel to AppointmentsViewModel and payload to String; variant 1 casts
     * them to RaldeLorViewModel and StatusLabelStyleResolver. The secondary constructors are what keep each variant
     * paired with matching types, so building an instance with any other pairing fails at these
     * casts.
     */
    override fun invoke(paddingValues: PaddingValues, composer: Composer, changed: Int) {
        // Only 0 selects the appointments branch; any other value runs the else branch. The
        // private primary constructor means the shown secondary constructors can only produce 0 or
        // 1.
        when (variant) {
            0 -> {
                // A null view model passes this cast and flows on into every callback built below.
                val viewModel = viewModel as AppointmentsViewModel?
                val title = payload as String?
                var dirty = changed
                // When both bits of mask 6 are clear, the caller has not said whether
                // paddingValues changed, so the composer is asked here: 4 is added if it changed
                // and 2 if not. For example, changed = 0 with unchanged padding gives dirty = 2.
                // If the caller already set 2 or 4, padding is not compared again.
                if ((dirty and 6) == 0) {
                    dirty = dirty or if (composer.changed(paddingValues)) 4 else 2
                }
                // Mask 0x13 keeps bits 1, 2 and 16 and the lowest bit. shouldCompose is false only
                // when the result is exactly 18. For example, changed = 16 with unchanged padding
                // gives dirty = 18 and 18 and 0x13 = 18, so it is false. changed = 0 with new
                // padding gives dirty = 4 and a masked 0, so it is true. changed = 17 gives 19
                // after the padding check, which is also true.
                val shouldCompose = (dirty and 0x13) != 18
                val composerImpl = composer as ComposerImpl
                // The lowest dirty bit and shouldCompose are passed to S. The whole layout below
                // is built only when it returns true; otherwise U is called instead.
                if (composerImpl.S(dirty and 1, shouldCompose)) {
                    val runtimeMarker = a0_2.a
                    val modifier = Modifier
                    // Filling before padding makes the root take the full scaffold area and then
                    // inset its content by the scaffold's padding.
                    val paddedModifier = modifier.fillMaxSize(1.0f).padding(paddingValues)
                    val rootModifier = z_2.a(paddedModifier, backgroundColor)
                    val alignment = Alignment.Companion
                    // Root box policy: children are aligned to the top start, and false is passed
                    // as propagateMinConstraints, so children are not forced to the box's minimum
                    // size.
                    val rootPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.TopStart, false)
                    // The current composite key hash is stored on the node below, and it is
                    // compared with the remembered value to decide whether setCompositeKeyHash
                    // must run.
                    val rootKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composerImpl, 0).hashCode()
                    val rootLocals = composerImpl.currentCompositionLocalMap
                    val rootMaterialized = composerImpl.materialize(rootModifier)
                    val node = ComposeUiNode.Companion
                    val rootFactory = node.Constructor
                    // Every node in this method is created only when an applier exists. Without
                    // one, the code calls ComposablesKt.a and then throws NullPointerException, so
                    // no node is built.
                    if (composerImpl.applier == null) {
                        ComposablesKt.a()
                        throw NullPointerException()
                    }
                    composerImpl.c0()
                    // The field n picks between creating a new layout node from the factory and
                    // calling h0. The same test on the node composer decides below whether the key
                    // hash must be written.
                    if (composerImpl.n) {
                        composerImpl.createNode(rootFactory)
                    } else {
                        composerImpl.h0()
                    }
                    val rootNodeComposer = Updater.constructor_impl(composerImpl)
                    val rootSetHash = LayoutNodeOutlines.setMeasurePolicyAndLocals(
                        node, rootNodeComposer, rootPolicy, rootNodeComposer, rootLocals
                    )
                    // The key hash is written only for a new node or when the remembered value
                    // differs. This avoids rewriting it on every recomposition when nothing moved.
                    if ((rootNodeComposer as ComposerImpl).n || rootNodeComposer.rememberedValue() != rootKeyHash) {
                        LayoutNodeOutlines.setCompositeKeyHash(rootKeyHash, rootNodeComposer, rootKeyHash, rootSetHash)
                    }
                    // The materialized root modifier, with fill, padding and backgroundColor, is
                    // applied to the node after its measure policy and locals are set.
                    Updater.set_impl_2(rootNodeComposer, rootMaterialized, node.SetModifier)
                    // uiState is read here during composition, so this is the value that picks the
                    // branch.
                    val state = uiState.value
                    // Loading, Success, Error and Idle are tested in this order. A value that
                    // matches none of them, including null, reaches the throw in the last branch.
                    if (state is LoadingState) {
                        composerImpl.a0(-2048550185)
                        // Centered progress indicator while loading
                        val loadingModifier = modifier.fillMaxSize(1.0f)
                        // Center alignment in a full-size box puts the spinner in the middle of
                        // the padded area instead of at the root's top start.
                        val loadingPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.Center, false)
                        val loadingKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composerImpl, 0).hashCode()
                        val loadingLocals = composerImpl.currentCompositionLocalMap
                        val loadingMaterialized = composerImpl.materialize(loadingModifier)
                        val loadingFactory = node.Constructor
                        if (composerImpl.applier == null) {
                            ComposablesKt.a()
                            throw NullPointerException()
                        }
                        composerImpl.c0()
                        if (composerImpl.n) {
                            composerImpl.createNode(loadingFactory)
                        } else {
                            composerImpl.h0()
                        }
                        val loadingNodeComposer = Updater.constructor_impl(composerImpl)
                        val loadingSetHash = LayoutNodeOutlines.setMeasurePolicyAndLocals(
                            node, loadingNodeComposer, loadingPolicy, loadingNodeComposer, loadingLocals
                        )
                        if ((loadingNodeComposer as ComposerImpl).n || loadingNodeComposer.rememberedValue() != loadingKeyHash) {
                            LayoutNodeOutlines.setCompositeKeyHash(loadingKeyHash, loadingNodeComposer, loadingKeyHash, loadingSetHash)
                        }
                        Updater.set_impl_2(loadingNodeComposer, loadingMaterialized, node.SetModifier)
                        // This spinner call passes no progress value. The idle branch makes the
                        // identical call, so Loading and Idle look the same on screen.
                        ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(null, 0L, 0.0f, 0L, 0, 0.0f, composerImpl, 0, 63)
                        // In the shown code each a0 call is later matched by a t(false) and each
                        // c0 call by a t(true). Keep that pairing when adding or removing a node
                        // in any branch.
                        composerImpl.t(true)
                        composerImpl.t(false)
                    } else {
                        // Success lays out a full-size column with children stacked from the top
                        // and aligned to the start edge.
                        val isSuccess = state is SuccessState
                        if (isSuccess) {
                            composerImpl.a0(-2048140210)
                            val columnModifier = modifier.fillMaxSize(1.0f)
                            val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, alignment.Start, composerImpl, 0)
                            val columnKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composerImpl, 0).hashCode()
                            val columnLocals = composerImpl.currentCompositionLocalMap
                            val columnMaterialized = composerImpl.materialize(columnModifier)
                            val columnFactory = node.Constructor
                            if (composerImpl.applier == null) {
                                ComposablesKt.a()
                                throw NullPointerException()
                            }
                            composerImpl.c0()
                            if (composerImpl.n) {
                                composerImpl.createNode(columnFactory)
                            } else {
                                composerImpl.h0()
                            }
                            val columnNodeComposer = Updater.constructor_impl(composerImpl)
                            val columnSetHash = LayoutNodeOutlines.setMeasurePolicyAndLocals(
                                node, columnNodeComposer, columnPolicy, columnNodeComposer, columnLocals
                            )
                            if ((columnNodeComposer as ComposerImpl).n || columnNodeComposer.rememberedValue() != columnKeyHash) {
                                LayoutNodeOutlines.setCompositeKeyHash(columnKeyHash, columnNodeComposer, columnKeyHash, columnSetHash)
                            }
                            Updater.set_impl_2(columnNodeComposer, columnMaterialized, node.SetModifier)
                            val columnScope = ColumnScopeInstance
                            // The calendar strip is only shown when there are sessions
                            if (sessions.value.isNotEmpty()) {
                                // Only the non-empty path opens the calendar box. The empty path
                                // calls a0 with another integer and adds nothing, and both paths
                                // then reach the shared t(false).
                                composerImpl.a0(-1248287396)
                                // The calendar strip is a full-width box of fixed height 100 dp,
                                // built with backgroundColor. The tab view below gets the column's
                                // remaining height.
                                val calendarBoxModifier = z_2.a(modifier.fillMaxWidth(1.0f).height(100.dp), backgroundColor)
                                val calendarPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.TopStart, false)
                                val calendarKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composerImpl, 0).hashCode()
                                val calendarLocals = composerImpl.currentCompositionLocalMap
                                val calendarMaterialized = composerImpl.materialize(calendarBoxModifier)
                                val calendarFactory = node.Constructor
                                if (composerImpl.applier == null) {
                                    ComposablesKt.a()
                                    throw NullPointerException()
                                }
                                composerImpl.c0()
                                if (composerImpl.n) {
                                    composerImpl.createNode(calendarFactory)
                                } else {
                                    composerImpl.h0()
                                }
                                val calendarNodeComposer = Updater.constructor_impl(composerImpl)
                                val calendarSetHash = LayoutNodeOutlines.setMeasurePolicyAndLocals(
                                    node, calendarNodeComposer, calendarPolicy, calendarNodeComposer, calendarLocals
                                )
                                if ((calendarNodeComposer as ComposerImpl).n || calendarNodeComposer.rememberedValue() != calendarKeyHash) {
                                    LayoutNodeOutlines.setCompositeKeyHash(calendarKeyHash, calendarNodeComposer, calendarKeyHash, calendarSetHash)
                                }
                                Updater.set_impl_2(calendarNodeComposer, calendarMaterialized, node.SetModifier)
                                val calendarSessions = sessions.value
                                // sessionCount holds a Number, and toInt truncates it. For
                                // example, 3.9 becomes 3 and 12L stays 12.
                                val calendarCount = sessionCount.value.toInt()
                                // The calendar callback is created on first composition, when the
                                // slot holds Composer.Empty, or when a different viewModel
                                // instance arrives. Otherwise the same object is reused, so the
                                // calendar sees a stable callback across recompositions.
                                val calendarChanged = composerImpl.changedInstance(viewModel)
                                var onCalendarChange = composerImpl.rememberedValue()
                                if (calendarChanged || onCalendarChange === Composer.Empty) {
                                    onCalendarChange = AppointmentsCalendarCallback(viewModel, 0)
                                    composerImpl.updateRememberedValue(onCalendarChange)
                                }
                                // The calendar gets the same session list and count as the tab
                                // view below, plus its own full-width modifier built with
                                // backgroundColor.
                                CalendarViewKt.MFACalendarView(
                                    calendarSessions,
                                    calendarCount,
                                    onCalendarChange as Function1<*, *>,
                                    z_2.a(modifier.fillMaxWidth(1.0f), backgroundColor),
                                    composerImpl,
                                    0,
                                    0
                                )
                                composerImpl.t(true)
                            } else {
                                composerImpl.a0(-1255170047)
                            }
                            // This t(false) runs on both paths, whether or not the calendar box
                            // was built.
                            composerImpl.t(false)
                            // sessions and sessionCount are read again rather than reusing the
                            // calendar's locals, because the calendar values exist only on the
                            // non-empty path.
                            val tabSessions = sessions.value
                            val tabCount = sessionCount.value.toInt()
                            val slots = slotsByDate.value
                            val selectedDay = selectedTab.value
                            // Weight 1 with fill true makes the tab view take all column height
                            // left after the 100 dp strip, or the whole column when there are no
                            // sessions.
                            val tabModifier = with(columnScope) { modifier.weight(1.0f, true) }
                            // The tab callback is remembered in its own slot using the same rule
                            // as the calendar callback. It is built with 1 where the calendar one
                            // uses 0.
                            val tabChanged = composerImpl.changedInstance(viewModel)
                            var onTabChange = composerImpl.rememberedValue()
                            if (tabChanged || onTabChange === Composer.Empty) {
                                onTabChange = AppointmentsCalendarCallback(viewModel, 1)
                                composerImpl.updateRememberedValue(onTabChange)
                            }
                            val onTabMonthChange = onTabChange as Function1<*, *>
                            // The slot content lambda is remembered under a fixed key and captures
                            // viewModel, title, slotSelector, onSlotClick and the three padding
                            // values. The argument order here is specific to this branch and
                            // differs from the trial offers branch.
                            val slotContent = ComposableLambdaKt.rememberComposableLambda(
                                2001212728,
                                true,
                                SlotTabContent(viewModel, title, slotSelector, onSlotClick, horizontalPadding, verticalPadding, spacing),
                                composerImpl,
                                54
                            )
                            // The tab view receives the sessions, count, month callback, slots by
                            // date, selected day, tab color, selector, slot content and the
                            // weighted modifier, in that order.
                            AppointmentSlotTabViewKt.AppointmentSlotTabView_Ccamzx0(
                                tabSessions,
                                tabCount,
                                onTabMonthChange,
                                slots,
                                selectedDay,
                                tabColor,
                                slotSelector,
                                slotContent,
                                tabModifier,
                                composerImpl,
                                12582912,
                                0
                            )
                            // These two closing calls match the column's c0 and the success
                            // branch's a0.
                            composerImpl.t(true)
                            composerImpl.t(false)
                        } else if (state is ErrorState) {
                            // The error branch builds no layout node of its own. It only opens a
                            // group, so it ends with a single t(false).
                            composerImpl.a0(-2045365617)
                            val message = state.error.message
                            // A throwable without a message is shown as an empty string rather
                            // than passing null to the error view.
                            val errorText = message ?: ""
                            val retryChanged = composerImpl.changedInstance(viewModel)
                            var onRetry = composerImpl.rememberedValue()
                            if (retryChanged || onRetry === Composer.Empty) {
                                // The retry action is remembered like the calendar callbacks and
                                // rebuilt when the viewModel instance changes. This branch builds
                                // AppointmentsRetryAction with 0, while the trial offers branch
                                // uses RetryAction with 2.
                                onRetry = AppointmentsRetryAction(viewModel, 0)
                                composerImpl.updateRememberedValue(onRetry)
                            }
                            // The error view gets the message, a true flag, the retry action,
                            // backgroundColor and slotSelector. The null arguments and trailing
                            // integers are passed through unchanged.
                            ErrorViewKt.ErrorView_cd68TDI(
                                null,
                                errorText,
                                null,
                                true,
                                onRetry as Function0<*>,
                                backgroundColor,
                                slotSelector,
                                composerImpl,
                                3078,
                                4
                            )
                            composerImpl.t(false)
                        } else {
                            // Any state outside the four known kinds, including a null uiState
                            // value, ends composition by throwing the result of v6_2.t.
                            if (state !is IdleState) {
                                throw v6_2.t(composerImpl, -1035912161, false)
                            }
                            composerImpl.a0(-2044875817)
                            // Idle reuses the loading layout, a full-size centered box with the
                            // same spinner call, so no separate idle screen exists.
                            val idleModifier = modifier.fillMaxSize(1.0f)
                            val idlePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.Center, false)
                            val idleKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composerImpl, 0).hashCode()
                            val idleLocals = composerImpl.currentCompositionLocalMap
                            val idleMaterialized = composerImpl.materialize(idleModifier)
                            val idleFactory = node.Constructor
                            if (composerImpl.applier == null) {
                                ComposablesKt.a()
                                throw NullPointerException()
                            }
                            composerImpl.c0()
                            if (composerImpl.n) {
                                composerImpl.createNode(idleFactory)
                            } else {
                                composerImpl.h0()
                            }
                            val idleNodeComposer = Updater.constructor_impl(composerImpl)
                            val idleSetHash = LayoutNodeOutlines.setMeasurePolicyAndLocals(
                                node, idleNodeComposer, idlePolicy, idleNodeComposer, idleLocals
                            )
                            if ((idleNodeComposer as ComposerImpl).n || idleNodeComposer.rememberedValue() != idleKeyHash) {
                                LayoutNodeOutlines.setCompositeKeyHash(idleKeyHash, idleNodeComposer, idleKeyHash, idleSetHash)
                            }
                            Updater.set_impl_2(idleNodeComposer, idleMaterialized, node.SetModifier)
                            ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(null, 0L, 0.0f, 0L, 0, 0.0f, composerImpl, 0, 63)
                            composerImpl.t(true)
                            composerImpl.t(false)
                        }
                    }
                    // This t(true) matches the root box's c0 and runs after whichever state branch
                    // was taken.
                    composerImpl.t(true)
                } else {
                    // U runs only when S returned false, so no part of the layout above is built
                    // in that pass.
                    composerImpl.U()
                }
            }
            else -> {
                // This variant mirrors variant 0 step for step. It differs only in using the trial
                // offers view model, callbacks, tab view, the StatusLabelStyleResolver payload and its own group
                // integers.
                val viewModel = viewModel as RaldeLorViewModel?
                val emptyStateText = payload as StatusLabelStyleResolver?
                var dirty = changed
                // This is the same padding check as in the appointments branch: with mask 6 clear,
                // 4 is added for changed padding and 2 for unchanged padding.
                if ((dirty and 6) == 0) {
                    dirty = dirty or if (composer.changed(paddingValues)) 4 else 2
                }
                // The result is false only when the masked bits equal 18. For example, changed =
                // 16 with unchanged padding is false, and changed = 0 with new padding is true.
                val shouldCompose = (dirty and 0x13) != 18
                // The lowest dirty bit is kept in its own local here, and it is passed to S
                // together with shouldCompose.
                val forceFlag = dirty and 1
                val composerImpl = composer as ComposerImpl
                // Everything from here to the matching U mirrors the appointments branch. A layout
                // change in one branch must be repeated in the other to keep both screens the
                // same.
                if (composerImpl.S(forceFlag, shouldCompose)) {
                    val runtimeMarker = a0_2.a
                    val modifier = Modifier
                    val paddedModifier = modifier.fillMaxSize(1.0f).padding(paddingValues)
                    val rootModifier = z_2.a(paddedModifier, backgroundColor)
                    val alignment = Alignment.Companion
                    val rootPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.TopStart, false)
                    val rootKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composerImpl, 0).hashCode()
                    val rootLocals = composerImpl.currentCompositionLocalMap
                    val rootMaterialized = composerImpl.materialize(rootModifier)
                    val node = ComposeUiNode.Companion
                    val rootFactory = node.Constructor
                    if (composerImpl.applier == null) {
                        ComposablesKt.a()
                        throw NullPointerException()
                    }
                    composerImpl.c0()
                    if (composerImpl.n) {
                        composerImpl.createNode(rootFactory)
                    } else {
                        composerImpl.h0()
                    }
                    val rootNodeComposer = Updater.constructor_impl(composerImpl)
                    val rootSetHash = LayoutNodeOutlines.setMeasurePolicyAndLocals(
                        node, rootNodeComposer, rootPolicy, rootNodeComposer, rootLocals
                    )
                    if ((rootNodeComposer as ComposerImpl).n || rootNodeComposer.rememberedValue() != rootKeyHash) {
                        LayoutNodeOutlines.setCompositeKeyHash(rootKeyHash, rootNodeComposer, rootKeyHash, rootSetHash)
                    }
                    Updater.set_impl_2(rootNodeComposer, rootMaterialized, node.SetModifier)
                    // The state is read once, and its class alone picks the branch. The order of
                    // tests matches the appointments branch.
                    val state = uiState.value
                    // Loading shows the centered spinner, using this branch's own group integer.
                    if (state is LoadingState) {
                        composerImpl.a0(1549996421)
                        // Centered progress indicator while loading
                        val loadingModifier = modifier.fillMaxSize(1.0f)
                        val loadingPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.Center, false)
                        val loadingKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composerImpl, 0).hashCode()
                        val loadingLocals = composerImpl.currentCompositionLocalMap
                        val loadingMaterialized = composerImpl.materialize(loadingModifier)
                        val loadingFactory = node.Constructor
                        if (composerImpl.applier == null) {
                            ComposablesKt.a()
                            throw NullPointerException()
                        }
                        composerImpl.c0()
                        if (composerImpl.n) {
                            composerImpl.createNode(loadingFactory)
                        } else {
                            composerImpl.h0()
                        }
                        val loadingNodeComposer = Updater.constructor_impl(composerImpl)
                        val loadingSetHash = LayoutNodeOutlines.setMeasurePolicyAndLocals(
                            node, loadingNodeComposer, loadingPolicy, loadingNodeComposer, loadingLocals
                        )
                        if ((loadingNodeComposer as ComposerImpl).n || loadingNodeComposer.rememberedValue() != loadingKeyHash) {
                            LayoutNodeOutlines.setCompositeKeyHash(loadingKeyHash, loadingNodeComposer, loadingKeyHash, loadingSetHash)
                        }
                        Updater.set_impl_2(loadingNodeComposer, loadingMaterialized, node.SetModifier)
                        ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(null, 0L, 0.0f, 0L, 0, 0.0f, composerImpl, 0, 63)
                        composerImpl.t(true)
                        composerImpl.t(false)
                    } else {
                        // Success builds the same full-size top-start column as the appointments
                        // branch.
                        val isSuccess = state is SuccessState
                        if (isSuccess) {
                            composerImpl.a0(1550424810)
                            val columnModifier = modifier.fillMaxSize(1.0f)
                            val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, alignment.Start, composerImpl, 0)
                            val columnKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composerImpl, 0).hashCode()
                            val columnLocals = composerImpl.currentCompositionLocalMap
                            val columnMaterialized = composerImpl.materialize(columnModifier)
                            val columnFactory = node.Constructor
                            if (composerImpl.applier == null) {
                                ComposablesKt.a()
                                throw NullPointerException()
                            }
                            composerImpl.c0()
                            if (composerImpl.n) {
                                composerImpl.createNode(columnFactory)
                            } else {
                                composerImpl.h0()
                            }
                            val columnNodeComposer = Updater.constructor_impl(composerImpl)
                            val columnSetHash = LayoutNodeOutlines.setMeasurePolicyAndLocals(
                                node, columnNodeComposer, columnPolicy, columnNodeComposer, columnLocals
                            )
                            if ((columnNodeComposer as ComposerImpl).n || columnNodeComposer.rememberedValue() != columnKeyHash) {
                                LayoutNodeOutlines.setCompositeKeyHash(columnKeyHash, columnNodeComposer, columnKeyHash, columnSetHash)
                            }
                            Updater.set_impl_2(columnNodeComposer, columnMaterialized, node.SetModifier)
                            val columnScope = ColumnScopeInstance
                            // The calendar strip is only shown when there are sessions
                            if (sessions.value.isNotEmpty()) {
                                // The calendar strip appears only when the session list is
                                // non-empty. It is the same full-width, 100 dp box.
                                composerImpl.a0(148354314)
                                val calendarBoxModifier = z_2.a(modifier.fillMaxWidth(1.0f).height(100.dp), backgroundColor)
                                val calendarPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.TopStart, false)
                                val calendarKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composerImpl, 0).hashCode()
                                val calendarLocals = composerImpl.currentCompositionLocalMap
                                val calendarMaterialized = composerImpl.materialize(calendarBoxModifier)
                                val calendarFactory = node.Constructor
                                if (composerImpl.applier == null) {
                                    ComposablesKt.a()
                                    throw NullPointerException()
                                }
                                composerImpl.c0()
                                if (composerImpl.n) {
                                    composerImpl.createNode(calendarFactory)
                                } else {
                                    composerImpl.h0()
                                }
                                val calendarNodeComposer = Updater.constructor_impl(composerImpl)
                                val calendarSetHash = LayoutNodeOutlines.setMeasurePolicyAndLocals(
                                    node, calendarNodeComposer, calendarPolicy, calendarNodeComposer, calendarLocals
                                )
                                if ((calendarNodeComposer as ComposerImpl).n || calendarNodeComposer.rememberedValue() != calendarKeyHash) {
                                    LayoutNodeOutlines.setCompositeKeyHash(calendarKeyHash, calendarNodeComposer, calendarKeyHash, calendarSetHash)
                                }
                                Updater.set_impl_2(calendarNodeComposer, calendarMaterialized, node.SetModifier)
                                val calendarSessions = sessions.value
                                // Number to Int truncates here too, so 7.5 sessions are passed as
                                // 7.
                                val calendarCount = sessionCount.value.toInt()
                                val calendarChanged = composerImpl.changedInstance(viewModel)
                                var onCalendarChange = composerImpl.rememberedValue()
                                if (calendarChanged || onCalendarChange === Composer.Empty) {
                                    // RaldeLorCalendarCallback is built with 0 for the calendar
                                    // and 1 for the tab callback, mirroring the appointments
                                    // callbacks.
                                    onCalendarChange = RaldeLorCalendarCallback(viewModel, 0)
                                    composerImpl.updateRememberedValue(onCalendarChange)
                                }
                                CalendarViewKt.MFACalendarView(
                                    calendarSessions,
                                    calendarCount,
                                    onCalendarChange as Function1<*, *>,
                                    z_2.a(modifier.fillMaxWidth(1.0f), backgroundColor),
                                    composerImpl,
                                    0,
                                    0
                                )
                                composerImpl.t(true)
                            } else {
                                // With no sessions only a0 runs here, and the shared t(false) that
                                // follows balances it.
                                composerImpl.a0(144360367)
                            }
                            composerImpl.t(false)
                            val tabSessions = sessions.value
                            val tabCount = sessionCount.value.toInt()
                            val slots = slotsByDate.value
                            val selectedDay = selectedTab.value
                            // The weighted modifier lets the tab view fill the rest of the column
                            // below the optional strip.
                            val tabModifier = with(columnScope) { modifier.weight(1.0f, true) }
                            val tabChanged = composerImpl.changedInstance(viewModel)
                            var onTabChange = composerImpl.rememberedValue()
                            if (tabChanged || onTabChange === Composer.Empty) {
                                // The tab month callback is rebuilt only on first composition or
                                // when the viewModel instance changes.
                                onTabChange = RaldeLorCalendarCallback(viewModel, 1)
                                composerImpl.updateRememberedValue(onTabChange)
                            }
                            val onTabMonthChange = onTabChange as Function1<*, *>
                            // emptyStateText comes from the StatusLabelStyleResolver payload and is handed to the slot
                            // content along with the selector and spacing values.
                            val slotContent = ComposableLambdaKt.rememberComposableLambda(
                                700183118,
                                true,
                                SlotTabContent(slotSelector, viewModel, onSlotClick, horizontalPadding, verticalPadding, spacing, emptyStateText),
                                composerImpl,
                                54
                            )
                            // The trial offers tab view takes the same argument order and trailing
                            // integers as the appointments tab view, but renders with this
                            // branch's slot content.
                            WelvaNorSlotTabViewKt.WelvaNorSlotTabView_Ccamzx0(
                                tabSessions,
                                tabCount,
                                onTabMonthChange,
                                slots,
                                selectedDay,
                                tabColor,
                                slotSelector,
                                slotContent,
                                tabModifier,
                                composerImpl,
                                12582912,
                                0
                            )
                            composerImpl.t(true)
                            composerImpl.t(false)
                        } else if (state is ErrorState) {
                            composerImpl.a0(1553770237)
                            val message = state.error.message
                            // A missing error message becomes an empty string before it reaches
                            // the error view.
                            val errorText = message ?: ""
                            val retryChanged = composerImpl.changedInstance(viewModel)
                            var onRetry = composerImpl.rememberedValue()
                            if (retryChanged || onRetry === Composer.Empty) {
                                // The retry action for this screen is RetryAction built with 2. It
                                // is remembered and rebuilt on a new viewModel instance.
                                onRetry = RetryAction(viewModel, 2)
                                composerImpl.updateRememberedValue(onRetry)
                            }
                            ErrorViewKt.ErrorView_cd68TDI(
                                null,
                                errorText,
                                null,
                                true,
                                onRetry as Function0<*>,
                                backgroundColor,
                                slotSelector,
                                composerImpl,
                                3078,
                                4
                            )
                            composerImpl.t(false)
                        } else {
                            // Unknown or null states throw here as well, with this branch's own
                            // integer passed to v6_2.t.
                            if (state !is IdleState) {
                                throw v6_2.t(composerImpl, 604191235, false)
                            }
                            // Idle shows the same centered spinner as Loading in this branch too.
                            composerImpl.a0(1554260037)
                            val idleModifier = modifier.fillMaxSize(1.0f)
                            val idlePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.Center, false)
                            val idleKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composerImpl, 0).hashCode()
                            val idleLocals = composerImpl.currentCompositionLocalMap
                            val idleMaterialized = composerImpl.materialize(idleModifier)
                            val idleFactory = node.Constructor
                            if (composerImpl.applier == null) {
                                ComposablesKt.a()
                                throw NullPointerException()
                            }
                            composerImpl.c0()
                            if (composerImpl.n) {
                                composerImpl.createNode(idleFactory)
                            } else {
                                composerImpl.h0()
                            }
                            val idleNodeComposer = Updater.constructor_impl(composerImpl)
                            val idleSetHash = LayoutNodeOutlines.setMeasurePolicyAndLocals(
                                node, idleNodeComposer, idlePolicy, idleNodeComposer, idleLocals
                            )
                            if ((idleNodeComposer as ComposerImpl).n || idleNodeComposer.rememberedValue() != idleKeyHash) {
                                LayoutNodeOutlines.setCompositeKeyHash(idleKeyHash, idleNodeComposer, idleKeyHash, idleSetHash)
                            }
                            Updater.set_impl_2(idleNodeComposer, idleMaterialized, node.SetModifier)
                            ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(null, 0L, 0.0f, 0L, 0, 0.0f, composerImpl, 0, 63)
                            composerImpl.t(true)
                            composerImpl.t(false)
                        }
                    }
                    // This closes the root box opened before the state branches and matches its
                    // c0.
                    composerImpl.t(true)
                } else {
                    // When S returns false, U runs instead of building the trial offers layout.
                    composerImpl.U()
                }
            }
        }
    }
}
