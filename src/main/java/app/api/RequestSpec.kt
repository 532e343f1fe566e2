/*
 * Exposes a request only through read-only properties, so an implementation may compute each one
 * on access or return a stored value.
 */
package app.api

import app.http.HttpMethod

/**
 * Everything needed to send one HTTP request: the URL parts, the method, and optional query
 * params, body and headers (null when there are none).
 */
interface RequestSpec {
    val scheme: String

    val host: String

    val method: HttpMethod

    val path: String

    val params: Map<String, Any>?

    val body: Map<String, Any>?

    val headers: Map<String, String>?
}
