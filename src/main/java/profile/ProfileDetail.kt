/*
 * Holds one customer profile record, with every field nullable and defaulting to null, and
 * converts profiles between org.json values and Gson. Each conversion turns the org.json value
 * into a string and hands it to a new Gson instance. On any exception, the conversion prints the
 * stack trace and returns an empty profile, empty list or empty JSONArray instead of throwing.
 */
package profile

import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject

data class ProfileDetail(
    val id: Long? = null,
    val customerNumber: String? = null,
    val firstName: String? = null,
    val secondFirstName: String? = null,
    val lastName: String? = null,
    val secondLastName: String? = null,
    val dateOfBirth: String? = null,
    val email: String? = null,
    val gender: String? = null,
    val street: String? = null,
    val houseNumber: String? = null,
    val zipCode: String? = null,
    val city: String? = null,
    val country: String? = null,
    val status: String? = null,
    val cardNumbers: List<String>? = null,
    val imageUrl: String? = null,
    val phonePrivate: String? = null,
    val phonePrivateMobile: String? = null,
    val phoneBusiness: String? = null,
    val phoneBusinessMobile: String? = null,
    val uuid: String? = null,
    val referralCode: String? = null,
    val studioId: Long? = null,
    val preferredLanguage: String? = null,
    val thirdPartyId: String? = null,
    val createdDateTime: String? = null,
    val accessMediums: List<Any>? = null,
    val providerId: String? = null,
    val accountId: String? = null,
    val clubId: String? = null,
    val appInstallationId: String? = null,
    val username: String? = null
) {
    /**
     * Joins whichever of firstName and lastName are non-null with a space; when both are null the
     * result is empty, so it falls back to email, then customerNumber, then id, then "Unknown".
     * For example, firstName "Ana" with lastName null gives "Ana".
     */
    val displayName: String
        get() = listOfNotNull(firstName, lastName)
            .joinToString(" ")
            .ifEmpty { email ?: customerNumber ?: id?.toString() ?: "Unknown" }
    
    companion object {
        /**
         * Create a ProfileDetail instance from JSONObject
         */
        fun fromJson(json: JSONObject): ProfileDetail {
            return try {
                // Gson fills fields by reflection, so keys absent from the JSON stay null; the
                // elvis operator turns a null parse result into an empty profile.
                Gson().fromJson(json.toString(), ProfileDetail::class.java) ?: ProfileDetail()
            } catch (e: Exception) {
                e.printStackTrace()
                ProfileDetail()
            }
        }

        /**
         * Create a list of ProfileDetail instances from JSONArray
         */
        fun fromJsonArray(jsonArray: JSONArray): List<ProfileDetail> {
            return try {
                // The token keeps the element type at runtime, so Gson builds ProfileDetail
                // elements instead of generic maps.
                val listType = ProfileListTypeToken().type
                Gson().fromJson<List<ProfileDetail>>(jsonArray.toString(), listType) ?: emptyList()
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }
        }

        /**
         * Convert ProfileDetail list to JSONArray
         */
        fun toJsonArray(profiles: List<ProfileDetail>): JSONArray {
            return try {
                val json = Gson().toJson(profiles)
                // The Gson output is reparsed so callers get an org.json array; by default Gson
                // leaves out null fields, so those keys are missing.
                JSONArray(json)
            } catch (e: Exception) {
                e.printStackTrace()
                JSONArray()
            }
        }
    }
}
