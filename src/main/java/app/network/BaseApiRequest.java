/*
 * Alternative base that lazily creates one ApiError and returns that same instance from every
 * getError call, so codes set in handlers land on one object.
 */
package app.network;

import app.auth2.ApiCallback;
import app.auth2.ApiRequest;
import request.ApiError;

public abstract class BaseApiRequest extends ApiRequest {
    public ApiError error;

    @Override
    public final ApiError getError() {
        if (error == null) {
            error = new ApiError();
        }
        return error;
    }

    public BaseApiRequest(ApiCallback c) {
        super(c);
    }
}
