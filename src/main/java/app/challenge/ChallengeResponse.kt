/*
 * Sorts challenges into upcoming, completed and in-progress lists, each nullable, with a nullable
 * total count.
 */
package app.challenge

data class ChallengeResponse(
    val upcoming: List<ChallengeItem>?,
    val completed: List<ChallengeItem>?,
    val inProgress: List<ChallengeItem>?,
    val totalCount: Int?
)
