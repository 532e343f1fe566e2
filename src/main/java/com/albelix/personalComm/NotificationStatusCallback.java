/*
 * Apollo callback for the mutation that switches a conversation's notifications on or off. It
 * keeps the listener, the requested on/off value and the user model so that the tasks it posts can
 * update the UI, the local store and analytics. Every outcome is handed to the listener's activity
 * through runOnUiThread, so the follow-up work runs on the main thread.
 */
package com.albelix.personalComm;

import java.util.Objects;

import com.apollographql.apollo.exception.ApolloNetworkException;
import com.apollographql.apollo.exception.ApolloException;
import app.user.AppUserModel;
import com.apollographql.apollo.GraphQLCall;
import com.apollographql.apollo.api.Response;

public final class NotificationStatusCallback extends GraphQLCall.Callback {
    public final AppUserModel request;
    public final ConversationNotificationListener activity;
    public final boolean enabled;

    public NotificationStatusCallback(ConversationNotificationListener activity, boolean enabled, AppUserModel request) {
        this.activity = activity;
        this.enabled = enabled;
        this.request = request;
    }

    @Override
    public final void onFailure(final ApolloException error) {
        Objects.toString(error);
        this.activity.activity.runOnUiThread(new ErrorToastTask(this,0));
    }

    @Override
    public final void onNetworkError(final ApolloNetworkException error) {
        // Because this delegates to onFailure first, a network error queues the type-0 task and
        // then the type-1 task, in that order, on the UI thread.
        onFailure(error);
        Objects.toString(error);
        this.activity.activity.runOnUiThread(new ErrorToastTask(this,1));
    }

    @Override
    public final void onResponse(Response result) {
        // A response is passed on even when it carries GraphQL errors; NotificationStatusTask
        // checks hasErrors itself.
        this.activity.activity.runOnUiThread(new NotificationStatusTask(this, result));

    }
}
