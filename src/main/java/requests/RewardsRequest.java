/*
 * Reads a member's points in an incentive programme with GET. Kind 0 asks for the balance, and any
 * other kind asks for the history, both under the programme and member ids the caller sets. The
 * reply handler branches on the same kind. The history branch builds one RewardEvent per element
 * of the data array, and a malformed reply becomes an error response instead of a success.
 */
package requests;

import app.auth2.ApiCallback;
import app.auth2.ApiRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rewards.PointsBalance;
import rewards.RewardEvent;

/**
 * A member's standing in an incentive programme: kind 0 fetches the points balance (delivered as a
 * PointsBalance), kind 1 the points history (delivered as a list of RewardEvent read from "data").
 */
public final class RewardsRequest extends ApiRequest {
    public final int kind;
    public String memberId;
    public String programId;
    public String accountId;

    public RewardsRequest(ApiCallback callback, int kind) {
        super(callback);
        this.kind = kind;
        this.method = "GET";
    }

    @Override
    public String getPath() {
        switch (this.kind) {
            case 0:
                return "incentives/" + this.programId + "/members/" + this.memberId + "/balance";
            default:
                return "incentives/" + this.programId + "/members/" + this.memberId + "/history";
        }
    }

    @Override
    public void configureRequest() {
        addHeader("Content-Type", "application/json");
        addQueryParam(this.accountId, "accountId");
    }

    @Override
    public void handleSuccessResponse(JSONObject response) {
        super.handleSuccessResponse(response);
        switch (this.kind) {
            case 0:
                if (this.callback != null) {
                    this.callback.onSuccess(this, new PointsBalance(response));
                }
                return;
            // Every kind other than 0 is handled as a history reply.
            default: {
                ArrayList<RewardEvent> history = new ArrayList<>();
                try {
                    // getJSONArray throws when data is missing or is not an array, and
                    // getJSONObject throws for a non-object element. So one bad entry fails the
                    // whole list rather than being skipped.
                    JSONArray data = response.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        history.add(new RewardEvent(data.getJSONObject(i)));
                    }
                } catch (JSONException e) {
                    // A reply without a readable list is a failed read.
                    getError().setCode(1004);
                    handleErrorResponse(getError());
                    // Returning here means the callback never receives both the error and a
                    // partial list.
                    return;
                }
                if (this.callback != null) {
                    this.callback.onSuccess(this, history);
                }
            }
        }
    }
}
