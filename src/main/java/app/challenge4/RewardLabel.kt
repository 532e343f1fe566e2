/*
 * Wraps one nullable label string, which ChallengeReward uses for both type and earn.
 */
package app.challenge4

data class RewardLabel(
    val label: String?
)
