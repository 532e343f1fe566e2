/*
 * Reads the response "data" array into identifiers as TextHolder objects, each holding an entry's
 * "identifier" string as its value, then reports the request itself as the result. Parse failures
 * are absorbed at three levels: per field, per item and for the whole array. The listener
 * therefore always gets success.
 */
package app.legend.api;

import com.albelix.legend.modal.TextHolder;
import request.ApiError;
import request.RequestCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GetIdentifiersRequest extends BaseRequest {

    /**
     * Grows by one TextHolder per data entry, in array order, and is not cleared between
     * responses.
     */
    public ArrayList identifiers = new ArrayList();
    public GetIdentifiersRequest(String url, RequestCallback listener) {
        super(url, listener);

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

        JSONObject data = null;

        try {

            JSONArray dataArray = response.getJSONArray("data");

            if(dataArray != null) {

                for (int i = 0; i < dataArray.length(); i++) {

                    // getJSONObject throws on a non-object entry. That escapes to the outer catch
                    // and ends the loop, keeping the entries already added.
                    data = dataArray.getJSONObject(i);

                    try {
                        // A holder is added even when "identifier" is missing, and its value then
                        // stays as TextHolder leaves it.
                        TextHolder temp = new TextHolder();
                        try {
                            temp.value= data.getString("identifier");
                        } catch (JSONException ex){

                        }
                        try {
                            data.getString("type");
                        } catch (JSONException ex){

                        }
                        identifiers.add(temp);

                    }catch (Exception e){

                    }
                }

            }

        }catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e){
            e.printStackTrace();
        }

        // Success is reported even if identifiers ended up empty.
        if(this.listener != null){
            this.listener.onRequestSucceeded(this, this);
        }
    }
}
