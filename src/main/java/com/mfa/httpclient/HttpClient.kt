/*
 * Turns a request description into an OkHttp call and maps every outcome to an HttpResult. fire
 * builds the URL with buildUrl, copies the headers, picks a body with requestBody, executes the
 * call on the IO dispatcher, then reads the body once. It returns success, a decode error or a
 * failure chosen by status. context records whatever is known at each failure point. One lazily
 * created instance is shared through getInstance, so every caller reuses its OkHttp client and
 * Gson.
 */
package com.mfa.httpclient

import android.content.Context
import app.api.RequestSpec
import app.http.HttpMethod
import com.google.gson.Gson
import errors.ConnectionError
import errors.DecodeError
import errors.InvalidUrl
import errors.MFAErrorContext
import errors.NotFound
import errors.TimedOutError
import errors.Unauthorized
import errors.UnexpectedStatusCode
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import response.HttpFailure
import response.HttpResult
import response.HttpSuccess

/** The same client under the name the session screens use. */
typealias ApiClient = HttpClient

/**
 * Sends a [RequestSpec] over HTTP and decodes the JSON response body with Gson into the asked
 * type. Bodies are form-encoded when the request's Content-Type header says so, JSON otherwise.
 * Failures come back as [HttpFailure] with the matching error type, never as exceptions.
 */
class HttpClient private constructor() {

    /**
     * Shared by all requests, so connections are pooled. Connecting and reading each give up after
     * 30 seconds, which is reported as TimedOutError.
     */
    private val okHttp = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    private val gson = Gson()

    /**
     * Runs on the IO dispatcher because execute blocks until the whole response has been read.
     */
    suspend fun <T> fire(request: RequestSpec, type: Class<T>): HttpResult<T> = withContext(Dispatchers.IO) {
        val url = try {
            buildUrl(request)
        } catch (e: IllegalArgumentException) {
            // HttpUrl.Builder throws IllegalArgumentException for a bad scheme or host; no URL
            // exists yet, so the context has none.
            return@withContext HttpFailure(InvalidUrl(context(null, null, e.message, null)))
        }
        val headers = request.headers.orEmpty()
        val builder = Request.Builder().url(url)
        headers.forEach { (name, value) -> builder.header(name, value) }
        try {
            // OkHttp rejects a method and body that don't fit together with
            // IllegalArgumentException, for example a GET given a body. That is reported as
            // InvalidUrl together with the built URL.
            builder.method(request.method.name, requestBody(request, headers))
        } catch (e: IllegalArgumentException) {
            return@withContext HttpFailure(InvalidUrl(context(url.toString(), null, e.message, null)))
        }
        try {
            okHttp.newCall(builder.build()).execute().use { response ->
                val raw = response.body?.string()
                val code = response.code
                when {
                    response.isSuccessful -> {
                        // A 204 or a blank success body gives HttpSuccess(null) without calling
                        // Gson.
                        if (raw.isNullOrBlank()) {
                            HttpSuccess(null)
                        } else {
                            try {
                                HttpSuccess(gson.fromJson(raw, type))
                            } catch (e: Exception) {
                                HttpFailure(DecodeError(raw, context(url.toString(), code, e.message, raw)))
                            }
                        }
                    }
                    code == 401 -> HttpFailure(Unauthorized(context(url.toString(), code, response.message, raw)))
                    code == 404 -> HttpFailure(NotFound(context(url.toString(), code, response.message, raw)))
                    else -> HttpFailure(
                        UnexpectedStatusCode(code, response.message, context(url.toString(), code, response.message, raw))
                    )
                }
            }
        } catch (e: SocketTimeoutException) {
            // SocketTimeoutException is itself an IOException, so this catch must stay before the
            // next one.
            HttpFailure(TimedOutError(context(url.toString(), null, e.message, null)))
        } catch (e: IOException) {
            HttpFailure(ConnectionError(context(url.toString(), null, e.message, null)))
        }
    }

    private fun buildUrl(request: RequestSpec): HttpUrl {
        val builder = HttpUrl.Builder()
            .scheme(request.scheme)
            .host(request.host)
        // Slashes at either end and empty segments are dropped, so "/v1//users/" becomes the
        // segments v1 and users, each encoded separately.
        request.path.trim('/').split('/').filter { it.isNotEmpty() }.forEach { builder.addPathSegment(it) }
        // Each value is turned into text with toString, and the builder encodes it.
        request.params?.forEach { (name, value) -> builder.addQueryParameter(name, value.toString()) }
        return builder.build()
    }

    /** GET and DELETE without a body send none; the other methods always send one (maybe empty). */
    private fun requestBody(request: RequestSpec, headers: Map<String, String>): RequestBody? {
        val body = request.body
        if (body == null && (request.method == HttpMethod.GET || request.method == HttpMethod.DELETE)) {
            return null
        }
        // Header names are matched ignoring case, so "content-type" works too; the first match
        // wins.
        val contentType = headers.entries.firstOrNull { it.key.equals("Content-Type", ignoreCase = true) }?.value
        return if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            val form = FormBody.Builder()
            body?.forEach { (name, value) -> form.add(name, value.toString()) }
            form.build()
        } else {
            // A null body is sent as the JSON text {}.
            JSONObject(body.orEmpty()).toString().toRequestBody("application/json".toMediaType())
        }
    }

    /**
     * The same message fills both message fields; url, status and raw body are null wherever they
     * are not yet known.
     */
    private fun context(url: String?, status: Int?, message: String?, raw: String?) =
        MFAErrorContext(
            url = url,
            clientErrorCode = null,
            clientErrorMessage = message,
            httpStatusCode = status,
            serverSideErrorCode = null,
            title = null,
            message = message,
            responseBody = raw
        )

    companion object {
        // Volatile so that threads skipping the lock see the client only once it is fully built.
        @Volatile
        private var instance: HttpClient? = null

        /** The shared client; the context is not needed and may be null. */
        @JvmStatic
        fun getInstance(context: Context?): HttpClient =
            instance ?: synchronized(this) { instance ?: HttpClient().also { instance = it } }
    }
}
