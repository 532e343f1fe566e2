/*
 * Finish step whose error is passed to the session's completion.
 */
package app.clerk

import request.ApiError

data class LoginFailedState(val error: ApiError) : LoginStep() {
    override fun toString(): String = "Failed(error=$error)"
}
