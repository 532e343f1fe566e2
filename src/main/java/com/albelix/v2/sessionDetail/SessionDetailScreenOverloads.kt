@file:JvmName("SessionDetailScreenOverloads")
package com.albelix.v2.sessionDetail

import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavHostController
import com.albelix.v2.sessionDetail.viewmodel.SessionDetailViewModel
import com.albelix.v2.sessions.viewmodel.SessionsViewModel

/**
 * The session detail opened from a booking, in the bookings graph's argument names (the graph
 * passes its NavHostController): the booking's user is the profile the detail opens with, and
 * with [closeOnBookingChange] the detail closes itself once the booking changes, asking the
 * bookings list to reload. The cart icon follows the view model (the detail screen has no
 * separate switch for it).
 */
@Composable
fun SessionDetailScreen(
    navController: NavHostController,
    viewModel: SessionDetailViewModel,
    sessionsViewModel: SessionsViewModel,
    hideToolbarCartIcon: Boolean,
    bookingUserId: String,
    bookingUserInitials: String,
    savedStateHandle: SavedStateHandle,
    closeOnBookingChange: Boolean,
) = SessionDetailScreen(
    navController = navController,
    vm = viewModel,
    sessionsViewModel = sessionsViewModel,
    initialInstructorId = bookingUserId,
    detailSavedStateHandle = savedStateHandle,
    isScheduleButtonsCardEntry = closeOnBookingChange,
)
