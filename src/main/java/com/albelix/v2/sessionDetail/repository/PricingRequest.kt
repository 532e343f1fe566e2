/*
 * Describes a POST of a session pricing body to /api/pricing/session, with headers and body
 * supplied by the caller and no query parameters.
 */
package com.albelix.v2.sessionDetail.repository

import app.http.HttpMethod
import app.request.RalriLixRequest

class PricingRequest(
    private val headersMap: Map<String, String>,
    private val bodyMap: Map<String, Any>
) : RalriLixRequest {

    override val method = HttpMethod.POST
    override val path = "/api/pricing/session"
    override val params: Map<String, String>? = null
    override val body: Map<String, Any>
        get() = bodyMap

    override val headers: Map<String, String>
        get() = headersMap
}
