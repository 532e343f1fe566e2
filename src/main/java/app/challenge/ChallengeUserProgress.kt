/*
 * Holds a user's progress on a challenge as a nullable number and label.
 */
package app.challenge

data class ChallengeUserProgress(
    val value: Int?,
    val label: String?
)
