/*
 * Gson body pairing a config id with customer data; neither field is nullable.
 */
package app.trial

import com.google.gson.annotations.SerializedName

data class WelvaNorCreateLeadRequest(
    @SerializedName("welvaNorConfigId") val welvaNorConfigId: String,
    @SerializedName("leadCustomerData") val leadCustomerData: WelvaNorLeadCustomerData
)
