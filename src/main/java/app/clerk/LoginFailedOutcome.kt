/*
 * Outcome carrying the error the coordinator shows in a dialog.
 */
package app.clerk

import request.ApiError

data class LoginFailedOutcome(val error: ApiError) : LoginOutcome() {
    override fun toString(): String = "Failed(error=$error)"
}
