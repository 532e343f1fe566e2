/*
 * Fetches facility-use slots and builds one schedule item from the first entry of the response.
 * That item gets the entry's activity and its location as a Site, and each listed slot becomes an
 * ActivitySlot sharing that Site. Paging values from the response replace currentPage and
 * totalRecords. The listener then gets success, a code 1005 not-found error when no slot was
 * collected, or a code 1004 error when parsing stopped part way.
 */
package app.legend.api;

import androidx.compose.material3.v6_2;

import com.albelix.abbeycroftleisure.R;
import com.albelix.legend.LegendActivityScheduleDetails;
import com.albelix.legend.modal.ActivitySlot;
import com.albelix.legend.modal.LegendActivity;
import com.albelix.legend.modal.LegendScheduleItem;
import com.albelix.legend.modal.Site;
import com.albelix.myfitapplib.App;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import request.ApiError;
import request.RequestCallback;

public final class FacilityUsesRequest extends BaseRequest {

    public final ArrayList slots;
    public final LegendScheduleItem scheduleItem;

    public Integer currentPage = 1;
    public Integer totalRecords = null;

    public FacilityUsesRequest(String baseUrl, RequestCallback requestListener) {
        super((String) null, requestListener);
        this.slots = new ArrayList();
        this.scheduleItem = new LegendScheduleItem();
        this.url = v6_2.D(baseUrl, "/facility-uses");
        this.bodyKey = null;
        this.method = 1;
        this.authMode = 8004;
    }

    @Override
    public final void addDefaultParams() {
    }

    @Override
    public final void handleErrorResponse(ApiError apiError) {
        RequestCallback requestCallback = this.listener;
        if (requestCallback != null) {
            requestCallback.onRequestFailed(this, apiError);
        }
    }

    @Override
    public final void handleSuccessResponse(JSONObject json) {
        ArrayList slotList = this.slots;
        boolean hasError = true;
        super.handleSuccessResponse(json);
        try {
            // optInt gives 0 for a missing key, so a response without paging fields sets both to
            // 0, replacing the initial 1 and null.
            this.currentPage = json.optInt("currentPage");
            this.totalRecords = json.optInt("totalRecords");
            JSONArray items = json.getJSONArray("items");
            // Only items[0] is read and further entries are ignored; an empty array leaves no
            // slots and ends as the not-found error.
            if(items.length() > 0) {
                JSONObject imd = items.getJSONObject(0);
                JSONArray activityArray = imd.getJSONArray("activity");
                // Likewise, only the first activity entry is used.
                LegendActivity legendActivity = new LegendActivity(activityArray.getJSONObject(0));
                scheduleItem.setActivity(legendActivity);
                scheduleItem.setTitle(legendActivity.getName());
                scheduleItem.setId(legendActivity.getIdentifier());
                scheduleItem.setBookableItemType(LegendActivityScheduleDetails.DetailType.ACTIVITY);

                JSONObject locationDict = imd.getJSONObject("location");
                Site legendSite = new Site(locationDict);
                scheduleItem.setSite(legendSite);

                JSONArray slotArray = imd.getJSONArray("slots");
                // Slots are appended to a list that is never cleared here; a JSONException part
                // way keeps the earlier slots and leaves hasError true.
                for (int k = 0; k < slotArray.length(); k++){
                    JSONObject slotDict =slotArray.getJSONObject(k);
                    ActivitySlot slot = new ActivitySlot(slotDict);
                    slot.setSite(legendSite);
                    slotList.add(slot);
                }
            }
            hasError = false;

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e2) {
            e2.printStackTrace();
        }
        // Checked before hasError, so a failure before any slot was added reports 1005 rather than
        // 1004.
        if (slotList.size() == 0) {
            getError().setCode(1005);
            getError().setError(App.instance.getString(R.string.legend_class_list_404_error_title));
            getError().setDescription(App.instance.getString(R.string.legend_class_list_404_error_message));
            handleErrorResponse(getError());
        } else if (hasError) {
            getError().setCode(1004);
            handleErrorResponse(getError());
        } else {
            RequestCallback requestCallback = this.listener;
            if (requestCallback != null) {
                requestCallback.onRequestSucceeded(this, this);
            }
        }
    }
}
