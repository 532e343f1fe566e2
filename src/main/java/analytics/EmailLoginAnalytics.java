/*
 * Sends analytics events of the e-mail login through AnalyticsEventRecorder. Both public methods
 * start from newRecorder and add their detail params. They always finish with sendEvent, then
 * submitRecordsAsync.
 */
package analytics;

import app.auth2.ApiRequest;
import com.albelix.module.Module;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import java.util.Map;
import request.ApiError;

/**
 * Analytics of the e-mail (one-time code) login: failures of the login requests and the profile
 * the user picks when the e-mail has several.
 */
public final class EmailLoginAnalytics {

    /**
     * Holds only static methods, so it is never instantiated.
     */
    private EmailLoginAnalytics() {
    }

    /** Records a failed e-mail login; request is null when the failure did not come from a request. */
    public static void logEmailLoginFailure(ApiRequest request, Module module, ApiError error, String email) {
        AnalyticsEventRecorder recorder = newRecorder(module, AnalyticsEvent.SL_LOGIN_USER_FAILED);
        if (request != null) {
            recorder.putResponseInfo(request, false);
        }
        // A null error adds no error params, while the e-mail is added whatever its value.
        if (error != null) {
            recorder.putErrorParams(error);
        }
        recorder.putDetailParam("email", email);
        recorder.sendEvent();
        recorder.submitRecordsAsync();
    }

    /** Records the profile chosen on the profile selection list, with the given details. */
    public static void logEmailLoginProfileSelection(Map<String, ?> details, Module module, String email) {
        AnalyticsEventRecorder recorder = newRecorder(module, AnalyticsEvent.SL_LOGIN_USER_SUCCESS);
        // Entries are added in the map's iteration order. The e-mail is put after them. A profile
        // pick is sent as the login success event.
        for (Map.Entry<String, ?> entry : details.entrySet()) {
            recorder.putDetailParam(entry.getKey(), entry.getValue());
        }
        recorder.putDetailParam("email", email);
        recorder.sendEvent();
        recorder.submitRecordsAsync();
    }

    private static AnalyticsEventRecorder newRecorder(Module module, AnalyticsEvent event) {
        AnalyticsEventRecorder recorder = new AnalyticsEventRecorder();
        // putHeadParam takes the value first and the key second, the reverse of putDetailParam.
        recorder.putHeadParam(event.getValue(), "eventType");
        // A null module still adds the sourceId head param, with null as its value.
        recorder.putHeadParam(module != null ? module.getId() : null, "sourceId");
        return recorder;
    }
}
