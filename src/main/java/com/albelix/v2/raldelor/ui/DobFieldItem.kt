/*
 * Shows a date-of-birth field in a lazy list item that displays valueState's text next to a
 * calendar icon tinted with color, and when tapped sets the shared keyboardOptions flag to true
 * for its holder to act on.
 */
package com.albelix.v2.raldelor.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.albelix.abbeycroftleisure.R
import app.ui.mfa.MFATextField

@Composable
internal fun LazyItemScope.DobFieldItem(
    testTag: String,
    valueState: State<String>,
    color: Color,
    keyboardOptions: MutableState<Boolean>,
) {
    // onValueChange ignores input, so typing cannot change the text. The tap handler only sets the
    // flag and never resets it, so clearing it is up to the state's owner.
    MFATextField(
        value = valueState.value,
        onValueChange = {},
        label = stringResource(R.string.trial_offer_lead_dob),
        placeholder = stringResource(R.string.trial_offer_lead_dob_placeholder),
        modifier = Modifier.testTag(testTag),
        trailingIcon = {
            Icon(
                painter = painterResource(id = R.drawable.ic_calendar),
                contentDescription = "Calendar",
                tint = color,
            )
        },
        onClick = { keyboardOptions.value = true },
    )
}
