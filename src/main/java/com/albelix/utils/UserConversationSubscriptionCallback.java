package com.albelix.utils;

import android.os.Handler;
import android.os.Looper;

import com.amazonaws.amplify.generated.graphql.OnUpdateLastMessageInUserConversationSubscription;
import com.amazonaws.mobileconnectors.appsync.AppSyncSubscriptionCall;
import exception.ApiException;
import response.SubscriptionResponse;

public final class UserConversationSubscriptionCallback implements AppSyncSubscriptionCall.Callback {
    public final ConversationManager owner;

    public UserConversationSubscriptionCallback(ConversationManager owner) {

        this.owner = owner;
    }

    @Override
    public final void a(ApiException e) {
    }


    @Override
    public final void b(SubscriptionResponse response) {
        // The cast assumes this callback is registered only for this subscription's data type.
        OnUpdateLastMessageInUserConversationSubscription.OnUpdateLastMessageInUserConversation inApp=((OnUpdateLastMessageInUserConversationSubscription.Data)response.data).a;
        if(inApp!=null){
            PCUserConversation conversation = new PCUserConversation(inApp);
            // The handler lets the consumer post unread-count updates back to the main thread
            // after the async save completes.
            final Handler handler = new Handler(Looper.getMainLooper());

            // The local copy is updated first; the consumer runs only once that future completes.
            this.owner.localRepo.updateFromSubscriptionAsync(conversation,inApp).thenAccept(new ConversationUnreadConsumer(this,conversation,handler));

        }

    }

}
