/*
 * Unmapped lead form input. toCreateLeadRequest trims it and turns blank optional fields into
 * null.
 */
package app.trial

data class WelvaNorLeadFormValues(
    val firstName: String,
    val lastName: String,
    val email: String,
    val genderName: String?,
    val dateOfBirthDisplay: String,
    val telephone: String,
    val street: String,
    val city: String,
    val pincode: String,
)
