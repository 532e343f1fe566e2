/*
 * Holds one user's view of a conversation: unread count, notification flag, last message text and
 * time, and the conversation it belongs to. The subscription constructor copies an update event
 * into these fields, parsing the UTC time with DateHelper while keeping the raw string.
 * getLastMessageTimeToDisplay formats the parsed date with AppUtils.
 */
package com.albelix.utils;

import com.amazonaws.amplify.generated.graphql.GetUserConversationsQuery$Item;
import com.amazonaws.amplify.generated.graphql.OnUpdateLastMessageInUserConversationSubscription;
import com.albelix.personalComm.PCConversation;

import java.util.Date;

public class PCUserConversation {

    /**
     * These defaults stand when a source leaves a value out: an event with no unread value keeps
     * 0, and notifications start enabled.
     */
    public Integer unreadCount = 0;
    public Boolean notificationStatus = true;

    public String lastMessageAtString;
    public Date lastMessageAt;
    public String conversationId;
    public String lastMessageText;

    public static final String PARCEL_KEY = PCUserConversation.class.getSimpleName() + "_PARCEL_KEY";
    public PCConversation conversation;

    public PCUserConversation() {
    }

    public String getLastMessageTimeToDisplay() {
        String formateedLastMessageFormateedAt = null;

        // Returns null when no time has been parsed yet.
        if (this.lastMessageAt != null) {
            formateedLastMessageFormateedAt = AppUtils.formatTime(this.lastMessageAt);
        }
        return formateedLastMessageFormateedAt;
    }



    public void setLastMessageTime(String formateedLastMessageFormateedAt) {
        this.lastMessageAt = DateHelper.parseUtcDate(formateedLastMessageFormateedAt);
    }

    public PCUserConversation(GetUserConversationsQuery$Item item) {
    }

    public PCUserConversation(OnUpdateLastMessageInUserConversationSubscription.OnUpdateLastMessageInUserConversation conversation) {
        // A null event leaves every default in place. Otherwise the text and id are copied even
        // when null, while unread and the time overwrite only when present.
        if (conversation != null) {
            String formateedLastMessageFormateedAt = conversation.lastMessageAt;
            Integer unreadCount = conversation.unread;

            if (unreadCount != null) {
                this.unreadCount = unreadCount;
            }
            if (formateedLastMessageFormateedAt != null) {
                setLastMessageTime(formateedLastMessageFormateedAt);
                this.lastMessageAtString = formateedLastMessageFormateedAt;

            }


            this.lastMessageText=conversation.lastMessageText;
            this.conversationId = conversation.conversationId;
        }


    }

}
