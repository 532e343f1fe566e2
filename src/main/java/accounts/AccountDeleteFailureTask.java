/*
 * Reports a failed account deletion. run unpacks the fragment, provider id and user id from the
 * holder and fills one analytics event with the error and response details. It sends the event,
 * submits the recorder's records and then hides the fragment's progress wheel. The fields are
 * typed Object and cast only in run, so an owner, error or request of another type fails there
 * with ClassCastException.
 */
package accounts;

import app.auth2.ApiRequest;
import app.data.MultiTypeHolder;
import app.map.binder.BaseActivity;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import request.ApiError;

/**
 * UI-thread follow-up of a failed account deletion started from the accounts list: owner is the
 * MultiTypeHolder of kind 10 (primary the AccountsFragment, secondary the provider id, tertiary the
 * user id), error the ApiError and request the failed request. Records the failure event and hides
 * the progress wheel, like the single-account screen does.
 */
public final class AccountDeleteFailureTask implements Runnable {
    public final Object owner;
    public final Object error;
    public final Object request;
    public final int kind;

    public AccountDeleteFailureTask(Object owner, Object error, Object request, int kind) {
        this.owner = owner;
        this.error = error;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run() {
        MultiTypeHolder holder = (MultiTypeHolder) owner;
        AccountsFragment fragment = (AccountsFragment) holder.primary;
        // A detached fragment has no activity, so a standalone recorder is used.
        AnalyticsEventRecorder eventRecorder = fragment.getActivity() == null
                ? new AnalyticsEventRecorder()
                : ((BaseActivity) fragment.getActivity()).getEventRecorder();
        // The event type is set as the head parameter before the error and detail parameters are
        // added to the same event.
        eventRecorder.putHeadParam(AnalyticsEvent.DELETE_ACCOUNT_CONFIRM_FAILURE.getValue(), "eventType");
        eventRecorder.putErrorParams((ApiError) error);
        eventRecorder.putResponseInfo((ApiRequest) request, false);
        // The ids are cast to String, so a null id is passed on as null.
        eventRecorder.putDetailParam("providerId", (String) holder.secondary);
        eventRecorder.putDetailParam("userId", (String) holder.tertiary);
        eventRecorder.sendEvent();
        eventRecorder.submitRecordsAsync();
        // The wheel is hidden only after the event has been handed to the recorder.
        fragment.hideProgressWheel();
    }
}
