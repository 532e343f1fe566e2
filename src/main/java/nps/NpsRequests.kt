/*
 * Builds two NPS requests on ApiRequest, each given a CallStateCallback that turns the base
 * class's onSuccess and onError into one CallState for a Kotlin handler. Both set their method and
 * a JSON content type and build the path from their ids. After the base success handling, each
 * reports a fixed kind of result: a parsed eligibility response, or Unit for feedback.
 */
package nps

import app.auth2.ApiCallback
import app.auth2.ApiRequest
import com.albelix.v2.nps.data.NPSEligibilityResponse
import com.google.gson.Gson
import org.json.JSONObject
import request.ApiError

/** Turns the request callback into one CallState for the handler. */
private class CallStateCallback<T>(private val handler: (CallState<T>) -> Unit) : ApiCallback {
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(request: ApiRequest, result: Any?) {
        // The cast is unchecked, so T must match what the request passes: NPSEligibilityResponse
        // or Unit below.
        handler(CallState.Success(result as T, request))
    }

    override fun onError(request: ApiRequest, error: ApiError) {
        handler(CallState.Error(error, request))
    }
}

/**
 * Asks whether the member may answer the survey (GET). A body that does not map to an
 * NPSEligibilityResponse is reported as the default response (no survey available).
 */
class SurveyEligibilityRequest(
    val memberId: String,
    val surveyId: String,
    eligibilityResponseHandler: (CallState<NPSEligibilityResponse>) -> Unit,
) : ApiRequest(CallStateCallback(eligibilityResponseHandler)) {

    init {
        method = "GET"
    }

    override fun getPath(): String = "members/$memberId/surveys/$surveyId/eligibility"

    override fun configureRequest() {
        addHeader("Content-Type", "application/json")
    }

    override fun handleSuccessResponse(response: JSONObject?) {
        super.handleSuccessResponse(response)
        val parsed = try {
            // A null response turns into the string "null", which Gson maps to null, so a missing
            // body also ends in the default response.
            Gson().fromJson(response.toString(), NPSEligibilityResponse::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        callback?.onSuccess(this, parsed ?: NPSEligibilityResponse())
    }
}

/** Sends the member's score, optional comment and anonymity choice for the survey (POST). */
class SubmitFeedbackRequest(
    val surveyId: String,
    val score: Int,
    val comment: String?,
    val isAnonymous: Boolean,
    actionHandler: (CallState<Unit>) -> Unit,
) : ApiRequest(CallStateCallback(actionHandler)) {

    init {
        method = "POST"
        addParam("score", score)
        // A null comment is left out of the parameters rather than sent as null.
        if (comment != null) addParam("comment", comment)
        addParam("isAnonymous", isAnonymous)
    }

    override fun getPath(): String = "surveys/$surveyId/feedback"

    override fun configureRequest() {
        addHeader("Content-Type", "application/json")
    }

    override fun handleSuccessResponse(response: JSONObject?) {
        super.handleSuccessResponse(response)
        // No body is read, and success is reported as Unit.
        callback?.onSuccess(this, Unit)
    }
}
