package com.albelix.mfmodules.presentation.viewmodel

/**
 * Screen state carrying an error message; the message may be null, though this view model always
 * supplies text.
 */
internal data class ErrorState(
    val message: String?
): BaseViewModel() {
    // Reported under the short state name
    override fun toString(): String = "Error(message=$message)"
}
