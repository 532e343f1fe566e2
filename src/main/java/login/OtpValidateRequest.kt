/*
 * Checks an emailed one-time code by POSTing it as JSON to the MFA service at
 * user/email/otp/validate, together with the address, the type EMAIL and the providerId. When the
 * error body parses, its "message" replaces the error text before the callback gets the error.
 * Success runs the base handling and then passes the raw JSON to the callback.
 */
package login

import request.ApiError
import org.json.JSONException
import org.json.JSONObject
import app.auth2.ApiCallback
import app.auth2.ApiRequest

class OtpValidateRequest(
    private val otp: String,
    private val clubId: String,
    private val email: String,
    private val providerId: String,
    callback: ApiCallback?
) : ApiRequest(callback) {
    override fun getPath(): String {
        return "user/email/otp/validate"
    }

    override fun addFormFields() {
        addHeader("Content-Type", "application/json")
        addParam("otp", otp)
        // The address is sent under "key", and "type" says how that key is to be read.
        addParam("key", email)
        addParam("type", "EMAIL")
        addParam("providerId", providerId)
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
                // getString throws on a missing "message"; the catch only prints it, so the
                // original error text stays.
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
        // The base handling runs before the callback, so the callback sees the request after that
        // processing.
        super.handleSuccessResponse(jsonObject)
        if (callback != null) {
            callback!!.onRequestSuccess(this, jsonObject)
        }
    }
}
