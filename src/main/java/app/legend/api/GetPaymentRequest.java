/*
 * Handles two payment calls, chosen by mode. Mode 0 reads a "redirectUrl" string into result and
 * hands it to the listener. Any other mode appends PaymentCard objects from the "data" array to
 * the list already held in result, and fails with code 1005 when that list ends up empty. result
 * is shared state whose type depends on mode: this class sets it in mode 0, while other modes
 * expect the caller to have set it.
 */
package app.legend.api;

import com.albelix.abbeycroftleisure.R;
import com.albelix.legend.modal.PaymentCard;
import com.albelix.myfitapplib.App;
import request.ApiError;
import request.RequestCallback;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GetPaymentRequest extends BaseRequest {

    /**
     * In mode 0 this holds the redirect URL string. In other modes it must already hold an
     * ArrayList before the response arrives, because it is cast and appended to, not created here.
     */
    public Serializable result;
    /**
     * 0 selects the redirect-URL call; any other value selects the card-list call.
     */
    public final int mode;

    public GetPaymentRequest(String baseAppApiUrl, RequestCallback listener, int mode) {
        super(baseAppApiUrl, listener);
        this.mode = mode;
    }

    @Override
    public final void addDefaultParams() {
        switch (mode){

        }


    }

    @Override
    public final void handleErrorResponse(ApiError error) {
        // Both branches forward the error unchanged when a listener is set.
        switch (mode){
            case 0:
                if(this.listener != null){
                    this.listener.onRequestFailed(this, error);
                }
                break;
            default:
                if(this.listener != null){
                    this.listener.onRequestFailed(this, error);
                }
                break;
        }
    }

    @Override
    public final void handleSuccessResponse(JSONObject response) {
        JSONObject data = null;

        switch (mode){
            case 0:
                super.handleSuccessResponse(response);


                try {
                    // If "redirectUrl" is missing, the exception is printed and result keeps its
                    // previous value, which is still cast to String and passed on.
                    this.result = response.getString("redirectUrl");

                } catch (JSONException jex){
                    jex.printStackTrace();
                } catch (NullPointerException nex){
                    nex.printStackTrace();
                }
                if(this.listener != null){
                    this.listener.onRequestSucceeded(this, (String) this.result);
                }
                break;
            default:

                // The cast happens before parsing, and cards are appended to the caller's list, so
                // entries already in it stay.
                ArrayList paymentCards = (ArrayList<PaymentCard>) result;

                super.handleSuccessResponse(response);
                try {
                    JSONArray dataArray = response.getJSONArray("data");
                    // An entry that fails to parse ends the loop, keeping the cards already added.
                    for(int i=0; i< dataArray.length(); i++){
                        data = dataArray.getJSONObject(i);
                        PaymentCard card = new PaymentCard(data);
                        paymentCards.add(card);
                    }


                } catch (JSONException jex){
                    jex.printStackTrace();
                } catch (NullPointerException nex){
                    nex.printStackTrace();
                }

                // An empty list, whether from an empty array, a missing "data" key or a failure on
                // the first entry, becomes a not-found error with code 1005 and localized texts,
                // sent through handleErrorResponse.
                if(paymentCards.size() == 0){
                    this.getError().setCode(1005);
                    this.getError().setError(App.instance.getString(R.string.legend_get_payment_cards_not_found_title));
                    this.getError().setDescription(App.instance.getString(R.string.legend_get_payment_cards_not_found_message));
                    this.handleErrorResponse(this.getError());
                } else {
                    if(this.listener != null){
                        this.listener.onRequestSucceeded(this, paymentCards);
                    }
                }

                break;
        }





    }

}
