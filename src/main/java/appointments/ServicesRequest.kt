/*
 * Requests the list of appointment services, optionally filtered by module, identity provider and
 * service name, and passes the Gson-mapped AppointmentTypesResponse to the callback. Unlike the
 * other appointment requests, the module and provider go as query parameters, not headers. Error
 * handling follows the same pattern: defaults are filled in only when a callback exists, a null
 * body gives code 1005 and any parsing exception gives code 1004.
 */
package appointments

import app.auth2.ApiCallback
import app.auth2.ApiRequest
import app.appointment.AppointmentTypesResponse
import com.albelix.abbeycroftleisure.R
import com.albelix.myfitapplib.App
import org.json.JSONObject
import request.ApiError

class ServicesRequest(
    private val moduleId: Long?,
    private val identityProviderId: Int?,
    private val serviceName: String?,
    callback: ApiCallback?
) : ApiRequest(callback) {

    init {
        method = "GET"
        requestCode = "MFA1014"
    }
    override fun getPath() = "appointments/services"

    override fun addQueryParams() {

        // identityProviderId is nullable, so toString yields the text "null" here when it is
        // absent.
        providerId = identityProviderId.toString()

        addHeader("Content-Type", "application/json")

        addQueryParam(moduleId?.toString(), "moduleId")
        addQueryParam(identityProviderId?.toString(), "providerId")

        // The name is trimmed and only sent when something is left, so "  " or "" adds no
        // serviceName parameter.
        serviceName?.trim()?.takeIf { it.isNotEmpty() }?.let {
            addQueryParam(it, "serviceName")
        }

    }

    override fun handleErrorResponse(error: ApiError) {
        callback?.let {
            if (!error.hasError()) {
                error.setDefaultError()
            }
            if (!error.hasDescription()) {
                error.setDefaultDescription()
            }
            it.onError(this, error)
        }
    }

    override fun handleSuccessResponse(jsonObject: JSONObject?) {
        super.handleSuccessResponse(jsonObject)

        if (jsonObject == null) {
            callback?.onError(this, ApiError().apply {
                setCode(1005)
                setDescription(App.getAppContext().getString(R.string.default_unknown_error_message))
            })
            return
        }
        try {

            var payload = jsonObject
            // Same envelope unwrapping as the other requests; a non-object "data" leaves the outer
            // object in place.
            if (payload.has("data") && !payload.isNull("data")) {
                payload = payload.optJSONObject("data") ?: payload
            }
            val gson = com.google.gson.Gson()
            val model = gson.fromJson(payload.toString(), AppointmentTypesResponse::class.java)
            callback?.onSuccess(this, model)
        } catch (e: Exception) {
            callback?.onError(
                this, ApiError().apply {
                    setCode(1004)
                    setDescription(e.message)
                }
            )
        }
    }

}
