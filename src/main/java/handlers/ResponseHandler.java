/*
 * Retries a request once its token request finishes, or reports the token failure as that
 * request's own failure.
 */
package handlers;

import app.legend.api.BaseRequest;

import request.ApiError;
import request.RequestCallback;

/**
 * Callback of the token request a legend request sends when it has no usable token (kind 2: user
 * login, kind 27: client token). The token request stores the new token itself, so a success only
 * sends the waiting request again; a failure is passed on to that request's own listener.
 */
public final class ResponseHandler implements RequestCallback {
    public final BaseRequest request;
    public final int kind;

    public ResponseHandler(BaseRequest request, int kind) {
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void onRequestSucceeded(request.BaseRequest tokenRequest, Object result) {
        // This runs the original request again, not the token request. The kind is not consulted,
        // so both token kinds retry the same way.
        request.execute();
    }

    @Override
    public void onRequestFailed(request.BaseRequest tokenRequest, ApiError error) {
        // The failure is reported with the original request as its source, so the listener sees
        // that request as the one that failed.
        request.listener.onRequestFailed(request, error);
    }
}
