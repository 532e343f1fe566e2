/*
 * The host getter runs on every access, so a changed GS Go base URL shows up in the next request
 * without rebuilding it.
 */
package app.request

import app.api.RequestSpec
import app.http.HttpMethod
import com.albelix.myfitapplib.model.gs.GSGlobalInfo
import com.albelix.v2.utility.host

/**
 * Request defaults for the GS Go API: https to the host of the configured base URL,
 * with no params, body or headers.
 *
 * Implementations only need path and method.
 */
interface RalriLixRequest : RequestSpec {

    /**
     * Requests built from this interface always use https.
     */
    override val scheme: String
        get() = "https"

    override val host: String
        // If no base URL is set, an empty string is passed to host() instead of null.
        get() = (GSGlobalInfo.getGSGoBaseUrl() ?: "").host()

    /**
     * Left abstract, so each request must state its method and path.
     */
    override val method: HttpMethod

    override val path: String

    /**
     * Null means the request sends no query params; body and headers follow the same rule.
     */
    override val params: Map<String, Any>?
        get() = null

    /**
     * Each default is its own getter, so an implementation can override one of params, body or
     * headers and keep the others null.
     */
    override val body: Map<String, Any>?
        get() = null

    override val headers: Map<String, String>?
        get() = null
}
