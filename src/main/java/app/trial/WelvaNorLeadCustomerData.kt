/*
 * The customer part of a lead request, serialized by Gson under the shown keys. Firstname,
 * lastname and email are required, while gender, birth date, telephone, language and address may
 * be null.
 */
package app.trial

import com.google.gson.annotations.SerializedName

data class WelvaNorLeadCustomerData(
    @SerializedName("firstname") val firstname: String,
    @SerializedName("lastname") val lastname: String,
    @SerializedName("email") val email: String,
    @SerializedName("gender") val gender: String?,
    @SerializedName("dateOfBirth") val dateOfBirth: String?,
    @SerializedName("telephone") val telephone: String?,
    @SerializedName("language") val language: WelvaNorLeadLanguage?,
    @SerializedName("address") val address: WelvaNorLeadAddress?,
)
