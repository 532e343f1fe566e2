package app.challenge3

/**
 * Each key names a route, and detail keys carry a "/{...}" placeholder that withArgs fills in.
 */
enum class ChallengeRoute(val key: String){
    SEE_ALL_CHALLENGE("see_all_challenge"),
    CHALLENGE_DETAIL("challenge_detail/{id}"),
    ;

    companion object

    // Replaces the "/{...}" placeholder part of the key with the given arguments.
    fun withArgs(vararg args: Any): String {
        return buildString {
            // "challenge_detail/{id}" with 42 gives "challenge_detail/42"; a key without a
            // placeholder is kept whole.
            append(key.substringBefore("/{"))
            args.forEach { append("/$it") }
        }
    }
}
