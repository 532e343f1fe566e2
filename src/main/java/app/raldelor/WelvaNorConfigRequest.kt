/*
 * Builds a GET for one trial-offer configuration, with the config id in the path and club, module
 * and provider headers. Unlike the service and slot requests, it does not unwrap "data". It reads
 * the top-level "result" object and parses only that. A null response and a missing "result" are
 * both reported as error 1005 with the default unknown-error text. Gson or other exceptions are
 * reported as error 1004.
 */
package app.raldelor

import app.auth2.ApiCallback
import app.auth2.ApiRequest
import app.config.AppConfig
import app.trial.WelvaNorConfig
import com.google.gson.Gson
import com.albelix.abbeycroftleisure.R
import com.albelix.module.Module
import com.albelix.myfitapplib.App
import org.json.JSONObject
import request.ApiError

/**
 * Loads one trial-offer configuration by id. The caller gets a parsed WelvaNorConfig through
 * onSuccess, or an ApiError through onError.
 */
class WelvaNorConfigRequest(
    private val module: Module?,
    private val configId: String,
    callback: ApiCallback?
) : ApiRequest(callback) {

    init {
        method = "GET"
        requestCode = "MFA1022"
    }

    override fun getPath(): String {
        // configId is inserted into the path as given.
        return "trial-offers/config/$configId"
    }

    override fun addHeaders() {
        addHeader("Content-Type", "application/json")
        addHeader("clubId", AppConfig.getInstance().defaultClubId.toString())
        module?.id?.let { addHeader("moduleId", it.toString()) }
        // The provider id goes into both the inherited providerId field and the header, and is
        // skipped entirely when module is null.
        module?.let { providerId = it.identityProviderId.toString(); addHeader("providerId", providerId) }
    }

    override fun handleErrorResponse(error: ApiError) {
        // When there is no callback, the error is dropped.
        if (this.callback == null) return
        if (!error.hasError()) error.error
        if (!error.hasDescription()) error.description
        this.callback.onError(this, error)
    }

    override fun handleSuccessResponse(response: JSONObject?) {
        super.handleSuccessResponse(response)
        if (response == null) {
            if (this.callback != null) {
                val error = ApiError()
                error.code = 1005
                error.description = App.getAppContext().getString(R.string.default_unknown_error_message)
                this.callback.onError(this, error)
            }
            return
        }

        try {
            // optJSONObject returns null for a missing key and for a "result" that is not an
            // object, such as an array or a string. Either case is treated like an empty response.
            val result = response.optJSONObject("result")
            if (result == null) {
                if (this.callback != null) {
                    val error = ApiError()
                    error.code = 1005
                    error.description = App.getAppContext().getString(R.string.default_unknown_error_message)
                    this.callback.onError(this, error)
                }
                return
            }
            val gson = Gson()
            val json = result.toString()
            // Gson only sees the "result" object, so WelvaNorConfig's fields have to match the
            // keys inside it.
            val parsed = gson.fromJson(json, WelvaNorConfig::class.java)
            // onSuccess receives the WelvaNorConfig instance itself, not the raw JSON.
            if (this.callback != null) {
                this.callback.onSuccess(this, parsed)
            }
        } catch (e: Exception) {
            if (this.callback != null) {
                val error = ApiError()
                error.code = 1004
                error.description = e.message
                this.callback.onError(this, error)
            }
        }
    }
}
