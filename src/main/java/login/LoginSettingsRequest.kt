/*
 * Fetches login settings for a provider from the proxy getLoginSettings endpoint, adding the
 * providerId and the app's default club ID to the default parameters. The response is read into
 * VerificationStrings. Every outcome, including an error, reaches the listener through
 * onRequestSucceeded.
 */
package login

import request.ApiError
import request.AuthenticatedRequest
import request.RequestCallback
import com.google.gson.Gson
import com.albelix.abbeycroftleisure.R
import com.albelix.myfitapplib.App
import com.albelix.myfitapplib.Preferences
import com.albelix.v2.login.model.VerificationStrings
import app.config.AppConfig
import org.json.JSONObject

class LoginSettingsRequest(
    s: String?,
    callback: RequestCallback?
) : AuthenticatedRequest(callback) {
    /**
     * A null argument becomes an empty string, so the providerId parameter is always sent.
     */
    private val providerId: String = s ?: ""
    private var verificationStrings: VerificationStrings? = null

    override fun addDefaultParams() {
        super.addDefaultParams()
        putParam("providerId", providerId)
        putInt2(AppConfig.getInstance().defaultClubId, "clubId")
    }

    init {
        url = Preferences.getApiBaseUrl(App.instance)+"/proxy/mob/getLoginSettings"
    }

    /**
     * The code is ignored, and the same generic title is returned for every value.
     */
    fun getErrorTitleFor(i: Int): String {
        return App.getAppContext().getString(R.string.default_unknown_error_title)
    }

    fun getErrorMessageFor(i: Int): String {
        return App.getAppContext().getString(R.string.default_unknown_error_message)
    }

    /**
     * Errors are reported as a success with a null result, so the listener must treat null as a
     * failure.
     */
    override fun handleErrorResponse(error: ApiError) {
        val callback = listener
        callback?.onRequestSucceeded(this, null)
    }

    override fun handleSuccessResponse(response: JSONObject) {
        var jsonObject = response
        val callback = listener
        try {
            // If "data" holds an object, only that object is mapped; otherwise the top-level
            // object is mapped as it stands.
            if (jsonObject.has("data") && !jsonObject.isNull("data")) {
                val jsonObjectData = jsonObject.optJSONObject("data")
                if (jsonObjectData != null) {
                    jsonObject = jsonObjectData
                }
            }
            val gson = Gson()
            verificationStrings = gson.fromJson(jsonObject.toString(), VerificationStrings::class.java)

            callback?.onRequestSucceeded(this, verificationStrings)
        } catch (e: Exception) {
            callback?.onRequestSucceeded(this, null)
        }
    }
}
