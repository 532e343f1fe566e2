/*
 * Parses the response "data" array into Invoice objects held in items, then always reports the
 * request itself as the success result.
 */
package app.legend.api;

import com.albelix.legend.modal.Invoice;
import request.ApiError;
import request.RequestCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GetItemsRequest extends BaseRequest {


    /**
     * Holds invoices in the order of the "data" array, appended by each response.
     */
    public ArrayList items = new ArrayList();
    public GetItemsRequest(String url, RequestCallback listener) {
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

            // Inner catch: a JSONException while reading an entry ends the loop but keeps the
            // invoices already added. A missing array goes to the outer catch instead.
            try {

                for (int i = 0; i < dataArray.length(); i++) {

                    data = dataArray.getJSONObject(i);

                    Invoice temp = new Invoice(data);

                    items.add(temp);
                }

            } catch (JSONException e) {
            }

        }catch (JSONException e) {
           e.printStackTrace();
        }

        // Success is reported even when items is empty.
        if(this.listener != null){
            this.listener.onRequestSucceeded(this, this);
        }
    }
}
