/*
 * Fetches the filter configuration of one bradalor, addressed by bradalorId, and turns each entry
 * of its tagFilterConfigWidgets array into a TagGroupSection. The response id is stored in
 * filterId along the way. The callback receives the section list, or error 1005 when no section
 * could be built.
 */
package app.api;

import app.auth2.ApiCallback;
import app.auth2.ApiRequest;
import app.alert.style.ThemeColors;

import com.albelix.bradaLor.modal.TagGroupSection;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import request.ApiError;

public final class TagFilterRequest extends ApiRequest {

    /**
     * Must be set before getPath is called.
     */
    public String bradalorId;
    /**
     * Filled from the response id; it keeps its earlier value when id is missing, because that
     * JSONException is ignored.
     */
    public String filterId;

    public TagFilterRequest(ApiCallback callback) {
        super(callback);
    }

    @Override
    public final String getPath() {
        // Builds "bradalor/" + bradalorId + "/filter"; a null bradalorId is appended as it is.
        return ThemeColors.appendTwo(new StringBuilder("bradalor/"), this.bradalorId, "/filter");
    }

    @Override
    public final void addHeaders() {
        this.addHeader("Content-Type", "application/json");
    }

    @Override
    public final void handleErrorResponse(ApiError apiError) {
        ApiCallback callback = this.callback;
        if (callback != null) {
            if (!apiError.hasError()) {
                apiError.getError();
            }
            if (!apiError.hasDescription()) {
                apiError.getDescription();
            }
            callback.onFailure(this, apiError);
        }
    }

    @Override
    public final void handleSuccessResponse(JSONObject response) {
        super.handleSuccessResponse(response);
        ArrayList sections = new ArrayList();
        try {
            this.filterId = response.getString("id");
        } catch (JSONException e) {
        }
        try {
            JSONArray jsonArray = response.getJSONArray("tagFilterConfigWidgets");
            // A failing getJSONObject(i) ends the loop through the outer catch and keeps the
            // sections built so far; a NullPointerException from one section skips only that
            // entry.
            for (int i = 0; i < jsonArray.length(); ++i) {
                JSONObject item = jsonArray.getJSONObject(i);
                try {
                    sections.add(new TagGroupSection(item, true, false));
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        int size = sections.size();
        ApiCallback callback = this.callback;
        // At least one section is needed: three entries that all throw NullPointerException leave
        // size 0 and end in error 1005.
        if (size > 0 && callback != null) {
            callback.onSuccess(this, sections);
            return;
        }
        if (callback != null) {
            this.createError().setCode(1005);
            this.handleErrorResponse(this.createError());
        }
    }

}
