/*
 * Pairs a nullable numeric progress value with a nullable display label.
 */
package app.challenge4

data class ChallengeProgress(
    val value: Long?,
    val label: String?
)
