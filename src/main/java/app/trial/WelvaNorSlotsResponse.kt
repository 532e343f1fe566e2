/*
 * Gson model of a slots reply: metadata, slot list and request id, all nullable.
 */
package app.trial

import com.google.gson.annotations.SerializedName

data class WelvaNorSlotsResponse(
    @SerializedName("meta") val meta: WelvaNorSlotsMeta? = null,
    @SerializedName("result") val result: List<WelvaNorSlotItem>? = null,
    @SerializedName("requestId") val requestId: String? = null
) {
    /**
     * Lets callers iterate without null checks when result is absent.
     */
    fun slotsOrEmpty(): List<WelvaNorSlotItem> = result ?: emptyList()
}
