/*
 * Wraps one page of messages in a nullable, mutable list.
 */
package app.inbox

data class PCMessagesPaginationApiResponse(
    var data:ArrayList<Messages>?
)
