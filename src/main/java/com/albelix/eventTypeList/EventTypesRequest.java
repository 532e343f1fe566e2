/*
 * Posts a request with the device locale to the eventTypes path and turns the response into Event
 * objects. On success, baseUrl and defaultCssUrl from the response config are copied onto every
 * parsed event, and each data item is parsed on its own so a bad item is skipped. A response
 * yielding no events is reported as error 1005 with the no-data texts. Errors without a title or
 * description get texts chosen by code before going to the listener.
 */
package com.albelix.eventTypeList;

import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.auth2.ApiCallback;
import app.network.BaseApiRequest;
import request.ApiError;

public final class EventTypesRequest extends BaseApiRequest {

    /**
     * Replaced with a new list on each success response; the listener reads the parsed events from
     * here.
     */
    public ArrayList events;

    public EventTypesRequest(ApiCallback callback) {
        super(callback);
    }

    @Override
    public final void prepareRequest() {
        this.addParam("locale", Locale.getDefault().toString());
        this.requestMethod = "POST";
    }

    @Override
    public final void handleErrorResponse(ApiError error) {
        app.auth2.ApiCallback callback = this.listener;
        if (callback != null) {
            // A title is filled in only when missing: codes 1002, 1004 and 1007 pick their own
            // texts, and any other code gets the same unknown-error text as 1004.
            if (!error.hasError()) {
                int code = error.getCode();
                String title;
                switch(code) {
                    case 1002:
                        title = App.instance.getString(R.string.default_no_networks_error_title);
                        break;
                    case 1004:
                        title = App.instance.getString(R.string.bl_api_unknown_error_title);
                        break;
                    case 1007:
                        title = App.instance.getString(R.string.bl_unauthorised_request_title);
                        break;
                    default:
                        title = App.instance.getString(R.string.bl_api_unknown_error_title);
                }

                error.setError(title);
            }

            if (!error.hasDescription()) {
                int code = error.getCode();
                String description;
                switch(code) {
                    case 1002:
                        description = App.instance.getString(R.string.default_no_networks_error_message);
                        break;
                    case 1004:
                        description = App.instance.getString(R.string.bl_api_unknown_error_description);
                        break;
                    case 1007:
                        description = App.instance.getString(R.string.bl_unauthorised_request_description);
                        break;
                    default:
                        description = App.instance.getString(R.string.bl_api_unknown_error_description);
                }

                error.setDescription(description);
            }

            // The listener gets the error whether or not text had to be filled in.
            callback.onError(this, error);
        }
    }

    @Override
    public final String getPath(){
        return "eventTypes";
    }


    @Override
    public final void handleSuccessResponse(JSONObject response) {

        JSONObject config = null;
        String baseUrl = null;
        String defaultCssUrl = null;

        try {
            // optJSONObject gives null for a missing config, and the NullPointerException that
            // follows is caught; if baseUrl is missing, defaultCssUrl is not read and both stay
            // null.
            config = response.optJSONObject("config");
            baseUrl = config.getString("baseUrl");
            defaultCssUrl = config.getString("defaultCssUrl");
        } catch (JSONException | NullPointerException ignored) {

        }

        events = new ArrayList();
        try {
            JSONArray eventArrays = response.getJSONArray("data");
            Integer count = eventArrays.length();
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    try {
                        // Each item has its own try, so one malformed entry is dropped and the
                        // rest are kept.
                        Event event = new Event(eventArrays.getJSONObject(i));
                        event.setDefaultCssUrl(defaultCssUrl);
                        event.setEventBaseUrl(baseUrl);
                        events.add(event);
                    } catch (Exception ignored) {

                    }
                }
            }

        } catch (Exception ignored) {

        }

        // Zero events, including a missing or empty data array, becomes error 1005 rather than a
        // success.
        if (events.size() == 0) {
            getError().setCode(1005);
            getError().setError(App.instance.getResources().getString(R.string.default_error_title_no_data));
            getError().setDescription(App.instance.getResources().getString(R.string.default_error_description_no_data));

            app.auth2.ApiCallback callback = this.listener;
            if (callback != null) {
                callback.onError(this, getError());
            }
        } else {
            // The request itself is passed as the result, so the callback reads the parsed events
            // from its events field.
            listener.onSuccess(this, this);
        }
    }

}
