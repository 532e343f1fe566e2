/*
 * Packs many unrelated result handlers into one Runnable: each instance holds an integer kind, a
 * target (the callback or owner that asked for the work) and a payload (the result, error or
 * request), and run() switches on kind to cast both and apply them to a video player, splash
 * screen, account screens, analytics events or a Cast status listener. Kind 4 instead acts as the
 * worker of a Guava SequentialExecutor, draining its queue and sharing the executor's queue, run
 * count and running state under the queue's monitor. The casts in each branch hold only when the
 * constructor was given the target and payload types that kind expects.
 */
package com.albelix.videoPlayer;

import android.content.SharedPreferences;

import androidx.compose.material3.v6_2;

import com.albelix.abbeycroftleisure.R;
import com.albelix.accounts.AccountsActivity;
import com.albelix.home.MainActivity;
import com.albelix.splash.DeepLinkInfo;
import com.albelix.splash.ModuleLoaderActivity;
import com.albelix.splash.SplashActivity;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.AppUtils;
import app.map.binder.BaseActivity;
import com.albelix.utils.FlashMessage;
import com.albelix.v2.sessionDetail.viewmodel.ToolbarController;

import accounts.AccountCallbacks;
import accounts.AccountFragment;
import accounts.AccountRequest;
import accounts.AccountSyncCallbacks;
import accounts.AccountsCallbacks;
import accounts.AccountsFragment;
import accounts.AccountsActivityCallbacks;
import accounts.CommonUtils;
import accounts.MainThreadCallback;
import accounts.ProviderCallbacks;
import accounts.UserProfile;
import app.auth2.ApiRequest;
import app.runnables.SplashAuthCallbacks;
import app.runnables.SplashCallbacks;
import app.runnables.TaggedHolder;
import club.ClubModel;
import app.config.AppConfig;
import app.config.ClubService;
import drawing.OneShotDrawListener;
import java.util.Deque;
import java.util.concurrent.Executor;
import com.apollographql.apollo.exception.ApolloNetworkException;
import app.ralrilix.GsTokenRequest;
import app.bridge.MultiRoleCallback;
import app.data.MultiTypeHolder;
import app.callbacks2.LogoutCallback;
import app.membership.PartnerProfileRequest;
import parcel.ParcelableBase;
import remote.ConnectionHub;
import remote.CoordinatePair;
import com.google.android.gms.cast.ApplicationMetadata;
import remote.SyncLogger;
import remotestatus.MapCameraData;
import com.google.android.gms.cast.internal.Logger;
import remotestatus.TextFilter;
import request.ApiError;
import app.settings.AccountDeletionSettings;
import com.google.android.gms.common.internal.Preconditions;
import tracking.RenderTracker;
import app.user.AppUserModel;
import com.google.android.gms.cast.Cast;

import java.util.ArrayList;
import java.util.Date;
import java.util.logging.Level;

import org.json.JSONObject;
import static app.util.LibraryAccess.field;
import static app.util.LibraryAccess.setField;

public final class TaskDispatcher implements Runnable {
    /**
     * Selects the branch in run and toString; any value without its own case, negatives included,
     * falls to the default branch, which expects an AccountsCallbacks target and a GsTokenRequest
     * payload.
     */
    public final int kind;
    /**
     * Owner of the work, with its runtime type fixed by kind: the SequentialExecutor for kind 4
     * and the status object for kinds 12 and 13.
     */
    public final Object target;
    /**
     * Not final because kind 4 reuses it to hold the runnable being executed, cleared to null
     * after each one so toString can tell a busy worker from an idle one.
     */
    public Object payload;

    public TaskDispatcher(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    // Runs queued tasks one after another until the queue is empty, then restores the interrupt flag.
    public final void drainQueue() {
        // workerClaimed makes the claim step run only on the first pass; interrupted collects
        // interrupt flags that are cleared before each task.
        boolean workerClaimed = false;
        boolean interrupted = false;
        try {
            while (true) {
                // Every read and write of the executor's queue and worker state happens while
                // holding the queue's monitor, so the claim, each poll and the switch back to IDLE
                // are each atomic against other code locking the same queue.
                synchronized (queue(this.target)) {
                    if (!workerClaimed) {
                        Object worker = this.target;
                        // Enum constants are singletons, so identity comparison works; if another
                        // worker already holds RUNNING this one leaves without touching the queue,
                        // keeping callers of this method from running two drain loops on one
                        // executor at once.
                        if (field(worker, "workerRunningState") == workerState("RUNNING")) {
                            return;
                        }
                        // Counts each successful claim, e.g. a run count of 3 becomes 4 before the
                        // state flips to RUNNING.
                        setField(worker, "workerRunCount", (Long) field(worker, "workerRunCount") + 1);
                        setField(worker, "workerRunningState", workerState("RUNNING"));
                        workerClaimed = true;
                    }

                    // Takes the head of the deque, so tasks run in the order the deque presents
                    // them; null means the queue is empty.
                    this.payload = (Runnable) queue(this.target).poll();
                    if (this.payload == null) {
                        // Going IDLE in the same lock hold as the empty poll means no other holder
                        // of the queue lock sees an empty queue while the state is still RUNNING.
                        setField(this.target, "workerRunningState", workerState("IDLE"));
                        return;
                    }
                }

                // Thread.interrupted reads and clears the flag before each task, so an interrupt
                // left by one task does not reach the next; the OR keeps any interrupt seen so it
                // is restored once at the end.
                interrupted |= Thread.interrupted();

                try {
                    ((Runnable) this.payload).run();
                } catch (RuntimeException e) {
                    // A RuntimeException from one task is logged at SEVERE under the executor's
                    // class name and the loop moves on; an Error is not caught here and leaves
                    // drainQueue, where run's kind 4 branch handles it.
                    java.util.logging.Logger.getLogger(SEQUENTIAL_EXECUTOR).log(Level.SEVERE, "Exception while executing runnable " + ((Runnable) this.payload), e);
                } finally {
                    // Cleared whether the task returned or threw, so the payload never keeps a
                    // finished task.
                    this.payload = null;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final void run() {
        boolean statusChanged;
        boolean volumeChanged;
        boolean standbyChanged;
        switch (this.kind) {
            case 0:
                // Kind 0: records a comment-stream failure with the video id as source, the text
                // of the comment being added and the network exception's message; sendEvent runs
                // before submitRecordsAsync.
                AddCommentCallback addCommentCallback = (AddCommentCallback) this.target;
                CommentsManager commentsManager = addCommentCallback.owner;
                AnalyticsEventRecorder commentEvent = commentsManager.activity.getEventRecorder();
                commentEvent.putHeadParam(AnalyticsEvent.MF_COMMENT_STREAM_FAILURE.getValue(), "eventType");
                commentEvent.putHeadParam(commentsManager.videoId, "sourceId");
                commentEvent.putDetailParam("type", "message");
                commentEvent.putDetailParam("value", addCommentCallback.listener.text);
                commentEvent.putDetailParam("errorDesc", ((ApolloNetworkException) this.payload).getLocalizedMessage());
                commentEvent.sendEvent();
                commentEvent.submitRecordsAsync();
                return;
            case 1:
                // Kind 1: a stream loaded. The loading indicator is hidden in both outcomes; only
                // when loadState is GRANTED is the stream bound and its status applied, and
                // playback starts only with autoplay set, otherwise requestPlayback is called.
                Stream stream = (Stream) this.payload;
                VideoPlayerActivity videoPlayerActivity = ((StreamCallback) this.target).activity;
                videoPlayerActivity.hideLoadingIndicator();
                if (videoPlayerActivity.loadState == LoadState.GRANTED) {
                    VideoPlayerActivity.bindStream(videoPlayerActivity, stream);
                    VideoPlayerActivity.applyStatus(videoPlayerActivity, stream.getStatus());
                    if (videoPlayerActivity.autoplay) {
                        videoPlayerActivity.startPlayback();
                        return;
                    }
                    return;
                }
                videoPlayerActivity.requestPlayback();
                return;
            case 2:
                VideoPlayerActivity errorActivity = ((StreamCallback) this.target).activity;
                // Kind 2: a stream request error. The error container is made visible and the
                // flash message is looked up from the view tree before being filled; the subtitle
                // is set only for a non-null description, and retry goes to
                // PlayerFlashMessageHandler.
                errorActivity.errorContainer.setVisibility(0);
                ApiError apiError = (ApiError) this.payload;
                String error = apiError.getError();
                String description = apiError.getDescription();
                errorActivity.flashMessage = (FlashMessage) errorActivity.findViewById(R.id.flash_message);
                errorActivity.flashMessage.setTitleText(error);
                if (description != null) {
                    errorActivity.flashMessage.setSubTitleText(description);
                }
                errorActivity.flashMessage.setReTryButtonText(errorActivity.getString(R.string.re_try));
                errorActivity.flashMessage.setOnButtonClickListener(new PlayerFlashMessageHandler(errorActivity));
                errorActivity.flashMessage.show();
                errorActivity.hideLoadingIndicator();
                return;
            case 3:
                VideoPlayerActivity failedActivity = ((StreamCallback) this.target).activity;
                // Kind 3: a playback load error. lastSeen is stamped and the indicator hidden
                // whatever the code.
                failedActivity.lastSeen = new Date();
                failedActivity.hideLoadingIndicator();
                ApiError loadError = (ApiError) this.payload;
                // Code 1007 drops the cached authToken and calls requestPlayback again; code 1002
                // shows the network error message; any other code ends here with nothing shown.
                if (loadError.getCode() == 1007) {
                    failedActivity.authToken = null;
                    failedActivity.requestPlayback();
                    return;
                } else if (loadError.getCode() == 1002) {
                    failedActivity.showMessage(R.string.mf_list_network_error_title, 80);
                    return;
                } else {
                    return;
                }
            case 4:
                try {
                    // Kind 4: runs drainQueue as the executor's worker.
                    drainQueue();
                    return;
                } catch (Error e) {
                    synchronized (queue(this.target)) {
                        setField(this.target, "workerRunningState", workerState("IDLE"));
                        throw e;
                    }
                }
            case 5:
                // Kind 5: first-draw handling. Preconditions.checkMainThread throws unless on the
                // main thread, so nothing below runs off it; the payload must be the listener
                // registered on target.view's ViewTreeObserver, and the tracker's listeners are
                // cleared after it is removed.
                RenderTracker renderTracker = RenderTracker.getInstance();
                Preconditions.checkMainThread();
                renderTracker.drawCompleted.set(true);
                ((OneShotDrawListener) this.target).tracker.drawn = true;
                ((OneShotDrawListener) this.target).view.getViewTreeObserver().removeOnDrawListener((OneShotDrawListener) this.payload);
                ((OneShotDrawListener) this.target).tracker.listeners.clear();
                return;
            // Kind 6: opens the loaded module, forcing clearTop. If there is neither deepLinkInfo
            // nor deepLink, deepLinkInfo stays null and clearTop is not set.
            case 6:
                com.albelix.module.Module module = (com.albelix.module.Module) this.payload;
                ModuleLoaderActivity moduleLoaderActivity = (ModuleLoaderActivity) ((ToolbarController) this.target).owner;
                moduleLoaderActivity.hideLoadingIndicator();
                // The club id is copied into sourceInfo only when both sourceInfo and the module's
                // club id exist, converted with toString.
                if (!(moduleLoaderActivity.sourceInfo == null || module.getClubId() == null)) {
                    moduleLoaderActivity.sourceInfo.setClubId(module.getClubId().toString());
                }
                if (moduleLoaderActivity.deepLinkInfo == null && moduleLoaderActivity.deepLinkParam != null) {
                    // The DeepLinkInfo built from the raw deepLinkParam is stored on the activity,
                    // so later reads reuse it instead of rebuilding it.
                    moduleLoaderActivity.deepLinkInfo = new DeepLinkInfo(moduleLoaderActivity.deepLinkParam);
                }
                if (moduleLoaderActivity.deepLinkInfo != null) {
                    moduleLoaderActivity.deepLinkInfo.clearTop = Boolean.TRUE;
                }
                moduleLoaderActivity.openModule(module, moduleLoaderActivity.deepLinkInfo, moduleLoaderActivity.sourceInfo, true);
                return;
            case 7:
                // Kind 7: splash request error; hides the indicator, then shows a dialog built
                // from the error and its message.
                SplashActivity splashActivity = ((SplashCallbacks) this.target).activity;
                splashActivity.hideLoadingIndicator();
                ApiError splashError = (ApiError) this.payload;
                SplashActivity.showErrorDialog(splashActivity, splashError.getError(), splashError.getMessage());
                return;
            case 8:
                // Kind 8: club list fetched. The clubs go to updateClubs with false, and
                // userClubsFetched is set before proceedWithStartup so that call already sees the
                // flag.
                AppUtils.updateClubs((ArrayList) this.payload, false);
                SplashActivity clubsActivity = ((SplashCallbacks) this.target).activity;
                clubsActivity.userClubsFetched = true;
                clubsActivity.proceedWithStartup();
                return;
            case 9:
                // Kind 9: reconciles club names. Each updated club is compared with every stored
                // club by id, and a rename happens only when the names differ ignoring case, e.g.
                // stored 'Pool' and update 'POOL' change nothing, while 'Pool East' renames it and
                // clears the cached club.
                ArrayList<ClubModel> clubs = ClubService.getAll();
                ArrayList updatedClubs = (ArrayList) this.payload;
                if (updatedClubs.size() > 0) {
                    for (int i = 0; i < updatedClubs.size(); i++) {
                        ClubModel club = (ClubModel) updatedClubs.get(i);
                        for (int j = 0; j < clubs.size(); j++) {
                            ClubModel storedClub = clubs.get(j);
                            if (club.id == storedClub.id && !club.getName().equalsIgnoreCase(storedClub.getName())) {
                                AppConfig.getInstance().cachedClub = null;
                                ClubService.updateClubName(storedClub, club.getName());
                            }
                        }
                    }
                }
                ((SplashCallbacks) this.target).activity.proceedWithStartup();
                return;
            case 10:
                // Kind 10: partner profile fetched. Its metadata JSON becomes the partnerProfile
                // parameter of an AccountRequest for the user held in taggedHolder.payload, whose
                // result returns to SplashAuthCallbacks of kind 2; the request is executed before
                // the success event is recorded.
                ApiRequest apiRequest = (ApiRequest) this.payload;
                JSONObject partnerProfile = ((PartnerProfileRequest) apiRequest).metaDataJson;
                TaggedHolder taggedHolder = (TaggedHolder) this.target;
                SplashActivity profileActivity = (SplashActivity) taggedHolder.owner;
                String mfUserId = ((AppUserModel) taggedHolder.payload).getMfUserId();
                ApiRequest accountRequest = new AccountRequest(mfUserId, 5, new SplashAuthCallbacks(profileActivity, 2));
                accountRequest.addParam("partnerProfile", partnerProfile);
                accountRequest.execute();
                AnalyticsEventRecorder profileEvent = profileActivity.getEventRecorder();
                v6_2.v(AnalyticsEvent.MF_PROFILE_SUCCESS, profileEvent, "eventType", "sourceId", null);
                v6_2.x(profileEvent, apiRequest, true);
                return;
            case 11:
                SharedPreferences.Editor editor = AppConfig.getInstance().getEditor();
                // Kind 11: profile sync succeeded. The time is saved in whole seconds, e.g.
                // 1,234,567 ms stores 1234; apply writes asynchronously, and startup proceeds
                // before the success event is recorded.
                editor.putLong("SHARED_PREFERENCE_LAST_SYNC_PROFILE_AT", System.currentTimeMillis() / 1000);
                editor.apply();
                SplashActivity syncActivity = ((SplashAuthCallbacks) this.target).activity;
                syncActivity.proceedWithStartup();
                AnalyticsEventRecorder syncEvent = syncActivity.getEventRecorder();
                v6_2.v(AnalyticsEvent.MF_PROFILE_SYNC_SUCCESS, syncEvent, "eventType", "sourceId", null);
                v6_2.x(syncEvent, (ApiRequest) this.payload, true);
                return;
            case 12:
                // Kind 12: mirrors a device status into the SyncLogger client held in payload. The
                // application metadata callback fires only when Objects.equals reports a change.
                SyncLogger syncLogger = ((ConnectionHub) this.payload).client;
                MapCameraData mapCameraData = (MapCameraData) this.target;
                Logger logger = SyncLogger.LOG;
                ApplicationMetadata streetViewSource = mapCameraData.source;
                CoordinatePair coordinatePair = mapCameraData.coordinates;
                ApplicationMetadata currentSource = syncLogger.source;
                Cast.Listener deviceListener = syncLogger.statusListener;
                if (!java.util.Objects.equals(streetViewSource, currentSource)) {
                    syncLogger.source = streetViewSource;
                    deviceListener.onApplicationMetadataChanged(streetViewSource);
                }
                double volume = mapCameraData.volume;
                // NaN volumes are ignored and differences of 1e-7 or less count as equal, e.g. 0.5
                // to 0.50000005 is no change while 0.5 to 0.6 is; a mute flip below also counts as
                // a volume change.
                if (!Double.isNaN(volume) && Math.abs(volume - syncLogger.volume) > 1.0E-7d) {
                    syncLogger.volume = volume;
                    volumeChanged = true;
                } else {
                    volumeChanged = false;
                }
                boolean muted = mapCameraData.muted;
                if (muted != syncLogger.muted) {
                    syncLogger.muted = muted;
                    volumeChanged = true;
                }
                SyncLogger.LOG.d("hasVolumeChanged=%b, mFirstDeviceStatusUpdate=%b", Boolean.valueOf(volumeChanged), Boolean.valueOf(syncLogger.firstDeviceStatusUpdate));
                // Each listener callback fires on a real change or, regardless of change, on the
                // first device status update, so the listener gets an initial value for each.
                if (deviceListener != null && (volumeChanged || syncLogger.firstDeviceStatusUpdate)) {
                    deviceListener.onVolumeChanged();
                }
                Double.isNaN(mapCameraData.volumeStep);
                int activeInput = mapCameraData.activeInputState;
                boolean activeInputChanged = false;
                if (activeInput != syncLogger.activeInputState) {
                    syncLogger.activeInputState = activeInput;
                    activeInputChanged = true;
                }
                SyncLogger.LOG.d("hasActiveInputChanged=%b, mFirstDeviceStatusUpdate=%b", Boolean.valueOf(activeInputChanged), Boolean.valueOf(syncLogger.firstDeviceStatusUpdate));
                if (deviceListener != null && (activeInputChanged || syncLogger.firstDeviceStatusUpdate)) {
                    deviceListener.onActiveInputStateChanged(syncLogger.activeInputState);
                }
                int standby = mapCameraData.standbyState;
                if (standby != syncLogger.standbyState) {
                    syncLogger.standbyState = standby;
                    standbyChanged = true;
                } else {
                    standbyChanged = false;
                }
                SyncLogger.LOG.d("hasStandbyStateChanged=%b, mFirstDeviceStatusUpdate=%b", Boolean.valueOf(standbyChanged), Boolean.valueOf(syncLogger.firstDeviceStatusUpdate));
                if (deviceListener != null && (standbyChanged || syncLogger.firstDeviceStatusUpdate)) {
                    deviceListener.onStandbyStateChanged(syncLogger.standbyState);
                }
                // Coordinates are stored with no listener callback.
                if (!java.util.Objects.equals(syncLogger.coordinates, coordinatePair)) {
                    syncLogger.coordinates = coordinatePair;
                }
                // Cleared only after all three checks, so every callback in the first update sees
                // the first-update flag set.
                syncLogger.firstDeviceStatusUpdate = false;
                return;
            case 13:
                // Kind 13: the same pattern for the application status text, compared with
                // Objects.equals so two nulls count as equal; the callback fires on change or on
                // the first application status update, and that flag is then cleared.
                SyncLogger statusClient = ((ConnectionHub) this.payload).client;
                TextFilter textFilter = (TextFilter) this.target;
                Logger statusLogger = SyncLogger.LOG;
                String statusText = textFilter.statusText;
                if (!java.util.Objects.equals(statusText, statusClient.statusText)) {
                    statusClient.statusText = statusText;
                    statusChanged = true;
                } else {
                    statusChanged = false;
                }
                SyncLogger.LOG.d("hasChanged=%b, mFirstApplicationStatusUpdate=%b", Boolean.valueOf(statusChanged), Boolean.valueOf(statusClient.firstApplicationStatusUpdate));
                Cast.Listener appListener = statusClient.statusListener;
                if (appListener != null && (statusChanged || statusClient.firstApplicationStatusUpdate)) {
                    appListener.onApplicationStatusChanged();
                }
                statusClient.firstApplicationStatusUpdate = false;
                return;
            case 14:
                // Kind 14: stores the deletion settings; the list is rebuilt only once accountInfo
                // has also arrived, while kind 16 rebuilds whenever the profile arrives, so
                // whichever of the two comes second renders the full list.
                AccountFragment accountFragment = ((AccountSyncCallbacks) this.target).fragment;
                accountFragment.userInfo = (AccountDeletionSettings) this.payload;
                if (accountFragment.accountInfo != null) {
                    accountFragment.rebuildListItems();
                    return;
                }
                return;
            case 15:
                MultiTypeHolder multiTypeHolder = (MultiTypeHolder) this.target;
                AccountFragment deletedAccountFragment = (AccountFragment) multiTypeHolder.owner;
                // Kind 15: account deletion confirmed. A detached fragment has no activity, so a
                // fresh recorder is used in place of the activity's.
                AnalyticsEventRecorder deleteEvent = deletedAccountFragment.getActivity() == null ? new AnalyticsEventRecorder() : ((BaseActivity) deletedAccountFragment.getActivity()).getEventRecorder();
                deleteEvent.putHeadParam(AnalyticsEvent.DELETE_ACCOUNT_CONFIRM_SUCCESS.getValue(), "eventType");
                deleteEvent.putResponseInfo((ApiRequest) this.payload, true);
                deleteEvent.putDetailParam("providerId", (String) multiTypeHolder.providerId);
                deleteEvent.putDetailParam("userId", (String) multiTypeHolder.userId);
                deleteEvent.sendEvent();
                deleteEvent.submitRecordsAsync();
                deletedAccountFragment.hideProgressWheel();
                Boolean success = Boolean.TRUE;
                // loginInProgress lets only the first delivery clear the user session; a repeat
                // only hides the progress wheel. The clear reports back through a TaggedHolder of
                // kind 7 carrying TRUE.
                if (!deletedAccountFragment.loginInProgress) {
                    deletedAccountFragment.loginInProgress = true;
                    deletedAccountFragment.showProgressWheel(deletedAccountFragment.container);
                    AppUtils.clearUserSession(null, new TaggedHolder(7, deletedAccountFragment, success));
                    return;
                }
                return;
            case 16:
                AccountFragment profileFragment = ((AccountCallbacks) this.target).fragment;
                // Kind 16: profile loaded. The token is reset to an empty string after use, and
                // the indicator is hidden only while the fragment has an activity and is added.
                profileFragment.accountInfo = (UserProfile) this.payload;
                profileFragment.token = "";
                profileFragment.rebuildListItems();
                if (profileFragment.getActivity() != null && profileFragment.isAdded()) {
                    ((MainActivity) profileFragment.getActivity()).hideLoadingIndicator();
                    return;
                }
                return;
            case 17:
                AccountFragment profileErrorFragment = ((AccountCallbacks) this.target).fragment;
                // Kind 17: profile load failed. The token is reset, and retry goes to a
                // LogoutCallback of kind 2 that receives this dispatcher.
                profileErrorFragment.token = "";
                ((MainActivity) profileErrorFragment.getActivity()).hideLoadingIndicator();
                FlashMessage flashMessage = profileErrorFragment.flashMessage;
                ApiError profileError = (ApiError) this.payload;
                flashMessage.setTitleText(profileError.getError());
                profileErrorFragment.flashMessage.setSubTitleText(profileError.getDescription());
                profileErrorFragment.flashMessage.setReTryButtonText(profileErrorFragment.getString(R.string.re_try));
                profileErrorFragment.flashMessage.setOnButtonClickListener(new LogoutCallback(this, 2));
                profileErrorFragment.flashMessage.show();
                return;
            case 18:
                ProviderCallbacks providerCallbacks = (ProviderCallbacks) this.target;
                // Kinds 18 and 21: the user's token is set before loadAccountState runs; they
                // differ only in the callback type held as target.
                providerCallbacks.fragment.token = ((AppUserModel) this.payload).getToken();
                providerCallbacks.fragment.loadAccountState();
                return;
            case 19:
                AccountFragment tokenFragment = ((AccountSyncCallbacks) this.target).fragment;
                // Kind 19: the JWT from GsTokenRequest becomes the fragment token before loading,
                // then a token success event with source fetchTokenForProfile and httpStatus 200
                // is passed to CommonUtils.configureFlags.
                tokenFragment.token = ((GsTokenRequest) this.payload).jwtToken;
                tokenFragment.loadAccountState();
                AnalyticsEventRecorder tokenEvent = new AnalyticsEventRecorder();
                tokenEvent.putHeadParam(AnalyticsEvent.GS_TOKEN_SUCCESS.getValue(), "eventType");
                tokenEvent.putHeadParam("fetchTokenForProfile", "sourceId");
                CommonUtils.configureFlags(tokenEvent, "success", Boolean.TRUE, 200, "httpStatus");
                return;
            case 20:
                AccountFragment tokenErrorFragment = ((AccountSyncCallbacks) this.target).fragment;
                ((MainActivity) tokenErrorFragment.getActivity()).hideLoadingIndicator();
                FlashMessage tokenFlashMessage = tokenErrorFragment.flashMessage;
                ApiError tokenError = (ApiError) this.payload;
                tokenFlashMessage.setTitleText(tokenError.getError());
                tokenErrorFragment.flashMessage.setSubTitleText(tokenError.getDescription());
                tokenErrorFragment.flashMessage.setReTryButtonText(tokenErrorFragment.getString(R.string.re_try));
                tokenErrorFragment.flashMessage.setOnButtonClickListener(new ToolbarController(this, 10));
                tokenErrorFragment.flashMessage.show();
                AnalyticsEventRecorder tokenFailureEvent = new AnalyticsEventRecorder();
                tokenFailureEvent.putHeadParam(AnalyticsEvent.GS_TOKEN_FAILURE.getValue(), "eventType");
                tokenFailureEvent.putHeadParam("fetchTokenForProfile", "sourceId");
                tokenFailureEvent.putErrorParams(tokenError);
                tokenFailureEvent.sendEvent();
                tokenFailureEvent.submitRecordsAsync();
                return;
            case 21:
                AccountCallbacks accountCallbacks = (AccountCallbacks) this.target;
                accountCallbacks.fragment.token = ((AppUserModel) this.payload).getToken();
                accountCallbacks.fragment.loadAccountState();
                return;
            case 22:
                AccountFragment moduleFragment = ((ProviderCallbacks) this.target).fragment;
                // Kind 22: the fetched module is stored before loadAccountState runs.
                moduleFragment.module = (com.albelix.module.Module) this.payload;
                moduleFragment.loadAccountState();
                return;
            case 23:
                AccountFragment moduleErrorFragment = ((ProviderCallbacks) this.target).fragment;
                ((MainActivity) moduleErrorFragment.getActivity()).hideLoadingIndicator();
                FlashMessage moduleFlashMessage = moduleErrorFragment.flashMessage;
                ApiError moduleError = (ApiError) this.payload;
                moduleFlashMessage.setTitleText(moduleError.getError());
                moduleErrorFragment.flashMessage.setSubTitleText(moduleError.getDescription());
                // Kind 23: module fetch failed. Code 1005 shows the message with no retry button
                // or click listener; any other code adds retry through a MultiRoleCallback of kind
                // 8.
                if (moduleError.getCode() != 1005) {
                    moduleErrorFragment.flashMessage.setReTryButtonText(moduleErrorFragment.getString(R.string.re_try));
                    moduleErrorFragment.flashMessage.setOnButtonClickListener(new MultiRoleCallback(this, 8));
                }
                moduleErrorFragment.flashMessage.show();
                return;
            case 24:
                AccountsFragment accountsFragment = ((AccountsCallbacks) this.target).fragment;
                // Kind 24: accounts-screen twin of kind 14, rebuilding only once accountsData is
                // present.
                accountsFragment.userInfo = (AccountDeletionSettings) this.payload;
                if (accountsFragment.accountsData != null) {
                    accountsFragment.buildAccountItems();
                    return;
                }
                return;
            case 25:
                MultiTypeHolder accountsHolder = (MultiTypeHolder) this.target;
                // Kind 25: twin of kind 15 for AccountsFragment, guarded by the loading flag and
                // clearing the session through AccountsCallbacks of kind 2.
                AccountsFragment deletedAccountsFragment = (AccountsFragment) accountsHolder.owner;
                AnalyticsEventRecorder accountsDeleteEvent = deletedAccountsFragment.getActivity() == null ? new AnalyticsEventRecorder() : ((BaseActivity) deletedAccountsFragment.getActivity()).getEventRecorder();
                accountsDeleteEvent.putHeadParam(AnalyticsEvent.DELETE_ACCOUNT_CONFIRM_SUCCESS.getValue(), "eventType");
                accountsDeleteEvent.putResponseInfo((ApiRequest) this.payload, true);
                accountsDeleteEvent.putDetailParam("providerId", (String) accountsHolder.providerId);
                accountsDeleteEvent.putDetailParam("userId", (String) accountsHolder.userId);
                accountsDeleteEvent.sendEvent();
                accountsDeleteEvent.submitRecordsAsync();
                deletedAccountsFragment.hideProgressWheel();
                if (!deletedAccountsFragment.loading) {
                    deletedAccountsFragment.loading = true;
                    deletedAccountsFragment.showProgressWheel(deletedAccountsFragment.parentContainer);
                    AppUtils.clearUserSession(null, new AccountsCallbacks(deletedAccountsFragment, 2));
                    return;
                }
                return;
            case 26:
                AccountsFragment accountsProfileFragment = ((AccountsActivityCallbacks) this.target).fragment;
                // Kind 26: twin of kind 16 on AccountsActivity, resetting loginToken to empty.
                accountsProfileFragment.accountsData = (UserProfile) this.payload;
                accountsProfileFragment.loginToken = "";
                accountsProfileFragment.buildAccountItems();
                if (accountsProfileFragment.getActivity() != null && accountsProfileFragment.isAdded()) {
                    ((AccountsActivity) accountsProfileFragment.getActivity()).hideLoadingIndicator();
                    return;
                }
                return;
            case 27:
                AccountsFragment accountsErrorFragment = ((AccountsActivityCallbacks) this.target).fragment;
                // Kind 27: twin of kind 17; retry goes to a ToolbarController of kind 11.
                accountsErrorFragment.loginToken = "";
                ((AccountsActivity) accountsErrorFragment.getActivity()).hideLoadingIndicator();
                FlashMessage accountsFlashMessage = accountsErrorFragment.flashMessage;
                ApiError accountsError = (ApiError) this.payload;
                accountsFlashMessage.setTitleText(accountsError.getError());
                accountsErrorFragment.flashMessage.setSubTitleText(accountsError.getDescription());
                accountsErrorFragment.flashMessage.setReTryButtonText(accountsErrorFragment.getString(R.string.re_try));
                accountsErrorFragment.flashMessage.setOnButtonClickListener(new ToolbarController(this, 11));
                accountsErrorFragment.flashMessage.show();
                return;
            case 28:
                MainThreadCallback mainThreadCallback = (MainThreadCallback) this.target;
                // Kind 28: the user token is stored on the owner before loginWithProvider runs.
                mainThreadCallback.owner.loginToken = ((AppUserModel) this.payload).getToken();
                mainThreadCallback.owner.loginWithProvider();
                return;
            default:
                // Every kind not listed above, 29 included, lands here: the JWT is stored as
                // loginToken before loginWithProvider, then a success event like kind 19's is
                // passed to CommonUtils.configureFlags.
                AccountsFragment accountsTokenFragment = ((AccountsCallbacks) this.target).fragment;
                accountsTokenFragment.loginToken = ((GsTokenRequest) this.payload).jwtToken;
                accountsTokenFragment.loginWithProvider();
                AnalyticsEventRecorder accountsTokenEvent = new AnalyticsEventRecorder();
                accountsTokenEvent.putHeadParam(AnalyticsEvent.GS_TOKEN_SUCCESS.getValue(), "eventType");
                accountsTokenEvent.putHeadParam("fetchTokenForProfile", "sourceId");
                CommonUtils.configureFlags(accountsTokenEvent, "success", Boolean.TRUE, 200, "httpStatus");
                return;
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 4:
                // Kind 4 shows the task now running, or the executor's worker state when idle
                // between tasks; other kinds use Object's default.
                Runnable runnable = (Runnable) this.payload;
                if (runnable != null) {
                    return "SequentialExecutorWorker{running=" + runnable + "}";
                }
                return "SequentialExecutorWorker{state=" + field(this.target, "workerRunningState") + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Used for kinds 12 and 13: the hub goes into payload and the status object into target, the
     * reverse of the parameter order, matching the casts in those branches.
     */
    public TaskDispatcher(ConnectionHub connectionHub, ParcelableBase status, int i) {
        this.kind = i;
        this.payload = connectionHub;
        this.target = status;
    }

    /**
     * Kind 4 constructor; payload starts null and is filled only while drainQueue runs a task.
     */
    public TaskDispatcher(Executor executor) {
        this.kind = 4;
        this.target = executor;
    }

    // Kind 4 drives Guava's package-private SequentialExecutor; its queue, state and run count are
    // reached by reflection.
    static final String SEQUENTIAL_EXECUTOR = "com.google.common.util.concurrent.SequentialExecutor";

    /**
     * Reads the executor's private queue field; drainQueue and run use the returned deque both as
     * the task source and as the lock.
     */
    static Deque queue(Object executor) {
        return (Deque) field(executor, "queue");
    }

    /**
     * Resolves a WorkerRunningState constant by name, e.g. "IDLE", repeating the class lookup on
     * each call; a missing class becomes IllegalStateException, and Enum.valueOf throws
     * IllegalArgumentException for an unknown name.
     */
    static Object workerState(String name) {
        try {
            Class stateType = Class.forName(SEQUENTIAL_EXECUTOR + "$WorkerRunningState");
            return Enum.valueOf(stateType, name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
