/*
 * Applies the result of a local conversation lookup to the message list screen once back on the UI
 * thread. Both used kinds store the found record as the screen's conversation and retitle the
 * screen. Kind 9 then runs a follow-up step, and it does so even when nothing was found.
 */
package androidx.compose.foundation.text.contextmenu.internal;

import com.albelix.personalComm.MessageListActivity;
import com.albelix.personalComm.PCConversation;

import ui.ConversationEntity;

/**
 * UI-thread step after a local conversation lookup; kind selects how the three values are read.
 * 8: (MessageListActivity, ConversationEntity, conversation id) keeps the loaded conversation.
 * 9: (MessageListActivity, ConversationEntity, follow-up Runnable) keeps it, then runs the follow-up.
 * Other kinds do nothing.
 */
public final class LoadedConversationStep implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object value;
    public final Object extra;

    /**
     * Kind is the last constructor argument, after the three values.
     */
    public LoadedConversationStep(Object owner, Object value, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 8: {
                keepConversation((MessageListActivity) this.owner, (ConversationEntity) this.value);
                return;
            }
            case 9: {
                // The follow-up runs after keepConversation, so when a record was found, the
                // screen's conversation has already been replaced by the time the follow-up
                // starts.
                keepConversation((MessageListActivity) this.owner, (ConversationEntity) this.value);
                // The follow-up fetches the conversations from the server.
                ((Runnable) this.extra).run();
                return;
            }
            default:
                return;
        }
    }

    /**
     * A missing local record leaves the conversation from the intent in place; a found one also
     * names the screen, which a conversation link opens with its id only.
     */
    private static void keepConversation(MessageListActivity activity, ConversationEntity entity) {
        if (entity != null) {
            // The conversation is rebuilt from the entity before setTitle reads its name, so the
            // title matches the stored record.
            activity.conversation = new PCConversation(entity);
            activity.setTitle(activity.conversation.name);
        }
    }
}
