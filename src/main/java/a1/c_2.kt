/*
 * Packs many unrelated two-argument callbacks into one function type: each instance holds a target
 * object and an index, and invoke casts the target and both arguments to whatever the selected
 * branch needs, then runs that branch. The branches cover saving snapshot state, scroll and
 * text-selection helpers, bottom-sheet anchoring, remember-manager cleanup, recomposer and
 * snapshot-change observers, a flow context check, an activity result, and composable content for
 * several screens. Instances share no state; target and idx are fixed at construction, so a call's
 * result depends only on them and the two arguments. Passing arguments of the wrong type for the
 * chosen index fails with ClassCastException at the first cast.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package a1

import android.app.Activity
import android.content.Intent

import androidx.compose.animation.core.p0_2
import androidx.compose.foundation.gestures.d6_2
import androidx.compose.foundation.gestures.l4_2
import androidx.compose.foundation.gestures.n4_2
import androidx.compose.foundation.text.input.internal.o3_2
import androidx.compose.foundation.text.selection.h0_2
import androidx.compose.foundation.text.selection.j2_2
import androidx.compose.foundation.text.selection.m2_2
import androidx.compose.material3.g2_2
import androidx.compose.material3.hg_2
import androidx.compose.material3.internal.s2_2
import androidx.compose.material3.j9_2
import androidx.compose.material3.l9_2
import androidx.compose.material3.qf_2
import androidx.compose.material3.rf_2
import androidx.compose.material3.s6
import androidx.compose.material3.u6_2
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.c4_2
import androidx.compose.runtime.f6_2
import androidx.compose.runtime.l2_2
import androidx.compose.runtime.snapshots.b0_2
import androidx.compose.runtime.snapshots.l0_2
import androidx.compose.runtime.snapshots.y0_2
import androidx.compose.runtime.w4_2
import androidx.compose.runtime.y3_2
import androidx.compose.runtime.y4_2
import androidx.compose.runtime.S
import androidx.compose.runtime.U
import androidx.compose.runtime.empty
import androidx.compose.runtime.value_3
import androidx.compose.ui.layout.r0_2
import androidx.compose.ui.platform.f4

import com.albelix.abbeycroftleisure.R
import com.albelix.mfClass.SpotBookingActivity
import com.albelix.mfClass.model.MFEventScheduleButtons
import com.albelix.v2.appointments.AppointmentActivity
import com.albelix.v2.appointments.ui.AppointmentMessagesKt
import com.albelix.v2.appointments.ui.AppointmentNavGraphKt
import com.albelix.v2.appointments.ui.AppointmentPreviewComposables
import com.albelix.v2.appointments.ui.AppointmentUiLambda
import com.albelix.v2.appointments.viewmodel.AppointmentViewModel
import com.albelix.v2.fitness.challengeDetail.ChallengeDetailContentKt
import com.albelix.v2.login.model.VerificationStrings
import com.albelix.v2.login.ui.LoginUiLambda
import com.albelix.v2.login.ui.MagicLineLoginActivity
import com.albelix.v2.login.ui.MagicLineLoginNavGraphKt
import com.albelix.v2.login.viewmodel.MagicLineLoginLoaded
import com.albelix.v2.login.viewmodel.MagicLineLoginState
import com.albelix.v2.login.viewmodel.MagicLineLoginViewModel
import com.albelix.v2.login.viewmodel.MagicLineLoginViewModelFactory
import com.albelix.v2.memberShip.ui.MFAMembershipActivity
import com.albelix.v2.memberShip.ui.MembershipComposables
import com.albelix.v2.memberShip.ui.MembershipScreenKt
import com.albelix.v2.memberShip.ui.MembershipUiLambda
import com.albelix.v2.mybookings.ui.MyBookingsActivity
import com.albelix.v2.mybookings.ui.MyBookingsScreenKt
import com.albelix.v2.occupancyTrend.ui.OccupancyTrendColors
import com.albelix.v2.sessionDetail.subviews.SessionDetailDateLabelKt
import com.albelix.v2.sessionDetail.viewmodel.SessionDetailDateState
import com.albelix.v2.sessions.ui.SessionsUiAction
import com.albelix.v2.sessions.ui.SessionsUiLambda
import com.albelix.v2.sessions.viewmodel.SessionListActions
import com.albelix.v2.sessions.viewmodel.SessionScheduleViewModel
import com.albelix.v2.raldelor.RaldeLorActivity
import com.albelix.v2.raldelor.ui.RaldeLorComposables
import com.albelix.v2.raldelor.ui.RaldeLorNavGraphKt

import kotlinx.coroutines.flow.e8_2
import kotlinx.coroutines.flow.internal.t0_2
import kotlinx.coroutines.flow.internal.w0_2

import app.compose.navbar.MFANavigationBarKt

/**
 * target is whatever object the branch selected by idx works on, and idx picks that branch; both
 * are fixed for the life of the instance.
 */
class c_2(@JvmField val target: Any?, @JvmField val idx: Int) : (Any?, Any?) -> Any? {

    /**
     * The first argument is ignored, and target comes last here, unlike the primary constructor.
     */
    constructor(unused: Int, idx: Int, target: Any?) : this(target, idx)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Indices 0 to 28 have their own branches; every other value, including negative ones,
        // falls through to the appointment-screen branch at the end.
        return when (idx) {
            // Saves a mutable state for rememberSaveable: the wrapped value goes through the
            // target saver, and a non-null saved form is wrapped in a fresh mutable state that
            // keeps the original mutation policy.
            0 -> {
                val saver = target as x_2<Any?, Any>
                val scope = p1 as a0_2
                val state = p2 as l2_2<*>
                // Only states of type b0_2 are accepted, because the policy read further down is
                // taken from that type; any other implementation is rejected before saving.
                if (state !is b0_2<*>) {
                    throw IllegalArgumentException(
                        "If you use a custom MutableState implementation you have " +
                                "to write a custom Saver and pass it as a saver param to rememberSaveable()"
                    )
                }
                val saved = saver.save(scope, state.value_3)
                var restored: Any? = null
                // When the saver returns null, the branch returns null and no state is created.
                if (saved != null) {
                    val policy = state.policy as SnapshotMutationPolicy<Any?>
                    restored = f6_2.mutableStateOf(saved, policy)
                }
                restored
            }
            // Starts a coroutine in the scroll state's own scope that carries both floats, and
            // returns true at once without waiting for the coroutine to run or finish.
            1 -> {
                val scrollState = target as n4_2
                val first = p1 as Float
                val second = p2 as Float
                kotlinx.coroutines.i_2.b(
                    scrollState.coroutineScope, null, null,
                    l4_2(scrollState, first, second, null), 3
                )
                true
            }
            // Returns the selectable id only if the registrar reports a selection for it,
            // otherwise null; a null id in p2 throws NullPointerException at the non-null
            // assertion.
            2 -> {
                val registrar = target as j2_2
                val selectableId = p2 as Long?
                if (m2_2.hasSelection(registrar, selectableId!!)) selectableId else null
            }
            // Hands the status to the manager through o3_2.r0 and reports true whatever that call
            // does.
            3 -> {
                val manager = target as o3_2
                val status = p1 as f4
                o3_2.r0(manager, status)
                true
            }
            // Compares two selectables by their position inside the container, giving a
            // top-to-bottom and then left-to-right order; a result below zero puts the first one
            // earlier.
            4 -> {
                val containerCoordinates = target as r0_2
                val firstInfo = p1 as h0_2
                val secondInfo = p2 as h0_2
                val firstCoordinates = firstInfo.layoutCoordinates
                val secondCoordinates = secondInfo.layoutCoordinates
                // A selectable with no layout coordinates is placed at the container origin, so it
                // sorts before everything that lies below or to the right of that point.
                val firstPosition = if (firstCoordinates != null) {
                    containerCoordinates.localPositionOf_R5De75A(firstCoordinates, 0L)
                } else {
                    0L
                }
                val secondPosition = if (secondCoordinates != null) {
                    containerCoordinates.localPositionOf_R5De75A(secondCoordinates, 0L)
                } else {
                    0L
                }
                // Offsets are packed as (x << 32 | y): order by y first, then by x
                val firstY = (firstPosition and 0xffffffffL).toInt()
                val secondY = (secondPosition and 0xffffffffL).toInt()
                // Example: first at x=5, y=10 and second at x=3, y=10 have equal y, so x decides
                // and compareValues(5f, 3f) is positive, putting the second one first.
                if (Float.fromBits(firstY) == Float.fromBits(secondY)) {
                    compareValues(
                        Float.fromBits((firstPosition shr 32).toInt()),
                        Float.fromBits((secondPosition shr 32).toInt())
                    )
                } else {
                    compareValues(Float.fromBits(firstY), Float.fromBits(secondY))
                }
            }
            // Returns the target unchanged; the cast only checks its type, and a target of any
            // other type throws ClassCastException.
            5 -> {
                target as p0_2
            }
            // Writes a start and end selection into the date picker state; either bound may be
            // null, and the value returned is always Unit.
            6 -> {
                val datePickerState = target as s6
                val start = p1 as Long?
                val end = p2 as Long?
                try {
                    (datePickerState as u6_2).setSelection(start, end)
                } catch (e: IllegalArgumentException) {
                    // an invalid range leaves the selection unchanged
                }
                Unit
            }
            // Recomputes the sheet's draggable anchors from the measured size and the value read
            // from the constraints, then picks the state the sheet should settle in given which
            // anchors still exist.
            7 -> {
                val sheetState = target as qf_2
                val size = p1 as androidx.compose.ui.unit.IntSize
                val maxHeight = androidx.compose.ui.unit.Constraints.g((p2 as androidx.compose.ui.unit.Constraints).a)
                val anchors = androidx.compose.material3.internal.p_2.DraggableAnchors(
                    d6_2(maxHeight, size, sheetState, 3)
                )
                val current = sheetState.`getAnchoredDraggableState$material3`().k() as rf_2
                // Hidden always stays Hidden. PartiallyExpanded keeps its place if it has an
                // anchor, else moves to Expanded, else to Hidden. Expanded keeps its place only if
                // it has an anchor, else becomes Hidden.
                val newTarget = when (current) {
                    rf_2.Hidden -> rf_2.Hidden
                    rf_2.PartiallyExpanded -> {
                        val mapAnchors = anchors as s2_2<rf_2>
                        if (mapAnchors.b(rf_2.PartiallyExpanded)) {
                            rf_2.PartiallyExpanded
                        } else if (mapAnchors.b(rf_2.Expanded)) {
                            rf_2.Expanded
                        } else {
                            rf_2.Hidden
                        }
                    }
                    rf_2.Expanded -> {
                        if ((anchors as s2_2<rf_2>).b(rf_2.Expanded)) rf_2.Expanded else rf_2.Hidden
                    }
                }
                // Returns the new anchors and the chosen target together, so the caller can apply
                // both in a single step.
                anchors to newTarget
            }
            // Disposes one slot value during composition cleanup. The three type checks are
            // independent, so a value that matches more than one gets every matching call, in the
            // order releasing, forgetting, then g().
            8 -> {
                val rememberManager = target as w4_2
                if (p2 is androidx.compose.runtime.p_2) {
                    (rememberManager as androidx.compose.runtime.RememberManager).releasing(p2)
                }
                if (p2 is y4_2) {
                    (rememberManager as androidx.compose.runtime.RememberManager).forgetting(p2)
                }
                if (p2 is y3_2) {
                    p2.g()
                }
                Unit
            }
            // Records changed state objects as pending work for the recomposer and wakes it up if
            // it is waiting.
            9 -> {
                val recomposer = target as c4_2
                val changed = p1 as Set<*>
                var continuation: kotlinx.coroutines.o_2<Unit>? = null
                // All the reads and writes below happen under the recomposer's lock, so the state
                // check, the additions to the pending set and the call to M() cannot interleave
                // with other callers.
                synchronized(c4_2.w(recomposer)) {
                    // Changes that arrive while the recomposer's state is below Idle are dropped
                    // entirely; nothing is recorded and no continuation is resumed.
                    if (((c4_2.z(recomposer) as e8_2<*>).value as c4_2.c_2) >= c4_2.c_2.Idle) {
                        val pending = c4_2.v(recomposer)
                        if (changed is androidx.compose.runtime.collection.f_2<*>) {
                            val scatterSet = changed.`getSet$runtime`()
                            val elements = scatterSet.elements
                            val metadata = scatterSet.metadata
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                // walk the occupied slots of the scatter set, eight per metadata word
                                var i = 0
                                while (true) {
                                    var slot = metadata[i]
                                    // Words that hold no occupied slot are skipped whole, without
                                    // checking their eight bytes one by one.
                                    if ((slot.inv() shl 7 and slot and -9187201950435737472L) != -9187201950435737472L) {
                                        // count is 8 for every metadata word before the last and 7
                                        // for the last one. For example, with lastIndex = 2 and i
                                        // = 2, (0).inv() ushr 31 gives 1, so count is 7 and the
                                        // walk stops after that word.
                                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                                        for (j in 0 until count) {
                                            // A low byte under 128 marks an occupied slot;
                                            // shifting the word right by 8 after each slot brings
                                            // the next slot's byte down into the low position.
                                            if ((slot and 0xffL) < 128L) {
                                                // Element index is word times eight plus slot; for
                                                // example, word 2, slot 3 reads elements[19].
                                                val element = elements[(i shl 3) + j]
                                                // y0_2 elements are recorded only when b(1) is true;
                                                // objects of any other type are always recorded.
                                                if (element !is y0_2 || element.b(1)) {
                                                    pending.e(element)
                                                }
                                            }
                                            slot = slot shr 8
                                        }
                                        if (count != 8) {
                                            break
                                        }
                                    }
                                    if (i == lastIndex) {
                                        break
                                    }
                                    i++
                                }
                            }
                        } else {
                            // Slower path for plain sets; it applies the same y0_2 filter as the
                            // scatter-set walk above.
                            for (element in changed) {
                                if (element is y0_2 && !element.b(1)) {
                                    continue
                                }
                                pending.e(element)
                            }
                        }
                        // M() may return a continuation to wake; it is captured here but resumed
                        // only after the lock is released.
                        continuation = recomposer.M()
                    }
                }
                // Resuming happens outside the synchronized block, so code run by the resume does
                // not execute while the lock is held.
                continuation?.resumeWith(Result.success(Unit))
                Unit
            }
            // Forwards a change set to the channel as a whole, but only if it holds at least one
            // element that is not y0_2 or for which b(4) is true.
            10 -> {
                val channel = target as kotlinx.coroutines.channels.s_2<Set<*>>
                val changed = p1 as Set<*>
                if (changed is androidx.compose.runtime.collection.f_2<*>) {
                    val scatterSet = changed.`getSet$runtime`()
                    val elements = scatterSet.elements
                    val metadata = scatterSet.metadata
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        // walk the occupied slots of the scatter set, eight per metadata word
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            // Same occupied-slot walk as in the recomposer branch; the difference
                            // is that the first matching element ends it.
                            if ((slot.inv() shl 7 and slot and -9187201950435737472L) != -9187201950435737472L) {
                                val count = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    if ((slot and 0xffL) < 128L) {
                                        val element = elements[(i shl 3) + j]
                                        if (element !is y0_2 || element.b(4)) {
                                            // The whole set is sent, not just the matching
                                            // element, and at most once per call; the outcome of
                                            // trySend is ignored.
                                            channel.trySend_JP2dKIU(changed)
                                            return Unit
                                        }
                                    }
                                    slot = slot shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                    // A scatter set with no matching element, including an empty one, sends
                    // nothing.
                    return Unit
                }
                // Plain sets use any, which also stops at the first matching element and sends
                // nothing when the set is empty.
                if (changed.any { it !is y0_2 || it.b(4) }) {
                    channel.trySend_JP2dKIU(changed)
                }
                Unit
            }
            // Passes the change set to the observer through l0_2.a and returns whatever that call
            // returns.
            11 -> {
                val observer = target as l0_2
                val changed = p1 as Set<*>
                l0_2.a(observer, changed)
            }
            12 -> {
                val alignment = target as androidx.compose.ui.Alignment
                // Aligns a zero-size box inside the given size. For example, a centered alignment
                // in 100 by 40 gives the offset (50, 20) in either layout direction, which f2.t_2
                // then wraps.
                val size = p1 as androidx.compose.ui.unit.IntSize
                val layoutDirection = p2 as androidx.compose.ui.unit.LayoutDirection
                val aligned = alignment.align_KFBX0sM(0L, size.a, layoutDirection)
                f2.t_2(aligned)
            }
            // Returns the chosen spot to the activity that started this one. The map goes in the
            // extra "selectedSpot" under the keys spotId and label, and the result is set before
            // finish so the caller receives it.
            13 -> {
                val activity = target as SpotBookingActivity
                val spotId = p1 as String
                val label = p2 as String
                val selectedSpot = hashMapOf("spotId" to spotId, "label" to label)
                activity.setResult(Activity.RESULT_OK, Intent().putExtra("selectedSpot", selectedSpot))
                activity.finish()
                Unit
            }
            // Composable content lambda. S is given bit 0 of changed and whether the two low bits
            // differ from 2; when it returns false the body is skipped and U() is called instead.
            // The other content branches below follow this same pattern.
            14 -> {
                val snackbarData = target as hg_2
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = p2 as Int
                val composerImpl = composer as androidx.compose.runtime.ComposerImpl
                if (composerImpl.S(changed and 1, (changed and 3) != 2)) {
                    AppointmentMessagesKt.DismissibleMessage(
                        snackbarData,
                        r1.i_2.stringResource(R.string.dismiss, composerImpl, 6),
                        composerImpl,
                        6
                    )
                } else {
                    composerImpl.U()
                }
                Unit
            }
            15 -> {
                val viewModel = target as AppointmentViewModel
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = p2 as Int
                val composerImpl = composer as androidx.compose.runtime.ComposerImpl
                if (composerImpl.S(changed and 1, (changed and 3) != 2)) {
                    // The click lambda is kept in the composition's remembered slot and rebuilt
                    // only when the view model instance changes or the slot is still empty, so the
                    // button keeps the same lambda across recompositions.
                    val changedInstance = composerImpl.changedInstance(viewModel)
                    var onClick = composerImpl.rememberedValue()
                    if (changedInstance || onClick === androidx.compose.runtime.Composer.Companion.empty) {
                        onClick = AppointmentUiLambda(viewModel, 1)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    g2_2.TextButton(
                        onClick as () -> Unit, null, false, null, null, null, null, null, null,
                        AppointmentPreviewComposables.INSTANCE.`getLambda$1687569221$app_release`(),
                        composerImpl, 805306368, 510
                    )
                } else {
                    composerImpl.U()
                }
                Unit
            }
            // Re-runs the challenge list with a fixed changed flag of 1; p2 is not read in this
            // branch.
            16 -> {
                val items = target as List<*>
                val composer = p1 as androidx.compose.runtime.Composer
                ChallengeDetailContentKt.ChallengeList(items, composer, androidx.compose.runtime.updateChangedFlags(1))
                Unit
            }
            // Builds the login screen: it creates the view model through a factory tied to the
            // activity's module and application context, observes its state, and passes the state
            // and two remembered callbacks to the login navigation graph.
            17 -> {
                val activity = target as MagicLineLoginActivity
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = p2 as Int
                val composerImpl = composer as androidx.compose.runtime.ComposerImpl
                if (composerImpl.S(changed and 1, (changed and 3) != 2)) {
                    val module = activity.getModule()
                    val applicationContext = activity.applicationContext
                    val factory = MagicLineLoginViewModelFactory(module, applicationContext)
                    // Composing this content with no ViewModelStoreOwner provided fails at once
                    // with IllegalStateException.
                    val owner = z3.a_2.INSTANCE.getCurrent(composerImpl, 6)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    // Creation extras come from the owner when it is an m_2; otherwise the fixed
                    // y3.b_2 instance is used.
                    val extras: y3.d_2 = if (owner is androidx.lifecycle.m_2) {
                        owner.defaultViewModelCreationExtras
                    } else {
                        y3.b_2.INSTANCE
                    }
                    val viewModel = z3.c_2.viewModel(
                        MagicLineLoginViewModel::class, owner, null, factory, extras, composerImpl, 0, 0
                    ) as MagicLineLoginViewModel
                    val loginState = f6_2.collectAsState(viewModel.state, null, composerImpl, 0, 1)
                    var strings: VerificationStrings? = null
                    val currentState = loginState.value_3 as MagicLineLoginState
                    // Verification strings exist only in the loaded state; in any other state the
                    // graph receives null for them.
                    if (currentState is MagicLineLoginLoaded) {
                        strings = currentState.strings
                    }
                    val navController = androidx.navigation.compose.t_2.rememberNavController(
                        emptyArray<h4.g2_2<*>>(), composerImpl, 0
                    )
                    val state = loginState.value_3 as MagicLineLoginState
                    val changedInstance = composerImpl.changedInstance(activity)
                    var onNavigateBack = composerImpl.rememberedValue()
                    if (changedInstance || onNavigateBack === androidx.compose.runtime.Composer.Companion.empty) {
                        onNavigateBack = LoginUiLambda(activity, 0)
                        composerImpl.updateRememberedValue(onNavigateBack)
                    }
                    // Each callback has its own remembered slot, read in order, and each is
                    // rebuilt when the activity instance changes; the two slots must keep this
                    // order on every composition.
                    val changedInstance1 = composerImpl.changedInstance(activity)
                    var onFinished = composerImpl.rememberedValue()
                    if (changedInstance1 || onFinished === androidx.compose.runtime.Composer.Companion.empty) {
                        onFinished = LoginUiLambda(activity, 1)
                        composerImpl.updateRememberedValue(onFinished)
                    }
                    MagicLineLoginNavGraphKt.MagicLineLoginNavGraph(
                        navController,
                        strings,
                        state,
                        onNavigateBack as () -> Unit,
                        onFinished as () -> Unit,
                        composerImpl,
                        0,
                        0
                    )
                } else {
                    composerImpl.U()
                }
                Unit
            }
            18 -> {
                val activity = target as MFAMembershipActivity
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = p2 as Int
                val composerImpl = composer as androidx.compose.runtime.ComposerImpl
                // The view model is read from the activity on every composition of this content.
                if (composerImpl.S(changed and 1, (changed and 3) != 2)) {
                    MembershipScreenKt.MembershipScreen(activity.getViewModel(), composerImpl, 0)
                } else {
                    composerImpl.U()
                }
                Unit
            }
            19 -> {
                val activity = target as Activity
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = p2 as Int
                val composerImpl = composer as androidx.compose.runtime.ComposerImpl
                // Same remember-and-rebuild pattern as the appointment button, here keyed on the
                // activity instance.
                if (composerImpl.S(changed and 1, (changed and 3) != 2)) {
                    val changedInstance = composerImpl.changedInstance(activity)
                    var onClick = composerImpl.rememberedValue()
                    if (changedInstance || onClick === androidx.compose.runtime.Composer.Companion.empty) {
                        onClick = MembershipUiLambda(activity, 0)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    j9_2.IconButton(
                        onClick as () -> Unit, null, false, null, null, null,
                        MembershipComposables.INSTANCE.`getLambda$_1682962664$app_release`(),
                        composerImpl, 1572864, 62
                    )
                } else {
                    composerImpl.U()
                }
                Unit
            }
            // Hands the composer and flags to the bookings activity's renderContent and returns
            // its result.
            20 -> MyBookingsActivity.renderContent(
                target as MyBookingsActivity,
                p1 as androidx.compose.runtime.Composer,
                p2 as Int
            )
            // Re-runs the booking content with a fixed changed flag of 1; p2 is not read.
            21 -> {
                val booking = target as qk.g_2
                val composer = p1 as androidx.compose.runtime.Composer
                MyBookingsScreenKt.BookingContent(booking, composer, androidx.compose.runtime.updateChangedFlags(1))
                Unit
            }
            22 -> {
                val colors = target as OccupancyTrendColors
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = p2 as Int
                val composerImpl = composer as androidx.compose.runtime.ComposerImpl
                // Draws the back-arrow icon tinted with the occupancy colors, using the back
                // string as its content description.
                if (composerImpl.S(changed and 1, (changed and 3) != 2)) {
                    l9_2.Icon_ww6aTOc(
                        n0.a_2.getArrowBack(m0.a_2.INSTANCE),
                        r1.i_2.stringResource(R.string.back, composerImpl, 6),
                        null,
                        colors.iconTint,
                        composerImpl,
                        0,
                        4
                    )
                } else {
                    composerImpl.U()
                }
                Unit
            }
            23 -> {
                val dateState = target as SessionDetailDateState
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = p2 as Int
                val composerImpl = composer as androidx.compose.runtime.ComposerImpl
                // All five date parts come from the same state object at the moment of
                // composition.
                if (composerImpl.S(changed and 1, (changed and 3) != 2)) {
                    SessionDetailDateLabelKt.SessionDetailDateLabel(
                        dateState.formattedDayOfWeek,
                        dateState.formattedDay,
                        dateState.daySuffix,
                        dateState.formattedMonth,
                        dateState.accessibilityDateLabel,
                        composerImpl,
                        0
                    )
                } else {
                    composerImpl.U()
                }
                Unit
            }
            24 -> {
                val actions = target as SessionListActions
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = p2 as Int
                val composerImpl = composer as androidx.compose.runtime.ComposerImpl
                if (composerImpl.S(changed and 1, (changed and 3) != 2)) {
                    // A null module name is shown as an empty title.
                    val moduleName = actions.moduleName
                    MFANavigationBarKt.MFANavigationBarDefaultTitle(moduleName ?: "", null, composerImpl, 0, 2)
                } else {
                    composerImpl.U()
                }
                Unit
            }
            // Delegates to the view model's schedule-button handler with the button and the
            // continuation, and returns whatever that handler returns.
            25 -> SessionScheduleViewModel.handleScheduleButton(
                target as SessionScheduleViewModel,
                p1 as MFEventScheduleButtons,
                p2 as kotlin.coroutines.Continuation<*>
            )
            26 -> {
                val dialogState = target as l2_2<*>
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = p2 as Int
                val composerImpl = composer as androidx.compose.runtime.ComposerImpl
                if (composerImpl.S(changed and 1, (changed and 3) != 2)) {
                    // Unlike the other remembered lambdas, this one has no key, so the lambda
                    // built around the first dialogState is kept for as long as the slot stays
                    // remembered, even if a different state is passed in later.
                    var onClick = composerImpl.rememberedValue()
                    if (onClick === androidx.compose.runtime.Composer.Companion.empty) {
                        onClick = SessionsUiLambda(dialogState, 9)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    g2_2.TextButton(
                        onClick as () -> Unit, null, false, null, null, null, null, null, null,
                        RaldeLorComposables.INSTANCE.`getLambda$_1739738210$app_release`(),
                        composerImpl, 805306374, 510
                    )
                } else {
                    composerImpl.U()
                }
                Unit
            }
            27 -> {
                val activity = target as RaldeLorActivity
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = p2 as Int
                val composerImpl = composer as androidx.compose.runtime.ComposerImpl
                // Same structure as the appointment branch at the end: a remembered nav
                // controller, the activity's module, and a back callback rebuilt when the activity
                // instance changes.
                if (composerImpl.S(changed and 1, (changed and 3) != 2)) {
                    val navController = androidx.navigation.compose.t_2.rememberNavController(
                        emptyArray<h4.g2_2<*>>(), composerImpl, 0
                    )
                    val module = activity.module
                    val changedInstance = composerImpl.changedInstance(activity)
                    var onNavigateBack = composerImpl.rememberedValue()
                    if (changedInstance || onNavigateBack === androidx.compose.runtime.Composer.Companion.empty) {
                        onNavigateBack = SessionsUiAction(activity, 6)
                        composerImpl.updateRememberedValue(onNavigateBack)
                    }
                    RaldeLorNavGraphKt.RaldeLorNavGraph(
                        navController,
                        module,
                        onNavigateBack as () -> Unit,
                        composerImpl,
                        0
                    )
                } else {
                    composerImpl.U()
                }
                Unit
            }
            28 -> {
                // Counts the context elements matching the collector's context; a Job must descend from the collecting one
                val collector = target as t0_2<*>
                // Used as a fold step over an emission's context. p1 is the running count and p2
                // is the current element; the returned count is the next accumulator.
                var count = p1 as Int
                val element = p2 as bn.k
                val key = element.key
                val collectElement = collector.collectContext.get(key)
                if (key !== kotlinx.coroutines.m2_2.Key) {
                    // A non-Job element has to be the very same instance as the collector's
                    // element for that key. Any difference sets the count to Int.MIN_VALUE, which
                    // stays negative even after one increment per remaining element.
                    if (element !== collectElement) {
                        count = Int.MIN_VALUE
                    } else {
                        count++
                    }
                } else {
                    val collectJob = collectElement as kotlinx.coroutines.m2_2?
                    val emissionParent = w0_2.transitiveCoroutineParent(element as kotlinx.coroutines.m2_2?, collectJob)
                    if (emissionParent !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                                    emissionParent + ", expected child of " + collectJob +
                                    ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // When the collector's context has no Job, a matching Job check adds nothing
                    // to the count. For example, two identical non-Job elements and no Job give a
                    // result of 2.
                    if (collectJob != null) {
                        count++
                    }
                }
                count
            }
            else -> {
                val activity = target as AppointmentActivity
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = p2 as Int
                val composerImpl = composer as androidx.compose.runtime.ComposerImpl
                // Reached for idx 29 and any other index outside 0 to 28. It builds the
                // appointment navigation graph with a remembered nav controller, the activity's
                // module, and a back callback that is rebuilt when the activity instance changes.
                if (composerImpl.S(changed and 1, (changed and 3) != 2)) {
                    val navController = androidx.navigation.compose.t_2.rememberNavController(
                        emptyArray<h4.g2_2<*>>(), composerImpl, 0
                    )
                    val module = activity.module
                    val changedInstance = composerImpl.changedInstance(activity)
                    var onNavigateBack = composerImpl.rememberedValue()
                    if (changedInstance || onNavigateBack === androidx.compose.runtime.Composer.Companion.empty) {
                        onNavigateBack = SessionsUiAction(activity, 22)
                        composerImpl.updateRememberedValue(onNavigateBack)
                    }
                    AppointmentNavGraphKt.AppointmentNavGraph(
                        navController,
                        module,
                        onNavigateBack as () -> Unit,
                        composerImpl,
                        0
                    )
                } else {
                    composerImpl.U()
                }
                Unit
            }
        }
    }
}
