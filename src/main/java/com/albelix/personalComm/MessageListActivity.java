package com.albelix.personalComm;

import android.os.Bundle;

import com.albelix.personalComm.repository.ConversationRepository;
import com.albelix.personalComm.repository.ConversationSyncRepository;
import com.albelix.personalComm.repository.MessageRepository;

import app.map.binder.BaseActivity;

import org.parceler.Parcels;

import java.util.ArrayList;

/**
 * The messages of one conversation. Started from ConversationListFragment with the conversation
 * under "PCConversation_PARCEL_KEY" and where it was opened from under "SourceInfo_PARCEL_KEY".
 */
public class MessageListActivity extends BaseActivity {

    public static final int NONE = 0;

    /**
     * The "actionResponseType" a message action can answer with.
     */
    public enum ActionKind {
        BOOLEAN_STATUS,
        DEEPLINK
    }

    public PCConversation conversation;
    /**
     * Id of the conversation passed in the intent; null when none was passed.
     */
    public String conversationIdExtra;
    public String memberId;
    // Created time of the oldest loaded message; the next older page is asked for from here.
    public String pendingArticleId;

    public final MessageRepository messageRepository;
    /**
     * Reads the conversation from the local store; conversationManager fetches from the server.
     * Both are the same repository.
     */
    public final ConversationRepository conversationRepository;
    public final ConversationRepository conversationManager;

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

    public MessageListActivity() {
        this.messageRepository = new MessageRepository();
        this.conversationRepository = new ConversationRepository(this.messageRepository, new ConversationSyncRepository());
        this.conversationManager = this.conversationRepository;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra("PCConversation_PARCEL_KEY")) {
            this.conversation = (PCConversation) Parcels.unwrap(getIntent().getParcelableExtra("PCConversation_PARCEL_KEY"));
            this.conversationIdExtra = this.conversation.conversationId;
        }
    }
}
