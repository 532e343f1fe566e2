/*
 * Describes a GET request to the site configuration path, carrying whatever headers the caller
 * passes in.
 */
package com.albelix.v2.sessions.repository

import app.request.RalriLixRequest
import app.http.HttpMethod

internal class SitesRequest(headers: Map<String, String>) : RalriLixRequest
{
    override val path: String = "/api/configuration/sites"
    override val method: HttpMethod = HttpMethod.GET
    private val _headers: Map<String, String> = headers
    // Returns the constructor's map itself, without copying it.
    override val headers: Map<String, String>
        get() = _headers
}
