/*
 * Gson wrapper for a list of services plus a request id.
 */
package app.trial

import com.google.gson.annotations.SerializedName

data class WelvaNorServicesResponse(
  @SerializedName("result") val result: List<WelvaNorServiceItem>? = null,
  @SerializedName("requestId") val requestId: String? = null
) {
  /**
   * A null result yields an empty list.
   */
  fun servicesOrEmpty(): List<WelvaNorServiceItem> = result ?: emptyList()
}
