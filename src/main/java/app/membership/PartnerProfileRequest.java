/*
 * Sends a POST for a partner profile identified by provider and club. On success it builds a
 * MemberCard, keeps the raw response, and merges that response into the matching stored user's
 * metadata before calling back. Errors pass through handleErrorResponse, which swaps in a generic
 * localized description for most codes. Both paths report only when a callback is present.
 */
package app.membership;

import com.albelix.abbeycroftleisure.R;
import card.MemberCard;
import com.albelix.myfitapplib.App;

import app.auth2.ApiCallback;
import app.auth2.ApiRequest;
import repository.UserRepository;
import app.user.AppUserModel;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import request.ApiError;

/**
 *
 * Web service call to obtain the membership information for a user. The response will be parsed and the MemberCard will
 * be created. The constructor requires the providerId to search for the given user.
 *
 */
public final class PartnerProfileRequest extends ApiRequest {

    public MemberCard profile;
    public JSONObject metaDataJson;
    public long updateApiFrequency = 0;
    public final int clubId;

    public PartnerProfileRequest(String providerId, int clubId, ApiCallback callback) {
        super(callback);
        this.providerId = providerId;
        this.clubId = clubId;
        this.apiCode = "MFA1007";
        this.httpMethod = "POST";
    }

    @Override
    public final String getPath() {
        return "partner/profile";
    }

    @Override
    public final void addHeaders() {
        addHeader("Content-Type", "application/json");
        addParameter("providerId", providerId);
        addParameter("clubId", String.valueOf(clubId));
    }

    @Override
    public final void handleErrorResponse(ApiError error) {
        ApiCallback callback = this.callback;
        if (callback != null) {
            if (!error.hasError()) {
                error.setError(error.getError());
            }

            if (!error.hasDescription()) {
                error.setDescription(error.getDescription());
            }

            // Only codes 1002 and 1003 keep their own description; any other code, for example
            // 1004, gets the generic profile error message.
            if (error.getCode() != 1002 && error.getCode() != 1003) {
                error.getCode();
                error.setDescription(App.instance.getString(R.string.mf_profile_error_message));
            }
            callback.onError(this, error);
        }
    }

    @Override
    public final void handleSuccessResponse(JSONObject responseObject) {

        try {

            // If the key is missing, the JSONException is swallowed and updateApiFrequency stays
            // at 0.
            updateApiFrequency = Long.valueOf(responseObject.getString("updateApiFrequency"));

        } catch (JSONException e) { }


        ApiCallback callback = this.callback;
        if (callback != null) {
            profile = new MemberCard(responseObject);
            metaDataJson = responseObject;

            // merge the response into the stored metadata of the user
            AppUserModel user = UserRepository.getUserByProviderId(providerId);
            if (user != null) {
                String metaValue;
                // Response keys overwrite same-named keys in the stored metadata, and other stored
                // keys remain. For example, stored {"a":1,"b":2} and response {"b":3} become
                // {"a":1,"b":3}. If the stored text is not valid JSON, metaValue keeps the old
                // string unchanged.
                if (user.getMetaData() != null && !user.getMetaData().isEmpty()) {
                    metaValue = user.getMetaData();
                    try {
                        JSONObject current = new JSONObject(user.getMetaData());
                        Iterator<String> iterator = responseObject.keys();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            current.put(key, responseObject.get(key));
                        }
                        metaValue = current.toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // With no stored metadata, the whole response becomes the metadata.
                    metaValue = responseObject.toString();
                }
                user = user.withMetaData(metaValue);
                // The save is requested before onSuccess runs.
                UserRepository.save(user);
            }

            // The request is passed as both arguments, so the callback can read profile,
            // metaDataJson and updateApiFrequency from it.
            callback.onSuccess(this, this);
        } else {
            if (callback != null) {
                getApiError().setCode(1004);
                handleErrorResponse(getApiError());
            }
        }
    }

}
