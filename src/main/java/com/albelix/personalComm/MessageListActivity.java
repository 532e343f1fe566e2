/*
 * Shows one conversation's messages in a RecyclerView and handles what a tap on a message part
 * asks for. onCreate reads the conversation or its id, sets up the list, loads the stored messages
 * and refreshes the conversation. onStart and onStop subscribe to new in-app messages and release
 * the subscription. Message actions run one at a time, guarded by the loaded flag. Their results
 * come back through MessageActionCallback, PerformActionCallback and MessageSyncCallback, which
 * call the public methods here to mark messages read, lower the unread count and log events. The
 * adapter holds the messages list itself, so messages must be changed in place for the list to see
 * it.
 */
package com.albelix.personalComm;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.URLUtil;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import com.albelix.abbeycroftleisure.R;
import com.albelix.courses.CourseTask;
import com.albelix.mfClass.MultiCallback;
import com.albelix.module.Module;
import com.albelix.module.WebModule;
import com.albelix.myfitapplib.ActivityWebView;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.AppUtils;
import com.albelix.utils.ConversationManager;
import com.albelix.utils.DateHelper;
import com.albelix.utils.FlashMessage;

import com.albelix.personalComm.repository.ConversationRepository;
import com.albelix.personalComm.repository.ConversationSyncRepository;
import com.albelix.personalComm.repository.MessageRepository;

import app.config.AppConfig;
import app.dispatch.BookingOfferConsumer;
import app.map.binder.BaseActivity;
import app.playlist.ScrollListener;
import app.playlist.SectionAdapter;
import campaign.request.ActionRequest;
import common.ActionHandler;
import io.reactivex.disposables.Disposable;
import messaging.MessageActionCallback;


import org.json.JSONObject;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.Date;

import request.ApiError;

/**
 * The messages of one conversation. Started from ConversationListFragment with the conversation
 * under "PCConversation_PARCEL_KEY" and where it was opened from under "SourceInfo_PARCEL_KEY".
 */
public class MessageListActivity extends BaseActivity implements MessageActionTarget {

    public static final int NONE = 0;
    /** The conversation id a conversation link opens this screen with. */
    public static final String CONVERSATION_ID_KEY = "PCConversation_ID_KEY";
    /**
     * Request code for ConversationInfoActivity. onActivityResult matches it to read back the
     * notification setting.
     */
    public static final int CONVERSATION_INFO_REQUEST = 237;

    /**
     * The "actionResponseType" a message action can answer with.
     */
    public enum ActionKind {
        BOOLEAN_STATUS,
        DEEPLINK
    }

    /**
     * Null when the screen was opened with only an id. openConversationInfo and
     * decrementUnreadCount then do nothing.
     */
    public PCConversation conversation;
    /**
     * Id of the conversation passed in the intent; null when none was passed.
     */
    public String conversationIdExtra;
    /**
     * The signed-in user's member id. It is null when no user is signed in, and the stored-message
     * load in onCreate is then skipped.
     */
    public String memberId;
    // Created time of the oldest loaded message; the next older page is asked for from here.
    public String pendingArticleId;

    /**
     * Created in the constructor and handed to the conversation repository, so both work with the
     * same message repository.
     */
    public final MessageRepository messageRepository;
    /**
     * Reads the conversation from the local store; conversationManager fetches from the server.
     * Both are the same repository.
     */
    public final ConversationRepository conversationRepository;
    public final ConversationRepository conversationManager;

    /**
     * The adapter's backing list: onCreate assigns this same object as messageAdapter.items.
     */
    public ArrayList<PCMessage> messages = new ArrayList<>();
    /**
     * Set while a page of messages is being loaded, so scrolling does not start a second load.
     */
    public boolean loading;
    public boolean isLoadingMore;
    /**
     * Set while a message action request is running; PerformActionCallback clears it.
     */
    public boolean loaded;
    public boolean sorted;
    /**
     * Once the unread count has been sent it is not decremented again.
     */
    public boolean unreadCountSent;

    public RecyclerView recyclerView;
    // Type 6 section adapter; its items are the messages list itself.
    public SectionAdapter messageAdapter;
    public FlashMessage flashMessage;
    /**
     * Set until the first loaded page has been scrolled to its last message.
     */
    public boolean scrollToBottomPending = true;
    /** The subscription to new messages while the screen is in front. */
    public Disposable newMessages;

    /**
     * The repositories are built here, before onCreate, so they exist as soon as the activity
     * object does.
     */
    public MessageListActivity() {
        this.messageRepository = new MessageRepository();
        this.conversationRepository = new ConversationRepository(this.messageRepository, new ConversationSyncRepository());
        this.conversationManager = this.conversationRepository;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mf_message_list_activity);
        // The parcel extra wins. The id-only extra is read only when no conversation was passed.
        if (getIntent().hasExtra("PCConversation_PARCEL_KEY")) {
            // The conversation arrives wrapped by Parceler. Its id becomes conversationIdExtra, so
            // both ways of opening the screen share one id field.
            this.conversation = (PCConversation) Parcels.unwrap(getIntent().getParcelableExtra("PCConversation_PARCEL_KEY"));
            this.conversationIdExtra = this.conversation.conversationId;
        } else {
            // opened from a conversation link (a push or a deep link), which names only the id
            this.conversationIdExtra = getIntent().getStringExtra(CONVERSATION_ID_KEY);
        }
        // With no user, memberId stays null. The message load below is then skipped, and
        // updateReadStatus tries to read the id again later.
        if (AppConfig.getInstance().getMfUser() != null) {
            memberId = AppConfig.getInstance().getMfUser().getMemberId();
        }
        setupToolbar();
        // A screen opened by id shows an empty title.
        setTitle(conversation != null ? conversation.name : "");
        // The conversation's header opens its details and notification setting.
        getToolbar().setOnClickListener(new ConversationInfoOpener(this));

        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        messageAdapter = new SectionAdapter(6);
        // The same list object, not a copy, so adding to messages and notifying the adapter is
        // enough to show new rows.
        messageAdapter.items = messages;
        messageAdapter.host = this;
        recyclerView.setAdapter(messageAdapter);
        recyclerView.addOnScrollListener(new ScrollListener(2, this, layoutManager));
        flashMessage = findViewById(R.id.flash_message);

        // A conversation from a later page of the list brings its messages along.
        String paginated = getIntent().getStringExtra("PCConversation_paginated_PARCEL_KEY");
        if (paginated != null) {
            // Gson needs the token's full generic type to build PCMessage objects rather than
            // plain maps. Brought messages are added before the stored ones are requested.
            ArrayList<PCMessage> brought = new Gson().fromJson(paginated, new PCMessageListTypeToken().getType());
            messages.addAll(brought);
        }
        // Messages are loaded only when both ids are known. Otherwise no progress wheel appears,
        // and the list keeps only the brought messages.
        if (conversationIdExtra != null && memberId != null) {
            showProgressWheel();
            messageRepository.getByConversationIdAndToAsync(conversationIdExtra, memberId)
                    .thenAccept(new BookingOfferConsumer(this, 5));
        }
        // Runs even when no id or member is known.
        refreshConversation();
        trackScreenEvent();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Messages that arrive while the conversation is open are added to it (kind 9).
        MultiCallback onMessage = new MultiCallback(9, this, conversationIdExtra);
        // The subscription is made in onStart and released in onStop, so new messages reach this
        // screen only while it is started. Each subscription gives MultiCallback kind 9 the
        // conversation id.
        newMessages = ConversationManager.getInstance().inAppSubject.subscribe(onMessage::accept);
    }

    @Override
    public void onStop() {
        if (newMessages != null) {
            newMessages.dispose();
            // Setting the field to null after disposing makes a repeated onStop do nothing.
            newMessages = null;
        }
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen instead of navigating to a parent screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Opens the conversation's details, where its notifications are switched on or off. */
    public void openConversationInfo() {
        if (conversation == null) return;
        Intent intent = new Intent(this, ConversationInfoActivity.class);
        intent.putExtra("PCConversation_PARCEL_KEY", Parcels.wrap(PCConversation.class, conversation));
        startActivityForResult(intent, CONVERSATION_INFO_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing result extra counts as notifications on, because the default passed is true.
        if (requestCode == CONVERSATION_INFO_REQUEST && resultCode == RESULT_OK && data != null && conversation != null) {
            conversation.notificationStatus = data.getBooleanExtra("PCUserConversation_PARCEL_RESULT_KEY", true);
        }
    }

    /**
     * Sends an ActionButton's custom action (campaign/customActionButton) for the message; one
     * action runs at a time. HandleActionResponseTask shows the answer, and the message then
     * counts as read.
     */
    public void performMessageAction(PCMessage message, JSONObject actionData, String action) {
        // A second tap while an action is running is dropped, not queued.
        if (loaded) return;
        loaded = true;
        showProgressWheel();
        // An action without a params object sends an empty one, so the request always carries the
        // params key.
        JSONObject params = actionData.optJSONObject("params") != null ? actionData.optJSONObject("params") : new JSONObject();
        ActionHandler handler = new ActionHandler(message, this, action, params);
        ActionRequest request = new ActionRequest(new MessageActionCallback(this, message, handler));
        request.addParam("action", action);
        request.addParam("params", params);
        request.addParam("messageId", message.id);
        request.addParam("conversationId", message.conversationId);
        request.addParam("userId", memberId);
        request.execute();
    }

    /** The action went through: the message is marked read, and PerformActionCallback lowers the unread count. */
    public void markActionMessageRead(PCMessage message) {
        // The read time, formatted as UTC, is set on the object first, so the record sent by
        // markMessageReceived already carries it.
        message.readTimeString = DateHelper.formatUtcDateMillis(new Date());
        // The position is taken now. A message that is no longer in messages gives -1, which
        // decrementUnreadCount rejects.
        ConversationManager.markMessageReceived(message, new PerformActionCallback(this, message.id, messages.indexOf(message)));
    }

    public void hideLoadingView() {
        hideProgressWheel();
    }

    /**
     * Logs that the message was viewed. Batched loads pass false and leave the records to be
     * submitted later.
     */
    public void sendReadReceipt(PCMessage message, boolean shouldSubmitRecordsAsync) {
        AnalyticsEventRecorder recorder = newTrackingModule();
        recorder.putHeadParam(AnalyticsEvent.PC_MESSAGE_VIEWED.getValue(), "eventType");
        recorder.putDetailParam("messageId", message.id);
        recorder.putDetailParam("conversationId", message.conversationId);
        recorder.putDetailParam("campaignId", message.campaignIdString);
        recorder.putDetailParam("extCampaignId", message.extCampaignIdString);
        recorder.putDetailParam("extMessageId", message.extMessageIdString);
        recorder.sendEvent();
        // sendEvent always records the event. Only when shouldSubmitRecordsAsync is true are the
        // records also submitted right away.
        if (shouldSubmitRecordsAsync) {
            recorder.submitRecordsAsync();
        }
    }

    /**
     * Sends the message's received and read times to the server; the message is on screen, so an
     * unknown read time becomes now. MessageSyncCallback stores the synced flags locally.
     */
    public void syncMessageStatus(PCMessage message) {
        // A read time that is already set, for example by markActionMessageRead, is kept.
        if (message.readTimeString == null) {
            message.readTimeString = DateHelper.formatUtcDateMillis(new Date());
        }
        ConversationManager.markMessageReceived(message, new MessageSyncCallback(this, message));
    }

    public void refreshEmptyState() {
        // The empty state has no title and no retry button, and uses the conversation list's
        // no-data text as its subtitle.
        if (messages.isEmpty()) {
            flashMessage.setTitleText("");
            flashMessage.setSubTitleText(getString(R.string.conversation_list_no_data));
            flashMessage.clearReTryButton();
            flashMessage.show();
        } else {
            flashMessage.hide(false);
        }
    }

    /**
     * The open conversation's messages have all been seen, so its unread count goes to zero.
     */
    public void updateReadStatus() {
        // memberId may still be null from onCreate, so it is read again from the current user.
        if (memberId == null && AppConfig.getInstance().getMfUser() != null) {
            memberId = AppConfig.getInstance().getMfUser().getMemberId();
        }
        if (conversationIdExtra == null || memberId == null) return;
        // After the stored count is set, ConversationManager recounts the app-wide unread total.
        conversationRepository.updateUnreadCountAsync(conversationIdExtra, memberId, 0)
                .thenAccept(unused -> ConversationManager.getInstance().refreshUnreadCount());
    }

    /**
     * A message action went through, so that message counts as read: the conversation's unread
     * count goes down by one and is sent once.
     */
    public void decrementUnreadCount(int position, String messageId) {
        // The position must still hold the message with this id, so if the list changed since the
        // action started, nothing is lowered. For example, position 3 in a list of 3 messages
        // fails the bound.
        if (conversation == null || memberId == null || position < 0 || position >= messages.size()
                || !messageId.equals(messages.get(position).id)) return;
        // A null count is read as 0, and max keeps the result from going below 0. An unread count
        // of 1 becomes 0, and 0 stays 0.
        int unread = conversation.unreadCount == null ? 0 : conversation.unreadCount;
        conversation.unreadCount = Math.max(0, unread - 1);
        unreadCountSent = true;
        conversationRepository.updateUnreadCountAsync(conversation.conversationId, memberId, conversation.unreadCount)
                .thenAccept(unused -> ConversationManager.getInstance().refreshUnreadCount());
    }

    /**
     * Reloads the conversation from the local store, then fetches conversations from the server
     * (CourseTask kind 9).
     */
    public void refreshConversation() {
        new CourseTask(this, 9).run();
    }

    /**
     * Logs a success or failure with whichever of action, message and error are given. A null one
     * adds no fields. The records are always submitted right away.
     */
    public void trackActionEvent(AnalyticsEvent eventType, PCMessage message, JSONObject actionData, ApiError apiError) {
        AnalyticsEventRecorder recorder = newTrackingModule();
        recorder.putHeadParam(eventType.getValue(), "eventType");
        if (actionData != null) {
            // A missing label, action or id is logged as an empty string.
            recorder.putDetailParam("actionLabel", actionData.optString("label", ""));
            recorder.putDetailParam("action", actionData.optString("action", ""));
            recorder.putDetailParam("actionId", actionData.optString("id", ""));
        }
        if (message != null) {
            recorder.putDetailParam("messageId", message.id);
            recorder.putDetailParam("conversationId", message.conversationId);
            recorder.putDetailParam("campaignId", message.campaignIdString);
            recorder.putDetailParam("extCampaignId", message.extCampaignIdString);
            recorder.putDetailParam("extMessageId", message.extMessageIdString);
        }
        if (apiError != null) {
            recorder.putErrorParams(apiError);
        }
        recorder.sendEvent();
        recorder.submitRecordsAsync();
    }

    /** Opens a web address from an action response in the in-app web view, as clickOnMessageAction does. */
    public void openUrl(String url) {
        // A WebModule with only a type and a URL carries the page to ActivityWebView. Unlike the
        // button path below, no name is set.
        WebModule webModule = new WebModule();
        webModule.type = Module.ModuleType.WEB_VIEW;
        webModule.setWebViewUrl(url);
        Intent intent = new Intent(this, ActivityWebView.class);
        intent.putExtra("Module_PARCEL_KEY", Parcels.wrap(WebModule.class, webModule));
        startActivity(intent);
    }

    /** Opens the deep link of an action response (no source screen is recorded). */
    public void openDeepLink(com.albelix.splash.DeepLinkInfo info) {
        openDeepLink(info, null);
    }

    /**
     * A tap on an Image, Button or ActionButton part. A part without an action sends nothing (an
     * Image then opens the full-size preview); an ActionButton sends its custom action; a Button
     * or Image opens its app link, phone number, deep link, web page or mail address.
     */
    public void clickOnMessageAction(PCMessage message, JSONObject actionData) {
        try {
            // getString throws when type is missing, and the catch at the end then ends the tap.
            String type = actionData.getString("type");
            if (!type.equals("Image") && !type.equals("Button") && !type.equals("ActionButton")) {
                return;
            }
            String actionItem = actionData.optString("action", null);
            // A blank or whitespace-only action counts as no action.
            if (actionItem == null || actionItem.trim().isEmpty()) {
                if (type.equals("Image")) {
                    Intent intent = new Intent(this, ImagePreviewActivity.class);
                    // An image with no action needs both url and messageId. If either is missing,
                    // getString throws and no preview opens.
                    intent.putExtra("mf_message_IMAGE_URL", actionData.getString("url"));
                    intent.putExtra("mf_message_IMAGE_MESSAGE_ID", actionData.getString("messageId"));
                    startActivity(intent);
                }
            } else if (type.equals("ActionButton")) {
                // An ActionButton with an action always goes to the server, whatever its text
                // looks like.
                performMessageAction(message, actionData, actionItem);
            } else if (AppUtils.isAppLink(actionItem)) {
                openAppLink(actionItem);
                trackActionEvent(AnalyticsEvent.PC_MESSAGE_ACTION_SUCCESS, message, actionData, null);
            } else if (actionItem.startsWith("tel:") && actionItem.length() > 4) {
                Intent dialerIntent = new Intent(Intent.ACTION_DIAL);
                dialerIntent.setData(Uri.parse(actionItem));
                startActivity(dialerIntent);
                trackActionEvent(AnalyticsEvent.PC_MESSAGE_ACTION_SUCCESS, message, actionData, null);
            } else if (AppUtils.isDeepLink(actionItem)) {
                openDeepLink(actionItem);
                trackActionEvent(AnalyticsEvent.PC_MESSAGE_ACTION_SUCCESS, message, actionData, null);
            } else if (URLUtil.isValidUrl(actionItem)) {
                WebModule webModule = new WebModule();
                webModule.type = Module.ModuleType.WEB_VIEW;
                webModule.setWebViewUrl(actionItem);
                // The button's label becomes the web page's name.
                webModule.setName(actionData.optString("label", ""));
                Intent intent = new Intent(this, ActivityWebView.class);
                intent.putExtra("Module_PARCEL_KEY", Parcels.wrap(WebModule.class, webModule));
                startActivity(intent);
                trackActionEvent(AnalyticsEvent.PC_MESSAGE_ACTION_SUCCESS, message, actionData, null);
            } else if (actionItem.startsWith("mailto:") && actionItem.length() > 7) {
                MailTo mailto = MailTo.parse(actionItem);
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                // The intent data is a bare "mailto:", so that mail apps answer it. The recipient
                // is carried in EXTRA_EMAIL instead.
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{mailto.getTo()});
                intent.putExtra(Intent.EXTRA_SUBJECT, mailto.getSubject() == null ? "" : mailto.getSubject());
                intent.putExtra(Intent.EXTRA_TEXT, mailto.getBody() == null ? "" : mailto.getBody());
                // The chooser's title is the button's label.
                startActivity(Intent.createChooser(intent, actionData.optString("label", "")));
                trackActionEvent(AnalyticsEvent.PC_MESSAGE_ACTION_SUCCESS, message, actionData, null);
            } else {
                // Any other action is not recognised. The user sees an error dialog, and the
                // failure is logged with the same title and description as its error.
                String title = getResources().getString(R.string.DEEP_LINK_API_ERROR_TITLE);
                String description = getResources().getString(R.string.DEEP_LINK_API_ERROR_DESCRIPTION);
                new AlertDialog.Builder(this)
                        .setTitle(title)
                        .setMessage(description)
                        .setNegativeButton(R.string.ok, null)
                        .show();
                ApiError error = new ApiError();
                error.setError(title);
                error.setDescription(description);
                trackActionEvent(AnalyticsEvent.PC_MESSAGE_ACTION_FAILED, message, actionData, error);
            }
        } catch (Exception e) {
            // Any exception ends the tap with nothing shown to the user. That includes a
            // JSONException for a missing field and a failure to start an activity.
            e.getLocalizedMessage();
        }
    }
}
