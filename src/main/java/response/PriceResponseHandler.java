/*
 * Parses a price response into payOption, addOnOptions and price, each in its own try block so
 * that one missing part does not stop the others. Whether price ends up non-null decides success,
 * and the listener receives the handler itself.
 */
package response;

import app.ralrilix.GsRequest;
import com.albelix.gsClass.modal.AddOnOption;
import com.albelix.gsClass.modal.GSPayOption;

import java.util.ArrayList;

import request.ApiError;
import request.RequestCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PriceResponseHandler extends GsRequest {
    public String price;
    public GSPayOption payOption;
    public ArrayList addOnOptions;

    @Override
    public final void handleErrorResponse(ApiError error) {
        if (this.listener != null) {
            this.listener.onRequestFailed(this, error);
        }
    }

    public PriceResponseHandler(RequestCallback response) {
        super(response);
    }

    @Override
    public final void handleSuccessResponse(JSONObject response) {
        super.handleSuccessResponse(response);
        try {
            JSONObject jSONObject = response.getJSONObject("payOption");
            this.payOption = new GSPayOption(jSONObject);
        } catch (JSONException unused) {
        }
        try {
            // Add-ons are appended to any list already present, so repeated calls accumulate
            // entries.
            JSONArray jSONArray = response.getJSONArray("addonOptions");
            if (jSONArray != null) {
                if (this.addOnOptions == null) {
                    this.addOnOptions = new ArrayList();
                }
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                    AddOnOption addOnOption = new AddOnOption(jSONObject2);
                    // addOnOptions is created above when the caller has not preset it.
                    this.addOnOptions.add(addOnOption);
                }
            }
        } catch (JSONException unused2) {
        }
        try {
            // A GET_PRICE_OK document marks success with an empty price, even when no "price"
            // field follows.
            String string = response.getString("responseDocType");
            if (string != null && string.equals("GET_PRICE_OK")) {
                this.price = "";
            }
        } catch (JSONException unused3) {
        }
        try {
            // A "price" field overrides that. For example, a body holding only GET_PRICE_OK ends
            // with price "" and succeeds, and a body with price "5.00" ends with "5.00". A body
            // with neither leaves price null and fails.
            this.price = response.getString("price");
            // "priceDescription" is read after price is assigned and its value is not kept, so its
            // absence does not change the result.
            response.getString("priceDescription");
        } catch (JSONException | NumberFormatException unused4) {
        }
        if (this.price != null) {
            this.listener.onRequestSucceeded(this, this);
        } else {
            handleErrorResponse(getError());
        }
    }
}
