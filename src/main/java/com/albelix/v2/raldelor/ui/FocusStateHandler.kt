package com.albelix.v2.raldelor.ui

import androidx.compose.ui.focus.FocusState

import com.albelix.v2.raldelor.viewmodel.WelvaNorLeadViewModel

/** Validates a field when it loses focus: mode 0 checks the e-mail, any other mode the phone number. */
internal class FocusStateHandler(private val viewModel: WelvaNorLeadViewModel, private val mode: Int) :
    (FocusState) -> Unit {

    override fun invoke(focusState: FocusState) {
        // Only losing focus triggers validation, so errors do not show while the user is still
        // typing.
        when (mode) {
            // Mode 0 is the e-mail field; any other value, not just 1, validates the phone.
            0 -> if (!focusState.isFocused) viewModel.updateEmailError()
            else -> if (!focusState.isFocused) viewModel.updatePhoneError()
        }
    }
}
