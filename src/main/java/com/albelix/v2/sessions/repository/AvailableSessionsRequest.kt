/*
 * Describes a GET request to a fixed session-availability path, returning the headers and
 * parameters given at construction unchanged.
 */
package com.albelix.v2.sessions.repository

import app.request.RalriLixRequest
import app.http.HttpMethod

class AvailableSessionsRequest(
    private val _headers: Map<String, String>,
    private val _params: Map<String, Any>,
) : RalriLixRequest {
    override val method = HttpMethod.GET
    override val path = "/api/availability/V2/sessions"
    override val headers get() = _headers
    override val params get() = _params
}
