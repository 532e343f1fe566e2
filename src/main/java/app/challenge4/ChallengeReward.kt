/*
 * Groups the reward's type and earn labels, each a nullable RewardLabel.
 */
package app.challenge4

data class ChallengeReward(
    val type: RewardLabel?,
    val earn: RewardLabel?
)
