/*
 * Holds nullable join-result fields: success and joined flags, message, both ids, and joinedAt as
 * text.
 */
package app.challenge4

data class JoinChallengeResponse(
    val success: Boolean?,
    val hasJoined: Boolean?,
    val message: String?,
    val challengeId: String?,
    val userId: String?,
    val joinedAt: String?
)
