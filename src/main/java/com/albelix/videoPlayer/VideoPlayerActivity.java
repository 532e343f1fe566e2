/*
 * Shows one video stream, looked up by the id in the launching intent, and plays it either in the
 * on-screen video view or, while a Cast session is connected, on the Cast receiver. fetchStream
 * starts the load; bindStream then fills titles, poster, media controller and request headers, and
 * applyStatus moves the screen between waiting, live, paused and finished states. For live or
 * paused streams with comments enabled, setupComments builds a comment and reaction panel backed
 * by AppSync queries and subscriptions. updateLayoutForOrientation recomputes sizes, fullscreen,
 * title bar, comment area and button visibility after each rotation. onResume and onPause pair
 * receiver and cast-listener registration and save and restore the VOD position, while onDestroy
 * cancels subscriptions and pending timer runs.
 */
package com.albelix.videoPlayer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.compose.material3.v6_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.auth2.ApiRequest;
import app.callback.CompletionListener;
import app.callback.MediaErrorListener;
import app.callback.PreparedListener;
import app.clubs.ActionClickListener;
import app.clubs.ClubActionClickListener;
import app.config.AppConfig;
import app.dispatch.CallbackRouter;
import app.dispatch.DialogButtonListener;
import hearts.HeartsConfig;
import repository.UserRepository;
import app.user.AppUserModel;

import accounts.AccountRequest;
import accounts.CommonUtils;

import com.amazonaws.amplify.generated.graphql.DidAddItemCommentSubscription;
import com.amazonaws.amplify.generated.graphql.DidReactionUpdatedSubscription;
import com.amazonaws.amplify.generated.graphql.ListAllItemCommentsQuery;
import com.amazonaws.amplify.generated.graphql.OnUpdateStreamSubscription;
import com.amazonaws.mobileconnectors.appsync.AppSyncSubscriptionCall;
import com.albelix.abbeycroftleisure.R;
import com.albelix.extend.MFRobotoTextView;
import com.albelix.mfClass.MultiCallback;
import com.albelix.myfitapplib.App;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.AppSyncClientHolder;
import app.map.binder.BaseActivity;
import com.albelix.utils.DateHelper;
import com.albelix.utils.FlashMessage;
import com.albelix.utils.LoginFlowHandler;
import com.albelix.utils.NavigationType;
import com.albelix.utils.PermissionResponse;
import com.albelix.utils.floatingHearts.HeartsView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Activity to play video stream. Takes stream id.
 */
public class VideoPlayerActivity extends BaseActivity {
    /**
     * The stream being shown; null until bindStream sets it, so code that can run before the load
     * finishes must check it, as onResume and onPause do.
     */
    public Stream stream;
    /**
     * Taken from the intent in onCreate and used for the stream fetch, the detail request headers,
     * the stream subscription and the comment panel's item id.
     */
    public String streamId;

    /**
     * LOCAL plays in videoView; REMOTE means a Cast session is connected, so setPlayerMode and
     * startPlayback stop the local view instead of starting it.
     */
    public enum PlayerMode {
        LOCAL,REMOTE
    }
    public PlayerMode playerMode=PlayerMode.LOCAL;
    public MFVideoView videoView;
    /**
     * Sent as the x-token header; while it is null or empty, updateShareButtons and
     * updateCommentToggle hide the share and chat buttons.
     */
    public String authToken;
    public Integer pendingPosition=0;
    /**
     * Set in onCreate only when the intent's "autoplay" extra equals "1", ignoring case.
     */
    public boolean autoplay=false;
    public ImageButton titleCloseButton, closeButton, titleShareButton, shareButton,titleChatButton, chatButton,playerButton;
    public MFRobotoTextView titleView, subtitleView, liveCount,messageTitle,messageDesc,castLabel;
    public ImageView posterImage, categoryImage;
    public LinearLayout messageView,liveBanner,titleContainer,playerContainer,outerView,commentContainer;
    // Area that shows a load error over the player; the message view serves for it.
    public View errorContainer;
    public ProgressBar bufferProgress;
    public SeekMediaController mediaController;
    /**
     * Last landscape or portrait orientation seen; other orientation values leave it unchanged.
     * The comment panel's enabled flag, fading edge and styling follow it.
     */
    public boolean landscape=false;
    public boolean resumed=false;
    public static final int DEFAULT_FLAG = 0;
    public final int endDelay=300;


    public com.google.android.gms.cast.framework.CastContext castContext;
    public com.google.android.gms.cast.framework.CastSession castSession;
    public CastListener castListener;
    public boolean chromecastReady=false;
    public FrameLayout castWrapper;
    /** The cast view's buttons, which control the Cast session's media while casting. */
    public app.cast.ScreenHolder castControls;

    /**
     * Headers sent with the video URI; setVideoSource replaces the map each time, and
     * setPlayerMode reuses the last one when returning to local playback.
     */
    public HashMap requestHeaders=new HashMap();

    public CommentsManager commentsPanel;

    public AppSyncSubscriptionCall<OnUpdateStreamSubscription.Data> streamSubscription;

    public FlashMessage flashMessage;

    /**
     * hideRunnable (kind 1) and endRunnable (kind 2) are meant for these handlers; onDestroy
     * removes both so neither fires after the screen is gone.
     */
    public final Handler hideHandler = new Handler();

    public final PlayerTimerRunnable hideRunnable = new PlayerTimerRunnable(this, 1);
    public final Handler endHandler = new Handler();

    public final PlayerTimerRunnable endRunnable = new PlayerTimerRunnable(this, 2);

    /**
     * setupComments sets it true; it decides whether layout passes show the comment area and which
     * chat icon updateCommentToggle uses.
     */
    public Boolean commentsVisible=false;
    public Date lastSeen;
    /**
     * Playback position in milliseconds, stored when onPause pauses a local VOD and on each
     * reportPlayerStatus, and passed to seekTo when onResume restarts a VOD.
     */
    public int savedPosition=0;

    public VideoPlayerActivity( ) {}

    /**
     * Moved to REQUESTING by requestPlayback before the login flow starts.
     */
    public LoadState loadState = LoadState.NONE;

    /**
     * Registered for connectivity changes in onResume and unregistered in onPause; the two calls
     * must stay paired, since unregistering a receiver that is not registered throws
     * IllegalArgumentException.
     */
    public final DispatchReceiver connectivityReceiver = new DispatchReceiver(this, 0);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mf_video_player_activity);
        // All view lookups come before any listener or layout call below, because
        // updateLayoutForOrientation and updateShareButtons touch these fields directly.
        posterImage=(ImageView)findViewById(R.id.video_img_view);
        closeButton = (ImageButton)findViewById(R.id.video_close_button);
        titleCloseButton = (ImageButton)findViewById(R.id.video_title_close_button);
        shareButton = (ImageButton)findViewById(R.id.video_share_button);
        titleShareButton = (ImageButton)findViewById(R.id.video_title_share_button);
        chatButton=(ImageButton)findViewById(R.id.video_chat_button);
        titleChatButton=(ImageButton)findViewById(R.id.video_title_chat_button);
        playerButton=(ImageButton)findViewById(R.id.video_player_button);

        videoView=(MFVideoView)findViewById(R.id.video_view);

        LinearLayout viewContainer=(LinearLayout) findViewById(R.id.view_container);
        titleContainer=(LinearLayout) findViewById(R.id.view_title);
        playerContainer=(LinearLayout) findViewById(R.id.view_player);
        outerView=(LinearLayout) findViewById(R.id.video_outer_view);
        commentContainer=(LinearLayout) findViewById(R.id.view_comment);


        bufferProgress=(ProgressBar) findViewById(R.id.buffer_progressbar);
        liveBanner=(LinearLayout) findViewById(R.id.live_banner);
        liveCount=(MFRobotoTextView) findViewById(R.id.live_count);

        messageView=(LinearLayout) findViewById(R.id.player_message_view);
        // The error area and the stream message view are one and the same view, so hiding either
        // hides both.
        errorContainer=messageView;
        messageTitle=(MFRobotoTextView) findViewById(R.id.player_message_title);
        messageDesc=(MFRobotoTextView) findViewById(R.id.player_message_desc);

        titleView=(MFRobotoTextView) findViewById(R.id.video_title);
        subtitleView=(MFRobotoTextView) findViewById(R.id.video_sub_title);
        castWrapper=(FrameLayout) findViewById(R.id.cast_wrapper_view);
        categoryImage=(ImageView) findViewById(R.id.video_cat_img_view);
        castLabel=(MFRobotoTextView) findViewById(R.id.cast_label);

        // The whole player area stays hidden until a stream is loaded; fetchStream hides it again
        // when a load starts.
        outerView.setVisibility(View.GONE);

        // The id comes from "MF_VIDEO_STREAM_ID", falling back to "detail_view_article_id" when
        // that extra is absent.
        streamId = getIntent().getExtras().getString("MF_VIDEO_STREAM_ID");
        if(streamId == null){
            try {
                streamId = getIntent().getStringExtra("detail_view_article_id");
            }catch(NullPointerException e){

            }
        }
        String autoplay=getIntent().getStringExtra("autoplay");
        if(autoplay!=null && autoplay.equalsIgnoreCase("1")) {
            this.autoplay=true;
        }

        // Each PlayerClickListener gets a kind number from 0 to 6 that selects its action; the
        // title-bar and overlay variants of close, share and chat get separate kinds.
        titleCloseButton.setOnClickListener(new PlayerClickListener(this,0));
        closeButton.setOnClickListener(new PlayerClickListener(this,1));
        titleShareButton.setOnClickListener(new PlayerClickListener(this,2));
        shareButton.setOnClickListener(new PlayerClickListener(this,3));
        // authToken is still null at this point, so both share buttons start hidden.
        updateShareButtons();
        playerButton.setOnClickListener(new PlayerClickListener(this,4));
        chatButton.setOnClickListener(new PlayerClickListener(this,5));
        titleChatButton.setOnClickListener(new PlayerClickListener(this,6));

        videoView.setOnPreparedListener(new PreparedListener(this,1));
        videoView.setOnCompletionListener(new CompletionListener(this,2));
        videoView.setOnInfoListener(new PlaybackInfoListener(this));
        videoView.setPlayPauseListener(new PlayerFlashMessageHandler(this));
        videoView.setOnErrorListener(new MediaErrorListener(this,2));
        videoView.setOnTouchListener(new PlayerTouchListener(this));
        // Loading starts here; if streamId is null or empty fetchStream does nothing and the
        // player area stays hidden.
        fetchStream();

        // Runs with no stream and no token: updateCommentToggle tests authToken first, so it hides
        // the chat buttons without reading the null stream.
        updateLayoutForOrientation();

        castListener = new CastListener(this);
        // getSharedInstance returns the app-wide Cast context; castSession is whatever session is
        // already connected, or null.
        castContext = com.google.android.gms.cast.framework.CastContext.getSharedInstance(this);
        castSession = castContext.getSessionManager().getCurrentCastSession();
        castControls = new app.cast.ScreenHolder(this);
        // Each Cast view is bound to an action number that ScreenHolder interprets; the holder is
        // released in onDestroy.
        castControls.bindViewToAction(findViewById(R.id.cast_mute), 0);
        castControls.bindViewToAction(findViewById(R.id.cast_play), 1);
        castControls.bindViewToAction(findViewById(R.id.cast_pause), 2);
        castControls.bindViewToAction(findViewById(R.id.cast_stop), 3);
        castControls.bindViewToAction(findViewById(R.id.cast_forward), 4);
        castControls.bindViewToAction(findViewById(R.id.cast_rewind), 5);
        castControls.bindViewToAction(findViewById(R.id.cast_closed_captions), 7);

    }

    @Override
    public final void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Connectivity broadcasts reach the activity only between this registration and onPause's
        // unregistration.
        registerReceiver(connectivityReceiver, intentFilter);
        castContext.getSessionManager().addSessionManagerListener(castListener);
        // The mode is re-evaluated on every resume because a Cast session can start or end while
        // the screen is in the background.
        if (castSession != null && castSession.isConnected()) {
            setPlayerMode(PlayerMode.REMOTE);
        }
        else{
            setPlayerMode(PlayerMode.LOCAL);
        }
        // Only a VOD or a stream that is currently LIVE is restarted; a waiting, paused or
        // finished live stream keeps its poster and message.
        if(stream!=null && (stream.getType()== StreamType.VOD || stream.getStatus()==StreamState.LIVE)){
            if(playerMode==PlayerMode.LOCAL &&!videoView.isPlaying()) {
                startPlayback();
                // Live streams resume at the live edge, so only VOD jumps back to the position
                // saved in onPause; a VOD paused at 95400 ms restarts at 95.4 seconds.
                if(stream.getType()== StreamType.VOD)
                videoView.seekTo(savedPosition);
            }
        }

    }

    public final void showDisconnectDialogOrFinish() {
        // With a connected Cast session the user must confirm the disconnect first;
        // ExitDialogClickListener kind 0 handles the confirm, and the dialog is not cancelable.
        // Without a session the activity finishes at once.
        if(castSession!=null && castSession.isConnected()){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            String castName = getCastDeviceName();
            // The message's format slot is filled with the selected route's name.
            String q = String.format(this.getString(R.string.mf_confirmation_chrome_cast_disconnect_message),castName);
            builder.setTitle(R.string.mf_confirmation_chrome_cast_disconnect_title).setMessage(q).setCancelable(false).setPositiveButton(R.string.mf_confirmation_chrome_cast_disconnect_button_text, new ExitDialogClickListener(this, 0)).setNegativeButton(R.string.mf_confirmation_chrome_cast_disconnect_cancel, new DialogButtonListener(21));
            builder.create().show();
        }
        else{
            finish();
        }
    }

    /**
     * Cancels both comment subscriptions when the screen is destroyed; they stay open while it is
     * stopped, so comments and reactions keep coming when the user returns.
     */
    public final void cancelComments() {
        if(commentsPanel!=null){
            if(commentsPanel.addCommentSubscription!=null){
                commentsPanel.addCommentSubscription.cancel();
                commentsPanel.addCommentSubscription=null;
            }
            if(commentsPanel.updateCommentSubscription!=null){
                commentsPanel.updateCommentSubscription.cancel();
                commentsPanel.updateCommentSubscription=null;
            }
            commentsPanel=null;
        }
    }

    @Override
    public final void onPause() {
        // The position is read only after a local VOD is paused; live streams, remote playback and
        // a missing stream leave savedPosition as it was.
        if(stream!=null) {
            if (playerMode==PlayerMode.LOCAL && videoView.isPlaying()) {
                videoView.pause();
                if(stream.getType()== StreamType.VOD){
                    savedPosition=videoView.getCurrentPosition();
                }
            }
        }
        super.onPause();
        // Mirrors onResume: the receiver and the session listener are removed in the reverse of
        // the order they were added.
        unregisterReceiver(connectivityReceiver);
        castContext.getSessionManager().removeSessionManagerListener(castListener);
    }

    @Override
    public final void onDestroy() {
        // Pending timer runs are dropped before teardown so they cannot touch released views.
        hideHandler.removeCallbacks(hideRunnable);
        endHandler.removeCallbacks(endRunnable);
        castControls.dispose();
        cancelComments();
        // The stream subscription is cancelled and nulled, like the comment subscriptions just
        // above, so no updates arrive after destruction.
        if(streamSubscription!=null){
            streamSubscription.cancel();
            streamSubscription=null;
        }
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // Same confirmation as showDisconnectDialogOrFinish but with kind 2 for the confirm and 23
        // for cancel; without a Cast session the normal back handling runs.
        if(castSession!=null && castSession.isConnected()){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            String castName= getCastDeviceName();
            String q = String.format(this.getString(R.string.mf_confirmation_chrome_cast_disconnect_message),castName);

            builder.setTitle(R.string.mf_confirmation_chrome_cast_disconnect_title).setMessage(q).setCancelable(false).setPositiveButton(R.string.mf_confirmation_chrome_cast_disconnect_button_text, new ExitDialogClickListener(this, 2)).setNegativeButton(R.string.mf_confirmation_chrome_cast_disconnect_cancel, new DialogButtonListener(23));
            builder.create().show();
        }
        else {
            super.onBackPressed();
        }
    }

    /**
     * Lets other classes run the default back handling, bypassing the Cast confirmation that
     * onBackPressed adds.
     */
    public static void performBackPressed(VideoPlayerActivity activity) {
        activity.superOnBackPressed();
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation=newConfig.orientation;
        // Only landscape and portrait change the flag; any other orientation value keeps the
        // previous one.
        if(orientation== Configuration.ORIENTATION_LANDSCAPE) {
            landscape=true;
        }
        else if(orientation==Configuration.ORIENTATION_PORTRAIT){
            landscape=false;
        }
        if(commentsPanel!=null){
            // The keyboard is closed and the adapter emptied before relayout;
            // updateLayoutForOrientation puts panel.comments back into the adapter when comments
            // are visible.
            commentsPanel.commentInput.clearFocus();
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(commentsPanel.commentInput.getWindowToken(), 0);

            commentsPanel.adapter.comments=null;
            commentsPanel.adapter.notifyDataSetChanged();
        }
        updateLayoutForOrientation();
    }

    public final void updateLayoutForOrientation(){
        // Runs from onCreate before any stream exists, after each rotation and at the end of
        // setupComments; every branch reads the current configuration, while panel styling below
        // follows the landscape field.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int s_width=metrics.widthPixels;
        int s_height=metrics.heightPixels;
        LinearLayout.LayoutParams outerLayout;

        // The outer view keeps a 16:9 box from the screen width: 1080 px wide gives 1080 * 0.5625
        // = 607.5, cast down to 607 px high.
        outerLayout = new LinearLayout.LayoutParams(s_width,((int)((double)s_width*0.5625)));

        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            titleContainer.setVisibility(View.GONE);
            closeButton.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams playerLayout;
            playerLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
            playerContainer.setLayoutParams(playerLayout);
            // Landscape hides the status bar with FLAG_FULLSCREEN; the portrait branch clears it
            // again.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            // Comments take two thirds of the screen height in landscape, anchored to the bottom
            // over the player; a 1080 px high screen gives 720 px.
            double v=(double)s_height*(0.666666666666666666666666);

            if(commentsVisible){
                RelativeLayout.LayoutParams commentLayout;
                commentLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,(int)(v) );
                commentLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // Padding is in pixels, and the negative top value pulls the comment content
                // upward.
                commentContainer.setPadding(100,-100,150,50);
                commentContainer.setLayoutParams(commentLayout);
                commentContainer.setVisibility(View.VISIBLE);
            }
            else{
                commentContainer.setVisibility(View.GONE);
            }
        }
        else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait shows the title bar and hides the overlay close button, the reverse of
            // landscape.
            titleContainer.setVisibility(View.VISIBLE) ;
            closeButton.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            if(commentsVisible){
                commentContainer.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams commentLayout=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                commentLayout.addRule(RelativeLayout.BELOW, playerContainer.getId());
                Resources r= getResources();
                float xdpi=r.getDisplayMetrics().xdpi;
                // The negative top margin is 40 scaled by xdpi over 160, so comments overlap the
                // player's bottom edge; with xdpi 320 the margin is -80 px.
                int offset=-Math.round((xdpi/DisplayMetrics.DENSITY_DEFAULT*40));
                commentLayout.setMargins(0, offset, 0, 0);
                commentContainer.setLayoutParams(commentLayout);
                commentContainer.setPadding(0,0,0,0);

                // With comments shown, the player is fixed at 16:9 below the title so comments get
                // the rest of the height; without them it fills all space below the title.
                RelativeLayout.LayoutParams playerLayout=new RelativeLayout.LayoutParams(s_width,((int)((double)s_width*0.5625)));
                playerLayout.addRule(RelativeLayout.BELOW,titleContainer.getId());
                playerContainer.setLayoutParams(playerLayout);
            }
            else{
                commentContainer.setVisibility(View.GONE);
                RelativeLayout.LayoutParams playerLayout;
                playerLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
                playerLayout.addRule(RelativeLayout.BELOW,titleContainer.getId());
                playerContainer.setLayoutParams(playerLayout);
            }
        }

        // Panel state follows the landscape flag rather than the configuration read above.
        if(commentsVisible) {
            if(commentsPanel!=null) {
                commentsPanel.isEnabled=landscape;
                commentsPanel.adapter.isOwnComment=landscape;
                commentsPanel.commentsList.setVerticalFadingEdgeEnabled(landscape);
                commentsPanel.commentsList.setFadingEdgeLength(100);
                // Restores the list that onConfigurationChanged emptied.
                commentsPanel.adapter.comments=commentsPanel.comments;
                commentsPanel.adapter.notifyDataSetChanged();
                if(landscape){
                    commentsPanel.titleView.setVisibility(View.GONE);

                    if(commentsPanel.reactions.size()>0 ) {
                        // Landscape uses a larger third HeartsConfig value (1.9) than portrait and
                        // the initial setup, which both use 1.5.
                        commentsPanel.heartsView.applyConfig(new HeartsConfig(1f, 1f, 1.9f));

                    }
                    commentsPanel.emojiScroll.setBackgroundColor(getResources().getColor(R.color.transparent));
                    commentsPanel.commentInput.setBackground(getDrawable(R.drawable.comment_transparent));
                }
                else{
                    // In portrait the empty-comments title appears only while loading with no
                    // comments yet.
                    if(commentsPanel.comments.size()==0 && commentsPanel.loading){
                        commentsPanel.titleView.setVisibility(View.VISIBLE);
                    }
                    else{
                        commentsPanel.titleView.setVisibility(View.GONE);
                    }
                    if(commentsPanel.reactions.size()>0 ) {
                        commentsPanel.heartsView.clearAnimation();
                        commentsPanel.heartsView.applyConfig(new HeartsConfig(1f, 1f, 1.5f));
                    }
                    commentsPanel.emojiScroll.setBackgroundColor(getResources().getColor(R.color.black));
                    commentsPanel.commentInput.setBackground(getDrawable(R.drawable.their_comment));
                }
            }
        }
        outerView.setLayoutParams(outerLayout);
        updateCommentToggle();
        updateShareButtons();
    }

    public final String getCastDeviceName(){
        // Returns the name of the MediaRouter's selected route; the disconnect dialogs, the cast
        // label and cast failure reports all show it.
        getString(R.string.cast_unknown_cast_device);
        androidx.mediarouter.media.MediaRouter.getInstance(this);
        // getSelectedRoute runs the router's main-thread check itself.
        return androidx.mediarouter.media.MediaRouter.getInstance(this).getSelectedRoute().getName();
    }

    public static void updateCastLabel(VideoPlayerActivity activity, String text){
        // Static so callers holding only an activity reference can refresh the label; it is built
        // from the given text, a single-space string and the current cast device name.
        activity.castLabel.setText(CommonUtils.newBuilderPair(text, " ").append(activity.getCastDeviceName()).toString());
    }

    /**
     * Builds the comment panel once per panel lifetime; later calls only update isEnabled for the
     * current orientation. Closing the comments (PlayerTimerRunnable kind 0) drops the panel, so
     * the next call builds it again with fresh subscriptions.
     */
    public final void setupComments(){
        commentsVisible=true;
        if(commentsPanel!=null) {
            commentsPanel.isEnabled= (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) ;
            return;
        }
        else{
            // The landscape field is refreshed here only when a new panel is built.
            landscape=(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        }

        View commentView=commentContainer;
        // stream must already be set; the panel holds the stream's own reaction list rather than a
        // copy.
        ArrayList<HeartData> reactions=stream.reactions;
        boolean isLandscape=landscape;
        CommentsManager panel=new CommentsManager();
        panel.loading=false;
        panel.isEnabled=false;
        panel.reactions=new ArrayList<>();
        panel.comments=new ArrayList<>();
        panel.reactionCount=0;
        panel.reactionConfig=new SubscriptionCallback(panel);
        panel.videoId=streamId;
        panel.isEnabled=isLandscape;
        panel.activity=this;
        panel.reactions=reactions;
        panel.titleView=(TextView) commentView.findViewById(R.id.no_comments_info);
        panel.titleView.setText(getString(R.string.COMMENT_STREAM_EMPTY_TITTLE));
        LinearLayout commentLayout=(LinearLayout) commentView.findViewById(R.id.view_comment);
        LinearLayout inputWrapper=(LinearLayout) commentView.findViewById(R.id.inputWrapper);
        panel.commentsContainer=inputWrapper;
        HorizontalScrollView emojiScroll=(HorizontalScrollView) commentView.findViewById(R.id.inputWrapperScrollView);
        panel.emojiScroll=emojiScroll;
        // The adapter starts on its own empty list; the closing updateLayoutForOrientation call
        // switches it to panel.comments when comments are visible.
        ArrayList comments=new ArrayList<>();
        CommentsAdapter adapter=new CommentsAdapter();
        new ArrayList<>();
        adapter.isOwnComment=isLandscape;
        adapter.comments=comments;
        panel.adapter=adapter;
        RecyclerView commentsList=(RecyclerView) commentView.findViewById(R.id.comments_list_view);
        panel.commentsList=commentsList;
        commentsList.setHasFixedSize(true);
        // Orientation value 1 is vertical; stackFromEnd anchors the list at the bottom so the
        // newest rows stay in view.
        LinearLayoutManager manager=new LinearLayoutManager(null, 1, false);
        manager.setOrientation(1);
        manager.setStackFromEnd(true);
        manager.setSmoothScrollbarEnabled(true);
        commentsList.setLayoutManager(manager);
        commentsList.setAdapter(adapter);
        CustomEditText commentInput=(CustomEditText) commentView.findViewById(R.id.editText);
        panel.commentInput=commentInput;
        ImageButton sendButton=(ImageButton) commentView.findViewById(R.id.send);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // the short side of the screen, in either orientation
        int availableWidth;
        if(isLandscape){
            availableWidth=metrics.heightPixels;
        }
        else{
            availableWidth=metrics.widthPixels;
        }
        // The send button goes to the keyboard, focus and text callbacks, and the focus listener
        // also receives availableWidth.
        commentInput.setOnKeyboardHidden(new MultiCallback(27, panel, sendButton));
        commentInput.setOnFocusChangeListener(new CommentFocusListener(panel, sendButton, this, availableWidth));
        commentInput.addTextChangedListener(new CommentTextWatcher(sendButton, this));
        sendButton.setOnClickListener(new ActionClickListener(panel, 18));
        // Input width starts as the short side minus 20 dp, and each of the first three reactions
        // removes its 40 dp button plus 8 dp margin. At 3 px per dp on a 1080 px side, two
        // reactions leave 1080 - 60 - 288 = 732 px and five leave 1080 - 60 - 432 = 588 px.
        panel.reactionCount=availableWidth-panel.dpToPx(20);
        if(reactions.size()>0){
            getResources().getDisplayMetrics();
            int size=panel.dpToPx(40);
            int margin=panel.dpToPx(8);
            new LinearLayout.LayoutParams(size,size);
            // Children after the first two are reaction buttons from an earlier build; they are
            // removed before new ones are added so buttons are not duplicated.
            if(inputWrapper.getChildCount()>2){
                inputWrapper.removeViews(2,reactions.size());
            }
            for(int i=0;i<panel.reactions.size();i++){
                HeartData reaction=reactions.get(i);
                if(i<3){
                    panel.reactionCount-=size+margin;
                }
                ImageButton reactionButton=new ImageButton(this);
                LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(size,size);
                params.gravity=Gravity.BOTTOM;
                params.setMargins(margin,0,0,panel.dpToPx(10));
                reactionButton.setLayoutParams(params);
                reactionButton.setScaleType(ImageView.ScaleType.CENTER);
                reactionButton.setBackgroundResource(R.color.transparent);
                reactionButton.setHapticFeedbackEnabled(true);
                // Each reaction's commentText holds an image URI that Glide loads into its button;
                // ImageLoadCallback receives the load result for that reaction.
                Uri uri=Uri.parse(reaction.commentText);
                com.bumptech.glide.Glide.with(App.instance.getApplicationContext()).load(uri).listener(new ImageLoadCallback(reaction)).into(reactionButton);
                reactionButton.setOnClickListener(new ClubActionClickListener(9, panel, reaction));
                panel.commentsContainer.addView(reactionButton);
            }
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            panel.emojiScroll.setLayoutParams(params);
        }
        else{
            emojiScroll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        // The computed reactionCount becomes the input's width in pixels.
        LinearLayout.LayoutParams inputParams=new LinearLayout.LayoutParams(panel.reactionCount,LinearLayout.LayoutParams.WRAP_CONTENT);
        panel.commentInput.setLayoutParams(inputParams);
        BaseActivity owner=panel.activity;
        if(panel.appSyncClient==null){
            panel.appSyncClient=AppSyncClientHolder.getClient(owner);
        }
        // Existing comments are queried only for a signed-in user; the query result goes to
        // reactionConfig.
        if(AppConfig.getInstance().getMfUser()!=null){
            owner.showProgress();
            ListAllItemCommentsQuery.Builder builder=new ListAllItemCommentsQuery.Builder();
            // checkNotNull throws NullPointerException with "itemId == null" when videoId is null,
            // so streamId must be set before comments are built.
            com.apollographql.apollo.api.internal.Utils.checkNotNull(builder.itemId=panel.videoId,"itemId == null");
            ListAllItemCommentsQuery query=new ListAllItemCommentsQuery(builder.itemId);
            panel.appSyncClient.query(query).enqueue(panel.reactionConfig);
        }
        // Each subscription is opened only once per panel; cancelComments and the comments' close
        // cancel them and null the panel, so a later setupComments starts over.
        if(panel.addCommentSubscription==null){
            if(AppSyncClientHolder.getClient(App.instance)!=null){
                DidAddItemCommentSubscription.Builder builder=new DidAddItemCommentSubscription.Builder();
                com.apollographql.apollo.api.internal.Utils.checkNotNull(builder.itemId=panel.videoId,"itemId == null");
                DidAddItemCommentSubscription subscription=new DidAddItemCommentSubscription(builder.itemId);
                panel.addCommentSubscription=AppSyncClientHolder.getClient(App.instance).subscribe(subscription);
                panel.addCommentSubscription.execute(new DidAddCommentCallback(panel));
            }
        }
        // The reaction subscription and the hearts view are set up only for streams that have
        // reactions.
        if(panel.reactions.size()>0){
            if(panel.updateCommentSubscription==null){
                if(AppSyncClientHolder.getClient(App.instance)!=null){
                    DidReactionUpdatedSubscription.Builder builder=new DidReactionUpdatedSubscription.Builder();
                    com.apollographql.apollo.api.internal.Utils.checkNotNull(builder.itemId=panel.videoId,"itemId == null");
                    DidReactionUpdatedSubscription subscription=new DidReactionUpdatedSubscription(builder.itemId);
                    panel.updateCommentSubscription=AppSyncClientHolder.getClient(App.instance).subscribe(subscription);
                    panel.updateCommentSubscription.execute(new ReactionSubscriptionCallback(panel));
                }
            }
            HeartsView heartsView=(HeartsView) commentView.findViewById(R.id.heartsView);
            panel.heartsView=heartsView;
            heartsView.setVisibility(View.VISIBLE);
            heartsView.applyConfig(new HeartsConfig(1f, 1f, 1.5f));
        }
        // The panel is stored only once fully built, then the layout pass applies the orientation
        // styling to it.
        commentsPanel=panel;

        updateLayoutForOrientation();
    }

    public final void endCastSession(){

        // The remote client must come from a live session; castSession is read without a null
        // check.
        com.google.android.gms.cast.framework.media.RemoteMediaClient msg=castSession.getRemoteMediaClient();
        // checkMainThread throws IllegalStateException when this runs off the main thread.
        com.google.android.gms.common.internal.Preconditions.checkMainThread("Must be called from the main thread.");
        // stop() queues the stop request when a media channel is up and returns a failed result
        // otherwise.
        msg.stop();
        // Passing true also asks the receiver to stop casting, not just the local session to end.
        castContext.getSessionManager().endCurrentSession(true);
    }

    public final void reportCastFailure(int code){
        // Code 0 is not reported, nor is anything before a stream exists; otherwise one Cast
        // failure event with stream id, URL, device name and the code as text is recorded and
        // submitted.
        if(code!=0 && stream!=null) {

            AnalyticsEventRecorder r=getEventRecorder();
            r.putHeadParam(AnalyticsEvent.MF_VIDEO_CAST_FAILURE_EVENT.getValue(), "eventType");
            r.putDetailParam("castType","chromecast");
            r.putDetailParam("errorDetails",String.valueOf(code));
            r.putDetailParam("streamId",stream.getId());
            r.putDetailParam("videoUrl",stream.getVideoUrl());
            r.putDetailParam("deviceName",getCastDeviceName());
            r.sendEvent();
            r.submitRecordsAsync();
        }
    }

    public final void setPlayerMode(PlayerMode mode){
        // Switching to REMOTE stops local playback each time; switching to LOCAL reloads the video
        // with the last headers only when the mode was REMOTE, then starts it for LIVE or VOD, so
        // stream must be set then.
        PlayerMode prev=playerMode;
        playerMode=mode;
        if(mode==PlayerMode.REMOTE){
            videoView.stopPlayback();
        }
        else{
            if(prev!=mode) {
                videoView.setVideoURI(Uri.parse(stream.getVideoUrl()), requestHeaders);
                if(stream.getStatus()==StreamState.LIVE || stream.getType()==StreamType.VOD) {
                    startPlayback();
                }
            }
        }
    }

    public final void updateMessageView(){
        // Hidden first so VOD and LIVE streams end up with no message.
        messageView.setVisibility(View.GONE);
        if(stream.getType()==StreamType.VOD){
            return;
        }
        boolean showMessage= stream.getStatus() == StreamState.WAIT || stream.getStatus() == StreamState.PAUSED || stream.getStatus() == StreamState.DONE;
        String title="";
        String desc="";
        if(showMessage){
            if(stream.getStatus()==StreamState.WAIT) {
                // A planned start already passed shows the "now" text, otherwise a relative time
                // fills the title; with no planned start, WAIT still shows the view with empty
                // texts.
                Date st=stream.getPlannedStart();
                if(st!=null) {
                    String start=new Date().after(st)?App.instance.getString(R.string.stream_not_started_now): DateHelper.relativeTimeLong(st);
                    title = String.format(App.instance.getString(R.string.stream_not_started_title),start);
                    desc=stream.getPlannedTimeToDisplay();
                }
            }
            if(stream.getStatus()==StreamState.PAUSED) {
                title = App.instance.getString(R.string.live_stream_has_been_paused);
            }
            if(stream.getStatus()==StreamState.DONE) {
                title = App.instance.getString(R.string.live_stream_has_been_completed);
            }
            if(showMessage){
                messageTitle.setText(title);
                messageDesc.setText(desc);
                // The description row collapses when empty, as for PAUSED and DONE, which set no
                // description.
                messageDesc.setVisibility(desc.length()>0?View.VISIBLE:View.GONE);
                messageView.setVisibility(View.VISIBLE);
            }
        }
    }

    /** Shows the message as a short toast placed at the given gravity. */
    public final void showMessage(int resId, int gravity) {
        android.widget.Toast toast = android.widget.Toast.makeText(this, resId, android.widget.Toast.LENGTH_SHORT);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    public final void showInfoDialog(){
        // With Cast connected the disconnect dialog (kinds 1 and 22) appears instead of the share
        // sheet.
        if(castSession!=null && castSession.isConnected()){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            String castName= getCastDeviceName();
            String q = String.format(this.getString(R.string.mf_confirmation_chrome_cast_disconnect_message),castName);

            builder.setTitle(R.string.mf_confirmation_chrome_cast_disconnect_title).setMessage(q).setCancelable(false).setPositiveButton(R.string.mf_confirmation_chrome_cast_disconnect_button_text, new ExitDialogClickListener(this, 1)).setNegativeButton(R.string.mf_confirmation_chrome_cast_disconnect_cancel, new DialogButtonListener(22));
            builder.create().show();
        }
        else {
            try {
                // The sheet receives the stream and the auth token; any exception while building
                // or showing it is caught, and the tap then has no effect.
                final VideoShareBottomSheet dialog=new VideoShareBottomSheet();
                dialog.stream=stream;
                dialog.pendingTitle=authToken;
                dialog.show(getSupportFragmentManager(),dialog.getTag());
            }
            catch(Exception e){

            }
        }
    }

    public final void setVideoSource(){
        // A fresh map each call drops headers from an earlier token or account; x-token,
        // x-stream-id and x-mfa-aid are added only when non-null, x-mfa-id only when the current
        // account has a user.
        requestHeaders = new HashMap();
        if (authToken != null) {
            requestHeaders.put("x-token", authToken);
        }
        if (stream.getId() != null) {
            requestHeaders.put("x-stream-id", stream.getId());
        }
        if (AppConfig.getInstallationId() != null)

            requestHeaders.put("x-mfa-aid", AppConfig.getInstallationId());
        AppUserModel user = UserRepository.getMFUserForCurrentAccount();
        if (user != null) {

            requestHeaders.put("x-mfa-id", user.getMemberId());
        }
        // URI and headers are handed to the view together, so the player requests the video with
        // these headers.
        videoView.setVideoURI(Uri.parse(stream.getVideoUrl()),requestHeaders);
    }
    public final void startPlayback(){
        // In REMOTE the local view is stopped and only the overlays are cleared; in LOCAL the view
        // starts. Both paths make sure the stream subscription exists.
        if(playerMode==PlayerMode.REMOTE){
            videoView.stopPlayback();
        }
        posterImage.setVisibility(View.GONE);
        playerButton.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
        if(playerMode!=PlayerMode.REMOTE){
            videoView.start();
        }
        subscribeToStreamUpdates();
    }

    public final void subscribeToStreamUpdates(){
        // Subscribes at most once while streamSubscription is set; without an AppSync client
        // nothing happens, so a later call can try again.
        if(streamSubscription==null){
            if(AppSyncClientHolder.getClient(App.instance)!=null){
                OnUpdateStreamSubscription.Builder builder=new OnUpdateStreamSubscription.Builder();
                builder.value=streamId;
                OnUpdateStreamSubscription subscription=new OnUpdateStreamSubscription(builder.value);
                streamSubscription=AppSyncClientHolder.getClient(App.instance).subscribe(subscription);
                streamSubscription.execute(new StreamSubscriptionCallback(this));
            }
        }
    }

    public static void bindStream(VideoPlayerActivity thisRef,Stream stream){
        // Installs a loaded stream; order matters, since setVideoSource needs the stream and
        // token, and the button updates read the new stream.
        thisRef.stream=stream;
        String title="";
        if(thisRef.stream.getTitle()!=null) {
            title=thisRef.stream.getTitle();
        }


        String subTitle="";
        if(thisRef.stream.getSubTitle()!=null) {
            subTitle=thisRef.stream.getSubTitle();
        }

        thisRef.titleView.setText(title);
        thisRef.subtitleView.setText(subTitle);

        // Glide.with throws for a destroyed activity, so images load only while the screen is
        // alive; the poster goes into posterImage and a copy blurred at radius 50 into
        // categoryImage.
        if(!thisRef.isFinishing() && !thisRef.isDestroyed()){
            com.bumptech.glide.Glide.with(thisRef).load(thisRef.stream.getPosterImage()).into(thisRef.posterImage);
            com.bumptech.glide.Glide.with(thisRef).load(thisRef.stream.getPosterImage()).apply(new com.bumptech.glide.request.RequestOptions().transform(new jp.wasabeef.glide.transformations.BlurTransformation(50))).into(thisRef.categoryImage);
        }

        // The controller's second argument is false for LIVE streams and true for every other
        // status.
        thisRef.mediaController = new SeekMediaController(thisRef,thisRef.stream.getStatus()==StreamState.LIVE?false:true);
        thisRef.mediaController.activity=thisRef;
        thisRef.mediaController.setAnchorView(thisRef.videoView);
        thisRef.videoView.setMediaController(thisRef.mediaController);
        thisRef.setVideoSource();
        thisRef.updateViewerCount();
        thisRef.subscribeToStreamUpdates();
        thisRef.updateMessageView();
        if(thisRef.stream.getType()== StreamType.VOD){
            thisRef.playerButton.setVisibility(View.VISIBLE);
        }
        // Comments start at bind time only for LIVE or PAUSED streams with comments enabled;
        // applyStatus handles later transitions.
        if(thisRef.stream.getCommentsEnabled() && (
                thisRef.stream.getStatus()==StreamState.LIVE ||
                        thisRef.stream.getStatus()==StreamState.PAUSED)
        ){
            thisRef.setupComments();
        }
        thisRef.updateShareButtons();
        thisRef.updateCommentToggle();


        // Runs the kind 2 timer task immediately on this thread instead of posting it to
        // endHandler.
        thisRef.endRunnable.run();
    }

    public final void updateShareButtons(){
        // Both share buttons hide without a token; otherwise landscape shows the overlay button
        // and portrait the title-bar one.
        if(authToken==null || authToken.length()==0){
            titleShareButton.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);
        }
        else{
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                titleShareButton.setVisibility(View.GONE);
                shareButton.setVisibility(View.VISIBLE);
            }
            else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                titleShareButton.setVisibility(View.VISIBLE);
                shareButton.setVisibility(View.GONE);
            }
        }
    }

    public final void updateCommentToggle(){
        // authToken is tested first, so stream is read only once a token exists; chat buttons
        // appear only for LIVE or PAUSED streams with comments enabled.
        if(authToken==null || authToken.length()==0 ||
                (!stream.getCommentsEnabled()) || (
                stream.getStatus()!=StreamState.LIVE &&
                        stream.getStatus()!=StreamState.PAUSED) ){
            chatButton.setVisibility(View.GONE);
            titleChatButton.setVisibility(View.GONE);
        }
        else{
            if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                titleChatButton.setVisibility(View.GONE);
                chatButton.setVisibility(View.VISIBLE);
            }
            else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                titleChatButton.setVisibility(View.VISIBLE);
                chatButton.setVisibility(View.GONE);
            }
            if(commentsVisible){
                // One icon resource is used while comments are visible and another while they are
                // not.
                chatButton.setImageResource(2131231622);
                titleChatButton.setImageResource(2131231622);
            }
            else{
                chatButton.setImageResource(2131231621);
                titleChatButton.setImageResource(2131231621);
            }
        }
    }
    public static void applyStatus(VideoPlayerActivity thisRef, StreamState status){
        // Comment changes happen only on a real status change: LIVE or PAUSED builds the panel,
        // and DONE schedules kind 0 to close comments after getCommentsEndTimeExtension seconds,
        // so 30 gives 30000 ms.
        if(thisRef.stream.getStatus()!=status){
            thisRef.stream.setStatus(status);
            if(thisRef.stream.getCommentsEnabled()&&(status==StreamState.LIVE||status==StreamState.PAUSED)) {
                thisRef.setupComments();
            }
            else if(thisRef.stream.getCommentsEnabled() && (status==StreamState.DONE)){
                Handler handler = new Handler();
                PlayerTimerRunnable runnable = new PlayerTimerRunnable(thisRef, 0);
                handler.postDelayed(runnable, thisRef.stream.getCommentsEndTimeExtension()*1000);
            }
        }
        // The status and the per-state view changes below are applied even when the status did not
        // change.
        thisRef.stream.setStatus(status);
        switch(status){
            case WAIT:
                thisRef.posterImage.setVisibility(View.VISIBLE);
                thisRef.playerButton.setVisibility(View.GONE);
                thisRef.messageView.setVisibility(View.GONE);
                thisRef.videoView.pause();
                thisRef.subscribeToStreamUpdates();
            break;
            case NONE:
                thisRef.videoView.pause();
                break;
            case PAUSED:
                thisRef.posterImage.setVisibility(View.VISIBLE);
                thisRef.playerButton.setVisibility(View.GONE);
                thisRef.messageView.setVisibility(View.GONE);
                thisRef.videoView.pause();
                thisRef.subscribeToStreamUpdates();
                // PAUSED also rebuilds the request headers and resets the video URI.
                thisRef.setVideoSource();
            break;
            case DONE:
                thisRef.posterImage.setVisibility(View.VISIBLE);
                thisRef.playerButton.setVisibility(View.GONE);
                thisRef.messageView.setVisibility(View.GONE);
                thisRef.videoView.pause();
                thisRef.subscribeToStreamUpdates();
            break;
            case LIVE:
                // LIVE starts playback locally, or only clears the overlays while casting.
                thisRef.startPlayback();
                break;
        }
        thisRef.updateMessageView();
    }

    public final void updateViewerCount(){
        // The banner shows only for LIVE with a non-negative count, so 0 viewers shows it and -1
        // hides it; the count text is updated either way.
        boolean slideIn= stream.getViewersCount()>=0 && stream.getStatus()==StreamState.LIVE;

        liveBanner.setVisibility(slideIn?View.VISIBLE:View.GONE);

        liveCount.setText(stream.getFormattedViewersCount());
    }

    public final void fetchStream(){
        // A null or empty id does nothing; otherwise the player area is hidden, progress shown,
        // and the result goes to StreamCallback kind 0.
        if(streamId!=null && streamId.length()>0){
            outerView.setVisibility(View.GONE);
            showProgress();
            final AccountRequest request=new AccountRequest(streamId,3,new StreamCallback(this,0));
            request.execute();
        }
    }

    public static void fetchStreamDetails(VideoPlayerActivity vpa){
        // Progress is shown only when the buffer spinner is not already visible.
        if(vpa.bufferProgress.getVisibility()== View.GONE) {
            vpa.showProgress();
        }
        // A GET request carrying the token and stream id headers; its result goes to
        // StreamCallback kind 1.
        ApiRequest request=new app.api.ApiRequest(new StreamCallback(vpa,1),10,false);
        request.method="GET";
        request.addHeader("x-token",vpa.authToken);
        request.addHeader("x-stream-id",vpa.streamId);
        request.execute();
    }

    public final void requestPlayback(){
        // Marks the load as requested before handing the licence and stream id to the login flow;
        // CallbackRouter kind 29 receives the outcome.
        loadState =LoadState.REQUESTING;
        LoginFlowHandler.getInstance().start(this, stream.getLicence(), streamId, null, new CallbackRouter(this,29));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 23 with result 44 closes the screen; result 46 passes the returned "link" extra
        // to the login handler, and any other result retries requestPlayback.
        if(requestCode==23 && resultCode==44){
            finish();
            return;
        }
        if(resultCode==46){
            PermissionResponse pr=new PermissionResponse();
            pr.actionType=NavigationType.NONE;
            pr.hasSuccessAction=Boolean.FALSE;
            pr.url=data.getStringExtra("link");
            // Replaces the NONE set above, so NATIVE is the action type that is handled, with no
            // success action.
            pr.actionType=NavigationType.NATIVE;
            LoginFlowHandler.getInstance().handleLoginAction(pr,true);
        }
        else {
            requestPlayback();
        }
    }

    public final void reportPlayerStatus(){
        // No report is made while casting.
        if(playerMode==PlayerMode.REMOTE){
            return;
        }
        int orientation = getResources().getConfiguration().orientation;

        AnalyticsEventRecorder r=getEventRecorder();
        if(videoView!=null && videoView.isPlaying()){
            r.putHeadParam(AnalyticsEvent.VIDEO_PLAYING_STATUS.getValue(),"eventType");
        }
        else{
            r.putHeadParam(AnalyticsEvent.VIDEO_STREAM_PLAY_PAUSED.getValue(),"eventType");
        }
        if(stream.getType()==StreamType.VOD){
            r.putDetailParam("streamType","VIDEO");
        }
        else {
            r.putDetailParam("streamType","LIVE");
        }
        r.putDetailParam("streamId",stream.getId());
        r.putDetailParam("videoUrl",stream.getVideoUrl());
        r.putDetailParam("streamStatus",stream.getStatus().name());

        // readyToPlay stays when the view is not playing and the buffer spinner is visible; paused
        // means stopped with no spinner.
        String playerStatus="readyToPlay";
        if(videoView!=null){
            // Position in whole seconds, so 95400 ms is sent as 95; the same position also
            // refreshes savedPosition.
            r.putDetailParam("playTimeSec",videoView.getCurrentPosition()/1000);
            savedPosition=videoView.getCurrentPosition();
            if(videoView.isPlaying()){
                playerStatus="playing";
            }
            else if(bufferProgress.getVisibility()!=View.VISIBLE){
                playerStatus="paused";
            }

        }
        v6_2.w(r,"playerStatus",playerStatus);
    }

}
