/*
 * Asks the MFA service to email a one-time code by POSTing the address to user/email/otp as JSON.
 * An error response has its message replaced by the body's "message" field when that field can be
 * parsed, and is then forwarded to the callback. A success runs the base handling first and then
 * reaches the callback.
 */
package login

import request.ApiError
import org.json.JSONException
import org.json.JSONObject
import app.auth2.ApiCallback
import app.auth2.ApiRequest

class EmailOtpRequest(
    private val email: String,
    val resend: Boolean,
    callback: ApiCallback?
) : ApiRequest(callback) {
    override fun getPath(): String {
        return "user/email/otp"
    }

    override fun addFormFields() {
        addHeader("Content-Type", "application/json")
        addParam("email", email)
        // When resend is false, isResend is left out of the body rather than sent as false.
        if(resend) addParam("isResend",true)
    }

    init {
        service = "MFA"
        httpMethod = "POST"
    }

    override fun handleErrorResponse(error: ApiError) {
        try {
            val errorText = errorString
            if (errorText != null && errorText.isNotEmpty()) {
                val errorResponse = JSONObject(errorText)
                // If the body is not JSON or has no "message", the exception is only printed, and
                // the error keeps its original message.
                error.setMessage(errorResponse.getString("message"))
            }
        } catch (exception: JSONException) {
            exception.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (callback != null) {
            callback!!.onRequestError(this, error)
        }
    }

    override fun handleSuccessResponse(jsonObject: JSONObject?) {
        super.handleSuccessResponse(jsonObject)
        if (callback != null) {
            callback!!.onRequestSuccess(this, jsonObject)
        }
    }

}
