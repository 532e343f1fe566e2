/*
 * Fetches the signed-in member's reservations with a GET and hands them to the callback as
 * schedule items. getPath builds the URL from the member id and, when both are set, the
 * dateFrom/dateTo range. A successful body is parsed into scheduleItems. An empty result becomes
 * error code 1005, and a parse failure after some items were read becomes code 1004. Both codes go
 * through handleErrorResponse, which fills in a default title and description before calling
 * onError.
 */
package app.network;

import app.auth2.ApiCallback;
import com.albelix.abbeycroftleisure.R;
import com.albelix.mfClass.model.MFMetaItems;
import com.albelix.mfClass.model.MFScheduleItem;
import com.albelix.myfitapplib.App;
import accounts.CommonUtils;
import app.config.AppConfig;
import request.ApiError;
import unnamed.ComposeUtils;
import app.user.AppUserModel;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MyBookingsRequest extends AbstractApiRequest {
    /**
     * Both dates must be non-null for the range to reach the path; setting only one of them is
     * ignored.
     */
    public String dateTo;
    public String dateFrom;
    /** Tab the request was sent for: 0 upcoming, 1 past bookings. */
    public int groupBy;
    /**
     * Filled by handleSuccessResponse and passed whole to onSuccess; each response appends to it
     * and nothing here clears it.
     */
    public final ArrayList scheduleItems;

    public MyBookingsRequest(ApiCallback apiCallback) {
        super(apiCallback);
        this.scheduleItems = new ArrayList();
        this.dateFrom = null;
        this.dateTo = null;
    }

    @Override // app.network.AbstractApiRequest
    public final String getPath() {
        AppUserModel mfUser = AppConfig.getInstance().getMfUser();
        if (mfUser != null) {
            String memberId = mfUser.getMemberId();
            if (this.dateFrom != null && this.dateTo != null) {
                // Example: member id 42, dateFrom F and dateTo T give
                // user/42/reservations?dateFrom=F&dateTo=T.
                return CommonUtils.newBuilderTriple("user/", memberId, "/reservations?dateFrom=").append(this.dateFrom).append("&dateTo=").append(this.dateTo).toString();
            }
            // With either date missing, the path carries a fixed query instead of a range.
            return ComposeUtils.concatThree("user/", memberId, "/reservations?dateTo=testing");
        }
        // No signed-in user yields an empty path.
        return "";
    }

    @Override // app.network.AbstractApiRequest
    public final void handleErrorResponse(ApiError apiError) {
        int i;
        super.handleErrorResponse(apiError);
        ApiCallback apiCallback = this.callback;
        if (apiCallback != null) {
            // Text already on the error is kept and only a missing title or description is filled.
            // Code 1008 picks the bookings-specific strings, and every other code gets the generic
            // ones.
            if (!apiError.hasError()) {
                if (apiError.getCode() != 1008) {
                    i = R.string.default_unknown_error_title;
                } else {
                    i = R.string.mf_my_bookings_api_404_error_title;
                }
                apiError.setError(App.instance.getString(i));
            }
            if (!apiError.hasDescription()) {
                if (apiError.getCode() != 1008) {
                    i = R.string.default_unknown_error_message;
                } else {
                    i = R.string.mf_my_bookings_api_404_error_message;
                }
                apiError.setDescription(App.instance.getString(i));
            }
            // With no callback, the error stops after the superclass handling.
            apiCallback.onError(this, apiError);
        }
    }

    @Override // app.network.AbstractApiRequest
    public final void handleSuccessResponse(JSONObject jSONObject) {
        super.handleSuccessResponse(jSONObject);
        ArrayList arrayList = this.scheduleItems;
        // Stays true only if the whole eventDetails array was walked without a JSON or null error.
        boolean z = true;
        try {
            JSONArray jSONArray = jSONObject.getJSONArray("eventDetails");
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject item = jSONArray.getJSONObject(i);
                try {
                    // the constructor can throw IOException without declaring it
                    if (false) {
                        throw (IOException) null;
                    }
                    // A failing item is logged and skipped, so the remaining items are still
                    // added.
                    arrayList.add(new MFScheduleItem(item));
                } catch (IOException e5) {
                    e5.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Items parsed before the failure stay in the list. For example, three good objects
            // followed by a non-object element leave three items with z false, which later yields
            // code 1004.
            z = false;
        } catch (NullPointerException e2) {
            e2.printStackTrace();
            z = false;
        }
        try {
            // the constructor can throw IOException without declaring it
            if (false) {
                throw (IOException) null;
            }
            // A missing or non-object meta is only logged, and the parsed object is not kept, so
            // meta never changes the outcome.
            JSONObject jSONObject2 = jSONObject.getJSONObject("meta");
            if (jSONObject2 != null) {
                new MFMetaItems(jSONObject2);
            }
        } catch (JSONException e32) {
            e32.printStackTrace();
        } catch (IOException e6) {
            e6.printStackTrace();
        }
        // The empty check comes first, so a body with no eventDetails at all reports 1005 rather
        // than 1004.
        if (arrayList.size() == 0) {
            getApiError().setCode(1005);
            handleErrorResponse(getApiError());
        } else if (z) {
            ApiCallback apiCallback = this.callback;
            if (apiCallback != null) {
                apiCallback.onSuccess(this, arrayList);
            }
        } else {
            getApiError().setCode(1004);
            handleErrorResponse(getApiError());
        }
    }

    @Override // app.network.AbstractApiRequest
    public final void prepareRequest() {
        super.prepareRequest();
        // Set after the superclass call so that GET replaces any method set there.
        this.method = "GET";
    }
}
