/*
 * Fetches the current contact and merges its profile into the locally stored user for this
 * request's providerId. Each step produces a new copy of that user through its with methods: the
 * raw response as metadata, then the location id, the names, and the membership number and
 * barcode. Each step sits in its own try, so a missing field leaves the earlier value in place.
 * The result is saved to UserRepository before the listener hears of success. If no stored user
 * exists, nothing is saved and success is still reported.
 */
package app.legend.api;

import androidx.compose.material3.v6_2;
import app.user.AppUserModel;
import repository.UserRepository;
import request.ApiError;
import request.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class GetCurrentContactRequest extends BaseRequest {


    public GetCurrentContactRequest(String baseAppAPIUrl, RequestCallback handler) {
        super(null, handler);

        // Targets the current-contact path under baseAppAPIUrl with method 0.
        this.url = v6_2.D(baseAppAPIUrl,"/contacts/current");
        this.method = 0;
    }

    @Override
    public final void addDefaultParams() {
    }

    @Override
    public final void handleErrorResponse(ApiError error) {
        if(this.listener != null){
            this.listener.onRequestFailed(this, error);
        }
    }

    @Override
    public final void handleSuccessResponse(JSONObject response) {
        super.handleSuccessResponse(response);

        // The lookup is keyed by the providerId held on the base request, so the response is
        // merged into that provider's user only.
        AppUserModel legendApiUser =  UserRepository.getUserByProviderId(this.providerId);




        if(legendApiUser == null){
            if(this.listener != null){

                this.listener.onRequestSucceeded(this, this);
            }
            return;
        }

        // The whole response JSON is stored as metadata, whatever happens to the field-by-field
        // parsing below.
        AppUserModel updatedUser = legendApiUser.withMetaData(response.toString());

        try {

            // optJSONObject returns null when "location" is absent, which leaves the location id
            // unchanged. A location without "identifier" throws, and that is ignored.
            JSONObject location = response.optJSONObject("location");

            if(location != null) {

                updatedUser = updatedUser.withLocationId(location.getString("identifier"));
            }
        } catch (JSONException e) {

        }

        try{
            // optString returns an empty string rather than null for a missing key, so these
            // guards do not filter. A missing firstName makes getString throw, which also skips
            // lastName.
            if(response.optString("firstName") != null) {
                updatedUser = updatedUser.withFirstName(response.getString("firstName"));
            }
            if(response.optString("lastName") != null) {
                updatedUser = updatedUser.withLastName(response.getString("lastName"));
            }

        } catch (Exception e){

        }


        try{

            // getJSONObject throws when "membership" is absent, sending control to the outer catch
            // and leaving the access id and card id unchanged.
            if(response.getJSONObject("membership") != null) {

                JSONObject jsonObject = response.getJSONObject("membership");

                // memberNo has its own try, so a missing memberNo does not stop the barcode step.
                try {

                    if(jsonObject.optString("memberNo") != null) {
                        updatedUser = updatedUser.withAccessId(jsonObject.getString("memberNo"));
                    }

                } catch (Exception e){

                }

                if(jsonObject.optString("barcode") != null){

                    updatedUser = updatedUser.withCardId(jsonObject.getString("barcode"));
                }
            }
        }catch (Exception e){

        }

        // Saved even when every optional field failed, because the metadata step always applies.
        UserRepository.save(updatedUser);

        if(this.listener != null){

            this.listener.onRequestSucceeded(this, this);
        }
    }
}
