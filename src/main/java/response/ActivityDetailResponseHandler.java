/*
 * Parses the response for one activity's detail: it reads the optional global info and the
 * activity object. When the activity was parsed, the listener gets the handler itself as the
 * result. Otherwise the request fails with a not-found title and description. Callers read
 * activity and globalInfo from the instance after the success callback.
 */
package response;

import app.ralrilix.GsRequest;
import com.albelix.abbeycroftleisure.R;
import com.albelix.gsClass.modal.GSScheduleItem;
import com.albelix.myfitapplib.App;
import com.albelix.myfitapplib.model.gs.GSGlobalInfo;

import request.ApiError;
import request.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActivityDetailResponseHandler extends GsRequest {
    public GSScheduleItem activity;
    public GSGlobalInfo globalInfo;

    @Override
    public final void handleErrorResponse(ApiError error) {
        if (this.listener != null) {
            this.listener.onRequestFailed(this, error);
        }
    }

    public ActivityDetailResponseHandler(RequestCallback response) {
        super(response);
    }

    @Override
    public final void handleSuccessResponse(JSONObject response) {
        super.handleSuccessResponse(response);
        try {
            // A missing or malformed globalInfo leaves the field null and does not change whether
            // the request succeeds.
            this.globalInfo = new GSGlobalInfo(response.getJSONObject("globalInfo"));
        } catch (JSONException | NullPointerException e) {
        }
        try {
            JSONObject jSONObject = response.getJSONObject("activity");
            this.activity = new GSScheduleItem();
            this.activity.readFromActivity(jSONObject);
        } catch (JSONException unused) {
        }
        // A missing "activity" key throws before activity is assigned, so the field stays null and
        // the not-found error below is reported.
        if (this.activity != null) {
            this.listener.onRequestSucceeded(this, this);
            return;
        }
        getError().setError(App.instance.getString(R.string.GS_DETAIL_404_ERROR_TITLE));
        getError().setDescription(App.instance.getString(R.string.GS_DETAIL_404_ERROR_DESCRIPTION));
        handleErrorResponse(getError());
    }
}
