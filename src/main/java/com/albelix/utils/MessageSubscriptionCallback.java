/*
 * Handles new-message subscription events for a ConversationManager. Each message is converted to
 * a PCMessage and launched when it has a type. It is then saved, marked received, reported to the
 * owner and emitted to the owner's inAppSubject.
 */
package com.albelix.utils;

import com.amazonaws.amplify.generated.graphql.OnCreateMessageForUserSubscription;
import com.amazonaws.mobileconnectors.appsync.AppSyncSubscriptionCall;
import com.albelix.personalComm.PCMessage;
import com.apollographql.apollo.exception.ApolloException;
import com.apollographql.apollo.api.Response;

public final class MessageSubscriptionCallback implements AppSyncSubscriptionCall.Callback {
    public final ConversationManager owner;

    public MessageSubscriptionCallback(ConversationManager owner) {

        this.owner = owner;
    }

    /**
     * Subscription errors are ignored, so a failure produces no message and no log.
     */
    @Override
    public final void onFailure(ApolloException e) {
    }

    @Override
    public final void onResponse(Response response) {
        OnCreateMessageForUserSubscription.Data data=(OnCreateMessageForUserSubscription.Data)response.data();
        if(data==null){
            return;
        }
        OnCreateMessageForUserSubscription.OnCreateMessageForUser inApp=data.onCreateMessageForUser;
        if(inApp!=null){
            final String t=inApp.messageType;
            PCMessage message = new PCMessage(inApp);
            // Only launching depends on the type; the owner steps below run for every non-null
            // message, including messages without a type.
            if(t!=null && !t.isEmpty()){
                ConversationManager.launchInAppMessage(message,t);
            }
            this.owner.localRepo.saveMessageToDbAsync(message);
            this.owner.markMessageReceived(message);
            this.owner.messageDidReceived(message,true);
            this.owner.inAppSubject.onNext(message);
        }
    }
}
