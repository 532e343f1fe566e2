/*
 * Gson model of one detail result, plus two helpers that turn its nullable fields into display
 * text. The JSON key imageUrl is stored as imgURL. The leader list is parsed by
 * WelvaNorLeaderListDeserializer rather than Gson's default handling. scheduleButtons has no
 * SerializedName, so Gson matches it by the property name itself. displayLocationName reads the
 * AppConfig singleton's cachedClub, so its result can change with that shared state.
 */
package app.trial

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.albelix.mfClass.model.MFEventScheduleButtons
import com.albelix.v2.raldelor.model.WelvaNorLeaderListDeserializer
import app.config.AppConfig

data class WelvaNorDetailResult(
    @SerializedName("id") val id: String? = null,
    @SerializedName("eventId") val eventId: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("imageUrl") val imgURL: String? = null,
    @SerializedName("category") val category: String? = null,
    @SerializedName("durationMinutes") val durationMinutes: String? = null,
    @SerializedName("startTime") val startTime: String? = null,
    @SerializedName("endTime") val endTime: String? = null,
    @SerializedName("leader")
    @JsonAdapter(WelvaNorLeaderListDeserializer::class)
    val leader: List<WelvaNorLeader>? = null,
    @SerializedName("location") val location: WelvaNorLocation? = null,
    @SerializedName("reservation") val reservation: WelvaNorDetailReservation? = null,
    @SerializedName("allowedActions") val allowedActions: List<Any>? = null,
    @SerializedName("serviceType") val serviceType: String? = null,
    val scheduleButtons: List<MFEventScheduleButtons>? = null,
) {
    // Falls back to the cached club's name when the location has none
    fun displayLocationName(): String? {
        // The trimmed location name wins only if it is non-empty; a name of "  " trims to "" and
        // falls through.
        location?.name?.trim()?.takeIf { it.isNotEmpty() }?.let { return it }
        // Gives null when no club is cached or the cached name is blank.
        return AppConfig.getInstance().cachedClub?.name?.trim()?.takeIf { it.isNotEmpty() }
    }

    /**
     * Example: names ["Ana", " ", null, "Bo"] give "Ana, Bo"; blank names are dropped but kept
     * names are not trimmed, and an empty or null list gives null.
     */
    fun leaderDisplayName(): String? = leader
        ?.mapNotNull { leader -> leader.name?.takeIf(String::isNotBlank) }
        ?.joinToString(", ")
        ?.takeIf(String::isNotBlank)

}
