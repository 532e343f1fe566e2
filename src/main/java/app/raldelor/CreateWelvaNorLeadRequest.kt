/*
 * Sends a trial-offer lead with club, member, module and provider headers, and turns the reply
 * into an onSuccess or onError call on the callback. The base ApiRequest calls addHeaders, which
 * fills the headers and also the body, since it flattens the lead's top-level fields into body
 * parameters. Error replies are relabelled from the raw error body when it carries a title or
 * message. A null success body becomes error code 1005. A body that Gson cannot parse becomes code
 * 1004.
 */
package app.raldelor

import app.auth2.ApiCallback
import app.auth2.ApiRequest
import app.config.AppConfig
import app.trial.WelvaNorCreateLeadRequest
import app.trial.WelvaNorCreateLeadResponse
import com.google.gson.Gson
import com.albelix.abbeycroftleisure.R
import com.albelix.module.Module
import com.albelix.myfitapplib.App
import org.json.JSONObject
import request.ApiError

/**
 * Posts a trial-offer lead. The lead is serialised into body parameters, and the response is
 * parsed as WelvaNorCreateLeadResponse.
 */
class CreateWelvaNorLeadRequest(
    private val module: Module?,
    private val request: WelvaNorCreateLeadRequest,
    callback: ApiCallback?
) : ApiRequest(callback) {

    init {
        method = "POST"
        requestCode = "MFA1023"
    }

    override fun getPath(): String {
        return "trial-offers/lead/create"
    }

    override fun addHeaders() {
        addHeader("Content-Type", "application/json")
        addHeader("clubId", AppConfig.getInstance().defaultClubId.toString())
        // Falls back to the literal "unauthenticated" when no user is signed in or the user has no
        // memberId, so a userId header is sent every time.
        val userId = AppConfig.getInstance().mfUser?.memberId ?: "unauthenticated"
        addHeader("userId", userId)
        module?.id?.let { addHeader("moduleId", it.toString()) }
        // The provider id is also stored in the inherited providerId field before it is sent. When
        // module is null, neither moduleId nor providerId is added.
        module?.let { providerId = it.identityProviderId.toString(); addHeader("providerId", providerId) }

        val gson = Gson()
        // The Gson-then-JSONObject round trip makes each top-level key one body parameter, with
        // nested objects kept as JSONObject or JSONArray values. Gson skips null fields by
        // default, so a null property adds no parameter.
        val json = gson.toJson(request)
        val root = JSONObject(json)
        val keys = root.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            addBodyParam(key, root.get(key))
        }
    }

    /**
     * Reads errorString, the raw error body, as JSON. A non-blank title replaces error.error and a
     * non-blank message replaces error.description. For example,
     * {"title":"Invalid","message":"Email taken"} sets both, while {"title":""} or a non-JSON body
     * leaves the ApiError as it came, because the parse failure is swallowed.
     */
    override fun handleErrorResponse(error: ApiError) {
        errorString?.let {
            try {
                if (it.isNotEmpty()) {
                    val json = JSONObject(it)
                    val title = json.optString("title")
                    if (title.isNotBlank()) error.error = title
                    val msg = json.optString("message")
                    if (msg.isNotBlank()) error.description = msg
                }
            } catch (_: Exception) {
                // no-op
            }
        }
        if (this.callback != null) {
            this.callback.onError(this, error)
        }
    }

    override fun handleSuccessResponse(response: JSONObject?) {
        // The base handler runs first, before the null check and before the callback is told
        // anything.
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
            val gson = Gson()
            // The whole response is parsed, with no "data" unwrapping, so
            // WelvaNorCreateLeadResponse must match the top-level keys.
            val parsed = gson.fromJson(response.toString(), WelvaNorCreateLeadResponse::class.java)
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
