/*
 * Turns the JSON body of an authenticated detail request into an Info object and reports the
 * outcome to the RequestCallback given to the constructor, which is reached through the inherited
 * listener field. On success the Info is built from the "data" object, optionally given the
 * "config" base URL and default CSS URL, and then passed to onRequestSucceeded. If "data" cannot
 * be parsed, the handler's own error object gets code 1005 and the localized not-found texts, and
 * handleErrorResponse then delivers it through onRequestFailed.
 */
package com.albelix.info;

import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;

import request.ApiError;
import request.AuthenticatedRequest;
import request.RequestCallback;

import org.json.JSONObject;

public final class InfoDetailResponseHandler extends AuthenticatedRequest {
    public Info info;
    
    @Override
    public final void handleErrorResponse(ApiError apiError) {
        // This reads the handler's own error object rather than the argument, and only code 1008
        // has its title and description replaced with the localized not-found texts; any other
        // code reaches the listener unchanged.
        if (getError().getCode() == 1008) {
            getError().setError(App.getAppContext().getResources().getString(R.string.INFO_DETAIL_404_ERROR_TITLE));
            getError().setDescription(App.getAppContext().getResources().getString(R.string.INFO_DETAIL_404_ERROR_DESCRIPTION));
        }
        
        RequestCallback requestCallback = listener;
        if (requestCallback != null) {
            requestCallback.onRequestFailed(this, getError());
        }
    }
    
    @Override
    public final void handleSuccessResponse(JSONObject jsonObject) {
        try {
            JSONObject jSONObject1 = jsonObject.getJSONObject("data");
            info = new Info(jSONObject1, false);
            // The inner try lets a missing or malformed "config" object be logged and skipped, so
            // a response whose "data" parsed still succeeds, just without the base and CSS URLs.
            try {
                JSONObject jSONObject = jsonObject.getJSONObject("config");
                if (jSONObject != null) {
                    info.setInfoBaseUrl(jSONObject.getString("baseUrl"));
                    info.defaultCssUrl = jSONObject.getString("defaultCssUrl");
                }
                jSONObject.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            
            RequestCallback requestCallback = listener;
            if (requestCallback != null) {
                requestCallback.onRequestSucceeded(this, info);
            }
        } catch (Exception e) {
            // Code 1005 is set here, not 1008, so the rewrite in handleErrorResponse does not
            // apply; the not-found texts are therefore set directly.
            getError().setCode(1005);
            getError().setError(App.getAppContext().getResources().getString(R.string.INFO_DETAIL_404_ERROR_TITLE));
            getError().setDescription(App.getAppContext().getResources().getString(R.string.INFO_DETAIL_404_ERROR_DESCRIPTION));
        }
        // The info field stays null only when building it from "data" failed, so this is what
        // routes a parse failure to the failure callback instead of the success one.
        if (info == null) {
            handleErrorResponse(getError());
        }
    }
    
    public InfoDetailResponseHandler(RequestCallback requestCallback) {
        super(requestCallback);
    }
}
