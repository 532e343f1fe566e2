/*
 * Holds one challenge's portrait and landscape image strings, and either may be null.
 */
package app.challenge

data class ChallengeImage(
    val portrait: String?,
    val landscape: String?
)
