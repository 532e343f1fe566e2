/*
 * Builds a token-refresh-failure analytics record from an API error and the request that failed;
 * the callers in this package post it through runOnUiThread. Kind 0 uses
 * LEGEND_REFRESH_TOKEN_FAILURE and any other kind uses BL_TOKEN_REFRESH_FAILURE. Both then add the
 * request's deadline as duration and its url through CommonUtils.
 */
package app.home;

import androidx.compose.material3.v6_2;

import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;

import request.ApiError;
import request.BaseRequest;
import accounts.CommonUtils;

public final class TokenFailureLogger implements Runnable {

    public final ApiError error;

    public final BaseRequest request;

    public final int kind;

    public TokenFailureLogger(ApiError apiError, BaseRequest request, int kind) {
        this.kind = kind;
        this.error = apiError;
        this.request = request;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ApiError apiError = this.error;
                BaseRequest request = this.request;
                AnalyticsEventRecorder analyticsEventRecorder = new AnalyticsEventRecorder();
                // Error details go in first, before v6_2.v receives the event type and the
                // eventType and sourceId keys.
                analyticsEventRecorder.putErrorParams(apiError);
                v6_2.v(AnalyticsEvent.LEGEND_REFRESH_TOKEN_FAILURE, analyticsEventRecorder, "eventType", "sourceId", null);
                // duration is taken unchanged from the request's deadline field.
                analyticsEventRecorder.putResponseParam(request.deadline, "duration");
                CommonUtils.configureString(analyticsEventRecorder, "url", request.url);
                return;
            default:
                ApiError apiError2 = this.error;
                BaseRequest request2 = this.request;
                AnalyticsEventRecorder analyticsEventRecorder2 = new AnalyticsEventRecorder();
                analyticsEventRecorder2.putErrorParams(apiError2);
                v6_2.v(AnalyticsEvent.BL_TOKEN_REFRESH_FAILURE, analyticsEventRecorder2, "eventType", "sourceId", null);
                analyticsEventRecorder2.putResponseParam(request2.deadline, "duration");
                CommonUtils.configureString(analyticsEventRecorder2, "url", request2.url);
                return;
        }
    }
}
