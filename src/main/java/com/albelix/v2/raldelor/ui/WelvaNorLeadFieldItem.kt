/*
 * Draws one text field of the lead form and picks its label, placeholder, keyboard type and view
 * model setter by index. Each keystroke goes straight to the matching setter, but the text shown
 * comes from valueState, so the caller must pass the state that this setter updates. Email and
 * phone also ask the view model to recheck their errors when they lose focus.
 */
package com.albelix.v2.raldelor.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import com.albelix.abbeycroftleisure.R
import com.albelix.v2.raldelor.viewmodel.WelvaNorLeadViewModel
import app.ui.mfa.MFATextField

// Lazy list item content for one lead form field; fieldIndex picks the field.
@Composable
internal fun LazyItemScope.WelvaNorLeadFieldItem(
    viewModel: WelvaNorLeadViewModel,
    testTag: String,
    valueState: State<String>,
    fieldIndex: Int,
) {
    // Indices 0 to 5 map to first name, last name, email, phone, street and city. Any other value,
    // including a negative one or 7, falls through to the pincode field.
    when (fieldIndex) {
        0 -> MFATextField(valueState.value, viewModel::setFirstName, stringResource(R.string.trial_offer_lead_first_name), placeholder = stringResource(R.string.trial_offer_lead_first_name_placeholder), modifier = Modifier.testTag(testTag))
        1 -> MFATextField(valueState.value, viewModel::setLastName, stringResource(R.string.trial_offer_lead_last_name), placeholder = stringResource(R.string.trial_offer_lead_last_name_placeholder), modifier = Modifier.testTag(testTag))
        // The email error is updated only when focus leaves the field, not on each keystroke.
        2 -> MFATextField(valueState.value, viewModel::setEmail, stringResource(R.string.trial_offer_lead_email), placeholder = stringResource(R.string.trial_offer_lead_email_placeholder), keyboardType = KeyboardType.Email, modifier = Modifier.testTag(testTag), onFocusChanged = { if (!it.isFocused) viewModel.updateEmailError() })
        // Phone uses the phone keyboard and, like email, refreshes its error only when it loses
        // focus.
        3 ->
            MFATextField(
                valueState.value,
                viewModel::setPhone,
                stringResource(R.string.trial_offer_lead_phone),
                placeholder = stringResource(R.string.trial_offer_lead_phone_placeholder),
                keyboardType = KeyboardType.Phone,
                modifier = Modifier.testTag(testTag),
                onFocusChanged = { if (!it.isFocused) viewModel.updatePhoneError() },
            )
        // The address fields take free text with the default keyboard and have no error check.
        4 -> MFATextField(valueState.value, viewModel::setStreet, stringResource(R.string.trial_offer_lead_address_street), placeholder = stringResource(R.string.trial_offer_lead_address_street_placeholder), modifier = Modifier.testTag(testTag))
        5 -> MFATextField(valueState.value, viewModel::setCity, stringResource(R.string.trial_offer_lead_address_city), placeholder = stringResource(R.string.trial_offer_lead_address_city_placeholder), modifier = Modifier.testTag(testTag))
        else -> MFATextField(valueState.value, viewModel::setPincode, stringResource(R.string.trial_offer_lead_address_pincode), placeholder = stringResource(R.string.trial_offer_lead_address_pincode_placeholder), modifier = Modifier.testTag(testTag))
    }
}
