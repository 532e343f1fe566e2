/*
 * Parses a page of scheduled classes into LegendScheduleItem objects and appends them to the items
 * list that the caller places on the request. totalRecords is taken from the response when
 * present. The outcome depends on the list's total size, not just on the items parsed from this
 * response.
 */
package app.legend.api;

import com.albelix.abbeycroftleisure.R;
import com.albelix.legend.modal.LegendScheduleItem;
import com.albelix.myfitapplib.App;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import request.ApiError;
import request.RequestCallback;

public final class ClassListRequest extends BaseRequest {

    /**
     * Not created here, so the caller must assign a list before the response arrives. Items from
     * successive responses accumulate in it.
     */
    public ArrayList items;
    public int totalRecords;

    public ClassListRequest(String url, RequestCallback listener) {
        super(url, listener);
    }

    @Override
    public final void addDefaultParams() {

    }

    @Override
    public final void handleSuccessResponse(JSONObject jsonResponse) {

        ArrayList items = this.items;

        super.handleSuccessResponse(jsonResponse);

        boolean parseError = false;

        try {

            // Paging fields are optional: if totalRecords or currentPage is missing, the
            // JSONException is ignored and totalRecords keeps its previous value.
            try {
                this.totalRecords = jsonResponse.getInt("totalRecords");
                jsonResponse.getInt("currentPage");
            } catch (JSONException exception) {
            }

            try {
                JSONArray itemsArray = jsonResponse.getJSONArray("items");

                int length = itemsArray.length();

                for (int i = 0; i < length; i++) {
                    JSONObject child = itemsArray.getJSONObject(i);
                    // A child whose constructor throws NullPointerException is skipped and the
                    // rest are still parsed. A JSONException from getJSONObject instead ends the
                    // loop and marks a parse error.
                    try {
                        LegendScheduleItem item = new LegendScheduleItem(child);
                        items.add(item);
                    } catch (NullPointerException error) {
                        error.printStackTrace();
                    }
                }

            } catch (JSONException exception) {
                parseError = true;
                exception.printStackTrace();
            }

        } catch (NullPointerException error) {
            parseError = true;
            error.printStackTrace();
        }

        // An empty list is checked before the parse error, so an empty result always fails with
        // 1005 and its own texts. A list already holding earlier items passes this check: with 20
        // items from an earlier page and 0 parsed now, success is reported.
        if (items.size() == 0) {
            getError().setCode(1005);
            getError().setError(App.instance.getString(R.string.legend_class_list_404_error_title));
            getError().setDescription(App.instance.getString(R.string.legend_class_list_404_error_message));
            handleErrorResponse(getError());
        } else if (parseError) {
            // A parse error with some items present fails with 1004 but keeps whatever title and
            // description getError() already holds.
            getError().setCode(1004);
            handleErrorResponse(getError());
        } else {
            if (listener != null) {
                listener.onRequestSucceeded(this, this);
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
