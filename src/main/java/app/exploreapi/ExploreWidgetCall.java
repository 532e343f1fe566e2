/*
 * GET request whose path embeds both ids. The JSON reply is read into an ExploreResponse with Gson
 * and handed to the callback's onSuccess.
 */
package app.exploreapi;

import app.auth2.ApiCallback;
import app.auth2.ApiCategory;
import app.auth2.ApiRequest;
import app.explore.ExploreResponse;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Fetches the Explore widget of a challenge bradalor for the user (GET, fitness category).
 */
public final class ExploreWidgetCall extends ApiRequest {
    public final String userId;
    public final String bradaLorId;

    public ExploreWidgetCall(String userId, String bradaLorId, ApiCallback callback) {
        super(callback);
        this.userId = userId;
        this.bradaLorId = bradaLorId;
        this.method = "GET";
        this.category = ApiCategory.FITNESS;
    }

    @Override
    public String getPath() {
        // For userId u1 and bradaLorId b7 the path is user/u1/challenges/explore/b7. A null id
        // becomes the text null in the path.
        return "user/" + this.userId + "/challenges/explore/" + this.bradaLorId;
    }

    @Override
    public void configureRequest() {
        addHeader("Content-Type", "application/json");
    }

    /**
     * A body that does not map to an ExploreResponse is passed on as null.
     */
    @Override
    public void handleSuccessResponse(JSONObject response) {
        // The base handling runs first, and the callback is reached only after parsing.
        super.handleSuccessResponse(response);
        ExploreResponse parsed = null;
        try {
            // The JSONObject is printed back to text for Gson. A parse failure still ends in
            // onSuccess, never in onError.
            parsed = new Gson().fromJson(String.valueOf(response), ExploreResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a callback, the parsed result is dropped.
        if (this.callback != null) {
            this.callback.onSuccess(this, parsed);
        }
    }
}
