/*
 * Builds the POST that takes a user out of a challenge, with the user and challenge ids placed in
 * the path. The base ApiRequest runs configureRequest to add the JSON content type. It then hands
 * the reply to handleSuccessResponse, which decodes it with Gson into a JoinChallengeResponse and
 * passes that to the callback.
 */
package requests;

import app.auth2.ApiCallback;
import app.auth2.ApiCategory;
import app.auth2.ApiRequest;
import app.challenge4.JoinChallengeResponse;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Takes the user out of a challenge (POST, fitness category); the reply has the same shape as a join.
 */
public final class LeaveChallengeRequest extends ApiRequest {
    public final String userId;
    public final String challengeId;

    public LeaveChallengeRequest(String userId, String challengeId, ApiCallback callback) {
        super(callback);
        this.userId = userId;
        this.challengeId = challengeId;
        this.method = "POST";
        this.category = ApiCategory.FITNESS;
    }

    @Override
    public String getPath() {
        return "user/" + this.userId + "/challenges/" + this.challengeId + "/leave";
    }

    @Override
    public void configureRequest() {
        addHeader("Content-Type", "application/json");
    }

    /**
     * A body that does not map to a JoinChallengeResponse is passed on as null.
     */
    @Override
    public void handleSuccessResponse(JSONObject response) {
        super.handleSuccessResponse(response);
        JoinChallengeResponse parsed = null;
        try {
            // The JSONObject is turned back into text because Gson is given a string to parse
            // here.
            parsed = new Gson().fromJson(String.valueOf(response), JoinChallengeResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no callback, the decoded reply is dropped and nothing else is notified.
        if (this.callback != null) {
            this.callback.onSuccess(this, parsed);
        }
    }
}
