/*
 * Click listener that holds the message list screen and passes every tap to its
 * openConversationInfo. That method does nothing while no conversation is loaded.
 */
package com.albelix.personalComm;

import android.view.View;

/** A tap on the message list's header: opens the conversation's details. */
public final class ConversationInfoOpener implements View.OnClickListener {
    public final MessageListActivity activity;

    public ConversationInfoOpener(MessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openConversationInfo();
    }
}
