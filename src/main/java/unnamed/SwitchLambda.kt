/*
 * Packs many different two-argument callbacks into one Function2 class. The selector is fixed when
 * the object is built and chooses a branch of invoke; the two captured values are cast to the
 * types that branch expects, and p1 and p2 come from the caller. Most branches are composable
 * bodies that take a Composer in p1 and a changed-flags Int in p2. Others build lazy-grid slot
 * tables, run a measure policy inside a subcompose scope, adjust a float offset, fill text context
 * menus, act on a slot value by its runtime type, or forward to a suspend function.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class, androidx.compose.foundation.ExperimentalFoundationApi::class)
package unnamed

import androidx.compose.ui.unit.sp
import androidx.compose.runtime.*
import androidx.compose.foundation.gestures.f
import androidx.compose.foundation.lazy.layout.measure_0kLqBqw
import androidx.compose.ui.layout.measure_3p2s80s
import c0.a
import c0.arrange
import androidx.compose.foundation.lazy.grid.calculateCrossAxisCellSizes
import androidx.compose.ui.layout.subcompose
import z0.deactivating
import z0.forgetting
import f2.K
import f2.a
import f2.g
import f2.h
import androidx.compose.runtime.saveable.SaveableStateHolder
import app.saveable.k
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.compose.foundation.gestures.q3_2
import androidx.compose.foundation.lazy.grid.LazyGridSlots
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.lazy.layout.i1_2
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScopeImpl
import androidx.compose.foundation.lazy.layout.z0_2
import androidx.compose.foundation.text.contextmenu.internal.p_2
import androidx.compose.foundation.text.contextmenu.internal.y_2
import androidx.compose.foundation.text.input.internal.selection.x_2
import androidx.compose.foundation.text.selection.g0_2
import androidx.compose.foundation.text.selection.h3_2
import androidx.compose.material3.g2_2
import androidx.compose.material3.hg_2
import androidx.compose.material3.j9_2
import androidx.compose.material3.FinishActivityAction
import androidx.compose.material3.mi_2
import androidx.compose.material3.nh_2
import androidx.compose.runtime.ReusableRememberObserver
import androidx.compose.runtime.l2_2
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.Composer
import androidx.compose.runtime.w4_2
import androidx.compose.runtime.y3_2
import androidx.compose.runtime.y4_2
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.offset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.d1_2 as Shape
import androidx.compose.ui.graphics.g1_2
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.text.font.c1_2
import androidx.compose.ui.text.font.z_2
import androidx.compose.ui.text.input.l0_2
import androidx.compose.ui.text.style.TextAlign
import c0.c0_2
import androidx.compose.foundation.layout.Arrangement
import challenges.ChallengesUiState
import com.albelix.abbeycroftleisure.R
import com.albelix.mfClass.SpotBookingActivity
import com.albelix.mfClass.model.MFEventScheduleButtons
import com.albelix.mfClass.spotbooking.SpotBookingKt
import com.albelix.mfmodules.presentation.ui.ModuleClickHandler
import com.albelix.mfmodules.presentation.ui.ModuleContentKt
import com.albelix.module.NPSModule
import com.albelix.v2.appointments.ui.AppointmentPreviewComposables
import com.albelix.v2.appointments.ui.AppointmentSlotListScreenCalls as AppointmentSlotListScreenKt
import com.albelix.v2.appointments.ui.NavigationAction
import com.albelix.v2.appointments.viewmodel.AppointmentEvent
import com.albelix.v2.appointments.viewmodel.AppointmentsViewModel
import com.albelix.v2.cart.ui.CartComposables
import com.albelix.v2.fitness.see_all.ChallengeSeeAllKt
import com.albelix.v2.login.otpValidation.OtpActionHandler
import com.albelix.v2.login.otpValidation.OtpValidationComposables
import com.albelix.v2.memberShip.ui.MembershipComposables
import com.albelix.v2.mybookings.ui.BookingDisplayItem
import com.albelix.v2.mybookings.ui.MyBookingsScreenKt
import com.albelix.v2.nps.NPSActivity
import com.albelix.v2.occupancyTrend.ui.OccupancyTrendColors
import com.albelix.v2.sessionDetail.viewmodel.BCSessionDetailViewModel
import com.albelix.v2.sessions.model.MFAStatusLabelStyle
import com.albelix.v2.sessions.ui.SessionsActivity
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.navigation.NavHostController
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import moduleinfo.ModuleInfo
import moduleui.ModuleUiState
import app.compose.navbar.MFANavigationBarKt
import app.compose.navbar.MfaNavigationBarIconItem
import occupancy.OccupancyTrendConfig
import androidx.compose.ui.text.TextRange
import t1.t1_2
import t1.v1_2 as TextStyle
import app.theme.ColorScheme
import accounts.CommonUtils
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.RememberManager
import androidx.compose.foundation.text.input.internal.selection.a
import androidx.compose.foundation.text.input.internal.selection.platformSelectionBehaviors
import androidx.compose.foundation.text.input.internal.selection.textFieldState
import androidx.compose.foundation.text.input.internal.selection.x
import androidx.compose.foundation.text.selection.a
import androidx.compose.foundation.text.selection.latestSelection
import androidx.compose.foundation.text.selection.p
import androidx.compose.foundation.text.selection.platformSelectionBehaviors
import androidx.compose.ui.text.input.l

/**
 * Shared two-argument lambda; [selector] picks which body runs and
 * [firstArg] / [secondArg] hold the captured values for that body.
 */
class SwitchLambda(
    @JvmField val selector: Int,
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * Dispatches on selector alone; the captured fields are copied into locals first, and every
     * branch reads them through those locals. It returns Unit for composable and side-effect
     * branches, the slots or measure result for the layout branches, and the delegated call's
     * result for branches 24, 27 and 28. Branches that read only p1 ignore p2.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val firstArg = this.firstArg
        val secondArg = this.secondArg
        return when (selector) {
            0 -> {
                // Selector 0 composes TextBlock with the captured text and modifier. p2 is never
                // read, so the changed argument is always updateChangedFlags(1) rather than
                // anything the caller holds.
                val text = firstArg as String
                val modifier = secondArg as Modifier
                val composer = p1 as Composer
                TextBlockKt.TextBlock(text, modifier, composer, androidx.compose.runtime.updateChangedFlags(1))
                Unit
            }

            1 -> {
                // Selector 1 keeps the last total in offset, passes the difference from that total
                // to f and adds f's return back on. Example: element 10 and p1 25 send 15 to f. A
                // return of 15 leaves 25, while a return of 4 leaves 14, so the next call with 25
                // sends 11.
                val offset = firstArg as Ref.FloatRef
                val scrollScope = secondArg as q3_2
                val value = p1 as Float
                val previous = offset.element
                offset.element = scrollScope.f(value - previous) + previous
                Unit
            }

            2 -> {
                // Selector 2 builds the column slots of a vertical grid from the available width.
                // It throws when the width read from the constraints equals Int.MAX_VALUE, so the
                // parent must bound the width.
                val gridCells = firstArg as androidx.compose.foundation.lazy.grid.GridCells
                val arrangement = secondArg as Arrangement.Horizontal
                val density = p1 as Density
                val constraints = p2 as Constraints
                if (Constraints.h(constraints.a) == Int.MAX_VALUE) {
                    b0.e.throwIllegalArgumentException("LazyVerticalGrid's width should be bound by parent.")
                }
                val width = Constraints.h(constraints.a)
                val spacing = density.K(arrangement.a())
                // calculateCrossAxisCellSizes returns one size per column. positions starts as
                // zeros of the same length, and arrange writes each column's start into it, so
                // sizes and positions stay index-aligned inside LazyGridSlots.
                val sizes = (gridCells as androidx.compose.foundation.lazy.grid.GridCells)
                    .calculateCrossAxisCellSizes(density, width, spacing).toIntArray()
                val positions = IntArray(sizes.size)
                // The direction is fixed to LayoutDirection.Ltr here, so positions are laid out
                // left to right whatever direction the surrounding layout uses.
                arrangement.arrange(density, width, sizes, LayoutDirection.Ltr, positions)
                LazyGridSlots(sizes, positions)
            }

            3 -> {
                // Selector 3 mirrors selector 2 for a horizontal grid. Height takes the place of
                // width, the vertical arrangement is used, and arrange takes no layout direction;
                // an unbounded height throws.
                val gridCells = firstArg as androidx.compose.foundation.lazy.grid.GridCells
                val arrangement = secondArg as Arrangement.Vertical
                val density = p1 as Density
                val constraints = p2 as Constraints
                if (Constraints.g(constraints.a) == Int.MAX_VALUE) {
                    b0.e.throwIllegalArgumentException("LazyHorizontalGrid's height should be bound by parent.")
                }
                val height = Constraints.g(constraints.a)
                val spacing = density.K(arrangement.a())
                val sizes = (gridCells as androidx.compose.foundation.lazy.grid.GridCells)
                    .calculateCrossAxisCellSizes(density, height, spacing).toIntArray()
                val positions = IntArray(sizes.size)
                arrangement.arrange(density, height, sizes, positions)
                LazyGridSlots(sizes, positions)
            }

            4 -> {
                // Selector 4 wraps the item provider and the subcompose scope in a new
                // LazyLayoutMeasureScopeImpl on every call. It then hands the raw constraints
                // value to the captured measure policy and returns that policy's result from
                // invoke.
                val itemProvider = firstArg as z0_2
                val measurePolicy = secondArg as i1_2
                val scope = p1 as SubcomposeMeasureScope
                val constraints = p2 as Constraints
                measurePolicy.measure_0kLqBqw(LazyLayoutMeasureScopeImpl(itemProvider, scope), constraints.a)
            }

            5 -> {
                // Selector 5 reaches the same total as selector 1 with a different order of steps:
                // the difference from the stored total goes to f, and f's return is added to the
                // stored total. Example: element 3 and p1 8 send 5 to f, and a return of 5 leaves
                // 8.
                val offset = firstArg as Ref.FloatRef
                val scrollScope: q3_2 = secondArg as ScrollScope
                val value = p1 as Float
                val consumed = scrollScope.f(value - offset.element)
                offset.element += consumed
                Unit
            }

            6 -> {
                // Selector 6 composes the context menu through p_2.a with the captured state and
                // data. The caller's p2 is ignored and updateChangedFlags(1) is passed instead.
                val menuState = firstArg as i0.h_2
                val menuData = secondArg as i0.d_2
                val composer = p1 as Composer
                p_2.a(menuState, menuData, composer, androidx.compose.runtime.updateChangedFlags(1))
                Unit
            }

            7 -> {
                // Selector 7 calls the captured menu item's a with the captured drawable. The
                // changed argument is updateChangedFlags(49), not flags from the caller.
                val menuItem = firstArg as y_2
                val drawable = secondArg as Drawable
                val composer = p1 as Composer
                menuItem.a(drawable, composer, androidx.compose.runtime.updateChangedFlags(49))
                Unit
            }

            8 -> {
                // Selector 8 fills a context menu builder for a text field selection state. The
                // last argument bundles the state, the coroutine scope and the context through k
                // with tag 10; selector 9 passes 12 instead.
                val selectionState = firstArg as x_2
                val coroutineScope = secondArg as CoroutineScope
                val builder = p1 as h0.a_2
                val context = p2 as Context
                // editable, text and selection are all read from the same selectionState when the
                // builder callback runs, so the menu reflects the state at that moment rather than
                // at construction.
                val editable = selectionState.x()
                val text = selectionState.textFieldState.visualText.text
                val selection = selectionState.textFieldState.visualText.a
                g0_2.addPlatformTextContextMenuItems_71BSaZU(
                    builder, context, editable, text, TextRange(selection),
                    selectionState.platformSelectionBehaviors, k(selectionState, coroutineScope, context, 10)
                )
                Unit
            }

            9 -> {
                // Selector 9 does the same for a selection manager where text and selection may be
                // absent. text is null when transformedText is null, selection stays null when
                // latestSelection is null, and both nulls are passed straight through to
                // addPlatformTextContextMenuItems_71BSaZU.
                val selectionManager = firstArg as h3_2
                val coroutineScope = secondArg as CoroutineScope
                val builder = p1 as h0.a_2
                val context = p2 as Context
                val editable = selectionManager.p()
                val transformedText = selectionManager.transformedText
                var selection: TextRange? = null
                val text = transformedText?.text
                val latestSelection = selectionManager.latestSelection
                if (latestSelection != null) {
                    // packed holds two 32-bit ints in one Long. Example: start 2 and end 7 pack as
                    // (2 shl 32) or 7. Shifting right by 32 gives 2 and masking with 0xffffffffL
                    // gives 7, and each is run through offsetMapping.l before t1_2.a repacks them.
                    val packed = latestSelection.a
                    val offsetMapping: l0_2 = selectionManager.offsetMapping
                    // Map the selection's start (high 32 bits) and end (low 32 bits) into transformed offsets
                    val mapped = t1_2.a(
                        offsetMapping.l((packed shr 32).toInt()),
                        offsetMapping.l((packed and 0xffffffffL).toInt())
                    )
                    selection = TextRange(mapped)
                }
                g0_2.addPlatformTextContextMenuItems_71BSaZU(
                    builder, context, editable, text, selection,
                    selectionManager.platformSelectionBehaviors, k(selectionManager, coroutineScope, context, 12)
                )
                Unit
            }

            10 -> {
                // Selector 10 gets a slot index in p1 and the value stored there in p2. The action
                // depends only on p2's runtime type, tested as p_2, then y4_2, then y3_2, and the
                // first match wins. Any other value is left untouched.
                val rememberManager = firstArg as w4_2
                val slotWriter = secondArg as SlotWriter
                val slot = p1 as Int
                if (p2 is androidx.compose.runtime.p_2) {
                    (rememberManager as RememberManager).deactivating(p2)
                } else if (p2 is y4_2) {
                    // Wrapped values of type ReusableRememberObserver are skipped entirely, neither cleared from the
                    // slot nor reported as forgotten.
                    if (p2.wrapped !is ReusableRememberObserver) {
                        // For y4_2 the slot goes to a0_2.f before forgetting is reported, so the
                        // slot step always comes first.
                        androidx.compose.runtime.a0_2.f(slotWriter, slot, p2)
                        (rememberManager as RememberManager).forgetting(p2)
                    }
                } else if (p2 is y3_2) {
                    // For y3_2, a0_2.f runs on the slot and then g is called on the value. No
                    // remember manager call is made in this branch.
                    androidx.compose.runtime.a0_2.f(slotWriter, slot, p2)
                    p2.g()
                }
                Unit
            }

            11 -> {
                // Selector 11 hands the captured holder and content to r_2.a with a fresh changed
                // mask. The cast of content to a Composer/Int lambda is unchecked, so a lambda of
                // another shape fails only when it is invoked.
                val entry = firstArg as SaveableStateHolder
                val content = secondArg as Function2<Composer, Int, Unit>
                val composer = p1 as Composer
                androidx.navigation.compose.r_2.a(entry, content, composer, androidx.compose.runtime.updateChangedFlags(1))
                Unit
            }

            12 -> {
                // Selector 12 composes the captured content in a single subcompose slot keyed by
                // Unit, so every measure pass reuses that one slot. The content receives a c0_2
                // built from the incoming constraints and scope. The measurables that subcompose
                // returns are then measured by the captured policy with the same constraints.
                val measurePolicy = firstArg as MeasurePolicy
                val content = secondArg as Function3<*, *, *, *>
                val scope = p1 as SubcomposeMeasureScope
                val constraints = p2 as Constraints
                val constraintsScope = c0_2(constraints.a, scope)
                measurePolicy.measure_3p2s80s(
                    scope,
                    scope.subcompose(
                        Unit,
                        androidx.compose.runtime.internal.composableLambdaInstance(
                            -431986394, true,
                            androidx.compose.foundation.lazy.grid.k(21, content, constraintsScope)
                        )
                    ),
                    constraints.a
                )
            }

            13 -> {
                // Selector 13 renders the spot booking screen. valueRef.element is read at
                // composition time, so it shows whatever was last stored in the ref, and that
                // value must be a String.
                val valueRef = firstArg as Ref.ObjectRef<*>
                val activity = secondArg as SpotBookingActivity
                val composer = p1 as Composer
                val changed = p2 as Int
                // This check is shared by branches 13, 16 to 21, 23, 25, 26 and the fallback:
                // shouldRender is false only when the low two bits of changed equal 2. Example:
                // changed 2 or 6 gives false, while 0 or 3 gives true. S receives bit 0 and that
                // result, and when S returns false the branch calls U instead of composing.
                val shouldRender = (changed and 3) != 2
                val composerImpl = composer as androidx.compose.runtime.ComposerImpl
                if (composerImpl.S(changed and 1, shouldRender)) {
                    val value = valueRef.element as String
                    val activityChanged = composerImpl.changedInstance(activity)
                    // The two remembered callbacks are read in the same order on every
                    // composition, because remembered values are matched by position. Reordering
                    // them, or making one conditional, would hand each read the other's stored
                    // callback. Each callback is rebuilt only when the activity instance changed
                    // or nothing has been stored yet.
                    var firstCallback = composerImpl.rememberedValue()
                    if (activityChanged || firstCallback === Composer.Companion.Empty) {
                        firstCallback = FinishActivityAction(activity, 23)
                        composerImpl.updateRememberedValue(firstCallback)
                    }
                    val onAction = firstCallback as Function0<Unit>
                    // changedInstance is called a second time for the second remembered slot.
                    // Reusing activityChanged would skip a check the composer expects at this
                    // position.
                    val activityChangedAgain = composerImpl.changedInstance(activity)
                    var secondCallback = composerImpl.rememberedValue()
                    if (activityChangedAgain || secondCallback === Composer.Companion.Empty) {
                        secondCallback = a1.c_2(activity, 13)
                        composerImpl.updateRememberedValue(secondCallback)
                    }
                    SpotBookingKt.SpotBookingScreen(
                        value, onAction, secondCallback as Function2<Any?, Any?, Unit>,
                        activity.viewModel, composerImpl, 0, 0
                    )
                } else {
                    composerImpl.U()
                }
                Unit
            }

            14 -> {
                // Selector 14 forwards the state and the event sink to ModuleContent with a fresh
                // changed mask instead of the caller's p2.
                val state = firstArg as ModuleUiState
                val onEvent = secondArg as Function1<Any?, Unit>
                val composer = p1 as Composer
                ModuleContentKt.ModuleContent(state, onEvent, composer, androidx.compose.runtime.updateChangedFlags(1))
                Unit
            }

            15 -> {
                // Selector 15 is also what the hg_2 constructor builds. It shows the message
                // through showErrorSnackbar, with secondArg as the host and firstArg as the
                // message, and passes updateChangedFlags(7) as the changed argument.
                val snackbarHostState = secondArg as hg_2
                val message = firstArg as String
                val composer = p1 as Composer
                AppointmentSlotListScreenKt.showErrorSnackbar(snackbarHostState, message, composer, androidx.compose.runtime.updateChangedFlags(7))
                Unit
            }

            16 -> {
                // Selector 16 shows a navigation bar titled with the module's displayName and the
                // captured back callback. Every other bar parameter is passed as null, false or 0.
                val module = firstArg as ModuleInfo
                val onBack = secondArg as Function0<Unit>
                val composer = p1 as Composer
                val changed = p2 as Int
                val shouldRender = (changed and 3) != 2
                val composerImpl = composer as androidx.compose.runtime.ComposerImpl
                if (composerImpl.S(changed and 1, shouldRender)) {
                    MFANavigationBarKt.MFANavigationBar_cE_mTA8(
                        module.displayName, onBack, null, false, false, null, null, 0, composerImpl,
                        0, 252
                    )
                } else {
                    composerImpl.U()
                }
                Unit
            }

            17 -> {
                val viewModel = firstArg as AppointmentsViewModel
                val event = secondArg as AppointmentEvent
                val composer = p1 as Composer
                val changed = p2 as Int
                val shouldRender = (changed and 3) != 2
                val composerImpl = composer as androidx.compose.runtime.ComposerImpl
                if (composerImpl.S(changed and 1, shouldRender)) {
                    // Using or instead of || evaluates both changedInstance calls even when the
                    // first one is true, which keeps the composer's checked slots in step. The
                    // click handler is rebuilt if either the view model or the event instance
                    // changed.
                    val keysChanged = composerImpl.changedInstance(viewModel) or composerImpl.changedInstance(event)
                    var onClick = composerImpl.rememberedValue()
                    if (keysChanged || onClick === Composer.Companion.Empty) {
                        onClick = ModuleClickHandler(3, viewModel, event)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    // The button label is a fixed lambda taken from AppointmentPreviewComposables,
                    // so only onClick can differ between compositions.
                    g2_2.TextButton(
                        onClick as Function0<Unit>, null, false, null, null, null, null, null, null,
                        AppointmentPreviewComposables.INSTANCE.`getLambda$_948100089$app_release`(), composerImpl, 805306368, 510
                    )
                } else {
                    composerImpl.U()
                }
                Unit
            }

            18 -> {
                // Selector 18 builds a back handler keyed on the nav controller and a navigation
                // bar. The bar's modifier comes from f_2.d and is then offset by -6 dp on the x
                // axis.
                val navController = firstArg as NavHostController
                val colorScheme = secondArg as ColorScheme
                val composer = p1 as Composer
                val changed = p2 as Int
                val shouldRender = (changed and 3) != 2
                val composerImpl = composer as androidx.compose.runtime.ComposerImpl
                if (composerImpl.S(changed and 1, shouldRender)) {
                    val navControllerChanged = composerImpl.changedInstance(navController)
                    var onBackValue = composerImpl.rememberedValue()
                    if (navControllerChanged || onBackValue === Composer.Companion.Empty) {
                        onBackValue = NavigationAction(navController, 2)
                        composerImpl.updateRememberedValue(onBackValue)
                    }
                    val onBack = onBackValue as Function0<Unit>
                    val modifier = androidx.compose.foundation.layout.f_2.d(Modifier.Companion, 0.0f, 10.0f, 0.0f, 0.0f, 13)
                        .offset(x = (-6.0f).dp)
                    // The bar background is derived through CommonUtils.navigationBarColor on each
                    // rendering pass. Both trailing content slots are fixed CartComposables
                    // lambdas.
                    val backgroundColor = CommonUtils.navigationBarColor(colorScheme)
                    val background = Shape(backgroundColor)
                    val cartComposables = CartComposables.INSTANCE
                    MFANavigationBarKt.MFANavigationBar__trzp_w(
                        onBack, modifier, false, background, cartComposables.`getLambda$723331402$app_release`(),
                        cartComposables.`getLambda$_164706135$app_release`(), composerImpl, 221184, 4
                    )
                } else {
                    composerImpl.U()
                }
                Unit
            }

            19 -> {
                // Selector 19 shows state.challenges from the state captured at construction. A
                // lambda instance therefore always lists the challenges of that one state object.
                val state = firstArg as ChallengesUiState
                val onClick = secondArg as Function1<Any?, Unit>
                val composer = p1 as Composer
                val changed = p2 as Int
                val shouldRender = (changed and 3) != 2
                val composerImpl = composer as androidx.compose.runtime.ComposerImpl
                if (composerImpl.S(changed and 1, shouldRender)) {
                    ChallengeSeeAllKt.ChallengeSeeAllTabContent(state.challenges, onClick, composerImpl, 0)
                } else {
                    composerImpl.U()
                }
                Unit
            }

            20 -> {
                val onClickAction = firstArg as Function0<Unit>
                val state = secondArg as l2_2
                val composer = p1 as Composer
                val changed = p2 as Int
                val shouldRender = (changed and 3) != 2
                val composerImpl = composer as androidx.compose.runtime.ComposerImpl
                if (composerImpl.S(changed and 1, shouldRender)) {
                    // Only onClickAction is a key, and it is checked with changed rather than
                    // changedInstance. A different state instance on its own does not rebuild the
                    // handler, so the stored handler keeps the state it was created with.
                    val actionChanged = composerImpl.changed(onClickAction)
                    var onClick = composerImpl.rememberedValue()
                    if (actionChanged || onClick === Composer.Companion.Empty) {
                        onClick = OtpActionHandler(onClickAction, state, 0)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    g2_2.TextButton(
                        onClick as Function0<Unit>, null, false, null, null, null, null, null, null,
                        OtpValidationComposables.`getLambda$_1553019833$app_release`(),
                        composerImpl, 805306368, 510
                    )
                } else {
                    composerImpl.U()
                }
                Unit
            }

            21 -> {
                // Selector 21 builds a centre-aligned top app bar. The title is a fixed
                // MembershipComposables lambda, the navigation slot is a remembered composable
                // lambda built by a1.c_2 from the activity with tag 19, and the container color
                // comes from the scheme's tintAndShade base color.
                val colorScheme = firstArg as ColorScheme
                val activity = secondArg as Activity
                val composer = p1 as Composer
                val changed = p2 as Int
                val shouldRender = (changed and 3) != 2
                val composerImpl = composer as androidx.compose.runtime.ComposerImpl
                if (composerImpl.S(changed and 1, shouldRender)) {
                    androidx.compose.material3.g0_2.CenterAlignedTopAppBar_GHTll3U(
                        MembershipComposables.INSTANCE.`getLambda$514761656$app_release`(),
                        null, ComposableLambdaKt.rememberComposableLambda(266793462, true, a1.c_2(activity, 19), composerImpl, 54),
                        null, 0.0f, null,
                        mi_2.topAppBarColors_5tl4gsc(
                            g1_2.a(colorScheme.tintAndShade.baseColor()), 0L, 0L, 0L, 0L,
                            0L, composerImpl, 0, 62
                        ),
                        null, composerImpl, 390, 186
                    )
                } else {
                    composerImpl.U()
                }
                Unit
            }

            22 -> {
                // Selector 22 forwards the item and callback to BookingActionsRow with a fresh
                // changed mask instead of the caller's p2.
                val item = firstArg as BookingDisplayItem
                val onAction = secondArg as Function1<Any?, Unit>
                val composer = p1 as Composer
                MyBookingsScreenKt.BookingActionsRow(item, onAction, composer, androidx.compose.runtime.updateChangedFlags(1))
                Unit
            }

            23 -> {
                val colorScheme = firstArg as ColorScheme
                val onBack = secondArg as Function0<Unit>
                val composer = p1 as Composer
                val changed = p2 as Int
                val shouldRender = (changed and 3) != 2
                val composerImpl = composer as androidx.compose.runtime.ComposerImpl
                if (composerImpl.S(changed and 1, shouldRender)) {
                    // Selector 23 takes its title from a string resource, not from the captured
                    // values. items is empty, so the bar gets no icon items.
                    val title = r1.i_2.stringResource(R.string.v2_my_bookings_title, composerImpl, 6)
                    val modifier = androidx.compose.foundation.layout.f_2.d(Modifier.Companion, 0.0f, 10.0f, 0.0f, 0.0f, 13)
                        .offset(x = (-6.0f).dp)
                    val items: List<MfaNavigationBarIconItem> = emptyList()
                    val backgroundColor = CommonUtils.navigationBarColor(colorScheme)
                    MFANavigationBarKt.MFANavigationBar_cE_mTA8(
                        title, onBack, modifier, false, false, Shape(backgroundColor), items, 0, composerImpl,
                        1572864, 152
                    )
                } else {
                    composerImpl.U()
                }
                Unit
            }

            // Selector 24 delegates to npsScreenContent with the captured activity and module. It
            // passes the caller's composer and flags through unchanged and returns the call's
            // result.
            24 -> NPSActivity.npsScreenContent(firstArg as NPSActivity, secondArg as NPSModule, p1 as Composer, p2 as Int)

            25 -> {
                val config = firstArg as OccupancyTrendConfig
                val colors = secondArg as OccupancyTrendColors
                val composer = p1 as Composer
                val changed = p2 as Int
                val shouldRender = (changed and 3) != 2
                val composerImpl = composer as androidx.compose.runtime.ComposerImpl
                if (composerImpl.S(changed and 1, shouldRender)) {
                    composerImpl.a0(1085875296)
                    val screenTitle = config.screenTitle
                    // isBlank treats a whitespace-only title as missing. A config title of "   "
                    // shows the default string resource, while "Pool" is shown as it is.
                    val title = if (screenTitle.isBlank())
                        r1.i_2.stringResource(R.string.occupancy_trend_default_title, composerImpl, 6) else screenTitle
                    composerImpl.t(false)
                    val fontFamily: z_2 = androidx.compose.ui.text.font.a0_2.FontFamily(
                        androidx.compose.ui.text.font.h0_2.a(R.font.manrope_bold_file)
                    )
                    // The title uses 18 sp text, a 16 sp line height and -0.44 sp letter spacing,
                    // so the line height is set below the font size.
                    val fontSize = 18.sp
                    val lineHeight = 16.sp
                    val bold = c1_2.Companion.Bold
                    val letterSpacing = (-0.44).sp
                    val titleColor = colors.titleColor
                    nh_2.Text_Nvy7gAk(
                        title, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, TextStyle(titleColor, fontSize, bold, fontFamily, letterSpacing, 0, 0, lineHeight, 16645976),
                        composerImpl, 0, 0, 131070
                    )
                } else {
                    composerImpl.U()
                }
                Unit
            }

            26 -> {
                // Selector 26 composes an icon button. Its icon is a remembered lambda built by
                // a1.c_2 from the captured colors with tag 22, and its click goes straight to the
                // captured callback.
                val colors = firstArg as OccupancyTrendColors
                val onClick = secondArg as Function0<Unit>
                val composer = p1 as Composer
                val changed = p2 as Int
                val shouldRender = (changed and 3) != 2
                val composerImpl = composer as androidx.compose.runtime.ComposerImpl
                if (composerImpl.S(changed and 1, shouldRender)) {
                    val iconBackground = colors.iconBackgroundColor
                    // An unspecified background keeps the default modifier; otherwise pad and size the button
                    j9_2.IconButton(
                        onClick,
                        if (Shape.c(iconBackground, Shape.h)) Modifier.Companion
                        else androidx.compose.foundation.layout.g_2.size_3ABfNKs(
                            androidx.compose.foundation.layout.f_2.d(Modifier.Companion, 8.0f, 0.0f, 0.0f, 0.0f, 14),
                            40.0f
                        ),
                        false, null, null, null,
                        ComposableLambdaKt.rememberComposableLambda(-876901986, true, a1.c_2(colors, 22), composerImpl, 54),
                        composerImpl, 1572864, 60
                    )
                } else {
                    composerImpl.U()
                }
                Unit
            }

            // Selector 27 forwards to onScheduleButton with the module, the view model, the
            // buttons from p1 and the continuation from p2, and returns whatever that call
            // returns. It is the only branch whose p2 is a Continuation.
            27 -> BCSessionDetailViewModel.onScheduleButton(
                firstArg as com.albelix.module.Module, secondArg as BCSessionDetailViewModel,
                p1 as MFEventScheduleButtons, p2 as Continuation<*>
            )

            // Selector 28 passes secondArg as the activity and firstArg as the String, the reverse
            // of selector 24's argument order. The caller's composer and flags are passed through
            // unchanged.
            28 -> SessionsActivity.sessionsContent(secondArg as SessionsActivity, firstArg as String, p1 as Composer, p2 as Int)

            else -> {
                // Any selector outside 0 to 28, negatives included, lands here and renders a
                // status label. A wrong selector therefore fails at these casts rather than with a
                // missing-branch error.
                val style = secondArg as MFAStatusLabelStyle
                val label = firstArg as String
                val composer = p1 as Composer
                val changed = p2 as Int
                val shouldRender = (changed and 3) != 2
                val composerImpl = composer as androidx.compose.runtime.ComposerImpl
                if (composerImpl.S(changed and 1, shouldRender)) {
                    val foreground = style.foreground
                    val semiBold = c1_2.Companion.SemiBold
                    val fontFamily: z_2 = androidx.compose.ui.text.font.a0_2.FontFamily(
                        androidx.compose.ui.text.font.h0_2.a(R.font.manrope_semibold_file)
                    )
                    val fontSize = 14.sp
                    // The text style carries only the size and font family. Color, weight and
                    // centring are passed to Text directly, and the label is padded 8 dp
                    // horizontally and 6 dp vertically.
                    val textStyle = TextStyle(0L, fontSize, null, fontFamily, 0L, 0, 0, 0L, 16777181)
                    nh_2.Text_Nvy7gAk(
                        label,
                        androidx.compose.foundation.layout.f_2.padding_VpY3zN4(Modifier.Companion, 8.0f, 6.0f),
                        foreground, null, 0L, null, semiBold, null, 0L, null, TextAlign.Center, 0L, 0,
                        false, 0, 0, null, textStyle, composerImpl, 1572912, 0, 129976
                    )
                } else {
                    composerImpl.U()
                }
                Unit
            }
        }
    }

    /**
     * The captured values arrive in swapped order: the middle parameter becomes secondArg and the
     * trailing String becomes firstArg, so callers list the String last.
     */
    constructor(selector: Int, secondArg: Any?, firstArg: String) : this(selector, firstArg as Any?, secondArg)

    /**
     * Always selects branch 15, storing the message as firstArg and the host as secondArg. The Int
     * parameter is never read.
     */
    constructor(secondArg: hg_2, firstArg: String, unused: Int) : this(15, firstArg as Any?, secondArg as Any?)

    /**
     * Here the selector comes last and the third Int is never read. The two captured values keep
     * their order.
     */
    constructor(firstArg: Any?, secondArg: Any?, unused: Int, selector: Int) : this(selector, firstArg, secondArg)
}
