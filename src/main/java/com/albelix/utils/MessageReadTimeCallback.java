package com.albelix.utils;

import com.amazonaws.amplify.generated.graphql.UpdateReceivedAndReadTimeInMessageMutation;
import com.albelix.personalComm.PCMessage;

import callback.GraphQLCallback;
import exception.ApiException;
import response.SubscriptionResponse;

import java.util.Objects;

public final class MessageReadTimeCallback extends GraphQLCallback {
    public final MessageSubscriptionManager listener;
    public final PCMessage message;

    public MessageReadTimeCallback(MessageSubscriptionManager messageSubscriptionManager, PCMessage pcMessage) {
        this.listener = messageSubscriptionManager;
        this.message = pcMessage;
    }

    @Override
    public final void onFailure(ApiException apiException) {
        Objects.toString(apiException);
    }

    @Override
    public final void onResponse(SubscriptionResponse subscriptionResponse) {
        if (!subscriptionResponse.hasErrors()) {
            UpdateReceivedAndReadTimeInMessageMutation.Data data = (UpdateReceivedAndReadTimeInMessageMutation.Data) subscriptionResponse.data;
            if (data != null && data.updateReceivedAndReadTimeInMessage.value != null) {
                this.listener.repository.updateMessageSyncTimesAsync(this.message, false);
            }
        }
    }
}
