/*
 * Collects header, API-request and body fields for one log entry and packs them into a LogResult.
 * setAPIError and setRequestMetaData fill the API-request map, and build copies the headers and
 * nests that map under the apiRequest key.
 */
package com.albelix.v2.event_loggers

import request.ApiError
import app.auth2.ApiRequest

class LogBuilder {
    private val headers = mutableMapOf<String, Any?>()
    private val apiRequest = mutableMapOf<String, Any?>()
    private val body = mutableMapOf<String, Any?>()

    fun addAPIParam(key: String, value: Any?) {
        apiRequest[key] = value
    }

    fun addBodyParam(key: String, value: Any?) {
        body[key] = value
    }

    /**
     * Takes the value before the key, unlike the other add methods.
     */
    fun addHeaderParam(value: Any?, key: String) {
        headers[key] = value
    }

    fun build(): LogResult {
        val targetMap=headers.toMutableMap()
        targetMap["apiRequest"]=apiRequest
        return LogResult(targetMap,body)
    }

    fun setAPIError(error: ApiError?) {
        if (error == null) {
            return
        }
        this.addAPIParam("netError", error.code)
        this.addAPIParam("httpStatus", error.httpStatusCode)
        this.addAPIParam("apiResponse", error.error)
        this.addAPIParam("errorMessage", error.description)
        this.addAPIParam("errorBody", error.responseBody)
        this.addAPIParam("developerMessage",error.errorDescriptionClient)
        this.addAPIParam("success",false)
    }

    /**
     * Sets url only when both the request and its path exist, and sets duration whenever the
     * request exists; success true also forces httpStatus to 200, replacing any status from
     * setAPIError.
     */
    fun setRequestMetaData(request: ApiRequest?, success: Boolean) {
        request?.let {
            it.path?.let { v2 ->
                apiRequest["url"]= ApiRequest.formatBase(it.baseUrl)  + "/" + v2
            }
            apiRequest["duration"] = it.duration
        }
        apiRequest["success"] = success
        if (success)
        {
            apiRequest["httpStatus"] = 200
        }
    }
}
