/*
 * Three stages of a request: not yet updated, awaiting a response, and response received.
 */
package app.favourites;

public enum ResponseState {
    STATUS_NOT_UPDATED,
    WAITING_FOR_RESPONSE,
    DID_RECEIVE_RESPONSE
}
