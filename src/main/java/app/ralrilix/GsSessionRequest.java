/*
 * Fetches sessions from the /api/session endpoint with external-identity auth. The response's
 * globalInfo object is read into a GSGlobalInfo, and each entry of its sessions array into a
 * GSScheduleItem. A missing globalInfo keeps the empty default, while a missing or unreadable
 * sessions array becomes error code 1004. On success the listener receives this request, whose
 * sessions list then holds the items.
 */
package app.ralrilix;

import com.albelix.gsClass.modal.GSScheduleItem;
import com.albelix.myfitapplib.model.gs.GSGlobalInfo;

import app.config.AppConfig;
import request.ApiError;
import request.RequestCallback;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GsSessionRequest extends GsRequest {
    /**
     * Never cleared, so items from an earlier response on the same instance remain.
     */
    public final ArrayList sessions = new ArrayList<>();
    public GSGlobalInfo globalInfo = new GSGlobalInfo();

    public GsSessionRequest(RequestCallback callback) {
        super(callback);
        this.url = AppConfig.getInstance().getRalriLix() + "/api/session";
        authMode = AUTH_TYPE_EXTERNAL_IDENTITY;
    }

    @Override
    public final void handleErrorResponse(ApiError error) {
        if (this.listener != null) {
            this.listener.onRequestFailed(this, error);
        }
    }

    @Override
    public final void handleSuccessResponse(JSONObject jsonResponse) {
        // The base call's error code is not checked here, so an ERROR_RESPONSE without a sessions
        // array ends as code 1004 through the catch below.
        super.handleSuccessResponse(jsonResponse);

        try {
            // the constructor can throw IOException without declaring it
            if (false) {
                throw (IOException) null;
            }
            this.globalInfo = new GSGlobalInfo(jsonResponse.getJSONObject("globalInfo"));
        } catch (JSONException | NullPointerException e) {

        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            JSONArray jresponse = jsonResponse.getJSONArray("sessions");
            int i = 0;

            for (int iCount = jresponse.length(); i < iCount; ++i) {
                // A non-object entry throws JSONException and fails the whole response, whereas an
                // IOException from one GSScheduleItem only skips that entry.
                JSONObject jsonObject = jresponse.getJSONObject(i);

                try {
                    // the constructor can throw IOException without declaring it
                    if (false) {
                        throw (IOException) null;
                    }
                    GSScheduleItem item = new GSScheduleItem(jsonObject);
                    this.sessions.add(item);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.getError().setCode(1004);
            this.handleErrorResponse(this.getError());
            return;
        } catch (NullPointerException e) {
            e.printStackTrace();
            this.getError().setCode(1004);
            this.handleErrorResponse(this.getError());
            return;
        }

        if (this.listener != null) {
            this.listener.onRequestSucceeded(this, this);
        }
    }
}
