/*
 * Draws the appointment-types body from the current API state: a centred spinner while loading or
 * idle, a scrolling list on success, and an error view with retry on failure. Reading
 * apiState.value during composition subscribes to it, so each new state recomposes the box into
 * the matching branch. On success, types with an empty display name are dropped and the rest
 * become LazyColumn items through TypesListContent.
 */
package com.albelix.v2.appointments.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.albelix.v2.appointments.viewmodel.AppointmentTypesViewModel
import com.albelix.v2.sessions.ui.subviews.ErrorView
import com.albelix.v2.utility.Failure
import com.albelix.v2.utility.IdleState
import com.albelix.v2.utility.LoadingState
import com.albelix.v2.utility.Success
import com.albelix.v2.utility.ApiState as UtilityBase
import app.appointment.AppointmentTypeItem as AppointmentType
import app.appointment.AppointmentTypesResponse
import app.theme.ColorScheme as AppTheme

@Composable
internal fun AppointmentTypesContent(
    padding: PaddingValues,
    backgroundColor: Color,
    surfaceColor: Color,
    theme: AppTheme,
    viewModel: AppointmentTypesViewModel,
    apiState: State<UtilityBase<AppointmentTypesResponse>>,
    cardColor: Color,
    headerColor: Color,
    accentColor: Color,
    onBookingClick: (AppointmentType) -> Unit,
) {
    // The padding passed in is applied before the background, so backgroundColor fills only the
    // area inside the inset, not beneath the top bar.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .background(backgroundColor)
    ) {
        when (val state = apiState.value) {
            is LoadingState -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            }
            is Success -> {
                // Types without a display name are not listed
                val allTypes = state.data.typesOrEmpty()
                    .filter { it.displayName.isNotEmpty() }
                // Padding after the background keeps the surface colour edge to edge while
                // insetting the cards 16 dp sideways and 12 dp vertically; spacedBy adds 12 dp
                // between cards.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(surfaceColor)
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // TypesListContent is a LazyListScope extension, so it can only be called
                    // inside this content lambda.
                    TypesListContent(
                        allTypes,
                        cardColor,
                        headerColor,
                        accentColor,
                        onBookingClick
                    )
                }
            }
            is Failure -> {
                // A null exception message is shown as an empty string; retry calls
                // loadAppointmentTypes with a null argument.
                ErrorView(
                    null,
                    state.error.message ?: "",
                    showRetry = true,
                    onRetry = { viewModel.loadAppointmentTypes(null) },
                    backgroundColor = backgroundColor,
                    theme = theme,
                )
            }
            is IdleState -> {
                // Idle shows the same spinner as loading, so only a spinner appears until a
                // Success or Failure state arrives.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            }
        }
    }
}
