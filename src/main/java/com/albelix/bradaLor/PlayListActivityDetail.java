/*
 * Shows the detail page of a single playlist item with video playback, a poster image and
 * favourite controls. onCreate reads the article id, a preview flag and an autoplay extra from the
 * intent, requests the detail at once, and wires the play button. fetchDetail sends an account
 * request whose handler receives the result. startPlayback and onResume resume video when in
 * preview mode, and onDestroy stops the pending hide task and the timer that share the activity's
 * handler.
 */
package com.albelix.bradaLor;

import app.callback.ActionRunnable;
import app.callback.PlaylistClickListener;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.albelix.gsActivity.views.MFProgressWheel;
import app.map.binder.BaseActivity;
import com.albelix.utils.ButtonStyle;
import com.albelix.utils.FlashMessage;
import com.albelix.videoPlayer.MFVideoView;
import com.albelix.videoPlayer.Stream;

import accounts.AccountRequest;

import java.util.HashMap;
import java.util.Timer;

import lottie.cache.AddToCartHandler;

import app.auth2.ApiRequest;

import app.config.AppConfig;

import com.albelix.abbeycroftleisure.R;

public class PlayListActivityDetail extends BaseActivity {

    public String articleId;
    public MFVideoView videoView;
    public ImageView posterImage;
    public ImageButton playButton;
    public ImageButton favButton;
    public MFProgressWheel favProgressWheel;

    public MFProgressWheel progressWheel;
    public Boolean previewMode = false;
    public static final int initialPosition = 0;
    /**
     * The handler is created with the activity, so it posts onto the thread's looper, and the same
     * instance is used to remove hideTask.
     */
    public final Handler handler = new Handler();
    public Stream stream;
    public Timer hideTimer;
    public FlashMessage flashMessage;

    public HashMap params = new HashMap();
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mf_playlist_activity_detail);
        ButtonStyle.applyStyle(this, Boolean.TRUE);
        setupToolbar();
        getSupportActionBar().setTitle("");

        articleId = getIntent().getStringExtra("detail_view_article_id");

        try {
            // True only when the "client_preview" extra is exactly "true". A missing extra throws
            // a NullPointerException, which leaves previewMode false.
            previewMode = getIntent().getStringExtra("client_preview").equals("true");
        } catch (NullPointerException e) {
        }

        String autoplay = getIntent().getStringExtra("autoplay");

        boolean startPlayback = false;
        if (autoplay != null) {
            // Only "1", in any letter case, enables autoplay.
            startPlayback = autoplay.equalsIgnoreCase("1");
        }

        fetchDetail();

        RelativeLayout viewPlayButton = (RelativeLayout) this.findViewById(R.id.mf_playbutton);
        viewPlayButton.setOnClickListener(new PlaylistClickListener(this, 0));

    }



    public final void fetchDetail() {
        // Without a non-empty article id there is nothing to fetch, so no progress wheel is shown
        // and no request is sent.
        if ((articleId == null) || String.valueOf(articleId).length() <= 0) {
            return;
        }
        showProgressWheel();
        ApiRequest request = new AccountRequest(articleId, 3, new AddToCartHandler(this, 6));

        String accountId = AppConfig.getCurrentAccountId();
        if (accountId != null) {
            request.addParam("accountId", accountId);
        }

        Bundle b = getIntent().getExtras();
        if (b != null) {
            for (String key : b.keySet()) {
                if (key.startsWith("client_")) {
                    if (b.get(key) != null) {
                        // Extras prefixed with "client_" are forwarded as query parameters in
                        // (value, key) order.
                        request.addQueryParam(b.get(key), key);
                    }
                }
            }
        }

        request.execute();
    }




    public final void startPlayback() {
        // A preview with a start time seeks to that time. A start time of 0 or less becomes 1, so
        // seekTo gets a positive position. This method requires stream and videoView to be set.
        if (stream.havePreviewTime) {
            videoView.seekTo(stream.prevStartTime > 0 ? stream.prevStartTime : 1);
        } else {
            videoView.start();
        }
    }




    @Override
    public final void onResume() {
        super.onResume();
        if (previewMode) {
            if (videoView != null) {
                if (!videoView.isPlaying()) {
                    // The poster is shown again before playback restarts in preview mode after the
                    // screen returns.
                    posterImage.setVisibility(View.VISIBLE);
                    startPlayback();
                }
            }
        }
    }


    @Override
    public final void onDestroy() {
        // Pending hide callbacks are removed and the timer is cancelled before super.onDestroy, so
        // neither runs against a destroyed activity.
        handler.removeCallbacks(hideTask);
        if (hideTimer != null) {
            this.hideTimer.cancel();
        }
        super.onDestroy();
    }
    /**
     * A single instance held in a field, so that removeCallbacks in onDestroy matches the runnable
     * that was posted.
     */
    public final ActionRunnable hideTask = new ActionRunnable(this, 5);

}
