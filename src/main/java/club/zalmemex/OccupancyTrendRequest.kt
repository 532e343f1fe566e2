/*
 * Fetches the occupancy trend for one club with a GET on clubs/{clubId}/occupancy/trend, with an
 * optional moduleId header, and parses the body with Gson into OccupancyTrendResponse.
 */
package club.zalmemex

import app.auth2.ApiCallback
import app.auth2.ApiRequest
import com.google.gson.Gson
import org.json.JSONObject
import request.ApiError

class OccupancyTrendRequest(
    val clubId: Int,
    private val moduleId: Long?,
    private val listener: ApiCallback?
) : ApiRequest(listener) {

    companion object {
        private const val TAG = "OccupancyTrendAPI"
    }

    override fun getPath(): String {
        return "clubs/$clubId/occupancy/trend"
    }

    override fun prepareRequest() {
        this.method = "GET"
        addHeader("Content-Type", "application/json")

        if (moduleId != null) {
            addHeader("moduleId", moduleId.toString())
        }
    }

    /**
     * The ApiError goes unchanged to onError, and nothing is sent when the listener is null.
     */
    override fun handleErrorResponse(error: ApiError) {
        listener?.let {
            val msg = error.error ?: error.description ?: "Unknown error"
            it.onError(this, error)
        }
    }

    override fun handleSuccessResponse(json: JSONObject?) {
        super.handleSuccessResponse(json)

        // A parse exception is caught and yields null, which is still delivered through onSuccess
        // rather than onError.
        val parsed = try {
            val jsonStr = json.toString()
            Gson().fromJson(jsonStr, OccupancyTrendResponse::class.java)
        } catch (e: Exception) {
            e.toString()

            null
        }

        listener?.onSuccess(this, parsed)
    }
}
