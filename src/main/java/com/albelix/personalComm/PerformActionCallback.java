package com.albelix.personalComm;

import java.util.Objects;

import com.apollographql.apollo.GraphQLCall;
import com.apollographql.apollo.exception.ApolloException;
import com.apollographql.apollo.api.Response;

// Result callback for a message action request. Clears the activity's request flag
// and, when the response has no errors, posts a follow-up task to the UI thread.
public final class PerformActionCallback extends GraphQLCall.Callback {
    /**
     * The activity is held so both outcomes can clear its request flag.
     */
    public final MessageListActivity activity;
    public final String messageId;
    public final int position;

    public PerformActionCallback(MessageListActivity activity, String messageId, int position) {
        this.activity = activity;
        this.messageId = messageId;
        this.position = position;
    }

    @Override
    public final void onFailure(ApolloException e) {
        // The flag is cleared on failure too, so a later action request is not blocked after an
        // error.
        activity.loaded = false;
        Objects.toString(e);
    }

    @Override
    public final void onResponse(Response response) {
        // The flag is cleared before the error check, so an error response also releases it.
        activity.loaded = false;
        if (response.hasErrors()) {
            return;
        }
        activity.sorted = true;
        // The follow-up task is posted to the UI thread instead of running on the callback's
        // thread.
        activity.runOnUiThread(new TaskRunnable(this, messageId, position, 1));
    }
}
