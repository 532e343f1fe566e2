/*
 * Hosts the appointment-types screen: it reads the current theme, derives the colours the content
 * needs, collects the view model's apiState as Compose state and places a top bar with a back
 * action above AppointmentTypesContent. State and colours are passed down unchanged, so loading,
 * error and list handling all live in the content composable.
 */
package com.albelix.v2.appointments.ui

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.graphics.Color
import colors.highlightColor
import colors.tintAndShadeColor
import com.albelix.v2.appointments.viewmodel.AppointmentTypesViewModel
import designsystem.surfaceColor as primaryColor
import com.albelix.v2.raldelor.ui.RaldeLorTopBar as AppTopBar
import app.appointment.AppointmentTypeItem as AppointmentType
import app.theme.ThemeManager as ThemeManagerHolder

@Composable
fun AppointmentTypesScreen(
    viewModel: AppointmentTypesViewModel,
    onBackClick: () -> Unit,
    onBookingClick: (AppointmentType) -> Unit = {},
    title: String? = null,
) {
    val theme = ThemeManagerHolder.getTheme()
    // A blank title is treated as no title
    val screenTitle = if (title != null && !title.isBlank()) title else null
    val apiState = viewModel.apiState.collectAsState()
    // Background and card colours both come from primaryColor, so cards stand apart from the
    // screen only through the surfaceColor drawn behind the list.
    val backgroundColor = primaryColor(theme)
    val surfaceColor = Color(theme.tintAndShade.backgroundColor())
    val headerColor = tintAndShadeColor(theme)
    val cardColor = primaryColor(theme)
    val accentColor = highlightColor(theme)
    Scaffold(
        topBar = {
            AppTopBar(title = screenTitle, onBackClick = onBackClick)
        },
        containerColor = backgroundColor,
    ) { padding ->
        AppointmentTypesContent(
            padding,
            backgroundColor,
            surfaceColor,
            theme,
            viewModel,
            apiState as androidx.compose.runtime.State<com.albelix.v2.utility.ApiState<app.appointment.AppointmentTypesResponse>>,
            cardColor,
            headerColor,
            accentColor,
            onBookingClick,
        )
    }
}
