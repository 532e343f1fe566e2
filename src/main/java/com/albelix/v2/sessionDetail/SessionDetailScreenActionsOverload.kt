package com.albelix.v2.sessionDetail

import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import com.albelix.v2.sessionDetail.viewmodel.SessionDetailBaseViewModel
import com.albelix.v2.sessions.viewmodel.SessionListActions
import com.albelix.v2.sessions.viewmodel.SessionsViewModel

/**
 * The session detail opened from a session list that is known by its [SessionListActions]; the
 * sessions view model is the one implementation of those actions. The booking's user is the
 * profile the detail opens with; the cart icon follows the view model and [fromMyBookings] marks
 * the entry point only, as the detail screen has no separate switches for them.
 */
@Composable
fun SessionDetailScreen(
    navController: NavController,
    viewModel: SessionDetailBaseViewModel,
    sessionActions: SessionListActions,
    hideToolbarCartIcon: Boolean,
    bookingUserId: String,
    bookingUserInitials: String,
    savedStateHandle: SavedStateHandle,
    fromMyBookings: Boolean,
) = SessionDetailScreen(
    navController = navController,
    vm = viewModel,
    sessionsViewModel = sessionActions as SessionsViewModel,
    initialInstructorId = bookingUserId,
    detailSavedStateHandle = savedStateHandle,
)
