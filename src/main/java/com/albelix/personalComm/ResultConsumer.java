/*
 * Completion handler whose action depends on mode. Mode 0 belongs to ConversationSyncCallback:
 * once the sync time store finishes, it triggers its fragment's conversation fetch and ignores
 * both result and error. Any other mode passes the result and the error unchanged to an owner that
 * is a ComposableDispatchLambda.
 */
package com.albelix.personalComm;

import java.util.function.BiConsumer;

import app.saveable.ComposableDispatchLambda;

public final class ResultConsumer implements BiConsumer {

    public final int mode;
    public final Object owner;

    public ResultConsumer(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void accept(Object result, Object error) {
        switch (this.mode) {
            case 0: {
                // In mode 0 the owner must be a ConversationSyncCallback, and in other modes a
                // ComposableDispatchLambda. Any other owner throws ClassCastException.
                ConversationSyncCallback conversationSyncCallback = (ConversationSyncCallback) this.owner;
                // Conversations are fetched whether or not storing the sync time succeeded
                ConversationListFragment fragment = conversationSyncCallback.fragment;
                fragment.repository.fetchConversations(fragment);
                break;
            }
            default: {
                ((ComposableDispatchLambda) this.owner).invoke(result, error);
            }
        }
    }
}
