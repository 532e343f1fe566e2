/*
 * Holds two API requests in one class, picked by kind. Kind 0, from the three-argument
 * constructor, posts to conversations/user/{userId} with accountId as a parameter. Kind 1, from
 * the callback-only constructor, fetches incentives/{programId} with a JSON content type and
 * accountId as a path parameter. Each kind checks its success response and either passes a result
 * to the callback or reports error code 1004 through handleErrorResponse. handleErrorResponse
 * fills any missing title or description before calling onError.
 */
package app.login;

import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;

import java.util.ArrayList;

import request.ApiError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.auth2.ApiCallback;
import app.auth2.ApiRequest;

import rewards.RewardProgram;

public final class IncentivesConversationRequest extends ApiRequest {
    /**
     * Fixed by the constructor used. Every overridden method switches on it, and any value other
     * than 0 takes the kind 1 branch.
     */
    public final int kind;

    /**
     * Set by the kind 0 constructor; kind 1 reads it in addHeaders, so it must be assigned before
     * the headers are added.
     */
    public String accountId;
    public String userId;
    /** Kind 1: the incentive programme to fetch. */
    public String programId;

    public IncentivesConversationRequest(ApiCallback apiCallback) {
        super(apiCallback);
        this.kind = 1;
    }

    public IncentivesConversationRequest(String accountId, String userId, ApiCallback apiCallback) {
        super(apiCallback);
        this.kind = 0;
        this.userId = userId;
        // Only kind 0 sets errorCode and the POST method; kind 1 keeps whatever the base request
        // uses.
        errorCode = "MFA1006";
        this.accountId = accountId;
        method = "POST";
    }

    /**
     * The returned text depends only on kind, not on the code passed in.
     */
    public final String getErrorMessageFor(int i) {
        switch (this.kind) {
            case 0:
                return App.instance.getString(R.string.default_unknown_error_title);
            default:
                return App.instance.getString(R.string.mf_incentives_unknown_error_title);
        }
    }

    public final String getErrorTitleFor(int i) {
        switch (this.kind) {
            case 0:
                return App.instance.getString(R.string.default_unknown_error_message);
            default:
                return App.instance.getString(R.string.mf_incentives_unknown_error_description);
        }
    }

    @Override
    public final String getPath() {
        switch (this.kind) {
            case 0:
                // A null or empty userId gives an empty path instead of one ending in
                // "conversations/user/".
                if (this.userId == null || this.userId.isEmpty()) {
                    return "";
                }
                return "conversations/user/" + this.userId;
            default:
                // For example, a programId of "42" gives the path incentives/42.
                return "incentives/" + this.programId;
        }
    }

    @Override
    public final void addHeaders() {
        switch (this.kind) {
            case 0:
                addParam("accountId", this.accountId);
                return;
            default:
                addHeader("Content-Type", "application/json");
                addPathParam(this.accountId, "accountId");
                return;
        }
    }

    @Override
    public final void handleErrorResponse(ApiError apiError) {
        switch (this.kind) {
            case 0:
                ApiCallback apiCallback = this.callback;
                if (apiCallback != null) {
                    if (!apiError.hasError()) {
                        apiError.setError(getErrorTitleFor(apiError.getCode()));
                    }
                    if (!apiError.hasDescription()) {
                        apiError.setDescription(getErrorMessageFor(apiError.getCode()));
                    }
                    apiCallback.onError(this, apiError);
                    return;
                }
                return;
            default:
                ApiCallback apiCallback2 = this.callback;
                if (apiCallback2 != null) {
                    if (!apiError.hasError()) {
                        apiError.setError(getErrorTitleFor(apiError.getCode()));
                    }
                    if (!apiError.hasDescription()) {
                        apiError.setDescription(getErrorMessageFor(apiError.getCode()));
                    }
                    apiCallback2.onError(this, apiError);
                    return;
                }
                return;
        }
    }

    @Override
    public final void handleSuccessResponse(JSONObject response) {
        switch (this.kind) {
            case 0:
                ApiCallback apiCallback = this.callback;
                // The callback is captured first, and then the base class processes the response
                // before this kind inspects it.
                super.handleSuccessResponse(response);
                boolean succeeded = false;
                // The value of "success" decides the outcome; a false value counts as failure.
                try {
                    succeeded = response.getBoolean("success");
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NullPointerException e2) {
                    e2.printStackTrace();
                }
                // A missing "success" key, a null response or a false value all leave succeeded
                // false and lead to error code 1004.
                if (succeeded && apiCallback != null) {
                    apiCallback.onSuccess(this, this);
                    return;
                }
                if (apiCallback != null) {
                    getApiError().setCode(1004);
                    handleErrorResponse(getApiError());
                }
                return;
            default:
                ApiCallback apiCallback2 = this.callback;
                super.handleSuccessResponse(response);
                // Each element of "data" becomes a RewardProgram. An element whose construction
                // throws NullPointerException is skipped, so three items with one failing give a
                // list of two. A missing "data" array or a non-object element aborts the parse and
                // reports error 1004 instead.
                ArrayList programs = new ArrayList();
                boolean parsed = false;
                try {
                    JSONArray data = response.getJSONArray("data");
                    int length = data.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject item = data.getJSONObject(i);
                        try {
                            programs.add(new RewardProgram(item));
                        } catch (NullPointerException e3) {
                            e3.printStackTrace();
                        }
                    }
                    parsed = true;
                } catch (JSONException e4) {
                    e4.printStackTrace();
                }
                if (parsed && apiCallback2 != null) {
                    // The callback receives the parsed programme list as its result.
                    apiCallback2.onSuccess(this, programs);
                    return;
                }
                if (apiCallback2 != null) {
                    getApiError().setCode(1004);
                    handleErrorResponse(getApiError());
                }
                return;
        }
    }
}
