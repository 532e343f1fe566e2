/*
 * Finishes the paging request started by trackLastConversation once the stored pagination
 * conversation id is known. It searches the listed conversations for that id and uses the match as
 * the page anchor. When the id is null or not listed, it falls back to the row given at
 * construction. The anchor's id and last message time, plus the member id, are then sent.
 */
package com.albelix.personalComm;

import java.util.Optional;
import java.util.function.Consumer;

import app.conversation.PaginatedUserConversationsRequest;
import app.dispatch.ItemMatchPredicate;
import app.user.AppUserModel;

public final class ConversationTrackingConsumer implements Consumer {

    public final PCConversation fallbackConversation;
    public final PaginatedUserConversationsRequest event;
    public final ConversationListFragment list;
    public final AppUserModel member;

    public ConversationTrackingConsumer(ConversationListFragment fragment, PCConversation fallbackConversation, PaginatedUserConversationsRequest request, AppUserModel user) {
        this.list = fragment;
        this.fallbackConversation = fallbackConversation;
        this.event = request;
        this.member = user;
    }

    @Override
    public final void accept(Object value) {
        String convId = (String) value;
        PCConversation conv = this.fallbackConversation;
        if (convId != null) {
            // findFirst takes the earliest matching row in list order, so a duplicated id resolves
            // to its first occurrence.
            Optional<PCConversation> optional = this.list.conversations.stream().filter(new ItemMatchPredicate(convId, 2)).findFirst();
            if (optional.isPresent()) {
                conv = optional.get();
            }
        }
        this.event.putParam("conversationId", conv.conversationId);
        this.event.putParam("lastMessageAt", conv.lastMessageAt);
        this.event.putParam("userId", this.member.getMemberId());
        this.event.execute();
    }
}
