/*
 * A Runnable that, whatever its type value, asks its owner's owner to refresh its unread count.
 */
package com.albelix.utils;

public final class DelayedCallRunnable implements Runnable{
    public final UserConversationSubscriptionCallback owner;
    public final int type;

    public DelayedCallRunnable(UserConversationSubscriptionCallback owner,int type) {
        this.type=type;
        this.owner = owner;
    }

    @Override
    public void run() {

        // default falls through to case 0, so every type value runs the refresh.
        switch (type){
            default:
            case 0:
                owner.owner.refreshUnreadCount();
                break;
        }
    }
}
