/*
 * Fetches one event type's detail with a GET and builds an Event from the reply's data object,
 * adding base and CSS URLs from a config object. eventTypeId must be set before the request runs,
 * because getPath reads it. On success the filled request is passed to the callback. Failures end
 * in handleErrorResponse.
 */
package com.albelix.eventTypeList;

import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;

import request.ApiError;
import app.network.BaseApiRequest;
import app.auth2.ApiCallback;

import java.util.Locale;

import org.json.JSONObject;

public final class EventTypeDetailRequest extends BaseApiRequest {

    public Event event;
    public String eventTypeId;

    public EventTypeDetailRequest(ApiCallback callback) {
        super(callback);
    }

    @Override
    public final void configure() {
        this.httpMethod = "GET";
        // Locale.getDefault().toString() sends a value such as "en_GB" so the server can localize
        // the reply.
        this.addParam("locale", Locale.getDefault().toString());
    }

    @Override
    public final void handleErrorResponse(ApiError error) {
        // Only code 1008 gets the localized not-found title and description. Other codes reach the
        // callback with their own text.
        if (this.getError().getCode() == 1008) {
            getError().setError(App.instance.getResources().getString(R.string.NEWS_DETAIL_404_ERROR_TITLE));
            getError().setDescription(App.instance.getResources().getString(R.string.NEWS_DETAIL_404_ERROR_DESCRIPTION));
        }
        ApiCallback callback = this.callback;
        if (callback != null) {
            callback.onError(this, error);
        }

    }

    @Override
    public final String getPath() {
        // The id is appended with no separator, so id "42" gives the path "eventTypes42".
        return "eventTypes" + this.eventTypeId;
    }

    @Override
    public final void handleSuccessResponse(JSONObject object) {
        try {
            JSONObject data = object.getJSONObject("data");
            this.event = new Event(data);
            // A failure reading config is only printed, so the event is still delivered, just
            // without a base or CSS URL.
            try {
                JSONObject config = object.getJSONObject("config");
                if (config != null) {
                    this.event.setEventBaseUrl(config.getString("baseUrl"));
                    this.event.defaultCssUrl = config.getString("defaultCssUrl");
                }

                config.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }

            ApiCallback callback = this.callback;
            if (callback != null) {
                callback.onSuccess(this, this);
            }
        } catch (Exception ex) {
            // Reached when data is missing or Event construction throws. event stays null, so the
            // check below forwards this error to the callback.
            this.getError().setCode(1005);
            this.getError().setError(App.instance.getResources().getString(R.string.NEWS_DETAIL_404_ERROR_TITLE));
            this.getError().setDescription(App.instance.getResources().getString(R.string.NEWS_DETAIL_404_ERROR_DESCRIPTION));
        }

        if (this.event == null) {
            this.handleErrorResponse(this.getError());
        }

    }
}
