package app.clerk;

import request.ApiError;

/**
 * Callback receiving the resulting token or an error.
 */
public interface PartnerTokenCallback {
    /**
     * Receives the token, or the error describing why none was obtained.
     */
    void onResult(String token, ApiError error);
}
