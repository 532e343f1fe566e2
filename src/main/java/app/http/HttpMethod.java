/*
 * Lists five HTTP verbs, each constant named by its standard method token.
 */
package app.http;

/** HTTP methods a request spec can ask for. */
public enum HttpMethod {
    GET,
    POST,
    PUT,
    PATCH,
    DELETE
}
