/*
 * Performs the on-screen step that follows a successful request: a login screen rebuild, a payment
 * page load, a provider lookup or a member profile update, picked by kind. The owner is cast to
 * the callback type the kind expects, and one of its fields gives the screen. Owner type, kind and
 * payload type must therefore match, or the casts fail. Every branch touches the screen directly.
 */
package app.dispatch2;

import androidx.compose.material3.v6_2;

import app.auth2.ApiRequest;
import app.map.binder.ReedSolomonDecoder;
import app.ralrilix.GsRequest;
import app.ui.LinkedMemberFragment;

import com.albelix.gsActivity.GSLoginActivity;
import com.albelix.gsActivity.entity.SlotCount;
import com.albelix.module.LoginSettings;
import com.albelix.myfitapplib.gs.GSActivityPayment;
import com.albelix.trainer.TrainerLoginActivity;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;

/**
 * Success handler posted to the UI thread by a request callback; kind picks the screen. The owner
 * is the callback that received the response and the payload is what it received.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Any value besides 1, 2, 8 and 13 runs the linked member branch.
     */
    public final int kind;
    /**
     * A ProviderCallback for kinds 1 and 8 and the default branch, a LogoutCallback for kind 2,
     * and a ReedSolomonDecoder for kind 13.
     */
    public final Object owner;
    /**
     * A LoginSettings, GsRequest, SlotCount or ApiRequest, according to kind. Kind 2 does not read
     * it.
     */
    public final Object payload;

    public TaskRunnable(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                // The staff login config arrived: the page is rebuilt from it.
                TrainerLoginActivity activity = (TrainerLoginActivity) ((ProviderCallback) this.owner).obj;
                activity.hideProgress();
                // Assigned before setupLoginPage, so the rebuild sees the new settings.
                activity.loginSettings = (LoginSettings) this.payload;
                // The check is over, so the form is built instead of the progress (as on failure).
                activity.lastCheck = Boolean.TRUE;
                activity.setupLoginPage(Boolean.TRUE);
                return;
            }
            case 2: {
                // A staff service request finished: the page is rebuilt from the settings it has.
                TrainerLoginActivity activity = (TrainerLoginActivity) ((app.callbacks2.LogoutCallback) this.owner).target;
                // Same steps as kind 1, except that the stored loginSettings are kept rather than
                // replaced.
                activity.hideProgress();
                activity.lastCheck = Boolean.TRUE;
                activity.setupLoginPage(Boolean.TRUE);
                return;
            }
            case 8: {
                // A fresh token is stored by the request, so the headers now carry it and the
                // payment page is loaded with them.
                GSActivityPayment activity = (GSActivityPayment) ((ProviderCallback) this.owner).obj;
                // The headers are added before loadUrl, so the page load carries them.
                activity.addAuthHeaders();
                activity.loadUrl(activity.webUrl);
                // The request's parameters go into a recorder, then the event type is set, the
                // event is sent and submitRecordsAsync is called last.
                AnalyticsEventRecorder recorder = activity.addRequestParams((GsRequest) this.payload);
                recorder.putHeadParam(AnalyticsEvent.GS_TOKEN_SUCCESS.getValue(), "eventType");
                recorder.sendEvent();
                recorder.submitRecordsAsync();
                return;
            }
            case 13: {
                // The count names the provider; the global info is loaded for it.
                GSLoginActivity activity = (GSLoginActivity) ((ReedSolomonDecoder) this.owner).getTarget();
                activity.providerId = ((SlotCount) this.payload).count;
                // Called only after providerId has been assigned.
                activity.loadGlobalInfo();
                return;
            }
            default: {
                // The profile refreshed, so a later expiry may renew the token again.
                LinkedMemberFragment fragment = (LinkedMemberFragment) ((ProviderCallback) this.owner).obj;
                fragment.retryCount = 0;
                // The profile success event is built on the fragment's base parameters, and then
                // the payload is passed on as an ApiRequest with the same recorder.
                AnalyticsEventRecorder recorder = fragment.buildBaseParams();
                v6_2.v(AnalyticsEvent.MF_PROFILE_SUCCESS, recorder, "eventType", "sourceId", null);
                v6_2.x(recorder, (ApiRequest) this.payload, true);
            }
        }
    }
}
