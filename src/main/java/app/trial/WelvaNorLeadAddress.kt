/*
 * Gson model of a postal address; every part, house number and zip code included, is an optional
 * string, null when omitted.
 */
package app.trial

import com.google.gson.annotations.SerializedName

data class WelvaNorLeadAddress(
    @SerializedName("street") val street: String? = null,
    @SerializedName("houseNumber") val houseNumber: String? = null,
    @SerializedName("zipCode") val zipCode: String? = null,
    @SerializedName("city") val city: String? = null,
)
