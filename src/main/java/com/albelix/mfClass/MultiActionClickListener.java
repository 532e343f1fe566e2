/*
 * One click listener serves two unrelated screens, and its three untyped fields are cast according
 * to mode. In mode 0, target is an MFCartListActivity, view a View and device an ImageView; both
 * views are hidden and the cart is reloaded. In any other mode, target is a VideoShareBottomSheet,
 * view a MediaRouter.RouteInfo and device a CastDevice. The chosen route is selected, a cast
 * analytics event is recorded with stream id, video URL and device name, and the sheet closes. A
 * caller passing objects of other types gets a ClassCastException on click.
 */
package com.albelix.mfClass;

import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.cast.CastDevice;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.videoPlayer.VideoShareBottomSheet;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object view;
    public final Object device;

    public MultiActionClickListener(Object obj, Object obj2, Object obj3, int i) {
        mode = i;
        target = obj;
        view = obj2;
        device = obj3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                ((View) this.view).setVisibility(8);
                ((ImageView) this.device).setVisibility(8);
                ((MFCartListActivity) this.target).loadCart(Boolean.TRUE);
                break;
            default:
                VideoShareBottomSheet videoShareBottomSheet = (VideoShareBottomSheet) this.target;
                androidx.mediarouter.media.MediaRouter router = videoShareBottomSheet.castManager;
                androidx.mediarouter.media.MediaRouter.RouteInfo route = (androidx.mediarouter.media.MediaRouter.RouteInfo) this.view;
                router.getClass();
                // Selecting the route switches media routing to the chosen cast device.
                route.select();
                videoShareBottomSheet.getClass();
                AnalyticsEventRecorder analyticsEventRecorder = new AnalyticsEventRecorder();
                analyticsEventRecorder.putHeadParam(AnalyticsEvent.MF_VIDEO_CAST_EVENT.getValue(), "eventType");
                analyticsEventRecorder.putDetailParam("castType", "chromecast");
                analyticsEventRecorder.putDetailParam("streamId", videoShareBottomSheet.stream.getId());
                analyticsEventRecorder.putDetailParam("videoUrl", videoShareBottomSheet.stream.getVideoUrl());
                analyticsEventRecorder.putDetailParam("deviceName", ((CastDevice) this.device).getFriendlyName());
                // The event is sent before the records are submitted, the same order used for the
                // session-update event in StartupRunnable.
                analyticsEventRecorder.sendEvent();
                analyticsEventRecorder.submitRecordsAsync();
                // The sheet closes only after the analytics event is built, because the event
                // reads the sheet's stream.
                videoShareBottomSheet.dismiss();
                break;
        }
    }
}
