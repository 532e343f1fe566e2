/*
 * Gson model of a configuration record read from JSON keys that match each property name. Every
 * field defaults to null, so absent keys stay null, and leadDataConfig nests further lead-data
 * settings.
 */
package app.trial

import com.google.gson.annotations.SerializedName

data class WelvaNorConfig(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("contingent") val contingent: Int? = null,
    @SerializedName("allowBookingForLeads") val allowBookingForLeads: Boolean? = null,
    @SerializedName("preventMultipleBookingsTerm") val preventMultipleBookingsTerm: String? = null,
    @SerializedName("confirmationOfBookingTerm") val confirmationOfBookingTerm: String? = null,
    @SerializedName("leadDataConfig") val leadDataConfig: WelvaNorLeadDataConfig? = null
)
