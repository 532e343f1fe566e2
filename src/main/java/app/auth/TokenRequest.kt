/*
 * Builds a form-encoded POST to the token endpoint with the client-credentials grant, expecting
 * JSON back; the body is filled once in init from global client values.
 */
package app.auth

import app.http.ContentType
import app.http.HttpMethod
import app.request.RalriLixRequest
import com.albelix.myfitapplib.App
import com.albelix.myfitapplib.model.gs.GSGlobalInfo
import com.albelix.v2.utility.AppHelpers

class TokenRequest : RalriLixRequest {
    override val path: String = "/identity/connect/token"
    override val params: Map<String, String>? = null
    override val method: HttpMethod = HttpMethod.POST
    override val body: Map<String, Any>
    override val headers: Map<String, String> =
        mapOf(
            "Content-Type" to ContentType.FORM_URL_ENCODED.type,
            "Accept" to "application/json"
        )

    init {
        // A missing id or secret becomes an empty string, so the request is still built.
        val clientId = GSGlobalInfo.getGSGoAppClientId() ?: ""
        val clientSecret = GSGlobalInfo.getGSGoAppClientSecret() ?: ""
        // The secret is transformed by getKunjiFrom before sending; a null application context
        // throws here.
        body = mapOf(
            "client_id" to clientId,
            "client_secret" to AppHelpers.getKunjiFrom(clientSecret, App.instance.applicationContext!!),
            "grant_type" to "client_credentials",
            "scope" to "api cloud"
        )
    }
}
