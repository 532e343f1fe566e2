/*
 * Mutable model of one user's inbox conversation, built from a local ConversationEntity, from a
 * Conversations summary, or empty for parceling. Its public fields are read and written directly
 * by PCConversation$$Parcelable and by the notification-status task, which sets notificationStatus
 * after a successful mutation. Unread count, notification status and the deleted flag default to
 * 0, true and false, and the constructors reset them to those values before copying the source.
 */
package com.albelix.personalComm;

import com.amazonaws.amplify.generated.graphql.GetUserConversationsQuery$Conversation;
import app.inbox.Conversation;
import app.inbox.Conversations;
import com.albelix.utils.AppUtils;
import com.albelix.utils.DateHelper;
import ui.ConversationEntity;

import java.util.Date;

public class PCConversation {
    /**
     * PARCEL_KEY is built from the simple class name, so renaming the class changes the key
     * string.
     */
    public static final String PARCEL_KEY = PCConversation.class.getSimpleName() + "_PARCEL_KEY";
    public static final String PAGINATED_CONV_PARCEL_KEY = "PCConversation_paginated_PARCEL_KEY";
    public static final String PARCEL_RESULT_KEY = "PCUserConversation_PARCEL_RESULT_KEY";
    public String id;
    public String description;
    public String lastMessage;
    public String lastMessageAt;

    public String name;
    public Date lastMessageAtDate;
    public String displayPictureUrl;
    public Boolean notificationStatus = true;
    public String userId;
    public String userConversationId;
    public Boolean isDeleted = Boolean.FALSE;
    public String conversationId;
    public Integer unreadCount = 0;


    /**
     * Returns null when no parsed date is held; otherwise AppUtils.formatTime does the formatting.
     */
    public String getLastMessageTimeToDisplay() {
        if (lastMessageAtDate != null) {
            return AppUtils.formatTime(lastMessageAtDate);
        }
        return null;
    }

    /**
     * A null string leaves lastMessageAtDate unchanged rather than clearing it. The raw
     * lastMessageAt string is not touched here.
     */
    public void setLastMessageTime(String lastMessageAt) {
        if (lastMessageAt != null) {
            this.lastMessageAtDate = DateHelper.parseUtcDate(lastMessageAt);
        }
    }

    /**
     * Keeps the field defaults; PCConversation$$Parcelable.read calls this before overwriting
     * every field.
     */
    public PCConversation() {
        super();
    }

    public PCConversation(ConversationEntity conversationEntity) {
        this.unreadCount = 0;
        this.notificationStatus = true;
        this.isDeleted = Boolean.FALSE;
        // A null entity yields a conversation that holds only the defaults.
        if (conversationEntity != null) {
            this.userConversationId = conversationEntity.getUserConversationId();
            this.id = conversationEntity.getId();
            this.name = conversationEntity.getName();
            this.description = conversationEntity.getDescription();
            this.displayPictureUrl = conversationEntity.getDisplayPictureUrl();
            this.userId = conversationEntity.getUserId();
            this.conversationId = conversationEntity.getConversationId();
            this.unreadCount = conversationEntity.getUnreadCount() != null ? conversationEntity.getUnreadCount().intValue() : 0;
            this.lastMessage = conversationEntity.getLastMessage();
            this.lastMessageAt = conversationEntity.getLastMessageAt();
            // The entity's last-message time is passed to new Date, so it is treated as epoch
            // milliseconds; when it is absent, the date stays null.
            this.lastMessageAtDate = conversationEntity.getLastMessageAtDate() != null ? new Date(conversationEntity.getLastMessageAtDate()) : null;
            // A null notification status becomes true, and a null or FALSE deleted flag becomes
            // false, so both fields end up non-null.
            this.notificationStatus = conversationEntity.getNotificationStatus() != null ? conversationEntity.getNotificationStatus().booleanValue() : true;
            this.isDeleted = Boolean.TRUE.equals(conversationEntity.isDeleted());
        }
    }

    /**
     * The summary must not be null. Its id becomes userConversationId, while conversationId comes
     * from its own field.
     */
    public PCConversation(Conversations conversationSummary) {
        this.unreadCount = 0;
        this.notificationStatus = true;
        this.isDeleted =  Boolean.FALSE;
        this.userConversationId = conversationSummary.getId();
        this.conversationId = conversationSummary.getConversationId();
        this.lastMessage = conversationSummary.getLastMessageText();
        this.lastMessageAt = conversationSummary.getLastMessageAt();
        this.setLastMessageTime(conversationSummary.getLastMessageAt());
        this.userId = conversationSummary.getUserId();
        // This value is copied as is, so a null notification value from the summary replaces the
        // default true.
        this.notificationStatus = conversationSummary.getNotification();

        if (conversationSummary.getUnread() != null)
            this.unreadCount = conversationSummary.getUnread();
        Conversation conv = conversationSummary.getConversation();
        // Name, description, picture and the deleted flag come only from the nested conversation.
        // Without it, they stay null, or false for isDeleted.
        if (conv != null) {
            this.name = conv.getName();
            this.description = conv.getDescription();
            this.displayPictureUrl = conv.getDisplayPictureUrl();
            if (conv.getDeleted()!= null ) {
                this.isDeleted =  conv.getDeleted();
            }
        }
    }

    public PCConversation(GetUserConversationsQuery$Conversation conversationDTO) {
        this.unreadCount = 0;
        this.notificationStatus = true;
        this.isDeleted =  Boolean.FALSE;
    }


}
