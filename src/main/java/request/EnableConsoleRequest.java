/*
 * Asks the server to enable the console for the given path suffix. It reports success only when
 * the response's data.status is true.
 */
package request;

import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;
import com.albelix.myfitapplib.Preferences;

import unnamed.ComposeUtils;

import org.json.JSONObject;

public final class EnableConsoleRequest extends AuthenticatedRequest {
    public boolean enabled;

    public EnableConsoleRequest(RequestCallback requestCallback, String pathSuffix) {
        super(requestCallback);
        this.enabled = false;
        // The URL is fixed at construction from the stored API base URL; the method stays 0 (GET).
        this.url = ComposeUtils.concatStrings(Preferences.getApiBaseUrl(App.instance), "/proxy/Console/enableConsole/", pathSuffix);
    }

    @Override // request.BaseRequest
    public final void handleErrorResponse(ApiError apiError) {
        RequestCallback requestCallback = this.listener;
        if (requestCallback != null) {
            // Passes getError rather than the argument; every call in this class hands in that
            // same object.
            requestCallback.onRequestFailed(this, getError());
        }
    }

    @Override // request.BaseRequest
    public final void handleSuccessResponse(JSONObject response) {
        try {
            // A missing data object or status sets code 1005 with the not-found texts.
            this.enabled = response.getJSONObject("data").getBoolean("status");
        } catch (Exception ignored) {
            getError().setCode(1005);
            getError().setError(App.instance.getResources().getString(R.string.INFO_DETAIL_404_ERROR_TITLE));
            getError().setDescription(App.instance.getResources().getString(R.string.INFO_DETAIL_404_ERROR_DESCRIPTION));
        }
        RequestCallback requestCallback = this.listener;
        // A false status also fails, with whatever code the error already holds, possibly 0.
        if (requestCallback != null && this.enabled) {
            requestCallback.onRequestSucceeded(this, this);
        } else {
            handleErrorResponse(getError());
        }
    }
}
