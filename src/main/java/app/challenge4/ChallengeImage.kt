/*
 * Carries optional landscape and portrait image strings; either may be null.
 */
package app.challenge4

data class ChallengeImage(
    val landscape: String?,
    val portrait: String?
)
