/*
 * Handles the availability response for an activity in one of two ways, chosen by
 * parseAsAvailability. It either builds one DaySchedule from the whole body or loads slots into an
 * ActivitySchedule that the caller supplies. Parsing exceptions are swallowed, and success depends
 * only on which path was configured. Before a failure reaches the listener, localized title and
 * description text is chosen from the error code. The constructor fixes the url and method for
 * every instance.
 */
package response;

import androidx.compose.material3.v6_2;

import app.ralrilix.GsRequest;
import app.schedule2.ActivitySchedule;
import app.config.AppConfig;
import com.albelix.abbeycroftleisure.R;
import com.albelix.gsActivity.entity.DaySchedule;
import com.albelix.myfitapplib.App;

import request.ApiError;
import request.RequestCallback;

import org.json.JSONObject;

public final class AvailabilityResponseHandler extends GsRequest {
    public int index;
    public DaySchedule availability;
    public ActivitySchedule availabilityParser;
    public boolean parseAsAvailability = false;

    @Override
    public final void handleErrorResponse(ApiError error) {
        if (this.listener != null) {
            // A title is filled in only when none is set. Code 1002 selects the network strings,
            // 1007 the invalid-login strings, and 1004 or any other code the unknown-error
            // strings. The description block below uses the same mapping.
            if (!error.hasError()) {
                int code = error.getCode();
                String errorMsg;
                if (code != 1002) {
                    if (code != 1004) {
                        if (code != 1007) {
                            errorMsg = App.instance.getString(R.string.gs_activity_unknown_error_title_availability);
                        } else {
                            errorMsg = App.instance.getString(R.string.gs_activity_invalid_login_error_title_availability);
                        }
                    } else {
                        errorMsg = App.instance.getString(R.string.gs_activity_unknown_error_title_availability);
                    }
                } else {
                    errorMsg = App.instance.getString(R.string.gs_activity_network_error_title_availability);
                }
                error.setError(errorMsg);
            }
            if (!error.hasDescription()) {
                int code2 = error.getCode();
                String errorMsg;
                if (code2 != 1002) {
                    if (code2 != 1004) {
                        if (code2 != 1007) {
                            errorMsg = App.instance.getString(R.string.gs_activity_unknown_error_description_availability);
                        } else {
                            errorMsg = App.instance.getString(R.string.gs_activity_invalid_login_error_description_availability);
                        }
                    } else {
                        errorMsg = App.instance.getString(R.string.gs_activity_unknown_error_description_availability);
                    }
                } else {
                    errorMsg = App.instance.getString(R.string.gs_activity_network_error_description_availability);
                }
                error.setDescription(errorMsg);
            }
            this.listener.onRequestFailed(this, error);
        }
    }

    @Override
    public final void handleSuccessResponse(JSONObject response) {
        super.handleSuccessResponse(response);
        try {
            // When parseAsAvailability is false, availabilityParser must be set beforehand,
            // because loadSlots fills that object in place. If it is null, the call throws, the
            // catch absorbs it, and the check below reports code 1004.
            if (this.parseAsAvailability) {
                this.availability = new DaySchedule(response);
            } else {
                this.availabilityParser.loadSlots(response);
            }
        } catch (Exception unused) {
        }
        // The outcome does not depend on parsing. For example, with parseAsAvailability true and a
        // body the DaySchedule constructor rejects, the request still succeeds and availability
        // stays null.
        if (this.availabilityParser != null || this.parseAsAvailability) {
            this.listener.onRequestSucceeded(this, this);
        } else {
            getError().setCode(1004);
            handleErrorResponse(getError());
        }
    }

    public AvailabilityResponseHandler(RequestCallback response) {
        super(response);
        AppConfig.getInstance().getDefaultClubId();
        // url and method are set here, so every instance targets the availability endpoint with
        // method 2 without further setup.
        this.url = v6_2.D(AppConfig.getInstance().getRalriLix(), "/api/activity/availability");
        this.method = 2;
    }
}
