/*
 * Gson response with an optional lead result and request id.
 */
package app.trial

import com.google.gson.annotations.SerializedName

data class WelvaNorCreateLeadResponse(
    @SerializedName("result") val result: WelvaNorLeadResult? = null,
    @SerializedName("requestId") val requestId: String? = null
)
