/*
 * Language and country codes sent with the lead's customer data.
 */
package app.trial

import com.google.gson.annotations.SerializedName

data class WelvaNorLeadLanguage(
    @SerializedName("languageCode") val languageCode: String,
    @SerializedName("countryCode") val countryCode: String,
)
