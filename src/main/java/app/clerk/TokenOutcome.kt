/*
 * Outcome whose token the coordinator saves before completing the session.
 */
package app.clerk

data class TokenOutcome(val token: String) : LoginOutcome() {
    override fun toString(): String = "Token(token=$token)"
}
