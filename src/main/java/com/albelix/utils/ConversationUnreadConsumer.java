/*
 * Two-step Consumer that raises a member's unread total for a conversation only when that
 * conversation is not yet counted. Phase 0 ignores its argument, asks the local repository whether
 * the conversation's unread total is already synced, and chains a phase 1 instance onto that
 * answer. Phase 1 takes the Boolean answer, increments the member's total when it is false, and
 * posts follow-up work to the handler. The two constructors differ only in argument order, and
 * that order decides the phase.
 */
package com.albelix.utils;

import android.os.Handler;

import app.dispatch.FavouriteActionConsumer;
import app.config.AppConfig;
import app.user.AppUserModel;

import java.util.function.Consumer;

public final class ConversationUnreadConsumer implements Consumer {
    // 0: ask whether the conversation's unread count was already synced; 1: act on that answer
    public final int phase;
    public final UserConversationSubscriptionCallback owner;
    public final Handler handler;
    public final PCUserConversation conversation;

    public ConversationUnreadConsumer(UserConversationSubscriptionCallback viewMode, Handler handler, PCUserConversation conversation) {
        this.phase = 1;
        this.owner = viewMode;
        this.handler = handler;
        this.conversation = conversation;
    }

    public ConversationUnreadConsumer(UserConversationSubscriptionCallback viewMode, PCUserConversation conversation, Handler handler) {
        this.phase = 0;
        this.owner = viewMode;
        this.conversation = conversation;
        this.handler = handler;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.phase) {
            case 0: {
                UserConversationSubscriptionCallback viewMode = this.owner;
                // The new instance uses the handler-before-conversation constructor, so it runs
                // phase 1 with the repository's answer.
                viewMode.owner.localRepo.totalUnreadCountAlreadySyncedAsync(this.conversation).thenAccept(new ConversationUnreadConsumer(viewMode, this.handler, this.conversation));
                return;
            }
            default: {
                // obj must be a non-null Boolean here; anything else throws on the cast or the
                // unboxing.
                boolean alreadySynced = ((Boolean) obj).booleanValue();
                UserConversationSubscriptionCallback viewMode = this.owner;
                final Handler handler = this.handler;
                if (!alreadySynced) {
                    AppUserModel mfUser = AppConfig.getInstance().getMfUser();
                    // Without a signed-in member id the total cannot be incremented, so a
                    // DelayedCallRunnable with mode 0 is posted instead.
                    if (mfUser == null || mfUser.getMemberId() == null) {
                        handler.post(new DelayedCallRunnable(viewMode, 0));
                    } else {
                        // The increment is asynchronous, and its result goes to a
                        // FavouriteActionConsumer holding the same owner and handler.
                        viewMode.owner.localRepo.incrementTotalUnreadCountByOneAsync(mfUser.getMemberId()).thenAccept(new FavouriteActionConsumer(8, viewMode, handler));
                    }
                }
                // This is posted whether or not the total was incremented, and it does not wait
                // for the asynchronous increment to finish.
                handler.post(new androidx.compose.ui.contentcapture.c_2(17, viewMode, this.conversation));
                return;
            }
        }
    }
}
