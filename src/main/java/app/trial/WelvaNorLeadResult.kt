/*
 * Lead response from the service, with every field optional, which can be converted into a
 * ProfileDetail.
 */
package app.trial

import profile.ProfileDetail
import com.google.gson.annotations.SerializedName

data class WelvaNorLeadResult(
    @SerializedName("id") val id: String? = null,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("studioId") val studioId: Long? = null,
) {
    /**
     * The id becomes null unless it is a numeric string. A null or blank email falls back to
     * fallbackEmail, and the same value also fills username.
     */
    fun toProfileDetail(fallbackEmail: String): ProfileDetail =
        ProfileDetail(
            id = id?.toLongOrNull(),
            firstName = firstName,
            lastName = lastName,
            email = email?.takeIf { it.isNotBlank() } ?: fallbackEmail,
            studioId = studioId,
            username = email?.takeIf { it.isNotBlank() } ?: fallbackEmail,
        )
}
