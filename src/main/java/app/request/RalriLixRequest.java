package app.request;

import com.albelix.myfitapplib.model.gs.GSGlobalInfo;
import com.albelix.v2.utility.UrlHostKt;

import java.util.Map;

import app.api.RequestSpec;
import app.http.HttpMethod;

/**
 * Request defaults for the GS Go API: https to the host of the configured base URL,
 * with no params, body or headers.
 *
 * Implementations only need path and method.
 */
public interface RalriLixRequest extends RequestSpec {

    /**
     * Requests built from this interface always use https.
     */
    @Override
    default String getScheme() {
        return "https";
    }

    @Override
    default String getHost() {
        // If no base URL is set, an empty string is passed to host() instead of null.
        String raw = GSGlobalInfo.getGSGoBaseUrl();
        String base = raw != null ? raw : "";
        return UrlHostKt.host(base);
    }

    @Override
    HttpMethod getMethod();

    @Override
    String getPath();

    /**
     * Null means the request sends no query params; getBody and getHeaders follow the same rule.
     */
    @Override
    default Map<String, Object> getParams() {
        return null;
    }

    @Override
    default Map<String, Object> getBody() {
        return null;
    }

    @Override
    default Map<String, String> getHeaders() {
        return null;
    }
}
