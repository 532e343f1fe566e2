/*
 * Fetches one activity slot and builds a single LegendScheduleItem of type ACTIVITY from it. The
 * item's title comes from its activity name and its slot from the same response. The listener
 * receives the item itself, and a missing item becomes a 1005 error.
 */
package app.legend.api;

import com.albelix.abbeycroftleisure.R;
import com.albelix.legend.LegendActivityScheduleDetails;
import com.albelix.legend.modal.ActivitySlot;
import com.albelix.legend.modal.LegendScheduleItem;
import com.albelix.myfitapplib.App;

import org.json.JSONException;
import org.json.JSONObject;

import request.ApiError;
import request.RequestCallback;

public final class SingleScheduleItemRequest extends BaseRequest {
    public SingleScheduleItemRequest(String url, RequestCallback listener) {
        super(url, listener);
    }

    @Override
    public final void addDefaultParams() {

    }

    @Override
    public final void handleSuccessResponse(JSONObject jsonResponse) {

        super.handleSuccessResponse(jsonResponse);

        LegendScheduleItem scheduleItem = null;

        try {

            String identifier = jsonResponse.getString("identifier");

            if (identifier != null) {
                // scheduleItem is assigned before the title and slot are set. If one of those
                // later steps throws, the item is still non-null and is reported as a success
                // without them.
                scheduleItem = new LegendScheduleItem(jsonResponse, LegendActivityScheduleDetails.DetailType.ACTIVITY);
                scheduleItem.setTitle(scheduleItem.getActivity().getName());

                scheduleItem.setSlot(new ActivitySlot(jsonResponse));

                // we definitely updated this activity
                scheduleItem.didUpdateActivity = true;
            }

        } catch (JSONException exception) {
            exception.printStackTrace();
        } catch (NullPointerException error) {
            error.printStackTrace();
        }

        // Success depends only on whether the item was constructed, not on whether every field
        // after it was filled.
        if (scheduleItem == null) {
            getError().setCode(1005);
            getError().setError(App.instance.getString(R.string.legend_single_class_item_unknown_error_title));
            getError().setDescription(App.instance.getString(R.string.legend_single_class_item_unknown_error_message));
            handleErrorResponse(getError());
        } else {
            if (listener != null) {
                listener.onRequestSucceeded(this, scheduleItem);
            }
        }
    }

    @Override
    public final void handleErrorResponse(ApiError error) {
        if (listener != null) {
            listener.onRequestFailed(this, error);
        }
    }
}
