/*
 * Turns a challenge detail response into ChallengeDetailUiData for the screen, or returns null
 * when the response has no challenge. Start and end dates go through DateHelper.formatDisplayDate.
 * Participants are mapped one by one. Missing booleans, counts and texts become false, zero or
 * empty strings, while most optional fields, such as URLs, labels and rank, stay null. The mapper
 * keeps no state, so one instance can serve any number of calls.
 */
package app.challenge4

import com.albelix.utils.DateHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

open class ChallengeMapper {

    fun fromResponse(response: ChallengeDetailResponse): ChallengeDetailUiData? {

        // Without a challenge nothing is mapped, even when participants or user are present, and
        // the caller gets null instead of partial UI data.
        val challenge = response.challenge ?: return null

        // ---- dates / durations ----
        val startDate = DateHelper.formatDisplayDate(challenge.startDate, false)
        // The raw strings, which may be null, go straight to DateHelper: the start is formatted
        // with false and the end with true.
        val endDate = DateHelper.formatDisplayDate(challenge.endDate, true)

        val durationText: Int? = challenge.startDate?.takeIf { it.isNotEmpty() }?.let { startDateString ->
            try {
                val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                val startDate = format.parse(startDateString)
                val now = Date()
                val diffInDays = ((startDate?.time ?: 0L) - now.time) / (1000 * 60 * 60 * 24)
                maxOf(diffInDays.toInt(), 0)
            } catch (e: Exception) {
                null
            }
        }
        // try backend given text
        val daysRemainingFromServer = challenge.challengeEndText?.let { text ->
            val regex = Regex("(\\d+)\\s+days?\\s+left", RegexOption.IGNORE_CASE)
            regex.find(text)?.groupValues?.get(1)?.toIntOrNull()
        }

        // fallback compute from end date if server text is missing
        val daysRemainingFallback = if (daysRemainingFromServer == null) {
            challenge.endDate?.let { czEndString ->
                try {
                    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                    val czEndDate = format.parse(czEndString)
                    val now = Date()
                    val diffInDays = ((czEndDate?.time ?: 0L) - now.time) / (1000 * 60 * 60 * 24)
                    diffInDays
                } catch (e: Exception) {
                    null
                }
            }
        } else {
            null
        }

        // ---- participants ----
        val participants = response.participants?.map {
            Participant(
                initials = it.initials.orEmpty(),
                name = it.name.orEmpty(),
                rank = it.rank
            )
        } ?: emptyList()

        // Only an explicit true gives the label; false and null both leave it null.
        val tagText = when (challenge.isRecurring) {
            true -> "Recurring challenge"
            else -> null
        }

        // participantCount falls back to 0, but totalParticipants keeps the raw and possibly null
        // count. hasJoined, userRank and both progress fields are read from response.user, so a
        // missing user gives false and nulls. hasStarted is true only when the server sent true.
        return ChallengeDetailUiData(

            title = challenge.title,
            recurringLabel = tagText,
            description = challenge.description.orEmpty(),
            qualifyingActivities = challenge.qualifyingActivities.orEmpty(),
            dateStart = startDate,
            dateEnd = endDate,
            hasStarted = challenge.hasStarted == true,
            challengeEndText = challenge.challengeEndText ?: "",
            challengeStartText = challenge.challengeStartText ?: "",
            hasJoined = response.user?.hasJoined ?: false,
            participantCount = challenge.participantCount ?: 0,
            participants = participants,
            imageUrl = challenge.image?.landscape,
            earn = challenge.reward?.earn?.label,
            type = challenge.reward?.type?.label,
            badgeIconUrl = challenge.badgeIcon?.iconUrl,
            userRank = response.user?.rank,
            totalParticipants = challenge.participantCount,
            progressLabel = response.user?.progress?.label,
            progressValue = response.user?.progress?.value,
            showLeaderboard = challenge.showLeaderboard ?: false
        )
    }
}
