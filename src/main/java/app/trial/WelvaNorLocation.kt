/*
 * Gson model of a slot location holding a nullable id, name and timezone.
 */
package app.trial

import com.google.gson.annotations.SerializedName

data class WelvaNorLocation(
  @SerializedName("id") val id: String? = null,
  @SerializedName("name") val name: String? = null,
  @SerializedName("timezone") val timezone: String? = null
)
