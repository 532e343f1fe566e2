/*
 * Maps lead form values into the create-lead request, applying the per-field config and converting
 * the displayed birth date to API format. Optional fields are trimmed, set to null when blank, and
 * dropped when their policy is INACTIVE. A null config keeps them all.
 */
package app.trial

import java.text.SimpleDateFormat
import java.util.Locale

/** Converts a "dd MMM yyyy" display date to "yyyy-MM-dd"; null when blank or unparseable. */
fun formatDobForApi(display: String): String? {
    if (display.isBlank()) return null
    return runCatching {
        // Strict parsing rejects out-of-range parts, so "31 Feb 2000" yields null instead of
        // rolling into March.
        val inputFormat = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).apply { isLenient = false }
        val date = inputFormat.parse(display.trim()) ?: return null
        SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date)
    }.getOrNull()
}

fun WelvaNorLeadFormValues.toCreateLeadRequest(
    welvaNorConfigId: String,
    config: WelvaNorLeadDataConfig?,
    language: WelvaNorLeadLanguage,
): WelvaNorCreateLeadRequest {
    // Gender is passed through untrimmed and, unlike the other optional fields, is not checked for
    // blank.
    val gender = genderName?.takeUnless { config?.genderMode == SlotPolicy.INACTIVE }
    val dob = dateOfBirthDisplay.trim().takeIf { it.isNotBlank() }
        ?.takeUnless { config?.dateOfBirthMode == SlotPolicy.INACTIVE }
    val telephoneValue = telephone.trim().takeIf { it.isNotBlank() }
        ?.takeUnless { config?.telephoneMode == SlotPolicy.INACTIVE }
    val includeAddress = config?.addressMode != SlotPolicy.INACTIVE
    val street = street.trim().takeIf { it.isNotBlank() && includeAddress }
    val city = city.trim().takeIf { it.isNotBlank() && includeAddress }
    val pincode = pincode.trim().takeIf { it.isNotBlank() && includeAddress }
    // The address is sent only if at least one part survived. For example, a city of "Oslo" alone
    // gives an address with a null street and zipCode.
    val address = if (street != null || city != null || pincode != null) {
        WelvaNorLeadAddress(
            street = street,
            zipCode = pincode,
            city = city,
        )
    } else {
        null
    }

    return WelvaNorCreateLeadRequest(
        welvaNorConfigId = welvaNorConfigId,
        leadCustomerData = WelvaNorLeadCustomerData(
            firstname = firstName.trim(),
            lastname = lastName.trim(),
            email = email.trim(),
            gender = gender,
            dateOfBirth = dob?.let(::formatDobForApi),
            telephone = telephoneValue,
            language = language,
            address = address,
        ),
    )
}
