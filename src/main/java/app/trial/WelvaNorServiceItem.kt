/*
 * Gson model of one service whose getters normalise blank names and blank config ids.
 */
package app.trial

import com.google.gson.annotations.SerializedName

data class WelvaNorServiceItem(
  @SerializedName("serviceId") val serviceId: String? = null,
  @SerializedName("name") val name: String? = null,
  @SerializedName("serviceType") val serviceType: String? = null,
  @SerializedName("welvaNorConfigId") val welvaNorConfigId: String? = null
) {
  /**
   * A null or blank name yields an empty string.
   */
  val displayName: String
    get() = name?.takeIf { it.isNotBlank() } ?: ""

  /**
   * A blank config id falls back to serviceId, which may itself be null.
   */
  val effectiveConfigId: String?
    get() = welvaNorConfigId?.takeIf { it.isNotBlank() } ?: serviceId
}
