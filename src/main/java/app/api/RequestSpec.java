package app.api;

import java.util.Map;

import app.http.HttpMethod;

/**
 * Everything needed to send one HTTP request: the URL parts, the method, and optional query
 * params, body and headers (null when there are none).
 */
public interface RequestSpec {
    String getScheme();

    String getHost();

    HttpMethod getMethod();

    String getPath();

    Map<String, Object> getParams();

    Map<String, Object> getBody();

    Map<String, String> getHeaders();
}
