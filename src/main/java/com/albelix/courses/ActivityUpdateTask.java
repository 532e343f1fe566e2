/*
 * Runs one deferred UI update, chosen by an integer id, against a holder object and a payload that
 * were captured when the task was built. Each case casts the holder to the callback or screen it
 * expects and the payload to that call's result or error, then updates that screen and returns.
 * The cases cover analytics for failed comment and reaction streams, a forced-logout dialog, the
 * login flow, failed app links, rewards, incentives, messages, news, info lists, schedule search,
 * the cart and course errors. Several error cases set a retry listener that wraps this same task
 * under another id, so a retry comes back through those wrapper types. Because the cases touch
 * views, the task has to run on the main thread.
 */
package com.albelix.courses;

import repository.UserRepository;

import app.playlist.SectionAdapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.PointsBalanceRequest;
import requests.RewardsRequest;

import app.clubs.ClubActionClickListener;

import com.devspark.robototextview.widget.RobotoButton;
import com.albelix.abbeycroftleisure.R;
import com.albelix.clubsearch.ClubSearchActivity;
import com.albelix.eventTypeList.EventTypeWebViewClient;
import com.albelix.info.Info;
import com.albelix.info.InfoDetailActivity;
import com.albelix.info.InfoListViewActivity;
import com.albelix.mfClass.MFCartListActivity;
import com.albelix.mfClass.ScheduleFragmentRunnable;
import com.albelix.mfClass.ScheduleListFragment;
import com.albelix.mfClass.model.MFEventScheduleButtons;
import com.albelix.mfClass.model.MFScheduleItem;
import com.albelix.module.Module;
import com.albelix.module.RewardsModule;
import com.albelix.myfitapplib.App;
import com.albelix.myfitapplib.Preferences;
import com.albelix.news.NewsListViewActivity;
import com.albelix.personalComm.MessageListActivity;
import com.albelix.personalComm.MessageMatchPredicate;
import com.albelix.personalComm.PCMessage;
import com.albelix.rewards.IncentivesActivity;
import com.albelix.rewards.RedeemDialog;
import com.albelix.rewards.RewardDetailActivity;
import com.albelix.rewards.RewardDetailCallback;
import com.albelix.rewards.RewardsActivity;
import com.albelix.rewards.RewardsCallback;
import com.albelix.rewards.model.RewardDetailModel;
import com.albelix.utils.ActivityCallbackHandler;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.AppUtils;
import app.map.binder.BaseActivity;
import com.albelix.utils.LoginFlowHandler;
import com.albelix.utils.NavigationView;
import com.albelix.videoPlayer.CommentItem;
import com.albelix.videoPlayer.CommentsManager;
import com.albelix.videoPlayer.PlayerEventCallback;
import com.albelix.videoPlayer.AddCommentCallback;
import com.albelix.views.AlertDialogBuilder;

import app.dispatch.ActionDispatcher;
import app.dispatch.CallbackRouter;
import app.dispatch.MultiCallback;

import app.inbox.PCMessagesPaginationApiResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import messaging.MessageActionCallback;

import app.network.UserOrdersRequest;

import org.json.JSONException;
import org.json.JSONObject;

import org.parceler.Parcels;

import request.ApiError;

import rewards.PointsBalance;
import rewards.RewardPlaceholder;

import com.apollographql.apollo.exception.ApolloException;
import com.apollographql.apollo.exception.ApolloNetworkException;

import app.user.AppUserModel;

/**
 * Runs one of several UI update callbacks, selected by {@code taskId}, with the given holder and payload.
 */
public final class ActivityUpdateTask implements Runnable {
    /**
     * Picks the branch in run; ids 0 through 28 each have a case, and every other value falls into
     * the default branch.
     */
    public final int taskId;
    /**
     * The object the chosen case casts and reads from; its required type depends entirely on
     * taskId, and a mismatch throws ClassCastException when run executes.
     */
    public final Object holder;
    /**
     * The result or error the case consumes, such as an ApiError, a list, a Boolean or a response
     * object; most cases dereference it without a null check.
     */
    public final Object payload;

    /**
     * Only stores the three values; nothing checks that holder and payload match the id, so a
     * wrong pairing surfaces only inside run.
     */
    public ActivityUpdateTask(final int taskId, final Object holder, final Object payload) {
        this.taskId = taskId;
        this.holder = holder;
        this.payload = payload;
    }

    @Override
    public final void run() {
        final int taskId = this.taskId;
        final Object payload = this.payload;
        final Object holder = this.holder;
        // The switch has no default guard: any taskId not listed below, including negative ones,
        // falls into the comment-stream handler and casts holder to AddCommentCallback, so a new id
        // must get its own case or it will fail with a ClassCastException here.
        switch (taskId) {
            // Looks for the first reaction whose commentId equals the callback's eventSource,
            // ignoring case, and that is still pending. It clears that flag and redraws the list,
            // then stops, so later duplicates stay pending. A null commentId never matches.
            default: {
                final AddCommentCallback streamCallback = (AddCommentCallback) holder;
                final CommentsManager owner = streamCallback.owner;
                final ArrayList reactions = owner.reactions;
                final int size = reactions.size();
                for (int index = 0; index < size; index++) {
                    final CommentItem commentItem = (CommentItem) reactions.get(index);
                    final String commentId = commentItem.commentId;
                    if (commentId != null && commentId.equalsIgnoreCase(streamCallback.eventSource) && commentItem.pending) {
                        commentItem.pending = false;
                        // Redraws the whole list rather than one row, because the loop tracks no
                        // adapter position for the changed item.
                        owner.adapter.notifyDataSetChanged();
                        break;
                    }
                }
                // The failure event is sent whether or not a pending comment was found, so every
                // failed comment post is recorded.
                final AnalyticsEventRecorder recorder = owner.activity.createEventRecorder();
                // putHeadParam takes the value first and the key second, the reverse of
                // putDetailParam below.
                recorder.putHeadParam(AnalyticsEvent.MF_COMMENT_STREAM_FAILURE.getValue(), "eventType");
                recorder.putHeadParam(owner.videoId, "sourceId");
                recorder.putDetailParam("type", "message");
                // The detail value is the text the listener held for the failed comment, and the
                // type "message" tells these events apart from the reaction failures in cases 27
                // and 28.
                recorder.putDetailParam("value", streamCallback.listener.text);
                // The payload must be an ApolloException here, or the cast throws before the event
                // is sent.
                recorder.putDetailParam("errorDesc", ((ApolloException) payload).getLocalizedMessage());
                recorder.sendEvent();
                recorder.submitRecordsAsync();
                return;
            }
            // Records a failed reaction, using the reacting item's userName as the value; it
            // matches case 27 except that the payload must be an ApolloNetworkException.
            case 28: {
                final PlayerEventCallback playerEventCallback = (PlayerEventCallback) holder;
                final CommentsManager session = playerEventCallback.session;
                final AnalyticsEventRecorder recorder = session.activity.createEventRecorder();
                recorder.putHeadParam(AnalyticsEvent.MF_COMMENT_STREAM_FAILURE.getValue(), "eventType");
                recorder.putHeadParam(session.videoId, "sourceId");
                recorder.putDetailParam("type", "reaction");
                recorder.putDetailParam("value", playerEventCallback.item.userName);
                recorder.putDetailParam("errorDesc", ((ApolloNetworkException) payload).getLocalizedMessage());
                recorder.sendEvent();
                recorder.submitRecordsAsync();
                return;
            }
            // Same reaction-failure event as case 28, but it accepts any ApolloException, so
            // network and non-network failures produce identical events apart from errorDesc.
            case 27: {
                final PlayerEventCallback playerEventCallback = (PlayerEventCallback) holder;
                final CommentsManager session = playerEventCallback.session;
                final AnalyticsEventRecorder recorder = session.activity.createEventRecorder();
                recorder.putHeadParam(AnalyticsEvent.MF_COMMENT_STREAM_FAILURE.getValue(), "eventType");
                recorder.putHeadParam(session.videoId, "sourceId");
                recorder.putDetailParam("type", "reaction");
                recorder.putDetailParam("value", playerEventCallback.item.userName);
                recorder.putDetailParam("errorDesc", ((ApolloException) payload).getLocalizedMessage());
                recorder.sendEvent();
                recorder.submitRecordsAsync();
                return;
            }
            // The dialog shows the ApiError's own title and message when both are present, and
            // the default forced-logout title and message otherwise.
            case 26: {
                final ApiError error = (ApiError) payload;
                {
                    final Activity activity = (Activity) ((MultiCallback) holder).target;
                    String defaultTitle = activity.getString(R.string.mf_force_logged_out_title);
                    String defaultMessage = activity.getString(R.string.mf_force_logged_out_message);
                    String title;
                    String message;
                    // Both parts must be non-null to be used. An error with a title but no
                    // description falls back to the default title and the default message
                    // together, so the dialog never mixes the two sources.
                    if (error != null && error.getError() != null && error.getDescription() != null) {
                        title = error.getError();
                        message = error.getDescription();
                    } else {
                        message = defaultMessage;
                        title = defaultTitle;
                    }
                    // The dialog is built only while the activity can still show a window; on a
                    // finishing or destroyed activity the step is skipped silently.
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        final AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(activity);
                        alertDialogBuilder.setTitle(title);
                        alertDialogBuilder.setMessage(message);
                        alertDialogBuilder.setIcon(R.drawable.ic_error_black_18dp);
                        alertDialogBuilder.setIconTint(R.color.android_full_badge_red_color);
                        // The single button is wired to callback id 17 with the activity and this
                        // builder, so that the handler can reach both when the button is pressed.
                        alertDialogBuilder.addButton("Ok", R.color.android_book_yes_color, new com.albelix.mfClass.MultiCallback(17, activity, alertDialogBuilder, false));
                        alertDialogBuilder.show();
                    }
                    // The flag is reset in both paths, whether or not the dialog was shown.
                    AppUtils.loggedOut = Boolean.FALSE;
                }
                return;
            }
            case 25: {
                // The holder's single-letter members are used as shown: d is cast to the login
                // handler, and a chooses between the two branches when the payload is true.
                final androidx.compose.foundation.text.input.internal.selection.r0_2 flowState =
                        (androidx.compose.foundation.text.input.internal.selection.r0_2) holder;
                final LoginFlowHandler loginFlowHandler = (LoginFlowHandler) flowState.d;
                // The payload must be a non-null Boolean; unboxing null throws
                // NullPointerException. True either resends the request or clears the navigation
                // listener, and false only stops the loading indicator.
                if ((Boolean) payload) {
                    if (flowState.a) {
                        loginFlowHandler.sendRequest();
                    } else {
                        ((NavigationView) loginFlowHandler.nav).setListener(null);
                    }
                } else {
                    ((NavigationView) loginFlowHandler.nav).setLoading(false);
                }
                return;
            }
            // An ApiError with code 1005 opens club search and leaves the progress wheel as it is;
            // any other code only hides the wheel. For example, code 1005 starts
            // ClubSearchActivity, while code 500 calls hideProgressWheel.
            case 24: {
                final BaseActivity activity = ((ActivityCallbackHandler) holder).activity;
                if (((ApiError) payload).getCode() == 1005) {
                    int defaultValue = BaseActivity.DEFAULT_REQUEST_CODE;
                    activity.startActivity(new Intent(activity, ClubSearchActivity.class));
                } else {
                    activity.hideProgressWheel();
                }
                return;
            }
            // Cases 23 and 22 both pass the error on to didFailedToOpenAppLink and differ only in
            // holder type: here the activity is the owner of a MultiCallback.
            case 23: {
                ((BaseActivity) ((com.albelix.mfClass.MultiCallback) holder).owner).didFailedToOpenAppLink((ApiError) payload);
                return;
            }
            // Here the activity comes straight from an ActivityCallbackHandler.
            case 22: {
                ((ActivityCallbackHandler) holder).activity.didFailedToOpenAppLink((ApiError) payload);
                return;
            }
            // Handles a failed rewards-list load. It empties the adapter first so that stale
            // rewards do not show behind the error, then shows the error on the second flash view
            // with a retry routed to id 17 of this task.
            case 21: {
                final RewardsActivity activity = (RewardsActivity) ((ActionDispatcher) holder).target;
                activity.adapter.rewards = new ArrayList();
                activity.adapter.notifyDataSetChanged();
                activity.swipeRefresh.setRefreshing(false);
                activity.flashMessageCopy.setTitleText(((ApiError) payload).getError());
                activity.flashMessageCopy.setSubTitleText(((ApiError) payload).getDescription());
                activity.flashMessageCopy.setReTryButtonText(activity.getString(R.string.re_try));
                activity.flashMessageCopy.setOnButtonClickListener(new MultiCallback(this, 17));
                activity.flashMessageCopy.show();
                activity.hideProgressWheel();
                return;
            }
            // Handles a loaded rewards list. Both flash views are hidden first, then the second
            // one is shown again only for a null or empty list, carrying the not-found subtitle;
            // its title is left as it was last set.
            case 20: {
                final ArrayList rewardList = (ArrayList) payload;
                final RewardsActivity activity = (RewardsActivity) ((ActionDispatcher) holder).target;
                activity.swipeRefresh.setRefreshing(false);
                activity.adapter.rewards = rewardList;
                activity.adapter.notifyDataSetChanged();
                activity.updateLayoutManager(false);
                activity.flashMessage.hide(false);
                activity.flashMessageCopy.hide(false);
                if (rewardList == null || rewardList.size() == 0) {
                    activity.flashMessageCopy.setSubTitleText(activity.getString(R.string.mf_rewards_404_error_title));
                    activity.flashMessageCopy.show();
                }
                activity.hideProgressWheel();
                return;
            }
            // Handles a failed points-balance load on the primary flash view, with a retry routed
            // to id 24 of this task; the adapter contents are kept.
            case 19: {
                final RewardsActivity activity = ((RewardsCallback) holder).activity;
                activity.swipeRefresh.setRefreshing(false);
                activity.flashMessage.setTitleText(((ApiError) payload).getError());
                activity.flashMessage.setSubTitleText(((ApiError) payload).getDescription());
                activity.flashMessage.setReTryButtonText(activity.getString(R.string.re_try));
                activity.flashMessage.setOnButtonClickListener(new ActionDispatcher(this, 24));
                activity.flashMessage.show();
                activity.hideProgressWheel();
                return;
            }
            // Handles a loaded points balance. It fills both copies of the balance and label,
            // loads the card image, and then starts the next request for the current view mode.
            case 18: {
                final PointsBalance pointsBalance = (PointsBalance) payload;
                final RewardsActivity activity = ((RewardsCallback) holder).activity;
                final int value = pointsBalance.value;
                final String currencySName = pointsBalance.currencySName;
                final String currencyPName = pointsBalance.currencyPName;
                // The selected tab index is set from the selected tab, and the grid branch below
                // sends it as the request's tab index.
                activity.selectedTabIndex = activity.tabs.getSelectedTabPosition();
                final int points = pointsBalance.value;
                // String concatenation turns the int into text, so 250 becomes "250".
                final String pointsText = "" + points;
                activity.pointText.setText(pointsText);
                activity.pointTextCopy.setText(pointsText);
                // The plural name is used only above 1: 0 and 1 show the singular name, and 2 or
                // more show the plural.
                activity.pointLabelText.setText(points > 1 ? currencyPName : currencySName);
                activity.pointLabelTextCopy.setText(points > 1 ? currencyPName : currencySName);
                final Uri uri = Uri.parse(pointsBalance.imageUrl);
                // Glide is called only while the activity is alive, because it needs a live
                // activity as its lifecycle owner.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    com.bumptech.glide.Glide.with(activity).load(uri).into(activity.cardImage);
                }
                activity.flashMessage.hide(false);
                activity.updateLayoutManager(true);
                // Grid mode requests the balance again with the selected tab index, and the answer
                // comes back to the activity through dispatcher id 25. List mode requests rewards
                // for the member, program and account through a RewardsCallback. Any other mode
                // starts no request.
                switch (activity.viewMode) {
                    case GRID_VIEW: {
                        final AppUserModel mfUserForCurrentAccount = UserRepository.getMFUserForCurrentAccount();
                        // With no user for the current account no request is made, and the refresh
                        // spinner is not turned on.
                        if (mfUserForCurrentAccount != null) {
                            activity.swipeRefresh.setRefreshing(true);
                            final String programId = ((RewardsModule) activity.getModule()).getProgramId();
                            final String accountId = mfUserForCurrentAccount.getAccountId();
                            final int selectedTabIndex = activity.selectedTabIndex;
                            final ActionDispatcher actionDispatcher = new ActionDispatcher(activity, 25);
                            final PointsBalanceRequest pointsBalanceRequest = new PointsBalanceRequest(actionDispatcher);
                            pointsBalanceRequest.programId = programId;
                            pointsBalanceRequest.accountId = accountId;
                            pointsBalanceRequest.tabIndex = selectedTabIndex;
                            pointsBalanceRequest.execute();
                        }
                        break;
                    }
                    case LIST_VIEW: {
                        final AppUserModel mfUserForCurrentAccount = UserRepository.getMFUserForCurrentAccount();
                        if (mfUserForCurrentAccount != null) {
                            activity.swipeRefresh.setRefreshing(true);
                            final String memberId = mfUserForCurrentAccount.getMemberId();
                            final String programId = ((RewardsModule) activity.getModule()).getProgramId();
                            final String accountId = mfUserForCurrentAccount.getAccountId();
                            final RewardsCallback rewardsCallback = new RewardsCallback(activity, 0);
                            final RewardsRequest rewardsRequest = new RewardsRequest(rewardsCallback, 1);
                            rewardsRequest.memberId = memberId;
                            rewardsRequest.programId = programId;
                            rewardsRequest.accountId = accountId;
                            rewardsRequest.execute();
                        }
                        break;
                    }
                    default:
                        break;
                }
                // Runs in every mode, so the progress wheel is hidden even while a new request
                // keeps the swipe spinner turning.
                activity.hideProgressWheel();
                return;
            }
            // Handles a failed points-history load. It clears the history so that old entries do
            // not linger, then shows the error with a retry routed to id 23 of this task.
            case 17: {
                final RewardsActivity activity = ((RewardsCallback) holder).activity;
                activity.adapter.pointHistory = new ArrayList();
                activity.adapter.notifyDataSetChanged();
                activity.swipeRefresh.setRefreshing(false);
                activity.flashMessageCopy.setTitleText(((ApiError) payload).getError());
                activity.flashMessageCopy.setSubTitleText(((ApiError) payload).getDescription());
                activity.flashMessageCopy.setReTryButtonText(activity.getString(R.string.re_try));
                activity.flashMessageCopy.setOnButtonClickListener(new ActionDispatcher(this, 23));
                activity.flashMessageCopy.show();
                activity.hideProgressWheel();
                return;
            }
            // Handles loaded points history, in the same way case 20 handles rewards: hide both
            // flash views, then show the second with the history not-found subtitle when the list
            // is null or empty.
            case 16: {
                final ArrayList historyList = (ArrayList) payload;
                final RewardsActivity activity = ((RewardsCallback) holder).activity;
                activity.swipeRefresh.setRefreshing(false);
                activity.adapter.pointHistory = historyList;
                activity.adapter.notifyDataSetChanged();
                activity.updateLayoutManager(false);
                activity.flashMessage.hide(false);
                activity.flashMessageCopy.hide(false);
                if (historyList == null || historyList.size() == 0) {
                    activity.flashMessageCopy.setSubTitleText(activity.getString(R.string.mf_reward_history_404_error_title));
                    activity.flashMessageCopy.show();
                }
                activity.hideProgressWheel();
                return;
            }
            // Reports a failed redemption. The error's title and description are stored as the
            // dialog's failure text before the false outcome is passed to setOutcome.
            case 15: {
                final RewardDetailCallback rewardDetailCallback = (RewardDetailCallback) holder;
                final RedeemDialog slideController = rewardDetailCallback.activity.slideController;
                slideController.failTitle = ((ApiError) payload).getError();
                rewardDetailCallback.activity.slideController.failMessage = ((ApiError) payload).getDescription();
                rewardDetailCallback.activity.slideController.setOutcome(Boolean.FALSE);
                return;
            }
            // The payload is cast but not read; success depends only on whether the activity
            // already holds a reward model. Without one, the redemption is reported as a failure
            // with empty title and message.
            case 14: {
                final RewardPlaceholder rewardPlaceholder = (RewardPlaceholder) payload;
                final RewardDetailActivity activity = ((RewardDetailCallback) holder).activity;
                if (activity.rewardModel != null) {
                    activity.slideController.setOutcome(Boolean.TRUE);
                } else {
                    final RedeemDialog slideController = activity.slideController;
                    slideController.failTitle = "";
                    slideController.failMessage = "";
                    slideController.setOutcome(Boolean.FALSE);
                }
                return;
            }
            // Handles a failed reward-detail load with a retry routed to id 22 of this task; the
            // submit button and the content are left unchanged.
            case 13: {
                final RewardDetailActivity activity = (RewardDetailActivity) ((CallbackRouter) holder).target;
                activity.swipeRefresh.setRefreshing(false);
                activity.flashMessage.setTitleText(((ApiError) payload).getError());
                activity.flashMessage.setSubTitleText(((ApiError) payload).getDescription());
                activity.flashMessage.setReTryButtonText(activity.getString(R.string.re_try));
                activity.flashMessage.setOnButtonClickListener(new ActionDispatcher(this, 22));
                activity.flashMessage.show();
                activity.hideProgressWheel();
                return;
            }
            case 12: {
                final RewardDetailActivity activity = (RewardDetailActivity) ((CallbackRouter) holder).target;
                // The model is stored on the activity first, because every following line reads it
                // from there.
                activity.rewardModel = (RewardDetailModel) payload;
                activity.swipeRefresh.setRefreshing(false);
                activity.submitButton.setVisibility(View.VISIBLE);
                activity.submitButton.setText(activity.rewardModel.redeemButtonTitle());
                activity.descText.setText(activity.rewardModel.getDescription());
                activity.eligibilityText.setText(activity.rewardModel.getEligibilePoints());
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse;
                // these calls sit outside the try, so a bad color ends the update here.
                activity.eligibilityText.setTextColor(Color.parseColor(activity.rewardModel.eligibiltyTextColor()));
                activity.submitButton.setBackgroundColor(Color.parseColor(activity.rewardModel.redeemButtonBgColor()));
                // Setting the drawable resource replaces the plain color set just before, and the
                // next line casts the new background to GradientDrawable in order to recolor it,
                // so the resource must inflate to that type.
                activity.submitButton.setBackgroundResource(R.drawable.button_rounded_corners);
                ((GradientDrawable) activity.submitButton.getBackground()).setColor(Color.parseColor(activity.rewardModel.redeemButtonBgColor()));
                try {
                    final Uri uri = Uri.parse(activity.rewardModel.getImageUrl());
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        com.bumptech.glide.Glide.with(activity).load(uri).into(activity.rewardImage);
                    }

                    activity.webView = (WebView) activity.findViewById(R.id.content);
                    activity.webView.getSettings().setJavaScriptEnabled(true);
                    activity.webView.setWebViewClient(new EventTypeWebViewClient(activity, 3));
                    // The detail page is a raw HTML template whose [CSS_FILE] and [BODY]
                    // placeholders are replaced with the model's CSS path and long description. A
                    // null value becomes an empty string, so no placeholder text is left in the
                    // page.
                    String html = AppUtils.readStream(activity.getResources().openRawResource(R.raw.news_detal));
                    final String cssPath = activity.rewardModel.getCssPath();
                    if (cssPath != null) {
                        html = html.replace("[CSS_FILE]", cssPath);
                    } else {
                        html = html.replace("[CSS_FILE]", "");
                    }
                    if (activity.rewardModel.getLongDesc() != null) {
                        html = html.replace("[BODY]", activity.rewardModel.getLongDesc());
                    } else {
                        html = html.replace("[BODY]", "");
                    }
                    // The server URL is the base, so relative links in the template or the body
                    // resolve against the server.
                    activity.webView.loadDataWithBaseURL(Preferences.getServerUrl(App.instance), html, "text/html", "utf8", null);

                } catch (NullPointerException ex) {
                }
                activity.flashMessage.hide(false);
                if (activity.rewardModel == null) {
                    activity.flashMessage.setSubTitleText(activity.getString(R.string.No_News_found_));
                    activity.flashMessage.show();
                }
                activity.hideProgressWheel();
                return;
            }
            // Handles a failed incentives load with a retry routed to id 15 of this task.
            case 11: {
                final IncentivesActivity activity = (IncentivesActivity) ((ActionDispatcher) holder).target;
                activity.swipeRefresh.setRefreshing(false);
                activity.flashMessage.setTitleText(((ApiError) payload).getError());
                activity.flashMessage.setSubTitleText(((ApiError) payload).getDescription());
                activity.flashMessage.setReTryButtonText(activity.getString(R.string.re_try));
                activity.flashMessage.setOnButtonClickListener(new MultiCallback(this, 15));
                activity.flashMessage.show();
                activity.hideProgressWheel();
                return;
            }
            // Handles loaded incentives: a null or empty list leads to the not-found subtitle on
            // the flash view.
            case 10: {
                final ArrayList incentives = (ArrayList) payload;
                final IncentivesActivity activity = (IncentivesActivity) ((ActionDispatcher) holder).target;
                activity.swipeRefresh.setRefreshing(false);
                activity.adapter.items = incentives;
                activity.adapter.notifyDataSetChanged();
                activity.flashMessage.hide(false);
                if (incentives == null || incentives.size() == 0) {
                    activity.flashMessage.setSubTitleText(activity.getString(R.string.No_News_found_));
                    activity.flashMessage.show();
                }
                activity.hideProgressWheel();
                return;
            }
            // Handles an incoming message. It is shown only when its conversation id equals the id
            // stored in the holder's payload. A message already in the list, or one the predicate
            // matches, is not added again.
            case 9: {
                final PCMessage pcMessage = (PCMessage) payload;
                final com.albelix.mfClass.MultiCallback pairCallback = (com.albelix.mfClass.MultiCallback) holder;
                final MessageListActivity activity = (MessageListActivity) pairCallback.owner;
                final String conversationId = (String) pairCallback.payload;
                if (pcMessage.conversationId.equals(conversationId)) {
                    activity.flashMessage.hide(false);
                    if (!activity.messages.contains(pcMessage)
                            && ((List) activity.messages.stream().filter(new MessageMatchPredicate(pcMessage, 1)).collect(Collectors.toList())).isEmpty()) {
                        activity.messages.add(pcMessage);
                        // The new message is the last element, so with 4 messages after the add
                        // the adapter is told that one item was inserted at position 3.
                        activity.messageAdapter.notifyItemRangeInserted(activity.messages.toArray().length - 1, 1);
                    }
                    // The adapter is told an item appeared at the last position only when the
                    // message was added, then the list scrolls to that last item.
                    activity.recyclerView.scrollToPosition(activity.messages.toArray().length - 1);
                    // The read receipt and the status sync run for every message of this
                    // conversation, including duplicates that were not added.
                    activity.sendReadReceipt(pcMessage, Boolean.TRUE);
                    activity.syncMessageStatus(pcMessage);
                }
                int none = MessageListActivity.NONE;
                // Runs for messages from any conversation, including those skipped above.
                activity.refreshConversation();
                return;
            }
            // Handles a loaded page of older messages, reported as inserted at the top: a page of
            // 20 becomes positions 0 to 19. Clearing the loading flag lets another page request
            // start.
            case 8: {
                final PCMessagesPaginationApiResponse messagesPaginationResponse = (PCMessagesPaginationApiResponse) payload;
                final com.albelix.mfClass.MultiCallback pairCallback = (com.albelix.mfClass.MultiCallback) holder;
                ((MessageListActivity) pairCallback.owner).messageAdapter.notifyItemRangeInserted(0, messagesPaginationResponse.getData().size());
                ((MessageListActivity) pairCallback.owner).loading = false;
                return;
            }
            // Handles a failed message action by hiding the progress wheel and recording a failure
            // event. The details carry the common error text, and if building the JSON throws, the
            // event is still sent with null details.
            case 7: {
                final MessageActionCallback actionCallback = (MessageActionCallback) holder;
                final PCMessage pcMessage = (PCMessage) actionCallback.message;
                final MessageListActivity activity = (MessageListActivity) actionCallback.activity;
                activity.hideProgressWheel();
                final String errorText = activity.getString(R.string.mf_common_error_description);
                try {
                    final JSONObject details = new JSONObject();
                    details.put("text", errorText);
                    activity.trackActionEvent(AnalyticsEvent.PC_MESSAGE_ACTION_FAILED, pcMessage, details, (ApiError) payload);
                } catch (JSONException ex) {
                    activity.trackActionEvent(AnalyticsEvent.PC_MESSAGE_ACTION_FAILED, pcMessage, null, (ApiError) payload);
                }
                return;
            }
            // Handles a failed news load. It clears the list, shows the error and routes the retry
            // to id 12 of this task; the progress wheel is hidden after the try, so it is hidden
            // even when a step inside throws.
            case 6: {
                final ApiError error = (ApiError) payload;
                final NewsListViewActivity activity = (NewsListViewActivity) ((ActionDispatcher) holder).target;
                try {
                    activity.adapter.newsList = new ArrayList();
                    activity.adapter.notifyDataSetChanged();
                    activity.swipeRefresh.setRefreshing(false);
                    activity.flashMessage.setTitleText(error.getError());
                    activity.flashMessage.setSubTitleText(error.getDescription());
                    activity.flashMessage.setReTryButtonText(activity.getString(R.string.re_try));
                    activity.flashMessage.setOnButtonClickListener(new MultiCallback(this, 12));
                    activity.flashMessage.show();
                } catch (NullPointerException ex) {
                }
                activity.hideProgressWheel();
                return;
            }
            // Handles a loaded news list. An empty or null list hides the first menu item, when
            // the menu exists, and shows the not-found subtitle.
            case 5: {
                final ArrayList items = (ArrayList) payload;
                final NewsListViewActivity activity = (NewsListViewActivity) ((ActionDispatcher) holder).target;
                try {
                    activity.swipeRefresh.setRefreshing(false);
                    activity.adapter.newsList = items;
                    activity.adapter.notifyDataSetChanged();
                    NewsListViewActivity.applyLayout(activity, false);
                    activity.flashMessage.hide(false);
                    if (activity.switchMenu != null && (items == null || items.size() == 0)) {
                        activity.switchMenu.getItem(0).setVisible(false);
                    }
                    if (items == null || items.size() == 0) {
                        activity.flashMessage.setSubTitleText(activity.getString(R.string.No_News_found_));
                        activity.flashMessage.show();
                    }
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                }
                activity.hideProgressWheel();
                return;
            }
            // Applies a schedule search query. The fragment is marked as loaded and its filter
            // button updated before the text is stored, and the adapter is refreshed at the end on
            // every path.
            case 4: {
                final CallbackRouter callbackRouter = (CallbackRouter) holder;
                final ScheduleFragmentRunnable scheduleRunnable = (ScheduleFragmentRunnable) callbackRouter.target;
                final ScheduleListFragment fragment = scheduleRunnable.fragment;
                fragment.loadedOnce = Boolean.TRUE;
                fragment.updateFilterButton();
                final String query = (String) payload;
                if (query != null && query != "") {
                    scheduleRunnable.fragment.searchText = query;
                } else {
                    // A null query clears the search, so every item passes the filter.
                    scheduleRunnable.fragment.searchText = null;
                }
                // An unfiltered fragment uses its own applySearchFilter; a filtered one rebuilds
                // visibleItems here from allItems.
                if (!scheduleRunnable.fragment.filtered) {
                    scheduleRunnable.fragment.applySearchFilter();
                } else {
                    final ScheduleListFragment current = scheduleRunnable.fragment;
                    // When allItems is empty, visibleItems and the flash message are left as they
                    // were.
                    if (current.allItems.size() != 0) {
                        current.visibleItems.clear();
                        for (final Object entry : current.allItems) {
                            final MFScheduleItem mfScheduleItem = (MFScheduleItem) entry;
                            // the search text is matched literally, case-insensitively
                            if (current.searchText == null || current.searchText.length() <= 0 || mfScheduleItem.getSearchIndex().matches("(?i:.*" + Pattern.quote(current.searchText) + ".*)")) {
                                current.visibleItems.add(mfScheduleItem);
                            }
                        }
                        if (current.visibleItems.size() == 0) {
                            current.flashMessage.setTitleText(current.getString(R.string.mf_list_msg_title_empty));
                            // Layout style 1 gets the calendar empty message; every other style
                            // gets the list empty message. The retry button is removed, since a
                            // search with no results has nothing to retry.
                            current.flashMessage.setSubTitleText(current.getString((current.layoutStyle == 1) ? R.string.mf_list_calendar_msg_empty : R.string.mf_list_msg_empty_list));
                            current.flashMessage.clearReTryButton();
                            current.flashMessage.show();
                        } else {
                            current.flashMessage.hide(true);
                        }
                    }
                }
                scheduleRunnable.fragment.refreshAdapter();
                return;
            }
            // Renders the cart from the orders response; with null orders only the spinners are
            // stopped.
            case 3: {
                final MFCartListActivity activity = (MFCartListActivity) ((MultiCallback) holder).target;
                activity.hideProgressWheel();
                activity.swipeRefreshLayout.setRefreshing(false);
                final UserOrdersRequest userOrdersRequest = (UserOrdersRequest) payload;
                if (userOrdersRequest.userOrders != null) {
                    activity.eventSource = userOrdersRequest.userOrders;
                    activity.cartItems = (ArrayList) activity.eventSource.lineItems;
                    // A change in line-item count sets result code 29 for the caller. For example,
                    // a cartCount of 3 against 2 loaded items sets the result, and 3 against 3
                    // does not.
                    if (activity.cartCount != activity.cartItems.size()) {
                        activity.setResult(29, new Intent());
                    }
                    activity.pendingItems = (ArrayList) userOrdersRequest.userOrders.scheduleButtons;
                    final View emptyCartContainer = activity.findViewById(R.id.empty_cart_container);
                    final ImageView cartImage = (ImageView) activity.findViewById(R.id.cart_image);
                    // A non-empty cart hides the empty views and shows the list; an empty one
                    // shows the empty state instead.
                    if (activity.eventSource != null && activity.cartItems != null && activity.cartItems.size() > 0) {
                        emptyCartContainer.setVisibility(View.GONE);
                        cartImage.setVisibility(View.GONE);
                        final RecyclerView recyclerView = (RecyclerView) activity.findViewById(R.id.mf_cart_recycler_view);
                        recyclerView.setVisibility(View.VISIBLE);
                        final SectionAdapter sectionAdapter = new SectionAdapter(13);
                        sectionAdapter.items = new ArrayList();
                        sectionAdapter.host = activity;
                        recyclerView.setAdapter(sectionAdapter);
                        new LinearLayoutManager(null, 1, false);
                        recyclerView.setLayoutManager(new LinearLayoutManager(null, 1, false));
                        sectionAdapter.items = activity.cartItems;
                        final ViewGroup buttonContainer = (ViewGroup) activity.findViewById(R.id.linear);
                        // Old buttons are removed before the current schedule buttons are added,
                        // so a repeat load does not duplicate them.
                        buttonContainer.removeAllViews();
                        buttonContainer.invalidate();
                        if (activity.pendingItems.size() > 0) {
                            for (int i = 0; i < activity.pendingItems.size(); ++i) {
                                buttonContainer.setVisibility(View.VISIBLE);
                                final MFEventScheduleButtons mfEventScheduleButtons = (MFEventScheduleButtons) activity.pendingItems.get(i);
                                // Each schedule button becomes a full-width bold button whose
                                // index is its view id. Its fill, border and text colors are the
                                // stored hex strings with "#" prepended, so "FF0000" becomes
                                // "#FF0000".
                                final LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                final RobotoButton button = new RobotoButton(activity, null);
                                button.setId(i);
                                button.setOnClickListener(new ClubActionClickListener(8, activity, button));
                                // The minimum height is in pixels, not density-independent units.
                                button.setMinHeight(48);
                                button.setTextSize(20.0f);
                                button.setText("");
                                final GradientDrawable gradientDrawable = new GradientDrawable();
                                gradientDrawable.setColor(Color.parseColor("#" + mfEventScheduleButtons.getButtonBgColor()));
                                gradientDrawable.setStroke(2, Color.parseColor("#" + mfEventScheduleButtons.getButtonBorderColor()));
                                gradientDrawable.setCornerRadius(6.0f);
                                button.setBackgroundDrawable(gradientDrawable);
                                button.setTextColor(Color.parseColor("#" + mfEventScheduleButtons.getButtonTextColor()));
                                button.setText(mfEventScheduleButtons.getButtonName());
                                linearLayoutParams.bottomMargin = 10;
                                linearLayoutParams.setMargins(10, 10, 10, 10);
                                buttonContainer.setPadding(10, 10, 10, 10);
                                // Style 1 is Typeface.BOLD.
                                button.setTypeface(Typeface.defaultFromStyle(1));
                                buttonContainer.addView(button, linearLayoutParams);
                                buttonContainer.invalidate();
                            }
                        } else {
                            buttonContainer.setVisibility(View.GONE);
                        }
                    } else if (activity.eventSource != null && activity.cartItems != null && activity.cartItems.size() == 0) {
                        final String emptyTitle = activity.getString(R.string.your_cart_is_empty);
                        final String emptyMessage = activity.getString(R.string.mf_cart_empty_message);
                        activity.showEmptyState(Boolean.FALSE, emptyTitle, emptyMessage);
                    }
                }
                return;
            }
            // Handles a failed info-list load. It clears the items, shows the error and routes the
            // retry to id 6 of this task.
            case 2: {
                final ApiError error = (ApiError) payload;
                final InfoListViewActivity activity = (InfoListViewActivity) ((ActionDispatcher) holder).target;
                try {
                    activity.adapter.items = new ArrayList();
                    activity.adapter.notifyDataSetChanged();
                    activity.swipeRefreshLayout.setRefreshing(false);
                    activity.flashMessage.setTitleText(error.getError());
                    activity.flashMessage.setSubTitleText(error.getDescription());
                    activity.flashMessage.setReTryButtonText(activity.getString(R.string.re_try));
                    activity.flashMessage.setOnButtonClickListener(new MultiCallback(this, 6));
                    activity.flashMessage.show();
                    activity.hideProgressWheel();
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                }
                return;
            }
            // Handles a loaded info list. The payload must be non-null, because size is read
            // before any guard.
            case 1: {
                final ArrayList<Info> infoList = (ArrayList<Info>) payload;
                final InfoListViewActivity activity = (InfoListViewActivity) ((ActionDispatcher) holder).target;
                // A list of exactly one header followed by one non-header item, in single-item
                // mode, opens that item's detail screen and closes this one. For example, [header,
                // entry] goes straight to the detail screen, while [header, entry, entry] or
                // [header, header] stays on the list.
                if (infoList.size() == 2 && infoList.get(0).getIsHeader() && !infoList.get(1).getIsHeader()) {
                    int defaultValue = InfoListViewActivity.DEFAULT_VALUE;
                    if (activity.singleItemMode) {
                        final Intent intent = new Intent(activity, InfoDetailActivity.class);
                        intent.putExtra("Module_PARCEL_KEY", Parcels.wrap(Module.class, activity.getModule()));
                        intent.putExtra("Info_PARCEL_KEY", Parcels.wrap(Info.class, infoList.get(1)));
                        activity.startActivity(intent);
                        activity.finish();
                        return;
                    }
                }
                try {
                    activity.adapter.items = infoList;
                    activity.adapter.notifyDataSetChanged();
                    InfoListViewActivity.applyLayout(activity, false);
                    activity.swipeRefreshLayout.setRefreshing(false);
                    activity.flashMessage.hide(false);
                    activity.hideProgressWheel();
                    // An empty list shows the not-found subtitle; the layout and the spinners are
                    // updated first in either case.
                    if (infoList.size() == 0) {
                        activity.flashMessage.setSubTitleText(activity.getString(R.string.No_News_found_));
                        activity.flashMessage.show();
                    }
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                }
                return;
            }
            // Handles a failed course-list load: it stops the refresh spinner and shows the error
            // with a retry routed to id 5 of this task.
            case 0: {
                final ApiError error = (ApiError) payload;
                final CoursesListActivity activity = (CoursesListActivity) ((ActionDispatcher) holder).target;
                activity.swipeRefresh.setRefreshing(false);
                activity.flashMessage.setTitleText(error.getError());
                activity.flashMessage.setSubTitleText(error.getDescription());
                activity.flashMessage.setReTryButtonText(activity.getString(R.string.re_try));
                activity.flashMessage.setOnButtonClickListener(new MultiCallback(this, 5));
                activity.flashMessage.show();
                return;
            }
        }
    }
}
