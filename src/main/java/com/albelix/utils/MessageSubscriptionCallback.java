package com.albelix.utils;

import com.amazonaws.amplify.generated.graphql.OnCreateMessageForUserSubscription;
import com.amazonaws.mobileconnectors.appsync.AppSyncSubscriptionCall;
import com.albelix.personalComm.PCMessage;
import exception.ApiException;
import response.SubscriptionResponse;

public final class MessageSubscriptionCallback implements AppSyncSubscriptionCall.Callback {
    public final ConversationManager owner;

    public MessageSubscriptionCallback(ConversationManager owner) {

        this.owner = owner;
    }

    @Override
    public final void a(ApiException e) {
    }

    @Override
    public final void b(SubscriptionResponse response) {
        OnCreateMessageForUserSubscription.OnCreateMessageForUser inApp=((OnCreateMessageForUserSubscription.Data)response.data).a;
        if(inApp!=null){
            // The launch needs a non-empty value for this field, but saving and notifying happen
            // either way.
            final String t=inApp.r;
            PCMessage message = new PCMessage(inApp);
            if(t!=null && !t.isEmpty()){
                ConversationManager.launchInAppMessage(message,t);
            }
            // The message is saved before the owner is notified, and observers are told last
            // through inAppSubject.
            this.owner.localRepo.saveMessageToDbAsync(message);
            this.owner.markMessageReceived(message);
            this.owner.messageDidReceived(message,true);
            this.owner.inAppSubject.onNext(message);
        }
    }
}
