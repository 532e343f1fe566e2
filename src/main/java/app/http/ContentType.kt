/*
 * Maps each supported request body format to the Content-Type header string it sends.
 */
package app.http

/** Content-Type header values used by request specs. */
enum class ContentType(val type: String) {
    JSON("application/json"),
    FORM_URL_ENCODED("application/x-www-form-urlencoded"),
}
