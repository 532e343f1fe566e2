/*
 * Handles the result of the mutation that updates a message's received and read times. Only a
 * response with no errors and a non-null updateReceivedAndReadTimeInMessage payload makes the
 * conversation manager's repository record the message's sync times. Errors and transport failures
 * change nothing locally.
 */
package com.albelix.utils;

import com.amazonaws.amplify.generated.graphql.UpdateReceivedAndReadTimeInMessageMutation;
import com.albelix.personalComm.PCMessage;

import com.apollographql.apollo.GraphQLCall;
import com.apollographql.apollo.exception.ApolloException;
import com.apollographql.apollo.api.Response;

import java.util.Objects;

public final class MessageReadTimeCallback extends GraphQLCall.Callback {
    public final ConversationManager listener;
    public final PCMessage message;

    public MessageReadTimeCallback(ConversationManager messageSubscriptionManager, PCMessage pcMessage) {
        this.listener = messageSubscriptionManager;
        this.message = pcMessage;
    }

    @Override
    public final void onFailure(ApolloException apiException) {
        // The string is computed and then discarded, so a failed call has no further effect.
        Objects.toString(apiException);
    }

    @Override
    public final void onResponse(Response subscriptionResponse) {
        // A response carrying GraphQL errors is ignored in the same way as a transport failure.
        if (!subscriptionResponse.hasErrors()) {
            UpdateReceivedAndReadTimeInMessageMutation.Data data = (UpdateReceivedAndReadTimeInMessageMutation.Data) subscriptionResponse.data();
            if (data != null && data.updateReceivedAndReadTimeInMessage != null) {
                this.listener.repository.updateMessageSyncTimesAsync(this.message, false);
            }
        }
    }
}
