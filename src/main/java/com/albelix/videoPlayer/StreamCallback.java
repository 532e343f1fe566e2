/*
 * Receives API results for the player activity, with kind choosing what happens: kind 0 handles
 * the stream request, and every other kind only forwards the result to the UI thread. For kind 0,
 * onSuccess stores a non-null Stream on the activity, records a GET_STREAM_SUCCESS event flagged
 * true or false by whether a stream came back, and posts a TaskDispatcher with code 1 and the
 * stream. onError records the same event type with explicit response fields and then posts code 2
 * with the error.
 */
package com.albelix.videoPlayer;

import app.auth2.ApiCallback;
import app.auth2.ApiRequest;
import com.albelix.courses.CourseTask;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import request.ApiError;

public final class StreamCallback implements ApiCallback {
    public final VideoPlayerActivity activity;
    public final int kind;
    @Override
    public final void onSuccess(ApiRequest apiRequest, Object object) {
        switch (this.kind) {
            case 0:
                try {
                    // A result of another type throws ClassCastException here, which is caught
                    // below, so nothing is posted to the UI thread in that case.
                    Stream stream = (Stream) object;
                    VideoPlayerActivity videoPlayerActivity = this.activity;
                    // A null result leaves any earlier stream on the activity in place.
                    if (stream != null) {
                        videoPlayerActivity.stream = stream;
                        AnalyticsEventRecorder analyticsEventRecorder = videoPlayerActivity.createEventRecorder();
                        analyticsEventRecorder.putHeadParam(AnalyticsEvent.GET_STREAM_SUCCESS.getValue(), "eventType");
                        analyticsEventRecorder.putResponseInfo(apiRequest, true);
                        analyticsEventRecorder.sendEvent();
                        analyticsEventRecorder.submitRecordsAsync();
                    } else {
                        AnalyticsEventRecorder analyticsEventRecorder2 = videoPlayerActivity.createEventRecorder();
                        analyticsEventRecorder2.putHeadParam(AnalyticsEvent.GET_STREAM_SUCCESS.getValue(), "eventType");
                        analyticsEventRecorder2.putResponseInfo(apiRequest, false);
                        analyticsEventRecorder2.sendEvent();
                        analyticsEventRecorder2.submitRecordsAsync();
                    }
                    // Posted for both outcomes, so the UI task receives null when no stream came
                    // back.
                    videoPlayerActivity.runOnUiThread(new TaskDispatcher(1, this, stream));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                // Non-zero kinds ignore the payload and post a CourseTask with code 18.
                this.activity.runOnUiThread(new CourseTask(this, 18));
                return;
        }
    }
    @Override
    public final void onError(ApiRequest apiRequest, ApiError apiException) {
        switch (this.kind) {
            case 0:
                VideoPlayerActivity videoPlayerActivity = this.activity;
                AnalyticsEventRecorder analyticsEventRecorder = videoPlayerActivity.createEventRecorder();
                // A failure is told apart by success=false rather than by event type; httpStatus
                // is sent as the constant 200 and is not read from the request.
                analyticsEventRecorder.putHeadParam(AnalyticsEvent.GET_STREAM_SUCCESS.getValue(), "eventType");
                analyticsEventRecorder.putResponseParam(apiRequest.duration, "duration");
                analyticsEventRecorder.putResponseParam(apiRequest.getPath(), "url");
                analyticsEventRecorder.putResponseParam(Boolean.FALSE, "success");
                analyticsEventRecorder.putResponseParam(200, "httpStatus");
                analyticsEventRecorder.sendEvent();
                analyticsEventRecorder.submitRecordsAsync();
                videoPlayerActivity.runOnUiThread(new TaskDispatcher(2, this, apiException));
                return;
            default:
                // Other kinds skip analytics and pass the error to TaskDispatcher with code 3.
                this.activity.runOnUiThread(new TaskDispatcher(3, this, apiException));
                return;
        }
    }
    public StreamCallback(VideoPlayerActivity videoPlayerActivity, int i) {
        this.kind = i;
        this.activity = videoPlayerActivity;
    }
}
