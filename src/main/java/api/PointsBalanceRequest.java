/*
 * Builds a GET request for a programme's rewards and parses the reply. The path uses programId and
 * the query uses accountId and tabIndex, so all three must be set before getPath and
 * configureRequest are called. The success handler turns every entry of the data array into a
 * Reward before calling back.
 */
package api;

import app.auth2.ApiCallback;
import app.auth2.ApiRequest;

import com.albelix.rewards.model.Reward;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The rewards of an incentive programme for the selected tab; delivered as a list of Reward read
 * from "data".
 */
public final class PointsBalanceRequest extends ApiRequest {
    public String programId;
    public String accountId;
    public int tabIndex;

    public PointsBalanceRequest(ApiCallback callback) {
        super(callback);
        this.method = "GET";
    }

    @Override
    public String getPath() {
        return "incentives/" + this.programId + "/rewards";
    }

    @Override
    public void configureRequest() {
        addHeader("Content-Type", "application/json");
        // addQueryParam takes the value first and the name second.
        addQueryParam(this.accountId, "accountId");
        addQueryParam(this.tabIndex, "tabIndex");
    }

    @Override
    public void handleSuccessResponse(JSONObject response) {
        super.handleSuccessResponse(response);
        ArrayList<Reward> rewards = new ArrayList<>();
        try {
            JSONArray data = response.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                rewards.add(new Reward(data.getJSONObject(i)));
            }
        } catch (JSONException e) {
            // A missing array or any malformed entry drops the whole list: code 1004 is set and
            // the error path runs instead of onSuccess.
            getError().setCode(1004);
            handleErrorResponse(getError());
            return;
        }
        if (this.callback != null) {
            this.callback.onSuccess(this, rewards);
        }
    }
}
