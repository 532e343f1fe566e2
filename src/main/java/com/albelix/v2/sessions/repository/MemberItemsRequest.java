/*
 * Sends a member's item request and gathers what comes back. The caller must set userId before the
 * request is built, because getPath puts it straight into the path and a null would become the
 * text "null". prepareRequest switches the method to POST and copies the body's data entry as a
 * string field. On success, every element of the response's data array is added to items and the
 * callback's onSuccess runs. If reading the response fails, the request is sent down the error
 * path, so the callback gets onError instead.
 */
package com.albelix.v2.sessions.repository;

import app.auth2.ApiCallback;
import app.network.AbstractApiRequest;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import request.ApiError;

/**
 * Fetches the member items of a member: POSTs to {@code user/{userId}/memberItems} (named after
 * the request, like the neighbouring {@code user/{userId}/linkedMembers}) and keeps each object of
 * {@code response.data[]} in {@link #items}.
 */
public final class MemberItemsRequest extends AbstractApiRequest {
    public String userId;
    public final List<Object> items = new ArrayList<>();

    public MemberItemsRequest(ApiCallback callback) {
        super(callback);
    }

    @Override
    public String getPath() {
        return "user/" + userId + "/memberItems";
    }

    @Override
    public void prepareRequest() {
        // As for linked members, the body's data object is re-sent as a string field named data.
        JSONObject params = body;
        super.prepareRequest();
        httpMethod = "POST";
        try {
            if (params.has("data")) {
                putString(params.get("data").toString(), "data");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleErrorResponse(ApiError err) {
        super.handleErrorResponse(err);
        if (callback != null) {
            callback.onError(this, err);
        }
    }

    @Override
    public void handleSuccessResponse(JSONObject response) {
        super.handleSuccessResponse(response);
        try {
            JSONArray array = response.getJSONArray("data");
            for (int i = 0; i < array.length(); i++) {
                // Nothing here clears items, so a request object that is used again appends to the
                // objects an earlier response added.
                items.add(array.getJSONObject(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A missing data array or an element that is not an object sets the request's error
            // code and ends in onError; elements added before that point stay in items.
            getError().setCode(1004);
            handleErrorResponse(getError());
            return;
        }
        if (callback != null) {
            callback.onSuccess(this, this);
        }
    }
}
