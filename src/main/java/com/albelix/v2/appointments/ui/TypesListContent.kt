package com.albelix.v2.appointments.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.graphics.Color
import app.appointment.AppointmentTypeItem as AppointmentType

/**
 * Adds one lazy item per type.
 */
internal fun LazyListScope.TypesListContent(
    types: List<AppointmentType>,
    cardColor: Color,
    headerColor: Color,
    accentColor: Color,
    onBookingClick: (AppointmentType) -> Unit,
) {
    // Keys on id (a missing id falls back to the position), so each type's item keeps its state
    // when the list changes. Duplicate ids throw at runtime.
    items(types, key = { it.id ?: types.indexOf(it) }) { type ->
        AppointmentTypeItem(
            type = type,
            onClick = onBookingClick,
            cardColor = cardColor,
            accentColor = accentColor,
            headerColor = headerColor,
        )
    }
}
