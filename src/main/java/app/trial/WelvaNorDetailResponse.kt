/*
 * Gson top-level wrapper for the detail call; result and requestId stay null when absent.
 */
package app.trial

import com.google.gson.annotations.SerializedName

data class WelvaNorDetailResponse(
    @SerializedName("result") val result: WelvaNorDetailResult? = null,
    @SerializedName("requestId") val requestId: String? = null,
)
