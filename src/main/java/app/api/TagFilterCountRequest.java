/*
 * Requests the tag-filter-content-count endpoint and reports its totalCount to the callback as an
 * int.
 */
package app.api;

import app.auth2.ApiCallback;
import app.auth2.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

import request.ApiError;

public final class TagFilterCountRequest extends ApiRequest {

    public int count;

    public TagFilterCountRequest(ApiCallback callback) {
        super(callback);
    }

    @Override
    public final String getPath() {
        return "tag-filter-content-count";
    }

    @Override
    public final void addHeaders() {
        this.addHeader("Content-Type", "application/json");
    }

    @Override
    public final void handleErrorResponse(ApiError apiError) {
        // Forwards the error to onFailure; with no callback it is dropped.
        ApiCallback callback = this.callback;
        if (callback != null) {
            if (!apiError.hasError()) {
                apiError.getError();
            }
            if (!apiError.hasDescription()) {
                apiError.getDescription();
            }
            callback.onFailure(this, apiError);
        }
    }

    @Override
    public final void handleSuccessResponse(JSONObject response) {
        super.handleSuccessResponse(response);
        try {
            // If totalCount is missing or not a number, the JSONException is printed and count
            // keeps its earlier value, 0 on a fresh instance.
            this.count = response.getInt("totalCount");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiCallback callback = this.callback;
        // With a callback present this always reports success, even after that parse failure.
        if (callback != null) {
            callback.onSuccess(this, this.count);
            return;
        }
        if (callback != null) {
            this.createError().setCode(1005);
            this.handleErrorResponse(this.createError());
        }
    }

}
