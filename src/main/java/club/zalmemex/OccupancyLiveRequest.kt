/*
 * Fetches live occupancy for one club with a GET on clubs/{clubId}/occupancy/live, adding a
 * moduleId header only when one is given. The base ApiRequest calls these overrides, and errors
 * pass unchanged to the listener's onError.
 */
package club.zalmemex

import app.auth2.ApiCategory as ActivityType
import app.auth2.ApiCallback
import app.auth2.ApiRequest
import com.google.gson.Gson
import org.json.JSONObject
import request.ApiError

class OccupancyLiveRequest(
    val clubId: Int,
    private val moduleId: Long?,
    private val listener: ApiCallback?
) : ApiRequest(listener) {

    companion object {
        private const val TAG = "OccupancyLiveAPI"
    }

    override fun getPath(): String {
        return "clubs/$clubId/occupancy/live"
    }

    override fun prepareRequest() {
        this.method = "GET"
        addHeader("Content-Type", "application/json")
        if (moduleId != null) {
            addHeader("moduleId", moduleId.toString())
        }

        // Sets the FITNESS category on the request.
        activityType = ActivityType.FITNESS

        getPath()
    }

    override fun handleErrorResponse(error: ApiError) {
        listener?.let {
            val msg = error.error ?: error.description ?: "Unknown error"
            it.onError(this, error)
        }
    }

    override fun handleSuccessResponse(json: JSONObject?) {
        super.handleSuccessResponse(json)
        // Any parse exception is swallowed, so the listener's onSuccess still fires, but with null
        // instead of a response, and callers must handle a null result.
        val parsed = try {
            val jsonStr = json?.toString() ?: ""
            Gson().fromJson(jsonStr, OccupancyLiveResponse::class.java)
        } catch (e: Exception) {
            null
        }

        listener?.onSuccess(this, parsed)
    }
}
