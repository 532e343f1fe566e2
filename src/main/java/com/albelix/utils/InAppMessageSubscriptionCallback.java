/*
 * Handles in-app message subscription events from AppSync. Each response with data is turned into
 * a PCMessage and launched according to its message type, while failures are ignored.
 */
package com.albelix.utils;

import com.amazonaws.amplify.generated.graphql.OnCreateInappMessageForUserSubscription;
import com.amazonaws.mobileconnectors.appsync.AppSyncSubscriptionCall;
import com.albelix.personalComm.PCMessage;
import com.apollographql.apollo.exception.ApolloException;
import com.apollographql.apollo.api.Response;

public final class InAppMessageSubscriptionCallback implements AppSyncSubscriptionCall.Callback {


    @Override
    public final void onFailure(ApolloException e) {
    }


    @Override
    public final void onResponse(Response response) {
        OnCreateInappMessageForUserSubscription.Data data=(OnCreateInappMessageForUserSubscription.Data)response.data();
        // A response without data is dropped silently.
        if(data==null){
            return;
        }
        OnCreateInappMessageForUserSubscription.OnCreateInappMessageForUser inApp=data.onCreateInappMessageForUser;
        if(inApp!=null){
            final String t=inApp.messageType;
            PCMessage message = new PCMessage(inApp);
            // A message with a null or empty type is built but not launched. Unlike
            // MessageSubscriptionCallback, nothing is saved, marked received or emitted here.
            if(t!=null && !t.isEmpty()){
                ConversationManager.launchInAppMessage(message,t);
            }


        }
    }

}
