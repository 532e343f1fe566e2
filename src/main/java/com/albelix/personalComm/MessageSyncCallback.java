/*
 * Receives the reply to the mutation that records a message's received and read times. A response
 * is posted to the activity's UI thread in a MessageSyncRunnable together with the message, and
 * there the local sync times are updated. A failure leaves local state unchanged.
 */
package com.albelix.personalComm;

import java.util.Objects;

import com.apollographql.apollo.GraphQLCall;
import com.apollographql.apollo.exception.ApolloException;
import com.apollographql.apollo.api.Response;

public final class MessageSyncCallback extends GraphQLCall.Callback {
    public final MessageListActivity activity;
    public final PCMessage message;

    public MessageSyncCallback(MessageListActivity activity, PCMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void onFailure(ApolloException exception) {
        Objects.toString(exception);
    }

    @Override
    public final void onResponse(Response response) {
        MessageListActivity cb = this.activity;
        cb.runOnUiThread(new MessageSyncRunnable(this, response));
    }
}
