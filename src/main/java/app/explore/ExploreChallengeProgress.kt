/*
 * Pairs an optional numeric progress value with an optional display label.
 */
package app.explore

data class ExploreChallengeProgress(
    val value: Long?,
    val label: String?

) {
    override fun toString(): String {
        return "ExploreChallengeProgress(value=$value, label=$label)"
    }
}
