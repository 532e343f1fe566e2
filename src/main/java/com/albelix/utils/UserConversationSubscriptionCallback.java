package com.albelix.utils;

import android.os.Handler;
import android.os.Looper;

import com.amazonaws.amplify.generated.graphql.OnUpdateLastMessageInUserConversationSubscription;
import com.amazonaws.mobileconnectors.appsync.AppSyncSubscriptionCall;
import com.apollographql.apollo.exception.ApolloException;
import com.apollographql.apollo.api.Response;

public final class UserConversationSubscriptionCallback implements AppSyncSubscriptionCall.Callback {
    public final ConversationManager owner;

    public UserConversationSubscriptionCallback(ConversationManager owner) {

        this.owner = owner;
    }

    @Override
    public final void onFailure(ApolloException e) {
    }


    @Override
    public final void onResponse(Response response) {
        // The cast assumes this callback is registered only for this subscription's data type.
        OnUpdateLastMessageInUserConversationSubscription.Data data=(OnUpdateLastMessageInUserConversationSubscription.Data)response.data();
        if(data==null){
            return;
        }
        OnUpdateLastMessageInUserConversationSubscription.OnUpdateLastMessageInUserConversation inApp=data.onUpdateLastMessageInUserConversation;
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
