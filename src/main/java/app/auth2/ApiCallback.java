/*
 * Two abstract methods receive every outcome, and the seven default aliases only forward to them.
 * An implementer must override onSuccess and onError, and any alias a request calls still ends
 * there. Overriding an alias changes only the calls made through that alias.
 */
package app.auth2;

import request.ApiError;

/**
 * Receives the outcome of an ApiRequest. Requests call it from the HTTP thread.
 *
 * The other names below are the ones some requests call; each leads to onSuccess or onError.
 */
public interface ApiCallback {

    /**
     * The result is an untyped Object, so the receiver casts it to whatever the particular request
     * delivers.
     */
    void onSuccess(ApiRequest request, Object result);

    void onError(ApiRequest request, ApiError error);

    default void onRequestSuccess(ApiRequest request, Object result) {
        onSuccess(request, result);
    }

    default void onSuccessResponse(ApiRequest request, Object result) {
        onSuccess(request, result);
    }

    default void onResponse(ApiRequest request, Object result) {
        onSuccess(request, result);
    }

    default void onFailure(ApiRequest request, ApiError error) {
        onError(request, error);
    }

    default void onRequestError(ApiRequest request, ApiError error) {
        onError(request, error);
    }

    default void onErrorResponse(ApiRequest request, ApiError error) {
        onError(request, error);
    }

    default void onRequestFailed(ApiRequest request, ApiError error) {
        onError(request, error);
    }
}
