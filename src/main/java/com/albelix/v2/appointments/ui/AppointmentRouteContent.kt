/*
 * Declares the navigation destinations for the appointment, trial offer and bookings flows. Route
 * data travels between screens as Gson JSON inside a URL-encoded path segment. The type screen
 * encodes the chosen type for the slots route, the slots screen encodes the chosen card for the
 * detail route, and each detail destination decodes its argument back into a nav-args object.
 * Detail view models are scoped to their back stack entry and keyed by ids from the decoded args.
 * Booking and login actions leave the graph through openBookingFlow and openLogin.
 */
package com.albelix.v2.appointments.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.appointment.AppointmentDetailNavArgs
import app.trial.WelvaNorDetailNavArgs
import com.google.gson.Gson
import com.albelix.module.Module
import app.map.binder.BaseActivity
import com.albelix.v2.appointments.viewmodel.AppointmentDetailViewModel
import com.albelix.v2.appointments.viewmodel.AppointmentDetailViewModelFactory
import com.albelix.v2.mybookings.ui.MyBookingsScreen
import com.albelix.v2.mybookings.viewmodel.MyBookingsViewModel
import com.albelix.v2.raldelor.ui.WelvaNorDetailScreen
import com.albelix.v2.raldelor.ui.observePendingBookAfterLogin
import com.albelix.v2.raldelor.viewmodel.WelvaNorViewModel
import com.albelix.v2.raldelor.viewmodel.WelvaNorViewModelFactory
import app.booking.BookingCardModel

fun NavGraphBuilder.appointmentRouteContent(
    module: Module,
    navController: NavHostController,
    context: Context,
    onFinish: () -> Unit,
    config: AppointmentFiltersConfig
) {
    //region APPOINTMENT FLOW
    //1) Appointment type selection
    composable(
        route = AppointmentRoutes.APPOINTMENT_TYPE,
        //We don't want any animation when showing the list of appointments !!!
        exitTransition = { null },
        popExitTransition = { null },
        enterTransition = { null },
        popEnterTransition = { null }
    ) {
        // Back on this first screen closes the whole flow through onFinish instead of popping. A
        // selected type is serialized with Gson and escaped with Uri.encode, so it fits as one
        // path segment of the slots route.
        AppointmentTypeScreen(
            module = module,
            onBack = onFinish,
            onTypeClick = { selectedType ->
                val appointmentType = Uri.encode(
                    Gson().toJson(selectedType)
                )
                navController.navigate(
                    AppointmentRoutes.appointmentSlots(
                        appointmentType
                    )
                )
            }, modifier = Modifier.fillMaxSize()
        )
    }

    //2) Slots for selected type
    composable(
        route = AppointmentRoutes.APPOINTMENT_SLOTS, arguments = listOf(
            navArgument("appointmentType") { type = NavType.StringType })
    ) { backStackEntry ->
        val appointmentType =
            backStackEntry.arguments?.getString("appointmentType") ?: return@composable
        // appointmentType is passed on still as the JSON string. When the argument is missing, the
        // lambda returns above and the destination draws nothing. The click callback casts its
        // item to AppointmentCardItem, so any other item type throws ClassCastException.
        AppointmentSlotsScreen(
            module = module,
            appointmentType = appointmentType,
            config = config,
            onSessionClick = {
                val navArgs = it as AppointmentCardItem
                val navArgStr = Uri.encode(Gson().toJson(navArgs))
                navController.navigate(
                    AppointmentRoutes.appointmentDetail(
                        navArgStr
                    )
                )
            },
            goBack = { navController.popBackStack() },
        )
    }

    // Detail route: the navArgs segment is URL-encoded JSON, which navigation decodes before Gson
    // turns it back into AppointmentDetailNavArgs.
    composable(
        route = AppointmentRoutes.APPOINTMENT_DETAIL, arguments = listOf(
            navArgument("navArgs") { type = NavType.StringType })
    ) { backStackEntry ->
        val navArgsStr = backStackEntry.arguments?.getString("navArgs")
        // A missing navArgs argument leaves this destination blank. Malformed JSON makes fromJson
        // throw here.
        if (navArgsStr != null) {
            val navArgsJson = navArgsStr
            val navArgs = Gson().fromJson(navArgsJson, AppointmentDetailNavArgs::class.java)

            // For example, serviceId 12 and appointmentId 7 give the key appointment_detail_12_7.
            // With the entry as store owner, the entry keeps one view model across recomposition
            // and configuration changes, and the key keeps instances for different args apart.
            val viewModelKey = "appointment_detail_${navArgs.serviceId}_${navArgs.appointmentId}"
            // The factory is used only when the entry's store has no view model under this key
            // yet. Later calls return the stored instance, even if navArgs was decoded again.
            val appointmentDetailVmFactory = AppointmentDetailViewModelFactory(module, navArgs)
            val viewModel = viewModel<AppointmentDetailViewModel>(
                viewModelStoreOwner = backStackEntry,
                key = viewModelKey,
                factory = appointmentDetailVmFactory,
            )
            AppointmentDetailScreen(
                viewModel = viewModel,
                goBack = { navController.popBackStack() },
                onBook = { openBookingFlow(context) }
            )
        }
    }
    //endregion

    //region TRIAL OFFER FLOW

    composable(
        route = RaldeLorRoutes.TRIAL_OFFER_DETAIL,
        arguments = listOf(navArgument("navArgs") { type = NavType.StringType })
    ) {
        // Same key pattern as appointment detail, applied to trial offers.
        val navArgsStr = it.arguments?.getString("navArgs")
        // Decoding follows the appointment detail rules: an absent argument draws nothing, and
        // malformed JSON throws. For example, id 5 with serviceType S gives the key
        // trial_offer_detail_5_S.
        if (navArgsStr != null) {
            val navArgsJson = navArgsStr
            val navArgs = Gson().fromJson(navArgsJson, WelvaNorDetailNavArgs::class.java)

            val viewModelKey = "trial_offer_detail_${navArgs.id}_${navArgs.serviceType}"
            val welvaNorDetailVmFactory =
                WelvaNorViewModelFactory(module, navArgs)
            val viewModel = androidx.lifecycle.viewmodel.compose.viewModel<WelvaNorViewModel>(
                viewModelStoreOwner = it,
                key = viewModelKey,
                factory = welvaNorDetailVmFactory,
            )

            // Runs once for this entry with its view model and context.
            LaunchedEffect(Unit) {
                // Here `it` is still the NavBackStackEntry from the composable lambda, because
                // LaunchedEffect's block has no parameter of its own. Keyed on Unit, the effect
                // restarts only when this destination leaves composition and comes back, not on
                // recomposition.
                observePendingBookAfterLogin(it, viewModel, context)
            }

            // onBook passes the selection, the decoded args and navController to the view model,
            // which decides where to navigate next. A login request goes through openLogin with
            // the graph's application context.
            WelvaNorDetailScreen(
                viewModel = viewModel,
                goBack = { navController.popBackStack() },
                onLoginRequired = { openLogin(context) },
                onBook = { selection ->
                    viewModel.onBook(selection, navArgs, navController)
                }
            )
        }
    }
    //endregion
}

/**
 * The viewModel is supplied by the caller rather than scoped to the back stack entry, so it
 * outlives this destination and is shared with whatever created it.
 */
fun NavGraphBuilder.myBookingsRouteContent(
    activity: BaseActivity,
    viewModel: MyBookingsViewModel,
    navController: NavHostController
) {
    composable(
        route = MyBookingsRoutes.MY_BOOKINGS_ROUTE,
        arguments = listOf(navArgument("fromCartAfterPaymentSuccess") { type = NavType.BoolType })
    ) { navBackStackEntry ->

        val fromCartAfterPaymentSuccess = navBackStackEntry.arguments?.getBoolean(
            "fromCartAfterPaymentSuccess"
        ) ?: false

        // The composition context is used here rather than an application context, because it
        // starts an activity from the back handler below.
        val context = LocalContext.current

        MyBookingsScreen(
            {
                // After a successful cart payment, back first brings V2HomeActivity forward.
                // CLEAR_TOP finishes the activities above an existing instance, and SINGLE_TOP
                // reuses that instance instead of creating a new one. The hosting activity is then
                // finished in both cases.
                if (fromCartAfterPaymentSuccess) {
                    val i = Intent(context, V2HomeActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    }
                    context.startActivity(i)
                }
                activity.finish()
            },
            viewModel,
            { booking: BookingCardModel -> viewModel.onBookingClick(booking, navController) },
            navBackStackEntry.savedStateHandle,
            fromCartAfterPaymentSuccess
        )
    }
}
