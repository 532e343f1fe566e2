package com.albelix.utils;

import com.amazonaws.amplify.generated.graphql.OnCreateInappMessageForUserSubscription;
import com.amazonaws.mobileconnectors.appsync.AppSyncSubscriptionCall;
import com.albelix.personalComm.PCMessage;
import exception.ApiException;
import response.SubscriptionResponse;

public final class InAppMessageSubscriptionCallback implements AppSyncSubscriptionCall.Callback {


    @Override
    public final void a(ApiException e) {
    }


    @Override
    public final void b(SubscriptionResponse response) {
        OnCreateInappMessageForUserSubscription.OnCreateInappMessageForUser inApp=((OnCreateInappMessageForUserSubscription.Data)response.data).a;
        if(inApp!=null){
            final String t=inApp.k;
            PCMessage message = new PCMessage(inApp);
            // The message is shown only when this field is non-empty; nothing is saved here.
            if(t!=null && !t.isEmpty()){
                ConversationManager.launchInAppMessage(message,t);
            }


        }
    }

}
