/*
 * Serves two calls through one class, chosen by mode: mode 0 creates an order and parses a
 * BookingOrder, and mode 1 fetches a single session and parses a LegendScheduleItem. Any other
 * mode hands back the request itself. The constructor that is used sets mode, url, method and, for
 * sessions, authMode, and handleSuccessResponse switches on that mode. When a successful response
 * cannot be parsed into the expected model, code 1005 is set on the request's own error object and
 * sent through handleErrorResponse, so listeners see parse failures as ordinary failures.
 */
package app.legend.api;

import com.albelix.abbeycroftleisure.R;
import com.albelix.legend.modal.BookingOrder;
import com.albelix.legend.modal.LegendScheduleItem;
import com.albelix.myfitapplib.App;
import request.ApiError;
import request.RequestCallback;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class CreateBookingRequest extends BaseRequest{

    /**
     * Selects the parsing branch: 0 for orders, 1 for a session, and anything else passes the
     * request itself to the listener.
     */
    public final int mode;

    /**
     * Generic constructor: the caller supplies the full url and the mode, and method and authMode
     * keep their base-class values.
     */
    public CreateBookingRequest(String url, RequestCallback listener, int mode) {
        super(url, listener);
        this.mode = mode;
    }

    /**
     * Order constructor: mode 0, method 1, url baseAppApiUrl + "/orders", with bodyKey cleared to
     * null.
     */
    public CreateBookingRequest(String baseAppApiUrl, RequestCallback listener) {
        super(null, listener);
        this.mode = 0;
        new ArrayList<>();

        this.url = baseAppApiUrl+"/orders";
        this.method = 1;
        this.bodyKey = null;
    }

    @Override
    public final void addDefaultParams() {
        switch (mode){

        }

    }

    @Override
    public final void handleErrorResponse(ApiError error) {
        // Every mode forwards the error unchanged, and only when a listener is set.
        switch (mode){
            case 0:
                if(this.listener != null){
                    this.listener.onRequestFailed(this, error);
                }
                break;
            case 1:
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
        switch (mode){
            case 0:
                super.handleSuccessResponse(response);

                BookingOrder retVal = null;

                try {
                    // getString throws JSONException when "identifier" is missing, so such a
                    // response lands in the catch and leaves retVal null; an order is built only
                    // when the key is present.
                    if(response.getString("identifier") != null) {
                        retVal = new BookingOrder(response);
                    }

                } catch (JSONException jex){
                    jex.printStackTrace();
                } catch (NullPointerException nex){
                    nex.printStackTrace();
                }

                // A null retVal means parsing failed, so localized order-error texts and code 1005
                // go on the request's own error, and the failure path runs instead of success.
                if(retVal == null){
                    this.getError().setCode(1005);
                    this.getError().setError(App.instance.getString(R.string.legend_create_order_unknown_error_title));
                    this.getError().setDescription(App.instance.getString(R.string.legend_create_order_unknown_error_message));
                    this.handleErrorResponse(this.getError());
                } else {
                    if(this.listener != null){
                        this.listener.onRequestSucceeded(this, retVal);
                    }
                }

                break;
            case 1:
                super.handleSuccessResponse(response);

                LegendScheduleItem retVal2 = null;

                try {
                    // Same presence check as mode 0, but the response is parsed as a single
                    // scheduled class.
                    if(response.getString("identifier") != null) {
                        retVal2 = new LegendScheduleItem(response);
                    }

                } catch (JSONException jex){
                    jex.printStackTrace();
                } catch (NullPointerException nex){
                    nex.printStackTrace();
                }

                // A parse failure here uses code 1005 with the single-class error texts, and goes
                // through the same failure path as mode 0.
                if(retVal2 == null){
                    this.getError().setCode(1005);
                    this.getError().setError(App.instance.getString(R.string.legend_single_class_item_unknown_error_title));
                    this.getError().setDescription(App.instance.getString(R.string.legend_single_class_item_unknown_error_message));
                    this.handleErrorResponse(this.getError());
                } else {
                    if(this.listener != null){
                        this.listener.onRequestSucceeded(this, retVal2);
                    }
                }

                break;
            default:
                // Fallback for unexpected modes: no model is parsed, and the request itself is the
                // result.
                super.handleSuccessResponse(response);
                if(this.listener != null){
                    this.listener.onRequestSucceeded(this, this);
                }
                break;
        }


    }


    /**
     * Session constructor: mode 1, method 0 and authMode 8003. sessionId is concatenated as is, so
     * a null id gives a url ending in "/sessions/null".
     */
    public CreateBookingRequest(String baseUrl, String sessionId, RequestCallback listener) {
        super(null,listener );
        this.mode = 1;
        new ArrayList<>();
        url = baseUrl+"/sessions/"+sessionId;
        method = 0;
        authMode = 8003;
    }
}
