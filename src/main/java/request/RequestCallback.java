/*
 * Receives a BaseRequest's outcome: its ApiError on failure, or a result object on success.
 */
package request;

public interface RequestCallback {
    void onRequestFailed(BaseRequest baseRequest, ApiError apiError);

    void onRequestSucceeded(BaseRequest baseRequest, Object obj);
}
