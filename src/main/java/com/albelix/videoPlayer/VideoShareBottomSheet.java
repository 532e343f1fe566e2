/*
 * Shows a bottom sheet for sharing a stream: nearby Cast devices found through MediaRouter, then
 * fixed desktop and TV buttons, plus two further panels chosen by shareMode. onViewCreated must
 * run before onStart, since it finds the panel views and creates the router and selector that
 * onStart uses. onStart registers for route updates, filters the routes into castRoutes and
 * rebuilds the buttons, and onStop removes the registration. The sheet's width follows the
 * orientation.
 */
package com.albelix.videoPlayer;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import app.dispatch.BottomSheetExpandListener;
import theme.ActionHandler;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.albelix.mfClass.MultiActionClickListener;
import com.albelix.myfitapplib.App;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;

import java.util.ArrayList;

public class VideoShareBottomSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {

    /**
     * Null until onViewCreated; onStart and onStop both use it, so neither may run before the view
     * is created.
     */
    public androidx.mediarouter.media.MediaRouter castManager;
    /**
     * Built in onViewCreated from a single Cast control category; the route callback registered in
     * onStart is tied to it.
     */
    public androidx.mediarouter.media.MediaRouteSelector castController;
    /**
     * Starts at List, so the first updateShareView shows the option list.
     */
    public ShareMode shareMode = ShareMode.List;
    public LinearLayout shareOptions;
    public LinearLayout shareDesktop;
    public LinearLayout shareViaCable;
    /**
     * Must be set before trackCastEvent, which reads its id and video URL.
     */
    public Stream stream = null;
    public String pendingTitle = null;
    /**
     * Routes that passed the filter in onStart; cleared and refilled on each start, and
     * refreshDeviceList builds one button per entry.
     */
    public final ArrayList<androidx.mediarouter.media.MediaRouter.RouteInfo> castRoutes = new ArrayList<>();
    /**
     * The same instance is added in onStart and removed in onStop, so each registration is undone
     * on the same object.
     */
    public final LoggingCallback routerCallback = new LoggingCallback();
    public LinearLayout shareListContent;
    public LinearLayout roundView;

    // registers for cast route updates and lists the selectable devices
    @Override
    public final void onStart() {
        super.onStart();
        // The fragment's view sits inside the sheet container; clearing the container's background
        // leaves only the inflated layout's own background visible.
        View view = (View) getView().getParent();
        view.setBackgroundColor(Color.TRANSPARENT);
        // updateShareView rebuilds the device list from the routes of the previous start (none on
        // the first); it is rebuilt again at the end once castRoutes is refreshed.
        updateLayoutSize();
        updateShareView();

        castManager.addCallback(castController, routerCallback, 4);
        castManager.getClass();
        // getRoutes runs the router's main-thread check itself.
        ArrayList<androidx.mediarouter.media.MediaRouter.RouteInfo> routes = new ArrayList<>(castManager.getRoutes());
        castRoutes.clear();
        // Friendly names already listed, used to drop routes that repeat a device name.
        ArrayList names = new ArrayList();

        for (androidx.mediarouter.media.MediaRouter.RouteInfo route : routes) {
            // Routes whose extras hold no Cast device are skipped entirely.
            CastDevice castDevice = CastDevice.getFromBundle(route.getExtras());
            if (castDevice != null) {
                String deviceName = castDevice.getFriendlyName();
                // Skips the currently selected route, routes still connecting, disabled routes and
                // any device whose name was already listed, so each name appears once.
                if (castManager.getSelectedRoute() == route || route.getConnectionState() == 1 || !route.isEnabled() || names.contains(deviceName)) {
                    castDevice.toString();
                } else {
                    names.add(deviceName);
                    castRoutes.add(route);
                    castDevice.toString();
                }
            }
        }

        refreshDeviceList();
    }

    // stops listening for cast route updates
    @Override
    public final void onStop() {
        // Unregistering pairs with addCallback in onStart, so the router stops calling back while
        // the sheet is stopped.
        castManager.removeCallback(routerCallback);
        super.onStop();
    }

    /**
     * In landscape the width is 98% of the height, centred with equal side margins. For example,
     * 2400x1080 gives width 1058, side margins (2400 - 1058) / 2 = 671 and top and bottom margins
     * 10. In portrait, 1080x2400 gives width 1058 and 10 on every side. roundView must already be
     * found.
     */
    public final void updateLayoutSize()
    {
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        double width;
        int paddingStart;
        int paddingTop;
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            width  = (int) (metrics.heightPixels * 0.98 );
            paddingStart =  (int) (metrics.widthPixels - width)/2;
            paddingTop =  (int) (metrics.heightPixels * 0.01);
        }else{
            width  = (int) (metrics.widthPixels * 0.98 );
            paddingStart =  (int) (metrics.widthPixels * 0.01);
            paddingTop =  (int) (metrics.widthPixels * 0.01);
        }

        LinearLayout.LayoutParams param =new LinearLayout.LayoutParams((int) width, ViewGroup.LayoutParams.WRAP_CONTENT);
        param.setMargins(paddingStart,paddingTop,paddingStart,paddingTop);// in pixels
        this.roundView.setLayoutParams(param);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Rotation changes the display metrics, so the width and margins are recomputed for the
        // new orientation.
        this.updateLayoutSize();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new BottomSheetExpandListener(3));
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment adds the returned view to its container
        // itself.
        return inflater.inflate(com.albelix.abbeycroftleisure.R.layout.video_share_bottom_sheet_modal, container,false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        // Each of these views must exist in the layout, since later methods use them directly.
        roundView = view.findViewById(com.albelix.abbeycroftleisure.R.id.roundView);
        shareOptions = view.findViewById(com.albelix.abbeycroftleisure.R.id.share_options);
        shareDesktop = view.findViewById(com.albelix.abbeycroftleisure.R.id.share_desktop);
        shareViaCable = view.findViewById(com.albelix.abbeycroftleisure.R.id.share_via_cable);
        shareListContent = view.findViewById(com.albelix.abbeycroftleisure.R.id.share_list_content);

        ((ImageButton) view.findViewById(com.albelix.abbeycroftleisure.R.id.closeButton1)).setOnClickListener(new ShareClickListener(this, 1));
        ((ImageButton) view.findViewById(com.albelix.abbeycroftleisure.R.id.closeButton2)).setOnClickListener(new ShareClickListener(this, 2));
        ((ImageButton) view.findViewById(com.albelix.abbeycroftleisure.R.id.closeButton3)).setOnClickListener(new ShareClickListener(this, 3));

        ((Button) view.findViewById(com.albelix.abbeycroftleisure.R.id.shareToViaCable)).setOnClickListener(
                new ShareClickListener(this, 4)
        );

        ((Button) view.findViewById(com.albelix.abbeycroftleisure.R.id.shareToDesktop))
                .setOnClickListener(new ShareClickListener(this, 5));

        castManager = androidx.mediarouter.media.MediaRouter.getInstance(getActivity());

        ArrayList<String> controlCategories = new ArrayList<>();
        // The category is built from a fixed receiver application id, and only routes supporting
        // it match the selector.
        if (!controlCategories.contains(CastMediaControlIntent.categoryForCast("80F4E782"))) {
            controlCategories.add(CastMediaControlIntent.categoryForCast("80F4E782"));
        }
        Bundle args = new Bundle();
        args.putStringArrayList("controlCategories", controlCategories);
        this.castController = new androidx.mediarouter.media.MediaRouteSelector.Builder().addControlCategories(controlCategories).build();
    }

    /**
     * Builds a full-width, weighted button 64 scaled units high, with transparent background, dark
     * grey start-aligned text and the given icon on its start side.
     */
    public final Button createShareButton(Context context, String text, Drawable drawable)
    {
        Button button = new Button(context);

        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        this.dpToPx(64, getContext()),
                        1.0f
                );

        button.setLayoutParams(params);
        button.setIncludeFontPadding(false);

        button.setBackgroundColor(Color.TRANSPARENT);
        button.setTextColor(Color.DKGRAY);
        button.setTypeface(ActionHandler.getInstance().getTypeface());
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0f);
        button.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        button.setTransformationMethod(null);                       // Prevent Uppercase
        button.setGravity(Gravity.CENTER_VERTICAL);
        button.setCompoundDrawablePadding(this.dpToPx(16, getContext()));

        // Adjust Drawable
        double widthHeightRatio = (double)(drawable.getMinimumHeight())/(double)(drawable.getMinimumWidth());
        // A ratio of 0, from a minimum height of 0, falls back to 1 so the icon stays square. A
        // minimum of 24 wide by 48 high gives ratio 2, so the icon is twice as tall as its 28-unit
        // width.
        widthHeightRatio = ( widthHeightRatio == 0 ) ? 1 : widthHeightRatio;

        int drawableWidth = this.dpToPx(28, context);
        // Bounds and tint go on the drawable passed in, so when one drawable serves several
        // buttons, as in refreshDeviceList, they all share these settings.
        drawable.setBounds(0, 0, drawableWidth, (int) (drawableWidth * widthHeightRatio));
        drawable.setColorFilter(Color.DKGRAY, PorterDuff.Mode.SRC_ATOP);
        button.setCompoundDrawables(drawable, null, null, null);

        try{
            button.setText(text);
        }catch (NullPointerException e){
            button.setText("");
        }


        return button;
    }

    /**
     * Builds a light grey line one scaled unit high with 1 px side margins; topMargin is taken in
     * pixels, so callers convert it first, as refreshDeviceList does with dpToPx(3).
     */
    public final LinearLayout createDivider(Context context, int topMargin)
    {
        LinearLayout divider = new LinearLayout(context);
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(1.0f, getContext()),
                        1.0f
                );
        params.leftMargin = 1;
        params.rightMargin = 1;
        params.topMargin = topMargin;
        params.bottomMargin = 0;
        divider.setLayoutParams(params);
        divider.setBackgroundColor(Color.parseColor("#efefef"));

        return divider;
    }

    public final void refreshDeviceList()
    {
        // Cleared first because onStart rebuilds the list twice, and each call would otherwise add
        // every button again.
        this.shareListContent.removeAllViews();
        Drawable drawableCast = getContext().getResources().getDrawable(com.albelix.abbeycroftleisure.R.drawable.baseline_cast_white_24dp);
        Drawable drawableDesktop = getContext().getResources().getDrawable(com.albelix.abbeycroftleisure.R.drawable.share_desktop);
        Drawable drawableTV = getContext().getResources().getDrawable(com.albelix.abbeycroftleisure.R.drawable.share_tv_call);


        // Add buttons for each cast devices
        for (final androidx.mediarouter.media.MediaRouter.RouteInfo routeInfo : castRoutes) {

            // Each device button hands its route, its device and code 1 to
            // MultiActionClickListener and is followed by a divider.
            com.google.android.gms.cast.CastDevice castDevice = com.google.android.gms.cast.CastDevice.getFromBundle(routeInfo.getExtras());

            if (castDevice != null) {


                Button button = createShareButton(getContext(), castDevice.getFriendlyName(), drawableCast);
                button.setOnClickListener(new MultiActionClickListener(this, routeInfo, castDevice, 1));

                shareListContent.addView(button);

                LinearLayout divider = createDivider(getContext(),dpToPx(3.0f, getContext()));

                shareListContent.addView(divider);
            }
        }

        // Add static buttons
        Button shareToDesktop = createShareButton(getContext(), App.instance.getString(com.albelix.abbeycroftleisure.R.string.LIVE_STREAM_SHARE_SHARE_TO_LAP_LABEL), drawableDesktop);
        // The desktop and TV buttons follow the device buttons with one divider between them, so
        // the list ends without a trailing divider.
        shareToDesktop.setOnClickListener(new ShareClickListener(this,6));
        shareListContent.addView(shareToDesktop);

        LinearLayout divider = createDivider(getContext(),dpToPx(3.0f, getContext()));
        shareListContent.addView(divider);

        Button shareToTV = createShareButton(getContext(), App.instance.getString(com.albelix.abbeycroftleisure.R.string.LIVE_STREAM_SHARE_SHARE_TO_TV_LABEL), drawableTV);
        shareToTV.setOnClickListener(new ShareClickListener(this,0));
        shareListContent.addView(shareToTV);


    }

    public final void updateShareView()
    {
        this.refreshDeviceList();

        // All three panels are hidden first, then the one matching shareMode is shown.
        this.shareOptions.setVisibility(View.GONE);
        this.shareDesktop.setVisibility(View.GONE);
        this.shareViaCable.setVisibility(View.GONE);

        switch (this.shareMode){
            case List:
                this.shareOptions.setVisibility(View.VISIBLE);
                break;
            case ShareToLap:
                this.shareDesktop.setVisibility(View.VISIBLE);
                break;
            case ShareViaCable:
                this.shareViaCable.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Builds one video cast analytics event with the cast type, stream id and video URL as
     * details; stream must be set, and the event is sent before the asynchronous submit starts.
     */
    public final void trackCastEvent (String castType)
    {
        AnalyticsEventRecorder recorder = new AnalyticsEventRecorder();
        recorder.putHeadParam(AnalyticsEvent.MF_VIDEO_CAST_EVENT.getValue(),"eventType");
        recorder.putDetailParam("castType", castType);
        recorder.putDetailParam("streamId", this.stream.getId());
        recorder.putDetailParam("videoUrl", this.stream.getVideoUrl());
        recorder.sendEvent();
        recorder.submitRecordsAsync();
    }

    /**
     * Scales by the SP unit, so the result follows the user's font size as well as density, and
     * the cast drops the fraction: at density 2 and the default font size, 64 gives 128 and 1.5
     * gives 3.
     */
    public final int dpToPx(float px, Context context)
    {
        return (int)TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                px,
                context.getResources().getDisplayMetrics()
        );
    }
}
