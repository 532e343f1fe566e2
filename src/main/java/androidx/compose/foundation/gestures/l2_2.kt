/*
 * Packs up to five captured values and a kind selector into one single-argument function, so one
 * class serves several call sites: consuming items into a running total, drawing a text caret,
 * starting text input, toggling a flag before scrolling, registering navigation routes, emitting
 * lazy list items, and handing back-stack entries to a navigator. On each call, invoke casts the
 * captures and the argument to the types its branch needs, so callers must fill the capture slots
 * in exactly the order that branch reads them; a mismatch throws ClassCastException. The Ref
 * captures in kind 0 and the else branch are mutable cells shared with the caller, so writes made
 * in one call are visible to the caller and to later calls. The secondary constructor maps its
 * parameters into the slots the else branch reads.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package androidx.compose.foundation.gestures

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.MutableState
import com.albelix.module.Module
import com.albelix.module.SessionModule
import kotlinx.coroutines.CoroutineScope
import kotlin.math.floor

/**
 * `Function1` whose behaviour is selected by [kind]; the meaning of each capture depends on the branch.
 */
class l2_2(
    val capture1: Any?,
    val capture2: Any?,
    val capture3: Any?,
    val capture4: Any?,
    val capture5: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p: Any?): Any? =
        when (kind) {
            0 -> {
                val outer = capture1 as t2_2
                val delta = capture2 as kotlin.jvm.internal.Ref.ObjectRef<Any?>
                val prevPos = capture3 as kotlin.jvm.internal.Ref.FloatRef
                val provider = capture4 as w4_2
                val flingHasAnimated = capture5 as kotlin.jvm.internal.Ref.BooleanRef
                val v = p as Float

                // t2_2.h is applied to t2_2.c(outer); a null result ends the branch without
                // touching any Ref, and a non-null one is consumed through outer.i before being
                // folded into the running total.
                val keyEvent = t2_2.h(t2_2.c(outer))
                if (keyEvent != null) {
                    outer.i(keyEvent)
                    // The running total lives in delta, so repeated calls keep adding to the same
                    // sum, and prevPos is then recomputed from that sum through provider.q and
                    // provider.t.
                    val sum = (delta.element as h2_2).plus(keyEvent)
                    delta.element = sum
                    prevPos.element = provider.t(provider.q(sum.a))
                    // flingHasAnimated is set to the negation of g2_2.a applied to the gap between
                    // the new position and the argument v.
                    flingHasAnimated.element = !g2_2.a(prevPos.element - v)
                }
                // The Boolean result is true when an item was taken and false when t2_2.h returned
                // null.
                keyEvent != null
            }
            // Draws the content, then the cursor line when it is visible.
            1 -> {
                val cursorAlpha = capture1 as androidx.compose.foundation.text.input.internal.s0_2
                val mapping = capture2 as androidx.compose.ui.text.input.l0_2
                val cursor = capture3 as androidx.compose.ui.text.input.w0_2
                val layout = capture4 as androidx.compose.foundation.text.s2_2
                val brush = capture5 as androidx.compose.ui.graphics.s0_2
                val scope = (p as androidx.compose.ui.graphics.drawscope.c_2) as androidx.compose.ui.node.t1_2
                scope.g()
                val alpha = cursorAlpha.d()
                // An alpha of exactly 0 skips the layout lookup and the drawing; any other alpha
                // is passed through to the line draw.
                if (alpha != 0f) {
                    // Only the upper 32 bits of cursor.a are used as the offset, and they are
                    // mapped through mapping.l before the layout is queried.
                    val offset = mapping.l((cursor.a shr 32).toInt())
                    // Without a layout result the rect is all zeros, so the clamping below pins
                    // the caret at thickness / 2 from the left edge.
                    val cursorRect = layout.layoutResult?.value?.getCursorRect(offset)
                        ?: d1.i_2(0.0f, 0.0f, 0.0f, 0.0f)
                    // The result of scope.H is floored to whole pixels with a minimum of 1, so 2.7
                    // gives 2 and 0.4 gives 1.
                    val thickness = floor(scope.H(androidx.compose.foundation.text.u3_2.a)).coerceAtLeast(1f)
                    // The left edge is shifted by half the thickness and clamped into [thickness /
                    // 2, width - thickness / 2], where width is the upper 32 bits of scope.b()
                    // read as a Float; for example, thickness 2, rect left 99 and width 100 give
                    // min(100, 99) = 99.
                    val topLeft = (cursorRect.a + thickness / 2)
                        .coerceAtMost(java.lang.Float.intBitsToFloat((scope.b() shr 32).toInt()) - thickness / 2)
                        .coerceAtLeast(thickness / 2)
                    // Odd widths are centred on a half pixel, even widths on a whole pixel.
                    val caretLeft =
                        if (thickness.toInt() % 2 == 1) {
                            // For example, thickness 1 at 10.3 gives 10.5, while thickness 2 at
                            // 10.6 rounds to 11.0 in the else branch.
                            floor(topLeft) + 0.5f
                        } else {
                            Math.rint(topLeft.toDouble()).toFloat()
                        }
                    // Each point packs x into the high 32 bits and y into the low 32 bits of a
                    // Long, so both points share caretLeft and the line runs vertically from
                    // cursorRect.b to cursorRect.d.
                    androidx.compose.ui.graphics.drawscope.h_2.m(scope, brush,
                        (java.lang.Float.floatToRawIntBits(caretLeft).toLong() shl 32) or
                            (java.lang.Float.floatToRawIntBits(cursorRect.b).toLong() and 0xFFFFFFFFL),
                        (java.lang.Float.floatToRawIntBits(caretLeft).toLong() shl 32) or
                            (java.lang.Float.floatToRawIntBits(cursorRect.d).toLong() and 0xFFFFFFFFL),
                        thickness, alpha)
                }
                Unit
            }
            2 -> {
                val value = capture1 as androidx.compose.ui.text.input.w0_2
                val adapter = capture2 as androidx.compose.foundation.text.input.internal.f_2
                val request = capture3 as androidx.compose.ui.text.input.u_2
                // The two callbacks are forwarded untyped to startInput, with the modifier node
                // read from adapter at call time.
                val onEditCommand = capture4 as Function1<Any?, Any?>
                val onImeActionPerformed = capture5 as Function1<Any?, Any?>
                (p as androidx.compose.foundation.text.input.internal.w1_2)
                    .startInput(value, adapter.textInputModifierNode, request, onEditCommand, onImeActionPerformed)
                Unit
            }
            // Flips the flag and scrolls the list in a coroutine.
            3 -> {
                val coroutineScope = capture1 as CoroutineScope
                val toggle = capture2 as MutableState<Any?>
                val listState = capture3 as androidx.compose.foundation.lazy.i1_2
                val range = capture4 as rn.q_2
                val internalState = capture5 as androidx.compose.material3.internal.p1_2
                val index = p as Int
                androidx.compose.material3.p5_2.a
                // The flag is flipped synchronously before the coroutine call, so the new value is
                // stored even if the scroll has not run yet; toggle must hold a Boolean or the
                // cast throws.
                toggle.value = !(toggle.value as Boolean)
                kotlinx.coroutines.i_2.b(coroutineScope, null, null,
                    androidx.compose.material3.z4_2(listState, index, range, internalState, null), 3)
                Unit
            }
            // Appointment destinations.
            4 -> {
                val module = capture1 as Module
                val callback = capture2 as kotlin.jvm.functions.Function0<Any?>
                val navController = capture3 as androidx.navigation.NavHostController
                val filters = capture4 as com.albelix.v2.appointments.ui.AppointmentFiltersConfig
                val context = capture5 as Context
                val builder = p as h4.i1_2
                // Registers three routes on the builder; appointment_types has no placeholder and
                // passes null for its argument list.
                androidx.navigation.compose.s_2.a(builder, "appointment_types", null,
                    androidx.compose.runtime.internal.composableLambdaInstance(694278385, true,
                        com.albelix.v2.appointments.ui.AppointmentsNavContent(module, callback, navController, 0)), 254)
                // The placeholder name in the route must equal the navArgument name, here
                // appointmentType, for Navigation to fill the argument from the route.
                androidx.navigation.compose.s_2.a(builder, "appointment_slots/{appointmentType}",
                    listOf(h4.s_2.navArgument("appointmentType", bf.d_2(10))),
                    androidx.compose.runtime.internal.composableLambdaInstance(130411944, true,
                        com.albelix.v2.appointments.ui.ComposableRouteContent(module, filters, navController, callback, 0)), 252)
                // The same appointment_detail/{navArgs} route is also registered in kind 5, but
                // with a different argument builder and different content.
                androidx.navigation.compose.s_2.a(builder, "appointment_detail/{navArgs}",
                    listOf(h4.s_2.navArgument("navArgs", bf.d_2(11))),
                    androidx.compose.runtime.internal.composableLambdaInstance(-427572119, true,
                        com.albelix.v2.appointments.ui.AppointmentRouteContent(module, navController, context)), 252)
                Unit
            }
            // My bookings destinations.
            5 -> {
                val activity = capture1 as app.map.binder.BaseActivity
                val myBookingsViewModel = capture2 as com.albelix.v2.mybookings.viewmodel.MyBookingsViewModel
                val navController = capture3 as androidx.navigation.NavHostController
                val module = capture4 as Module
                val sessionsViewModel = capture5 as com.albelix.v2.sessions.viewmodel.SessionsViewModel
                val builder = p as h4.i1_2
                // The argument list comes from myBookingsNavArguments, so it must keep declaring
                // fromCartAfterPaymentSuccess to match this route's query placeholder.
                androidx.navigation.compose.s_2.a(builder,
                    "myBookings?fromCartAfterPaymentSuccess={fromCartAfterPaymentSuccess}",
                    com.albelix.v2.mybookings.ui.MyBookingsNavigation.myBookingsNavArguments(),
                    androidx.compose.runtime.internal.composableLambdaInstance(224177624, true,
                        com.albelix.v2.appointments.ui.AppointmentRouteContent(activity, myBookingsViewModel, navController, 2)), 252)
                // Four placeholders (one path segment and three query parameters) each get their
                // own navArgument, listed in the order they appear in the route.
                androidx.navigation.compose.s_2.a(builder,
                    "sessionDetail/{sessionId}?hideToolbarCartIcon={hideToolbarCartIcon}&bookingUserId={bookingUserId}&bookingUserInitials={bookingUserInitials}",
                    listOf(h4.s_2.navArgument("sessionId", bf.d_2(26)),
                        h4.s_2.navArgument("hideToolbarCartIcon", bf.d_2(27)),
                        h4.s_2.navArgument("bookingUserId", bf.d_2(28)),
                        h4.s_2.navArgument("bookingUserInitials", bf.d_2(29))),
                    androidx.compose.runtime.internal.composableLambdaInstance(1724827407, true,
                        com.albelix.v2.mybookings.ui.SessionDetailDestination(module, sessionsViewModel, navController)), 252)
                androidx.navigation.compose.s_2.a(builder, "appointment_detail/{navArgs}",
                    listOf(h4.s_2.navArgument("navArgs", com.albelix.v2.mybookings.ui.BookingsUiLambda(0))),
                    androidx.compose.runtime.internal.composableLambdaInstance(1734597968, true,
                        com.albelix.v2.mybookings.ui.NavDestinationContent(0, module, navController)), 252)
                // SessionDetailDestination is built here with its captures in the order
                // navController, module, sessionsViewModel, which differs from the order used for
                // the sessionDetail route above.
                androidx.navigation.compose.s_2.a(builder, "cart", null,
                    androidx.compose.runtime.internal.composableLambdaInstance(1744368529, true,
                        com.albelix.v2.mybookings.ui.SessionDetailDestination(navController, module, sessionsViewModel)), 254)
                Unit
            }
            // Session list destinations.
            6 -> {
                val navController = capture1 as androidx.navigation.NavHostController
                val sessionListActions = capture2 as com.albelix.v2.sessions.viewmodel.SessionListActions
                val module = capture3 as Module
                val sessionState = capture4 as MutableState<Any?>
                val sessionModule = capture5 as SessionModule
                val builder = p as h4.i1_2
                androidx.navigation.compose.s_2.a(builder, "session_list", null,
                    androidx.compose.runtime.internal.composableLambdaInstance(-1914807938, true,
                        com.albelix.v2.sessions.ui.SessionsNavContent(navController, sessionListActions, module)), 254)
                // Unlike kind 5's sessionDetail route, this one adds the fromMyBookings query
                // placeholder, so the two route strings differ and each needs its own argument
                // list.
                androidx.navigation.compose.s_2.a(builder,
                    "sessionDetail/{sessionId}?hideToolbarCartIcon={hideToolbarCartIcon}&bookingUserId={bookingUserId}&bookingUserInitials={bookingUserInitials}&fromMyBookings={fromMyBookings}",
                    listOf(h4.s_2.navArgument("sessionId", com.albelix.v2.mybookings.ui.BookingsUiLambda(8)),
                        h4.s_2.navArgument("hideToolbarCartIcon", com.albelix.v2.mybookings.ui.BookingsUiLambda(9)),
                        h4.s_2.navArgument("bookingUserId", com.albelix.v2.mybookings.ui.BookingsUiLambda(10)),
                        h4.s_2.navArgument("bookingUserInitials", com.albelix.v2.mybookings.ui.BookingsUiLambda(11)),
                        h4.s_2.navArgument("fromMyBookings", com.albelix.v2.mybookings.ui.BookingsUiLambda(12))),
                    androidx.compose.runtime.internal.composableLambdaInstance(63780327, true,
                        com.albelix.v2.appointments.ui.ComposableRouteContent(module, sessionListActions, navController, sessionState, 1)),
                    252)
                // cart declares no arguments, like the cart route in kind 5, but uses
                // SessionsNavContent with navController, module and sessionListActions.
                androidx.navigation.compose.s_2.a(builder, "cart", null,
                    androidx.compose.runtime.internal.composableLambdaInstance(1775058694, true,
                        com.albelix.v2.sessions.ui.SessionsNavContent(navController, module, sessionListActions)), 254)
                androidx.navigation.compose.s_2.a(builder,
                    "myBookings?fromCartAfterPaymentSuccess={fromCartAfterPaymentSuccess}",
                    com.albelix.v2.mybookings.ui.MyBookingsNavigation.myBookingsNavArguments(),
                    androidx.compose.runtime.internal.composableLambdaInstance(-808630235, true,
                        com.albelix.v2.sessions.ui.SessionsBannerContent(0, sessionModule, navController)), 252)
                Unit
            }
            // Session list items followed by a trailing item.
            7 -> {
                val list = capture1 as List<*>
                val module = capture2 as Module
                val navController = capture3 as androidx.navigation.NavHostController
                val itemSupport = capture4 as dl.b_2
                val sessionListActions = capture5 as com.albelix.v2.sessions.viewmodel.SessionListActions
                val scope = p as androidx.compose.foundation.lazy.x0_2
                // Emits list.size items, each built by h0_2 from the same captures plus list; an
                // empty list emits no session items.
                scope.items(list.size, null, com.albelix.mfClass.spotbooking.ListItemFunction(list, 7),
                    androidx.compose.runtime.internal.composableLambdaInstance(802480018, true,
                        androidx.navigation.compose.h0_2(list, module, navController, itemSupport, sessionListActions, 1)))
                // This item is added after the list items, so it appears once at the end whatever
                // the list length, including when the list is empty.
                androidx.compose.foundation.lazy.x0_2.a(scope,
                    com.albelix.v2.sessions.ui.subviews.SessionSubviewLambdas.INSTANCE.`getLambda$502604018$app_release`(), 3)
                Unit
            }
            // Trial offer destinations.
            8 -> {
                val module = capture1 as Module
                val callback = capture2 as kotlin.jvm.functions.Function0<Any?>
                val navController = capture3 as androidx.navigation.NavHostController
                val raldeLor = capture4 as com.albelix.v2.raldelor.ui.RaldeLorModel
                val context = capture5 as Context
                val builder = p as h4.i1_2
                // Registers six trial-offer routes; each route with a placeholder pairs it with a
                // navArgument of the same name.
                androidx.navigation.compose.s_2.a(builder, "trial_offer_services", null,
                    androidx.compose.runtime.internal.composableLambdaInstance(-1375982060, true,
                        com.albelix.v2.appointments.ui.AppointmentsNavContent(module, callback, navController, 2)), 254)
                androidx.navigation.compose.s_2.a(builder, "trial_offer_slots/{service}",
                    listOf(h4.s_2.navArgument("service", com.albelix.v2.mybookings.ui.BookingsUiLambda(26))),
                    androidx.compose.runtime.internal.composableLambdaInstance(-285792643, true,
                        com.albelix.v2.appointments.ui.ComposableRouteContent(module, raldeLor, navController, callback, 2)), 252)
                androidx.navigation.compose.s_2.a(builder, "trial_offer_detail/{navArgs}",
                    listOf(h4.s_2.navArgument("navArgs", com.albelix.v2.mybookings.ui.BookingsUiLambda(27))),
                    androidx.compose.runtime.internal.composableLambdaInstance(666039196, true,
                        com.albelix.v2.appointments.ui.AppointmentRouteContent(module, context, navController, 1)), 252)
                androidx.navigation.compose.s_2.a(builder, "trial_offer_lead/{leadArgs}",
                    listOf(h4.s_2.navArgument("leadArgs", com.albelix.v2.mybookings.ui.BookingsUiLambda(28))),
                    androidx.compose.runtime.internal.composableLambdaInstance(1617871035, true,
                        com.albelix.v2.mybookings.ui.NavDestinationContent(1, module, navController)), 252)
                // The email travels as a path segment, so it is part of the route string built by
                // whoever navigates here.
                androidx.navigation.compose.s_2.a(builder, "trial_offer_otp/{email}",
                    listOf(h4.s_2.navArgument("email", com.albelix.v2.mybookings.ui.BookingsUiLambda(22))),
                    androidx.compose.runtime.internal.composableLambdaInstance(-1725264422, true,
                        com.albelix.v2.mybookings.ui.NavDestinationContent(2, module, navController)), 252)
                androidx.navigation.compose.s_2.a(builder, "trial_offer_profile_selection/{profilesJson}",
                    listOf(h4.s_2.navArgument("profilesJson", com.albelix.v2.mybookings.ui.BookingsUiLambda(23))),
                    androidx.compose.runtime.internal.composableLambdaInstance(-773432583, true,
                        com.albelix.v2.mybookings.ui.NavDestinationContent(3, module, navController)), 252)
                Unit
            }
            // Hands the entries up to and including [entry] to the navigator.
            else -> {
                // The five slots come from the secondary constructor, which places visited in
                // capture5, entries in capture1, nextIndex in capture2, navigator in capture3 and
                // args in capture4.
                val visited = capture5 as kotlin.jvm.internal.Ref.BooleanRef
                val entries = capture1 as java.util.ArrayList<h4.b0_2>
                val nextIndex = capture2 as kotlin.jvm.internal.Ref.IntRef
                val navigator = capture3 as k4.k
                val args = capture4 as Bundle
                val entry = p as h4.b0_2
                // visited is set before the lookup, so the caller can tell that invoke ran even
                // when the entry is not in the list.
                visited.element = true
                val indexOf = entries.indexOf(entry)
                val sublist: List<h4.b0_2>
                if (indexOf != -1) {
                    val start = nextIndex.element
                    val end = indexOf + 1
                    // nextIndex carries over between calls, so successive entries get consecutive,
                    // non-overlapping slices; with five entries, calls for index 1 then index 4
                    // yield [0, 2) then [2, 5). If a later entry's index is before nextIndex,
                    // subList throws.
                    sublist = entries.subList(start, end)
                    nextIndex.element = end
                } else {
                    // When the entry is not found, an empty list is passed and nextIndex is left
                    // unchanged.
                    sublist = emptyList()
                }
                // navigator.d is called whether or not the entry was found, with the entry's
                // destination, the shared args, the entry itself and the slice.
                navigator.d(entry.destination, args, entry, sublist)
                Unit
            }
        }

    /**
     * The list arrives untyped and is cast back to ArrayList<h4.b0_2> in invoke; kind is fixed at
     * 9, which has no explicit branch and so falls to else.
     */
    constructor(
        visited: kotlin.jvm.internal.Ref.BooleanRef,
        entries: java.util.ArrayList<*>,
        nextIndex: kotlin.jvm.internal.Ref.IntRef,
        navigator: k4.k,
        args: Bundle,
    ) : this(entries, nextIndex, navigator, args, visited, 9)
}
