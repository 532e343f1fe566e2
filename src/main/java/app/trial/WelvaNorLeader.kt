/*
 * Gson-mapped leader entry with a nullable id and name.
 */
package app.trial

import com.google.gson.annotations.SerializedName

data class WelvaNorLeader(
  @SerializedName("id") val id: String? = null,
  @SerializedName("name") val name: String? = null
)
