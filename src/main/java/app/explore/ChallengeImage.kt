/*
 * Holds two optional image strings for a challenge, one per orientation.
 */
package app.explore

data class ChallengeImage(
    val portrait: String?,
    val landscape: String?
) {

    override fun toString(): String {
        return "ChallengeImage(portrait=$portrait, landscape=$landscape)"
    }

}
