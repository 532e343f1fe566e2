/*
 * Describes the GET call for a challenge leaderboard. It follows the same steps as the detail
 * request, with "/leaderboard" appended to the path and the body parsed as
 * ChallengeLeaderboardResponse.
 */
package requests;

import app.auth2.ApiCallback;
import app.auth2.ApiCategory;
import app.auth2.ApiRequest;
import app.challenge4.ChallengeLeaderboardResponse;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Fetches a challenge's leaderboard for the user (GET, fitness category).
 */
public final class FetchChallengeRequest extends ApiRequest {
    public final String userId;
    public final String challengeId;

    public FetchChallengeRequest(String userId, String challengeId, ApiCallback callback) {
        super(callback);
        this.userId = userId;
        this.challengeId = challengeId;
        this.method = "GET";
        this.category = ApiCategory.FITNESS;
    }

    @Override
    public String getPath() {
        // Example: user "u1" and challenge "c9" give "user/u1/challenges/c9/leaderboard". Ids are
        // not encoded, so one holding "/" adds path segments.
        return "user/" + this.userId + "/challenges/" + this.challengeId + "/leaderboard";
    }

    @Override
    public void configureRequest() {
        addHeader("Content-Type", "application/json");
    }

    /**
     * A body that does not map to a ChallengeLeaderboardResponse is passed on as null.
     */
    @Override
    public void handleSuccessResponse(JSONObject response) {
        // The base class handles the reply first, so its work is done before the callback sees the
        // parsed result.
        super.handleSuccessResponse(response);
        ChallengeLeaderboardResponse parsed = null;
        try {
            parsed = new Gson().fromJson(String.valueOf(response), ChallengeLeaderboardResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.callback != null) {
            this.callback.onSuccess(this, parsed);
        }
    }
}
