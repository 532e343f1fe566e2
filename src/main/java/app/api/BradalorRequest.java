/*
 * Fetches a layout by bradalorId, reads three feature flags from its "config" object into public
 * fields, and flattens its "widgets" into strips with the same rules as the user-library request
 * in ApiRequest. The listener receives the strip list on success. An empty list is turned into
 * error code 1005 and passed through handleErrorResponse, which forwards errors unchanged.
 */
package app.api;

import app.feed.CellStyle;
import app.feed.StreamList;
import app.feed.VideoStrip;

import app.auth2.ApiCallback;
import app.auth2.ApiRequest;

import request.ApiError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads a bradalor layout and its feature flags. The strips are handed to the listener.
 */
public final class BradalorRequest extends ApiRequest {

    /**
     * Must be assigned before getPath is used, since it is read directly into the path.
     */
    public String bradalorId;
    /**
     * The three flags are set only from a successful response and keep their earlier values
     * otherwise.
     */
    public boolean workoutsEnabled;
    public boolean recentlyViewedEnabled;
    public boolean favouritesEnabled;

    public BradalorRequest(ApiCallback callback) {
        super(callback);
    }

    @Override
    public final String getPath() {
        // bradalorId must be set before the request runs, or the path ends in the text "null".
        return "bradalor/" + bradalorId;
    }

    @Override
    public final void configureRequest() {
        addHeader("Content-Type", "application/json");
    }

    @Override
    public final void handleErrorResponse(ApiError error) {
        // Errors reach the listener with their title and description as they arrived, and nothing
        // is sent when no listener is set.
        final ApiCallback callback = this.listener;
        if (callback != null) {
            if (!error.hasError()) {
                error.getError();
            }
            if (!error.hasDescription()) {
                error.getDescription();
            }
            callback.onError(this, error);
        }
    }

    @Override
    public final void handleSuccessResponse(JSONObject response) {
        super.handleSuccessResponse(response);

        // The flags are read in order and a missing key stops the rest. For example, a config with
        // workoutsEnabled but no recentlyViewedEnabled updates only workoutsEnabled. A missing
        // "config" changes none of them, and the widgets are still parsed.
        try {
            final JSONObject configObject = response.getJSONObject("config");
            workoutsEnabled             = configObject.getBoolean("workoutsEnabled");
            recentlyViewedEnabled       = configObject.getBoolean("recentlyViewedEnabled");
            favouritesEnabled           = configObject.getBoolean("favouritesEnabled");
        } catch (JSONException e) {
        }

        final ArrayList<VideoStrip> strips = new ArrayList<VideoStrip>();
        try {
            JSONArray widgetsArray = response.getJSONArray("widgets");
            for (int i = 0, l = widgetsArray.length(); i < l; ++i) {
                JSONObject widgetObject = widgetsArray.getJSONObject(i);
                try {
                    VideoStrip videoStrip = new VideoStrip(widgetObject, true, false);
                    if (videoStrip.type != null) {
                        if (videoStrip.header != null && videoStrip.type != CellStyle.tag_strip_list_text && videoStrip.rows.size() > 0) {
                            if (!videoStrip.header.hidden) {
                                VideoStrip videoStripHeading = new VideoStrip();
                                videoStripHeading.header = videoStrip.header;
                                videoStripHeading.options = videoStrip.options;
                                videoStripHeading.enabled = true;
                                strips.add(videoStripHeading);
                            }
                        }
                        if (videoStrip.rows.size() > 0 && (videoStrip.type == CellStyle.tag_strip_grid || videoStrip.type == CellStyle.video_grid_large)) {
                            StreamList lastStream = null;
                            if (videoStrip.rows.size() > 0) {
                                lastStream = (StreamList) videoStrip.rows.get(videoStrip.rows.size() - 1);
                            }
                            // Grid rows are assumed to be StreamList instances. Each becomes its
                            // own strip rebuilt from the widget JSON, and only the last one is
                            // expanded.
                            for (StreamList streamList : (ArrayList<StreamList>) videoStrip.rows) {
                                VideoStrip vs2 = new VideoStrip(widgetObject, false, false);
                                vs2.rows.add(streamList);
                                vs2.expanded = (lastStream == streamList);
                                strips.add(vs2);
                            }
                        } else if (videoStrip.rows.size() > 0) {
                            strips.add(videoStrip);
                        }
                    }
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final ApiCallback callback = this.listener;
        // An empty strip list, even when the flags were read, is reported as code 1005 instead of
        // success.
        if ((strips.size() > 0) && callback != null) {
            callback.onSuccess(this, strips);
        } else if (callback != null) {
            getApiError().setCode(1005);
            handleErrorResponse(getApiError());
        }
    }
}
