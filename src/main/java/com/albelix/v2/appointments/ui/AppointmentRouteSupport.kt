/*
 * Connects the appointment navigation graph to the screens, view models and app services it opens.
 * Each route pattern has one placeholder segment, and the builder functions fill it with a string
 * the caller has already prepared. The slot screen turns its JSON argument back into a type with
 * Gson, gets its view model from a module-keyed factory, and turns a tapped slot into
 * detail-screen arguments. The detail wrapper runs the caller's booking callback before going
 * back. The plain functions send the slot-refresh broadcast, start the login flow, open a booking
 * card's detail and read the session list version.
 */
package com.albelix.v2.appointments.ui

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.appointment.AppointmentDetailNavArgs
import app.booking.BookingCardModel
import com.albelix.module.Module
import com.albelix.v2.appointments.viewmodel.AppointmentBookingViewModel
import com.albelix.v2.appointments.viewmodel.AppointmentDetailViewModel
import com.albelix.v2.appointments.viewmodel.AppointmentTypesViewModel
import com.albelix.v2.appointments.viewmodel.AppointmentTypesViewModelFactory
import com.albelix.v2.appointments.viewmodel.AppointmentViewModelFactory
import com.albelix.utils.LoginFlowHandler
import com.albelix.utils.NavigationView
import com.albelix.utils.PermissionResponse
import com.albelix.v2.mybookings.ui.BookingCardClickHandler
import com.albelix.v2.mybookings.viewmodel.MyBookingsViewModel
import com.google.gson.Gson
import app.appointment.AppointmentTypeItem as AppointmentType

/** Routes of the appointment graph; selections travel as encoded JSON in one path segment. */
object AppointmentRoutes {
    const val APPOINTMENT_TYPE = "appointment_types"
    /**
     * The name in braces is the argument name the destination reads; appointmentSlots fills the
     * same segment.
     */
    const val APPOINTMENT_SLOTS = "appointment_slots/{appointmentType}"
    const val APPOINTMENT_DETAIL = "appointment_detail/{navArgs}"

    /**
     * Inserts the string unchanged, so any escaping the path segment needs must already be done by
     * the caller.
     */
    fun appointmentSlots(appointmentType: String): String = "appointment_slots/$appointmentType"

    fun appointmentDetail(navArgs: String): String = "appointment_detail/$navArgs"
}

/** Routes of the trial-offer graph. */
object RaldeLorRoutes {
    const val TRIAL_OFFER_DETAIL = "trial_offer_detail/{navArgs}"
}

/** Route of the my-bookings screen. */
object MyBookingsRoutes {
    const val MY_BOOKINGS_ROUTE = "myBookings?fromCartAfterPaymentSuccess={fromCartAfterPaymentSuccess}"
}

/** The home activity the bookings screen returns to after a cart payment. */
typealias V2HomeActivity = com.albelix.home.MainActivity

/** A tapped appointment slot, as the arguments of its detail screen. */
typealias AppointmentCardItem = AppointmentDetailNavArgs

/** The appointment types of [module]; tapping one hands it to [onTypeClick]. */
@Composable
fun AppointmentTypeScreen(
    module: Module,
    onBack: () -> Unit,
    onTypeClick: (AppointmentType) -> Unit,
    modifier: Modifier = Modifier,
) {
    // viewModel() keeps the instance in the current ViewModelStoreOwner (the back stack entry
    // inside a NavHost), so the factory is used only on first creation; later recompositions get
    // the same view model even if module changes.
    val viewModel: AppointmentTypesViewModel = viewModel(factory = AppointmentTypesViewModelFactory(module))
    Box(modifier) {
        // The module's name becomes the title, and a tapped type goes straight to the caller.
        AppointmentTypesScreen(viewModel = viewModel, onBackClick = onBack, onBookingClick = onTypeClick, title = module.name)
    }
}

/**
 * Slots of the appointment type whose JSON is [appointmentType], over the [config]'s number of
 * days (handed on as the slot list's start day, as the other slots route does). A slot handed out
 * by the list reaches [onSessionClick] as the arguments of its detail screen.
 */
@Composable
fun AppointmentSlotsScreen(
    module: Module,
    appointmentType: String,
    config: AppointmentFiltersConfig,
    onSessionClick: (AppointmentCardItem) -> Unit,
    goBack: () -> Unit,
) {
    // If Gson yields null, the composable returns early and draws nothing; malformed JSON throws a
    // JsonSyntaxException instead of returning null.
    val type = Gson().fromJson(appointmentType, AppointmentType::class.java) ?: return
    // Kept per back stack entry, like the types screen's view model.
    val viewModel: AppointmentBookingViewModel = viewModel(factory = AppointmentViewModelFactory(module))
    // A slot with id 42 becomes detail arguments with 42 both first and last, plus the type id and
    // the start and end times. A slot with no id returns from the lambda, so tapping it does
    // nothing. Missing type id or times are replaced rather than dropping the slot.
    AppointmentSlotListScreen(
        viewModel = viewModel,
        appointmentType = type,
        initialDayId = config.numberOfDays,
        onBackClick = goBack,
        onSlotBook = { slot ->
            val slotId = slot.id ?: return@AppointmentSlotListScreen
            onSessionClick(
                AppointmentDetailNavArgs(slotId, type.id ?: "", slot.startTime ?: "", slot.endTime ?: "", slotId),
            )
        },
    )
}

/**
 * Appointment detail with a booking callback: after a schedule action that changed the bookings,
 * back runs [onBook] and then [goBack].
 */
@Composable
fun AppointmentDetailScreen(
    viewModel: AppointmentDetailViewModel,
    goBack: () -> Unit,
    onBook: () -> Unit,
) {
    // onBook runs first and goBack after it, so the caller's booking work happens before this
    // destination is popped.
    AppointmentDetailScreen(
        viewModel = viewModel,
        onBack = goBack,
        onSchedule = {
            onBook()
            goBack()
        },
    )
}

/**
 * Tells the open appointment slot lists that a booking changed, so they reload: the broadcast that
 * AppointmentNavGraph's receivers take (registered not exported, so it is sent to this app only).
 */
fun openBookingFlow(context: Context) {
    // setPackage limits delivery to receivers in this app; the action string must match the one
    // those receivers register for.
    context.sendBroadcast(Intent("ACTION_APPOINTMENT_SLOTS_REFRESH").setPackage(context.packageName))
}

/**
 * Opens the login screen through the app's unified login flow, as the NPS and profile screens do; the
 * login page the flow hands back opens as a link.
 */
fun openLogin(context: Context) {
    // The two nulls and the empty overrides mean only a message or URL from the flow has an
    // effect; dialogs, loading, keyboard and permission requests are ignored.
    LoginFlowHandler.getInstance().start(context, "unified.login", null, null, object : NavigationView {
        override fun showMessage(message: String) {
            val intent = Intent(Intent.ACTION_VIEW, android.net.Uri.parse(message))
            // Starting an activity from a context that is not an Activity, such as the application
            // context, needs FLAG_ACTIVITY_NEW_TASK, or Android throws.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
        override fun showDialog(message: String, title: String) {}
        override fun setLoading(value: Boolean) {}
        override fun hideKeyboard() {}
        override fun setListener(listener: PermissionResponse) {}
        // Reuses showMessage, so both paths open the page the same way.
        override fun openUrl(url: String) = showMessage(url)
    })
}

/** Opens the detail screen of a tapped booking card, as the bookings list does. */
fun MyBookingsViewModel.onBookingClick(booking: BookingCardModel, navController: NavHostController) {
    // Builds a new handler for each tap and invokes it at once with the tapped booking.
    BookingCardClickHandler(navController, this)(booking)
}

/** The version of the session list, bumped on every list refresh. */
val com.albelix.v2.sessions.viewmodel.SessionListActions.sessionsListVersion: kotlinx.coroutines.flow.StateFlow<Any?>
    get() = getSessionsListVersion()
