package com.albelix.mfClass;

import com.albelix.splash.DeepLinkInfo;
import com.albelix.utils.FlashMessage;
import com.albelix.utils.FlashMessageListener;
import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;

/**
 * Listener for the schedule-detail deep-link request and the detail's flash message. Request
 * results are handled on the UI thread.
 */
public final class ScheduleDetailDeepLinkListener implements RequestCallback, FlashMessageListener {

    public final MFActivityScheduleDetail detail;

    public ScheduleDetailDeepLinkListener(MFActivityScheduleDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onRequestFailed(BaseRequest request, ApiError error) {
        // Request callbacks may arrive off the main thread, so all UI work is posted to the UI
        // thread.
        detail.runOnUiThread(new DeepLinkFailureTask(this, error));
    }

    // FlashMessageListener: retry button reloads the schedule details.
    @Override
    public void onFlashMessage(FlashMessage source) {
        MFActivityScheduleDetail detail = this.detail;
        // The message is hidden before rebinding so the rebind can show a new one.
        detail.flashMessage.hide(true);
        detail.bindScheduleDetails();
    }

    @Override
    public void onRequestSucceeded(BaseRequest request, Object response) {
        // The response is cast to DeepLinkInfo, so any other response type throws before the task
        // is posted.
        DeepLinkInfo returned = (DeepLinkInfo) response;
        detail.runOnUiThread(new ShareScheduleTask(this, returned));
    }
}
