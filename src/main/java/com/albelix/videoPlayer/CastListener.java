/*
 * Mirrors the Cast session lifecycle onto the video player screen. Connecting or resuming shows
 * the cast banner and pauses local video. A started or resumed session goes through
 * startRemotePlayback, which stores the session on the activity, builds a single "&&"-joined
 * content id from stream, user and app details, loads it on the receiver and puts the activity in
 * REMOTE mode. A failed start, failed resume or ended session goes through switchToLocalPlayback
 * and passes the error code to the activity. The callbacks share the activity's castSession, cast
 * banner visibility, share-button tints and player mode.
 */
package com.albelix.videoPlayer;

import android.os.Build;
import android.view.View;

import com.google.android.gms.cast.MediaInfo;
import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;

import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.internal.Preconditions;
import app.config.AppConfig;
import repository.UserRepository;
import app.user.AppUserModel;

public final class CastListener implements SessionManagerListener<Session> {
    /**
     * Activity whose views, castSession field and player mode every callback here reads or
     * changes.
     */
    public final VideoPlayerActivity activity;

    public CastListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * Each callback casts the Session to CastSession, so a session of any other kind throws
     * ClassCastException before any view is touched.
     */
    @Override
    public void onSessionStarting(Session session) {
        CastSession connection = (CastSession) session;
        VideoPlayerActivity.updateCastLabel(activity, this.activity.getString(R.string.cast_connecting_to));
        activity.castWrapper.setVisibility(View.VISIBLE);
        activity.videoView.pause();
    }

    /**
     * Used for both a new and a resumed session. Media is loaded only when the session gives a
     * RemoteMediaClient, but the switch to REMOTE mode at the end runs even when nothing was
     * loaded.
     */
    public void startRemotePlayback(CastSession castSession) {
        VideoPlayerActivity.updateCastLabel(activity, this.activity.getString(R.string.cast_now_playing_on));
        activity.castWrapper.setVisibility(View.VISIBLE);
        activity.castSession = castSession;
        activity.shareButton.setColorFilter(activity.getResources().getColor(R.color.ios_tint));
        activity.titleShareButton.setColorFilter(activity.getResources().getColor(R.color.ios_tint));
        activity.playerContainer.getVerticalScrollbarPosition();
        if (activity.castSession != null) {
            RemoteMediaClient remoteMediaClient = activity.castSession.getRemoteMediaClient();
            if (remoteMediaClient != null) {
                MediaMetadata metadata = new MediaMetadata(1);
                // "LIVE" is the default; it becomes "VIDEO" only when a stream is set and its type
                // is VOD.
                String assetType = "LIVE";
                if (this.activity.stream != null) {
                    if (this.activity.stream.getType() == StreamType.VOD) {
                        assetType = "VIDEO";
                    }
                }
                // Optional fields start as empty strings, so a missing value leaves an empty slot
                // between separators and the later fields keep their positions.
                String userName="",memberId = "";
                String versionName = App.instance.getVersionName();
                String appId = AppConfig.getAppId();
                String versionCode = App.instance.getVersionCode();
                String userPoolId = AppConfig.getCurrentAccountId();
                String dataSource = activity.getSourceInfo().getSourceType().toString();
                String androidOsVersion = Build.VERSION.RELEASE;
                String providerId="",mfclb = "";

                // providerId stays empty unless both the module and its id string are present.
                if(activity.getModule() != null && activity.getModule().getProviderIdAsString() != null)
                    providerId = activity.getModule().getProviderIdAsString();

                mfclb = String.valueOf(AppConfig.getInstance().getDefaultClubId());
                AppUserModel mfUserRecord = AppConfig.getInstance().getMfUser();
                if(mfUserRecord != null) {
                    if(mfUserRecord.getUserName() != null) {
                        userName = mfUserRecord.getUserName();
                    }
                    memberId = mfUserRecord.getMemberId();
                }
                String cableMemberId="";
                if(UserRepository.getFirstExternalUserForCurrentAccount() != null) {
                    cableMemberId = UserRepository.getFirstExternalUserForCurrentAccount().getMemberId();
                }

                String cableToken="";
                if(AppConfig.getInstance().getSessionId()!=null){
                    cableToken = AppConfig.getInstance().getSessionId();
                }

                // The content id is 16 positional fields joined by "&&", for example
                // "42&&tok&&VIDEO&&..." with an empty field showing as "&&&&". Nothing labels the
                // parts, so inserting or reordering a field shifts every later position.
                // StringBuilder appends a null String as the text "null".
                StringBuilder sb = new StringBuilder();
                sb.append(activity.streamId);
                sb.append("&&");
                sb.append(activity.authToken);
                sb.append("&&");
                sb.append(assetType);
                sb.append("&&");
                sb.append(memberId);
                sb.append("&&");
                sb.append(cableToken);
                sb.append("&&");
                sb.append("ANDROID");
                sb.append("&&");
                sb.append(versionName);
                sb.append("&&");
                sb.append(appId);
                sb.append("&&");
                sb.append(versionCode);
                sb.append("&&");
                sb.append(userPoolId);
                sb.append("&&");
                sb.append(userName);
                sb.append("&&");
                sb.append(cableMemberId);
                sb.append("&&");
                sb.append(providerId);
                sb.append("&&");
                sb.append(dataSource);
                sb.append("&&");
                sb.append(mfclb);
                sb.append("&&");
                sb.append(androidOsVersion);
                String entity = sb.toString();

                // BUFFERED is the default and LIVE is used for any non-VOD stream. When stream is
                // null this stays BUFFERED while assetType above stays "LIVE".
                int castStreamType = MediaInfo.STREAM_TYPE_BUFFERED;
                if(this.activity.stream != null) {
                    if(this.activity.stream.getType() != StreamType.VOD) {
                        castStreamType = MediaInfo.STREAM_TYPE_LIVE;
                    }
                }

                // The joined string is the content id passed to the receiver, not a playable URL.
                // A duration of -1 is the SDK's unknown-duration value.
                MediaInfo mediaInfo = new MediaInfo.Builder(entity)
                        .setStreamType(castStreamType)
                        .setMetadata(metadata)
                        .setStreamDuration(-1L)
                        .build();

                MediaLoadRequestData loadOptions = new MediaLoadRequestData.Builder()
                        .setMediaInfo(mediaInfo)
                        .setAutoplay(Boolean.TRUE)
                        .setCurrentTime(-1L)
                        .setPlaybackRate(1.0D)
                        .build();
                // Throws if this runs off the main thread, before any load is sent.
                Preconditions.checkMainThread("Must be called from the main thread.");
                // Without a media channel, load queues nothing and returns a failed result.
                remoteMediaClient.load(loadOptions);
            }
        }
        activity.setPlayerMode(VideoPlayerActivity.PlayerMode.REMOTE);
    }

    /**
     * Undoes the visible effects of startRemotePlayback: hides the banner, puts the white tints
     * back and sets LOCAL mode. It does not clear activity.castSession.
     */
    public void switchToLocalPlayback() {
        activity.castWrapper.setVisibility(View.GONE);
        activity.shareButton.setColorFilter(activity.getResources().getColor(R.color.white));
        activity.titleShareButton.setColorFilter(activity.getResources().getColor(R.color.white));
        activity.setPlayerMode(VideoPlayerActivity.PlayerMode.LOCAL);
    }

    /**
     * Suspension and ending change nothing on screen; the UI waits for the resumed, resume-failed
     * or ended callback.
     */
    @Override
    public void onSessionSuspended(Session session, int reason) {
        CastSession connection = (CastSession) session;
    }

    @Override
    public void onSessionResuming(Session session, String sessionId) {
        CastSession connection = (CastSession) session;
        VideoPlayerActivity.updateCastLabel(activity,this.activity.getString(R.string.cast_connecting_to));
        activity.castWrapper.setVisibility(View.VISIBLE);
        activity.videoView.pause();
    }

    @Override
    public void onSessionStarted(Session session, String sessionId) {
        startRemotePlayback((CastSession) session);
    }

    /**
     * A failed start, a session end and a failed resume fall back the same way: local mode first,
     * then the error code goes to the activity.
     */
    @Override
    public void onSessionStartFailed(Session session, int error) {
        CastSession connection = (CastSession) session;
        switchToLocalPlayback();
        activity.reportCastFailure(error);
    }

    @Override
    public void onSessionEnded(Session session, int error) {
        CastSession connection = (CastSession) session;
        switchToLocalPlayback();
        activity.reportCastFailure(error);
    }

    @Override
    public void onSessionEnding(Session session) {
        CastSession connection = (CastSession) session;
    }

    @Override
    public void onSessionResumeFailed(Session session, int error) {
        CastSession connection = (CastSession) session;
        switchToLocalPlayback();
        activity.reportCastFailure(error);
    }

    @Override
    public void onSessionResumed(Session session, boolean wasSuspended) {
        startRemotePlayback((CastSession) session);
    }
}
