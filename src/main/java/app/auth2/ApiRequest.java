/*
 * Builds and sends one HTTP call per execute(). The overridable hooks fill headers, body, query
 * and path parameters; execute() then resolves the verb and tag prefix, joins the base URL with
 * the path, and enqueues the call with a LogoutCallback. handleFailure maps failures to ApiError
 * codes and passes them to handleErrorResponse, which subclasses may override. The lazily created
 * ApiError is shared by all error getters and Metrics, so every code and body set anywhere lands
 * on the one object handed to the callback.
 */
package app.auth2;

import com.albelix.myfitapplib.App;

import app.callbacks2.LogoutCallback;
import app.config.AppConfig;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.SSLException;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import request.ApiError;

/**
 * Base of the requests to the app's own API. The URL is the stored API base URL joined with
 * getPath(); the call goes through App.getHttpClient(), which signs it with the Cognito
 * credentials. Results reach the ApiCallback on the HTTP thread, so callers that touch views post
 * to the main thread themselves.
 *
 * Subclasses fill the request from one of the preparation hooks below (each names the same step);
 * all of them run, in order, just before the call is sent.
 */
public abstract class ApiRequest {

    /**
     * Media type of the JSON body sent by every verb except GET, HEAD and a param-less DELETE.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * The constructor sets callback and listener to the same object; the default error path
     * reports only through callback.
     */
    public ApiCallback callback;
    public ApiCallback listener;

    /** HTTP method; the first one set of method, httpMethod and requestMethod is used, else GET. */
    public String method;
    public String httpMethod;
    public String requestMethod;
    /** Mode a caller may set before execute(); 0 is the default. */
    public int requestMode;

    /** Request code (e.g. "MFA1002"), shown in error texts as the tag prefix. */
    public String errorCode;
    /**
     * Like tag, errorCode, requestCode and requestName, this feeds the tagPrefix fallback in
     * execute(). The order checked is tag, apiCode, errorCode, requestCode, requestName.
     */
    public String apiCode;
    public String requestCode;
    public String requestName;
    public String service;
    public String tag;
    /**
     * A value set before execute() is kept; execute() fills it only while it is null.
     */
    public String tagPrefix;
    /** The server's request id once a response has arrived. */
    public String tagSuffix;

    public String providerId;
    public ApiCategory category;
    public ApiCategory activityType;

    /**
     * Wall-clock milliseconds stamped just before the call is enqueued.
     */
    public long startTime;
    public long duration;
    public long durationMs;
    /**
     * handleFailure copies this into tagSuffix before setting any error code.
     */
    public String requestId;
    /** Raw body of the last response. */
    public String responseBody;
    /**
     * Written by Metrics.setErrorBody together with responseBody and errorResponse.
     */
    public String errorString;
    /** Raw body of a failed response. */
    public String errorResponse;
    /** When set, a failed dynamic tile request is reported as an empty success. */
    public Object errorFallback;

    /** Body parameters; sent as JSON, or as the query string of a GET. */
    public JSONObject body = new JSONObject();

    /**
     * Insertion-ordered, so headers and query params reach the request in the order they were
     * added. Re-adding a key keeps its first position but takes the new value.
     */
    private final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    private final LinkedHashMap<String, String> queryParams = new LinkedHashMap<>();
    /**
     * Keys are matched against "{key}" placeholders in the path when execute() runs.
     */
    private final LinkedHashMap<String, String> pathParams = new LinkedHashMap<>();
    /**
     * Created on the first getError() call and then reused for the life of the request.
     */
    private ApiError apiError;
    private Metrics metrics;

    public ApiRequest(ApiCallback callback) {
        this.callback = callback;
        this.listener = callback;
    }

    /** Path below the API base URL, without a leading slash. */
    public String getPath() {
        // Empty by default, so the call goes to the base URL followed by a single "/".
        return "";
    }

    /** The stored API base URL the request is sent to. */
    public String getBaseUrl() {
        // Read on every execute(). It is null when never stored; formatBase then turns it into "",
        // which leaves a URL without a scheme that HttpUrl.parse rejects.
        return AppConfig.getInstance().getPreferences().getString("SHARED_PREFERENCE_SL_API_URL", null);
    }

    /** The base URL without trailing slashes, ready for "/" and a path to be appended. */
    public static String formatBase(String base) {
        if (base == null) {
            return "";
        }
        String formatted = base;
        // Strips every trailing slash, so a base ending in "//" loses both and the later join with
        // "/" never produces a double slash.
        while (formatted.endsWith("/")) {
            formatted = formatted.substring(0, formatted.length() - 1);
        }
        return formatted;
    }

    /**
     * All the hooks from here to addJsonHeaders are empty. execute() calls each of them once, in
     * declaration order, so a subclass may override any of them to fill the request.
     */
    public void prepareRequest() {
    }

    public void prepare() {
    }

    public void addHeaders() {
    }

    public void configure() {
    }

    public void setupRequest() {
    }

    public void setupRequestFields() {
    }

    public void configureRequest() {
    }

    public void addQueryParams() {
    }

    public void addFormFields() {
    }

    public void addJsonHeaders() {
    }

    /**
     * Empty default, so a request that does not override it ignores a successful response
     * delivered here.
     */
    public void handleSuccessResponse(JSONObject response) {
    }

    public void handleErrorResponse(ApiError error) {
        // With no callback the error is dropped silently; subclasses override this method to
        // change how errors are delivered.
        if (this.callback != null) {
            this.callback.onError(this, error);
        }
    }

    public String getErrorTitleFor(int code) {
        // Uses a fresh ApiError, separate from the request's own, only to look up the text for a
        // code; getErrorMessageFor does the same for the description.
        ApiError error = new ApiError();
        error.setCode(code);
        return error.getError();
    }

    public String getErrorMessageFor(int code) {
        ApiError error = new ApiError();
        error.setCode(code);
        return error.getDescription();
    }

    public final ApiRequest addHeader(String name, String value) {
        // A repeated name replaces the earlier value. A null value is stored but skipped when the
        // request is built.
        this.headers.put(name, value);
        return this;
    }

    public final ApiRequest addParam(String key, Object value) {
        try {
            // org.json removes the key for a null value and throws for a null key or a non-finite
            // number. In that case the trace is printed, the parameter is left out, and this is
            // still returned.
            this.body.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public final void addParameter(String key, Object value) {
        addParam(key, value);
    }

    public final void addBodyParam(String key, Object value) {
        addParam(key, value);
    }

    public final void addEntry(String key, Object value) {
        addParam(key, value);
    }

    public final void putParam(String key, Object value) {
        addParam(key, value);
    }

    /**
     * Takes the value first and the key second, like addRequiredParam, whereas putString2 takes
     * the key first.
     */
    public final void putString(String value, String key) {
        addParam(key, value);
    }

    public final void putString2(String key, String value) {
        addParam(key, value);
    }

    public final void putBoolean2(String key, boolean value) {
        addParam(key, value);
    }

    public final void addRequiredParam(Object value, String key) {
        addParam(key, value);
    }

    /** Always goes into the query string, whatever the method. */
    public final void addQueryParam(Object value, String key) {
        // Null values are ignored; others are stored as their String.valueOf text, so 5 becomes
        // "5". Note the value-then-key argument order.
        if (value != null) {
            this.queryParams.put(key, String.valueOf(value));
        }
    }

    /** Replaces "{key}" in the path; when the path has no such placeholder it goes in the query. */
    public final void addPathParam(Object value, String key) {
        // Same null rule and argument order as addQueryParam. The placeholder or query choice is
        // made only in execute().
        if (value != null) {
            this.pathParams.put(key, String.valueOf(value));
        }
    }

    public ApiError getError() {
        if (this.apiError == null) {
            this.apiError = new ApiError();
        }
        return this.apiError;
    }

    /**
     * This alias, like createError and errorResponse, returns the same shared error as getError().
     */
    public final ApiError getApiError() {
        return getError();
    }

    public final ApiError createError() {
        return getError();
    }

    public final ApiError errorResponse() {
        return getError();
    }

    /**
     * Created on first use; its setters write into this request's fields and shared error.
     */
    public final Metrics metrics() {
        if (this.metrics == null) {
            this.metrics = new Metrics();
        }
        return this.metrics;
    }

    public final void send() {
        execute();
    }

    public void execute() {
        // The hooks run first, so anything they set (method, tag fields, params, headers) is in
        // place before those fields are read below.
        prepareRequest();
        prepare();
        addHeaders();
        configure();
        setupRequest();
        setupRequestFields();
        configureRequest();
        addQueryParams();
        addFormFields();
        addJsonHeaders();

        // Example: method null and httpMethod "post" resolve to "POST" after the upper-casing
        // below.
        String verb = this.method != null ? this.method
                : this.httpMethod != null ? this.httpMethod
                : this.requestMethod != null ? this.requestMethod : "GET";
        verb = verb.toUpperCase();
        if (this.tagPrefix == null) {
            this.tagPrefix = this.tag != null ? this.tag
                    : this.apiCode != null ? this.apiCode
                    : this.errorCode != null ? this.errorCode
                    : this.requestCode != null ? this.requestCode : this.requestName;
        }

        String path = getPath();
        if (path == null) {
            path = "";
        }
        // Working on a copy means path params that fall back to the query never accumulate in
        // queryParams across repeated execute() calls.
        LinkedHashMap<String, String> query = new LinkedHashMap<>(this.queryParams);
        // Example: path "users/{id}" with id=7 becomes "users/7", while a param "page" with no
        // placeholder goes to the query. replace() substitutes every occurrence of a placeholder.
        for (Map.Entry<String, String> entry : this.pathParams.entrySet()) {
            String placeholder = "{" + entry.getKey() + "}";
            if (path.contains(placeholder)) {
                path = path.replace(placeholder, entry.getValue());
            } else {
                query.put(entry.getKey(), entry.getValue());
            }
        }
        String baseUrl = getBaseUrl();
        HttpUrl parsed = HttpUrl.parse(formatBase(baseUrl) + "/" + path);
        if (parsed == null) {
            // No usable base URL has been stored, so the call cannot be made.
            getError().setCode(ApiError.MF_REQUEST_NETWORK_NOT_REACHABLE);
            handleErrorResponse(getError());
            return;
        }
        HttpUrl.Builder urlBuilder = parsed.newBuilder();
        // GET and HEAD carry their body params in the query, because OkHttp refuses a request body
        // for those methods.
        boolean bodyInQuery = verb.equals("GET") || verb.equals("HEAD");
        if (bodyInQuery) {
            // Body params are added before the query map and duplicates are not merged, so the
            // same key can appear twice in the URL.
            Iterator<String> keys = this.body.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Nested JSON values are sent as their JSON text.
                urlBuilder.addQueryParameter(key, String.valueOf(this.body.opt(key)));
            }
        }
        for (Map.Entry<String, String> entry : query.entrySet()) {
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }

        Request.Builder builder = new Request.Builder().url(urlBuilder.build());
        // header() replaces any earlier value with the same name; null values are skipped.
        for (Map.Entry<String, String> entry : this.headers.entrySet()) {
            if (entry.getValue() != null) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        if (bodyInQuery) {
            builder.method(verb, null);
        } else if (verb.equals("DELETE") && this.body.length() == 0) {
            builder.delete();
        } else {
            // Every other verb gets the JSON body, which is "{}" when no params were added.
            builder.method(verb, RequestBody.create(JSON, this.body.toString()));
        }

        this.startTime = System.currentTimeMillis();
        // enqueue returns at once, and OkHttp delivers the outcome to the LogoutCallback on its
        // own background thread.
        App.instance.getHttpClient().newCall(builder.build()).enqueue(new LogoutCallback(this, 0));
    }

    /**
     * Turns a failed call into an error code (1006 time out, 1002 no network, 1009 SSL handshake,
     * 1008 not found, 1007 unauthorised) and hands it to handleErrorResponse.
     */
    public void handleFailure(IOException exception, Response response) {
        // Makes the server's request id part of the error's tag whatever the failure turns out to
        // be.
        this.tagSuffix = this.requestId;
        if (exception != null) {
            // Checked in this order: timeout, then SSLException, then an SSL name inside the
            // message. Anything else, such as UnknownHostException, counts as no network.
            if (exception instanceof SocketTimeoutException) {
                getError().setCode(ApiError.MF_REQUEST_TIME_OUT);
            } else if (exception instanceof SSLException) {
                getError().setCode(ApiError.SSL_HANDSHAKE_EXCEPTION);
            } else {
                String message = exception.getMessage();
                if (message != null && (message.contains("SSLProtocolException") || message.contains("SSLHandshakeException"))) {
                    getError().setCode(ApiError.SSL_HANDSHAKE_EXCEPTION);
                } else {
                    getError().setCode(ApiError.MF_REQUEST_NO_NETWORK);
                }
            }
        }
        // Status checks run after the exception checks, so 404, 401 or 403 override any code taken
        // from the exception. Other statuses keep whatever code the error already had.
        if (response != null) {
            int status = response.code();
            getError().setHttpStatusCode(status);
            if (status == 404) {
                getError().setCode(ApiError.API_404);
            } else if (status == 401 || status == 403) {
                getError().setCode(ApiError.AUTHENTICATION_ERROR);
            }
            // responseBody holds the last response body, for example as set by
            // Metrics.setErrorBody; a null body leaves the error's body unchanged.
            if (this.responseBody != null) {
                this.errorResponse = this.responseBody;
                getError().setResponseBody(this.responseBody);
            }
        }
        // Runs even when both arguments are null, so the caller always gets an error callback.
        handleErrorResponse(getError());
    }

    public void notifyFailure(Response response) {
        // Same mapping with only a response, so the error code comes from the HTTP status alone.
        handleFailure(null, response);
    }

    /** Status and error body of the last response, kept on the request's error. */
    public final class Metrics {

        /**
         * As an inner class, Metrics writes to the enclosing request's shared error and fields.
         */
        public void setStatusCode(int code) {
            getError().setHttpStatusCode(code);
        }

        public void setErrorBody(String content) {
            // The same content goes into all three body fields and onto the error, so every reader
            // sees the same text.
            responseBody = content;
            errorString = content;
            errorResponse = content;
            getError().setResponseBody(content);
        }
    }
}
