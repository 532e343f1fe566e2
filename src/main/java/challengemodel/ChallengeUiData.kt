/*
 * Flattens a ChallengeDetailResponse into non-null screen values. fromResponse fills missing texts
 * with empty strings, formats the dates through DateHelper, and sets the group and points fields
 * to fixed values because the detail answer lacks them. isGroupChallenge and findChallengeId read
 * the built fields. Because fromResponse always sets groupId to 0, data it builds never counts as
 * a group challenge.
 */
package challengemodel

import app.challenge4.ChallengeDetailResponse
import com.albelix.utils.DateHelper

/**
 * One challenge as the detail screen shows it. Texts are never null here; progressLevel is the
 * user's progress in percent (0 when there is none).
 */
data class ChallengeUiData(
    val challengeTitle: String,
    val challengeSubTitle: String,
    val challengeDescription: String,
    val challengeQualifyingActivities: List<String>,
    val challengeStartDate: String,
    val challengeEndDate: String,
    val challengeType: Boolean,
    val challengeImg: String,
    val expiryDate: String,
    val isOpenForAll: Boolean,
    val groupId: Int,
    val groupName: List<GroupMember>,
    val challengeLogoImage: String,
    val challengeLink: String,
    val challengeId: String,
    val isCompleted: Boolean?,
    val totalPoints: Int,
    val userTotalPoints: Int,
    val completionData: String,
    val progressLevel: Int,
    val isUserGroupMember: Boolean,
    val isEligibleForLeaderBoard: Boolean = false,
) {
    /** A challenge run for a group; the group's progress is shown instead of the expiry. */
    val isGroupChallenge: Boolean
        get() = groupId > 0

    /** The id the screen tells challenge kinds apart by. */
    fun findChallengeId(): String = challengeId

    companion object {
        /** The screen data of a detail answer, or null when the answer holds no challenge. */
        @JvmStatic
        fun fromResponse(response: ChallengeDetailResponse): ChallengeUiData? {
            // Without a challenge object there is no screen data at all. A missing user only
            // empties the progress values.
            val challenge = response.challenge ?: return null
            // The user, or its progress, may be missing, and each read below then falls back.
            val progress = response.user?.progress
            // A recurring challenge shows a fixed subtitle instead of its short description.
            // isCompleted stays null without a progress value and is true from 100 upward, so 100
            // gives true and 99 gives false. progressLevel falls back to 0, and toInt drops any
            // fractional part.
            return ChallengeUiData(
                challengeTitle = challenge.title.orEmpty(),
                challengeSubTitle = if (challenge.isRecurring == true) "Recurring challenge" else challenge.shortDescription.orEmpty(),
                challengeDescription = challenge.description.orEmpty(),
                challengeQualifyingActivities = challenge.qualifyingActivities.orEmpty(),
                challengeStartDate = DateHelper.formatDisplayDate(challenge.startDate, false).orEmpty(),
                challengeEndDate = DateHelper.formatDisplayDate(challenge.endDate, true).orEmpty(),
                challengeType = challenge.isRecurring == true,
                challengeImg = challenge.image?.landscape.orEmpty(),
                expiryDate = challenge.challengeEndText.orEmpty(),
                isOpenForAll = true,
                // The detail answer names no group: the participants are listed instead.
                groupId = 0,
                groupName = response.participants.orEmpty().map {
                    // Each participant becomes a GroupMember with their initials in alphabet;
                    // missing values become empty strings.
                    GroupMember(alphabet = it.initials.orEmpty(), fullgroupName = it.name.orEmpty())
                },
                challengeLogoImage = challenge.badgeIcon?.iconUrl.orEmpty(),
                challengeLink = "",
                challengeId = challenge.id.orEmpty(),
                isCompleted = progress?.value?.let { it >= 100 },
                // The detail answer carries no points.
                totalPoints = 0,
                userTotalPoints = 0,
                completionData = progress?.label.orEmpty(),
                progressLevel = progress?.value?.toInt() ?: 0,
                isUserGroupMember = response.user?.hasJoined == true,
                isEligibleForLeaderBoard = challenge.showLeaderboard == true,
            )
        }
    }
}
