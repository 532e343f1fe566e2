/*
 * Routes two user actions back to the conversation list fragment. Tapping a flash message hides it
 * and re-fetches stored conversations through the repository. Pull-to-refresh empties the list and
 * starts a full refreshConversations reload, including the server sync chain.
 */
package com.albelix.personalComm;

import com.albelix.utils.FlashMessage;
import com.albelix.utils.FlashMessageListener;

import listeners.FlashListener;

public final class ConversationListRefreshHandler implements FlashMessageListener, FlashListener, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {

    public final ConversationListFragment owner;

    public ConversationListRefreshHandler(ConversationListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onFlashMessage(FlashMessage message) {
        ConversationListFragment fragment = this.owner;
        fragment.flashMessage.hide(true);
        fragment.repository.fetchConversations(fragment);
    }

    @Override
    public void onRefresh() {
        ConversationListFragment fragment = this.owner;
        // Emptying the list first means the old rows disappear until new results arrive.
        fragment.conversations.clear();
        fragment.refreshConversations();
    }
}
