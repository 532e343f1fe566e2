/*
 * Holds one immutable snapshot of the screen's state, which is replaced whole through copy.
 */
package com.albelix.mfClass.spotbooking

data class SpotBookingUiState(
    val spotData: SpotData?,
    val spotElements: List<SpotElement>,
    val isLoading: Boolean,
    val selectedIndex: Int?,
    val zoomScale: Float,
    val contentVisible: Boolean
)
