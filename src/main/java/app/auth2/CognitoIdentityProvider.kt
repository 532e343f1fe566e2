/*
 * Supplies a developer-authenticated identity to the AWS Cognito SDK: getToken and getIdentityId
 * read cached credentials from Callback and, when none are valid, run refreshCredentials on the
 * calling thread and read again. refreshCredentials makes two blocking requests in order. First it
 * gets an access token, reusing the one stored in shared preferences for the current account while
 * its exp claim is in the future, or else posting a client-credentials grant to the configured
 * public auth URL and storing the reply. Then it posts a signed identity to the API's /devToken
 * endpoint with that token, hands the returned token and identity id to CredentialStore, and
 * records an analytics event for whichever request fails.
 */
package app.auth2

import android.content.Context
import android.util.Base64
import app.config.AppConfig
import com.amazonaws.auth.AWSAbstractCognitoDeveloperIdentityProvider
import com.amazonaws.services.cognitoidentity.AmazonCognitoIdentityClient
import com.albelix.myfitapplib.App
import com.albelix.utils.AnalyticsEvent
import com.albelix.utils.AnalyticsEventRecorder
import com.albelix.utils.AppUtils
import com.albelix.views.ThemeIds
import okhttp3.Credentials
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.util.Date
import java.util.UUID
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Passes null as the developer provider name to the superclass, and getProviderName also returns
 * null; the account id and client go straight to the superclass.
 */
class CognitoIdentityProvider : AWSAbstractCognitoDeveloperIdentityProvider {

    constructor(accountId: String?, client: AmazonCognitoIdentityClient?) : super(null, accountId, client) {}

    override fun getProviderName(): String? = null

    /**
     * When no credentials are cached, starts a blocking refresh first and returns the refreshed
     * token, or null if the refresh did not produce valid credentials.
     */
    override fun getToken(): String? {
        val credentials = Callback.getValidCredentials()
        if (credentials == null) {
            CognitoIdentityProvider.refreshCredentials()
            // refreshCredentials returns nothing and reports no error to its caller, so this
            // second read is the only sign of whether it worked, and it can still be null.
            return Callback.getValidCredentials()?.token
        }
        return credentials.token
    }

    /**
     * Same pattern as b(): a null result starts a blocking refresh, and the refreshed value is
     * then returned.
     */
    override fun getIdentityId(): String? {
        val credentials = Callback.getValidCredentials()
        if (credentials == null) {
            CognitoIdentityProvider.refreshCredentials()
            // Each call that finds no valid credentials runs refreshCredentials again, so a
            // refresh that keeps failing is retried on every later call.
            return Callback.getValidCredentials()?.identityId
        }
        return credentials.identityId
    }

    companion object {

        /**
         * Runs both requests with call.execute on the current thread, so it has to be called off
         * the Android main thread, where network calls are refused; nothing is returned and most
         * failures are only printed.
         */
        @JvmStatic
        fun refreshCredentials() {
            var userIdentityId: String? = "unauthenticated"
            var accessToken: String? = null

            val devClient = OkHttpClient()

            // The stored theme id, default 0, is turned into a string by ThemeIds and used only as
            // the second argument to AppUtils.signIdentity.
            val auth = AppConfig.instance.preferences.getInt("SHARED_PREFERENCE_THEME_IDS", 0)
            val authheader = ThemeIds.toThemeIdString(auth)

            val currentAccountId = AppConfig.getCurrentAccountId()
            // Tokens are stored per account: with account id "42" the key is "SL_PUBLIC_TOKEN42",
            // and with no account it is the bare "SL_PUBLIC_TOKEN"; the write after a successful
            // grant uses the same scheme.
            var storedToken = if (currentAccountId != null)
                App.instance.getSharedPreferences("com.myfitapp.config", Context.MODE_PRIVATE).getString(
                        "SL_PUBLIC_TOKEN" + currentAccountId, null)
            else
                App.instance.getSharedPreferences("com.myfitapp.config", Context.MODE_PRIVATE).getString(
                        "SL_PUBLIC_TOKEN", null)
            if (storedToken != null) {
                try {
                    // exp is compared in seconds, so the millisecond clock is divided by 1000; an
                    // exp equal to now, such as 1700 at 1700, already counts as expired, and any
                    // decoding or parsing failure also discards the token.
                    val payload = AppUtils.decodeToken(storedToken)
                    val json = JSONObject(payload)
                    val exp = json.getLong("exp")
                    val now = Date().time / 1000
                    if (exp <= now) {
                        storedToken = null
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    storedToken = null
                }

            }
            // A still valid stored token is reused for the dev token request.
            accessToken = storedToken

            // Runs only when no usable stored token exists; a reused token skips this request and
            // its failure event.
            if (storedToken == null) {
                val bearerClient = OkHttpClient()
                val boundary = UUID.randomUUID().toString()
                val builder = MultipartBody.Builder(boundary)
                builder.setType(MultipartBody.FORM)
                builder.addFormDataPart("grant_type", "client_credentials")

                val unencryptedClientId = AppConfig.instance.preferences.getString("SHARED_PREFERENCE_SL_CLIENT_ID", null)
                val unencryptedClientSecret = AppConfig.instance.preferences.getString("SHARED_PREFERENCE_SL_CLIENT_SECRET", null)

                AppConfig.getCurrentAccountId()?.let {
                    builder.addFormDataPart("accountId", it)
                }

                val formdata = builder.build()
                val request = Request.Builder()

                request.url(AppConfig.instance.preferences.getString("SHARED_PREFERENCE_SL_PUBLIC_AUTH_URL", null))

                // The Basic Authorization header pairs the client id with the value
                // AppUtils.hashSecret returns for the secret, not the stored secret itself.
                if (unencryptedClientId != null || unencryptedClientSecret != null) {
                    val encryptedClientSecret = AppUtils.hashSecret(unencryptedClientSecret)
                    val source = unencryptedClientId + ":" + encryptedClientSecret
                    val credential = Credentials.basic(unencryptedClientId, encryptedClientSecret)
                    try {
                        Base64.encodeToString(source.toByteArray(charset("UTF-8")), 0)
                        request.addHeader("Authorization", credential)
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                    }

                }
                request.post(formdata)

                val call = bearerClient.newCall(request.build())
                var success = false
                try {
                    val response = call.execute()

                    try {
                        val data = response.body!!.string()
                        try {
                            val jsonResponse = JSONObject(data)
                            // getString throws when access_token is absent, which lands in the
                            // catch below with success still false and accessToken still null, so
                            // the dev token request then goes out without an Authorization header.
                            accessToken = jsonResponse.getString("access_token")
                            if (accessToken != null) {
                                success = true

                                val accountId = AppConfig.getCurrentAccountId()
                                // The new token is saved under the same per-account key read
                                // above, so later refreshes reuse it until its exp passes; apply
                                // writes in the background.
                                val editor = App.instance.getSharedPreferences("com.myfitapp.config", Context.MODE_PRIVATE).edit()
                                if (accountId != null)
                                    editor.putString("SL_PUBLIC_TOKEN" + accountId, accessToken)
                                else
                                    editor.putString("SL_PUBLIC_TOKEN", accessToken)
                                editor.apply()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()

                        }

                    } catch (je: Exception) {
                        je.printStackTrace()
                    }

                } catch (e: IOException) {
                    e.printStackTrace()
                }

                // Reached after a network error, an unreadable body or a reply without
                // access_token.
                if (!success) {
                    val offersAnalytics = AnalyticsEventRecorder()
                    offersAnalytics.putHeadParam(AnalyticsEvent.FETCH_OAUTH_TOKEN_FAILURE.value, "eventType")
                    offersAnalytics.sendEvent()
                    offersAnalytics.submitRecordsAsync()
                }


            }

            var signature: String? = null

            val user = AppConfig.instance.getMfUser()
            val JSON = "application/json; charset=utf-8".toMediaTypeOrNull()
            val cjson = JSONObject()
            if (user != null) {
                userIdentityId = user.memberId
                try {
                    signature = AppUtils.signIdentity(user.memberId, authheader)
                } catch (e: Exception) {
                }

            } else {
                try {
                    signature = AppUtils.signIdentity("unauthenticated", authheader)
                } catch (e: Exception) {
                }

            }
            val devTokenRequest = Request.Builder()

            devTokenRequest.url(AppConfig.instance.preferences.getString("SHARED_PREFERENCE_SL_API_URL", null) + "/devToken")
            var success: Boolean = false

            // A signing failure is swallowed and leaves signature null; the body then stays the
            // empty object {} with neither signature nor userIdentityId.
            if (signature != null) {
                try {
                    cjson.put("signature", signature)
                    cjson.put("userIdentityId", userIdentityId)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            if (accessToken != null) {
                // The token is the whole header value; no scheme prefix is added here, unlike the
                // Basic header of the grant request.
                devTokenRequest.addHeader("Authorization", accessToken)
            }
            val body = RequestBody.create(JSON, cjson.toString())
            devTokenRequest.post(body)
            val request = devTokenRequest.build()

            val call = devClient.newCall(request)
            try {
                val response = call.execute()
                try {
                    val data = response.body!!.string()
                    val result = JSONObject(data)
                    // A reply without token throws here and skips the save, leaving success false.
                    val token = result.getString("token")
                    val id = result.optString("identityId")
                    if (token != null && id != null) {
                        // success is set before the save, so a save that errors or takes longer
                        // than 5000 ms still sends no failure event.
                        success = true
                        // Waits briefly for the credentials to be stored; a failure here is ignored.
                        try {
                            CredentialStore.saveCredentialsAsync(token, id).get(5000, TimeUnit.MILLISECONDS)
                        } catch (e: InterruptedException) {
                        } catch (e: ExecutionException) {
                        } catch (e: TimeoutException) {
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()

                }

            } catch (e: IOException) {
                e.printStackTrace()
            }

            // Sent after a network error, an unparsable reply or a missing token, whether or not
            // the grant request succeeded earlier.
            if (!success) {
                val devAnalytics = AnalyticsEventRecorder()
                devAnalytics.putHeadParam(AnalyticsEvent.FETCH_DEV_TOKEN_FAILURE.value, "eventType")
                devAnalytics.sendEvent()
                devAnalytics.submitRecordsAsync()
            }
        }
    }
}
