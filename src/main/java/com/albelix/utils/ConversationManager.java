/*
 * Keeps one shared manager for the current user's messaging over AppSync. It opens three
 * subscriptions: conversation updates, new messages and in-app messages. Each is keyed to the
 * member id from AppConfig and opened only while its field is still null, with callbacks that
 * receive this manager. It also sends the mutation that records a message's received and read
 * times, caches the unread count from the local conversation repository, and records an analytics
 * event per received message. Every AppSync client comes from AppSyncClientHolder through
 * buildAppSyncClient.
 */
package com.albelix.utils;

import android.content.Context;
import android.content.Intent;

import com.amazonaws.amplify.generated.graphql.OnCreateInappMessageForUserSubscription;
import com.amazonaws.amplify.generated.graphql.OnCreateMessageForUserSubscription;
import com.amazonaws.amplify.generated.graphql.OnUpdateLastMessageInUserConversationSubscription;
import com.amazonaws.amplify.generated.graphql.UpdateReceivedAndReadTimeInMessageMutation;
import com.apollographql.apollo.GraphQLCall;
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.amazonaws.mobileconnectors.appsync.AppSyncSubscriptionCall;
import com.albelix.courses.CourseTask;
import com.albelix.inappMessage.InAppMessageActivity;
import com.albelix.myfitapplib.App;
import com.albelix.personalComm.PCMessage;
import com.albelix.personalComm.repository.ConversationRepository;
import com.albelix.personalComm.repository.ConversationSyncRepository;
import com.albelix.personalComm.repository.MessageRepository;

import app.config.AppConfig;
import org.parceler.Parcels;
import app.user.AppUserModel;

/**
 * Manages the AppSync subscriptions for the current user's conversations and messages.
 */
public final class ConversationManager {

    // -------------------------------------------------------------------------
    // Singleton
    // -------------------------------------------------------------------------

    public static ConversationManager instance;

    // Expose AppSync client for other managers
    public static com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient buildAppSyncClient() {
        // Requests the installation manager singleton before any client is handed out; the
        // returned instance itself is not used.
        AppInstallationManager.getInstance();
        return AppSyncClientHolder.getClient(App.instance);
    }

    // -------------------------------------------------------------------------
    // Dependencies
    // -------------------------------------------------------------------------

    public final MessageRepository repository = new MessageRepository();
    /**
     * Built on the same MessageRepository instance held in repository, so both fields work against
     * one message store.
     */
    public final ConversationRepository localRepo =
            new ConversationRepository(repository, new ConversationSyncRepository());

    // -------------------------------------------------------------------------
    // State
    // -------------------------------------------------------------------------

    /**
     * Raw GraphQL subscription to user conversation updates.
     */
    public AppSyncSubscriptionCall conversationSubscription;

    /**
     * Raw GraphQL subscription to new messages for the user.
     */
    public AppSyncSubscriptionCall messageSubscription;

    /**
     * Raw GraphQL subscription to in-app messages for the user.
     */
    public AppSyncSubscriptionCall inAppSubscription;

    /**
     * PublishSubject does not replay, so observers receive only items emitted after they
     * subscribe.
     */
    public final io.reactivex.subjects.PublishSubject newMessageSubject = io.reactivex.subjects.PublishSubject.create();
    /**
     * Starts at 0 and is replaced only when the async query started by refreshUnreadCount
     * completes.
     */
    public Integer unreadCount = 0;

    public final io.reactivex.subjects.PublishSubject updateSubject = io.reactivex.subjects.PublishSubject.create();

    public final io.reactivex.subjects.PublishSubject inAppSubject = io.reactivex.subjects.PublishSubject.create();

    /**
     * One shared callback, bound to this manager, that handles every event of the conversation
     * subscription.
     */
    public final UserConversationSubscriptionCallback connectionListener = new UserConversationSubscriptionCallback(this);

    // -------------------------------------------------------------------------
    // Constructor
    // -------------------------------------------------------------------------

    public ConversationManager() {
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards; the public
     * constructor can still make separate instances.
     */
    public static ConversationManager getInstance() {
        if (instance == null) {
            instance = new ConversationManager();
        }
        return instance;
    }

    /**
     * Shows the message in InAppMessageActivity unless that screen is already in front.
     */
    public static void launchInAppMessage(PCMessage message, String type) {
        App app = App.instance;
        // If the in-app message screen is already in front, the new message is dropped rather than
        // opening a second screen over it.
        if (app.activityTracker.currentActivity instanceof InAppMessageActivity) {
            return;
        }
        Context applicationContext = app.getApplicationContext();
        Intent intent = new Intent();
        intent.setClass(applicationContext, InAppMessageActivity.class);
        intent.setFlags(268435456);
        // The message is wrapped with Parceler; InAppMessageActivity must read it and the type
        // back under these exact extra keys.
        intent.putExtra("PCMessage_PARCEL_KEY", Parcels.wrap(PCMessage.class, message));
        intent.putExtra("IN_APP_MESSAGE_TYPE_PARCEL_KEY", type);
        App.instance.startActivity(intent);
    }

    public final void startSubscriptionThread() {
        // Each call starts a new thread, so repeated calls run the task more than once.
        new Thread(new CourseTask(this, 13)).start();
    }

    // -------------------------------------------------------------------------
    // Subscription Management
    // -------------------------------------------------------------------------

    /**
     * Subscribe to type OnUpdateLastMessageInUserConversationSubscription subscription using AppSync client.
     */
    public final void subscribeConversationUpdates() {
        // Once this field is set the method does nothing; nothing in this class sets it back to
        // null, so there is at most one conversation subscription per manager.
        if (this.conversationSubscription == null) {
            AppUserModel mfMember = AppConfig.getInstance().getMfUser();
            if (mfMember != null) {
                ConversationManager instance = getInstance();
                // The built client is used only for this null check; the subscription itself is
                // made on the client fetched again from AppSyncClientHolder.
                if (ConversationManager.buildAppSyncClient() != null) {
                    OnUpdateLastMessageInUserConversationSubscription.Builder builder = new OnUpdateLastMessageInUserConversationSubscription.Builder();
                    // The builder only carries the member id, which goes straight into the
                    // subscription's constructor.
                    builder.userId = mfMember.getMemberId();
                    OnUpdateLastMessageInUserConversationSubscription subscription = new OnUpdateLastMessageInUserConversationSubscription(builder.userId);
                    this.conversationSubscription = AppSyncClientHolder.getClient(App.instance).subscribe(subscription);
                    this.conversationSubscription.execute(connectionListener);
                }
            }
        }
    }

    /**
     * Subscribe to type OnCreateMessageForUserSubscription subscription using AppSync client.
     */
    public final void subscribeNewMessages() {
        // Same guard as the conversation subscription: a stored call means new-message events are
        // already being delivered.
        if (this.messageSubscription == null) {
            AppUserModel mfMember = AppConfig.getInstance().getMfUser();
            if (mfMember != null) {
                ConversationManager instance = getInstance();
                AWSAppSyncClient client = ConversationManager.buildAppSyncClient();
                String userId = mfMember.getMemberId();

                if (client != null) {
                    OnCreateMessageForUserSubscription.Builder builder = new OnCreateMessageForUserSubscription.Builder();
                    builder.to = userId;
                    this.messageSubscription = client.subscribe(new OnCreateMessageForUserSubscription(builder.to));
                    // A new MessageSubscriptionCallback is given this manager, so new messages are
                    // handled against this instance's state.
                    this.messageSubscription.execute(new MessageSubscriptionCallback((this)));
                }
            }
        }
    }

    /**
     * Subscribe to type OnCreateInappMessageForUserSubscription subscription using AppSync client.
     */
    public final void subscribeInAppMessages() {
        // Guarded like the other two subscriptions; without a current user or a client nothing is
        // subscribed and the field stays null.
        if (this.inAppSubscription == null) {
            AppUserModel mfMember = AppConfig.getInstance().getMfUser();
            if (mfMember != null) {
                ConversationManager instance = getInstance();
                AWSAppSyncClient client = ConversationManager.buildAppSyncClient();
                String userId = mfMember.getMemberId();

                if (client != null) {
                    OnCreateInappMessageForUserSubscription.Builder builder = new OnCreateInappMessageForUserSubscription.Builder();
                    builder.to = userId;
                    this.inAppSubscription = client.subscribe(new OnCreateInappMessageForUserSubscription(builder.to));
                    // Unlike the other two callbacks, this one is built without a reference to the
                    // manager.
                    this.inAppSubscription.execute(new InAppMessageSubscriptionCallback());
                }
            }
        }
    }

    /**
     * Update the receivedAndReadTime field of a message.
     *
     * @param message The message to mark as received
     */
    public final void markMessageReceived(final PCMessage message) {
        // Uses MessageReadTimeCallback, which holds both this manager and the message, to handle
        // the mutation result.
        markMessageReceived(message, new MessageReadTimeCallback((this),message));
    }

    /** Sends the received-and-read-time mutation for a message; the callback gets its result. */
    public static void markMessageReceived(final PCMessage message, final GraphQLCall.Callback callback) {
        // Fetch the current user details
        AppUserModel mfMember = AppConfig.getInstance().getMfUser();
        // With no current user, no mutation is sent and the callback is never invoked.
        if (mfMember == null) return;

        String userId = mfMember.getMemberId();
        String conversationIdUserId = "";
        // For conversationId "c1" and member id "u9" the key becomes "c1_u9"; with a null or empty
        // member id the key is sent empty.
        if (userId != null && !userId.isEmpty()) {
            // Format: conversationId_userId
            conversationIdUserId = message.conversationId + "_" + userId;
        }

        AWSAppSyncClient client = ConversationManager.buildAppSyncClient();
        if (client != null) {
            UpdateReceivedAndReadTimeInMessageMutation.Builder builder = new UpdateReceivedAndReadTimeInMessageMutation.Builder();
            builder.conversationIdUserId = conversationIdUserId;
            // The time fields are sent as the string values the message holds at call time, so the
            // caller sets received and read times before calling.
            builder.msgCreatedTime = message.createdTimeString;
            builder.id = message.id;
            builder.from = message.from;
            builder.to = message.to;
            builder.receivedTime = message.receivedTimeString;
            builder.readTime = message.readTimeString;
            UpdateReceivedAndReadTimeInMessageMutation input = builder.build();

            // Asynchronous: this method returns at once and the result or failure reaches the
            // callback later.
            client.mutate(input).enqueue(callback);
        }
    }

    public final void refreshUnreadCount(){
        AppUserModel user = AppConfig.getInstance().getMfUser();
        // Without a user or member id the previous count is kept unchanged.
        if(user == null || user.getMemberId() == null)return;
        String userId = user.getMemberId();
        // The count is assigned on completion of the future, so a read right after this call still
        // sees the old value.
        localRepo.getUnreadCountForUserAsync(userId).thenAccept(count -> unreadCount = count);
    }


    /**
     * Called when a new message is received; logs an analytics event for it.
     *
     * @param message   The received message.
     * @param firebasePush When true the recorded events are also submitted right away.
     */
    public void messageDidReceived(PCMessage message, boolean firebasePush) {
        // Head parameters are passed value first, then key: source type 5, an empty source id and
        // the PC_MESSAGE_RECEIVED event type.
        AnalyticsEventRecorder recorder = new AnalyticsEventRecorder();
        recorder.putHeadParam(5, "sourceTypeId");
        recorder.putHeadParam("", "sourceId");
        recorder.putHeadParam(AnalyticsEvent.PC_MESSAGE_RECEIVED.getValue(), "eventType");
        recorder.putDetailParam("conversationId", message.conversationId);
        recorder.putDetailParam("campaignId", message.campaignIdString);
        recorder.putDetailParam("extCampaignId", message.extCampaignIdString);
        recorder.putDetailParam("extMessageId", message.extMessageIdString);
        recorder.putDetailParam("messageId", message.id);
        // The event is always recorded; records are submitted at once only for pushes, otherwise
        // they wait for a later submission.
        recorder.sendEvent();
        if (firebasePush) {
            recorder.submitRecordsAsync();
        }
    }
}
