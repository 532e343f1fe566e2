package app.appointment

import com.google.gson.annotations.SerializedName

/**
 * Gson model for an appointment type; id and name may both be missing.
 */
data class AppointmentTypeItem(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
) {
    /** User-visible label; empty when the API does not provide a name. */
    val displayName: String
        get() = name?.takeIf { it.isNotBlank() }.orEmpty()
}
