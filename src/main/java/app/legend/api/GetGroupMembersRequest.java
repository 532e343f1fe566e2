/*
 * Loads the current contact's group members. Each object in the response "data" array becomes an
 * Attendee appended to members. The listener always receives the request itself as the success
 * result, even when parsing fails part-way.
 */
package app.legend.api;

import androidx.compose.material3.v6_2;
import com.albelix.legend.modal.Attendee;
import request.ApiError;
import request.RequestCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GetGroupMembersRequest extends BaseRequest {

    /**
     * Filled only by handleSuccessResponse and never cleared here, so a second response on the
     * same instance would append to it.
     */
    public final ArrayList members = new ArrayList<>();
    public GetGroupMembersRequest(String baseAppAPIUrl, RequestCallback handler) {
        super(null, handler);


        // Targets the group-members path of the current contact with method 0.
        this.url = v6_2.D(baseAppAPIUrl,"/contacts/current/groupmembers");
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


        try{
            // A missing "data" key makes getJSONArray throw into the catch below, leaving members
            // empty.
            JSONArray dataArray = response.getJSONArray("data");

            if(dataArray != null) {


                JSONObject data;

                for (int i = 0; i < dataArray.length(); i++) {
                    data =  dataArray.getJSONObject(i);

                    // Per-item try: an entry that Attendee rejects is skipped and the rest still
                    // load.
                    try {
                        Attendee temp = new Attendee(data);
                        members.add(temp);
                    }catch (Exception e){

                    }
                }
            }


        }catch (JSONException e) {
            e.printStackTrace();
        }catch (NullPointerException e){
            e.printStackTrace();
        }

        // Success is reported whatever happened above, so callers must check members for
        // emptiness.
        if(this.listener != null){

            this.listener.onRequestSucceeded(this, this);
        }
    }
}
