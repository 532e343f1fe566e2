// A stand-in for the AppSync runtime's AppSyncSubscriptionCall (aws-android-sdk-appsync is not served): the subscription is held as a long poll to the AppSync URL, whose server answers with the next event it publishes for the subscription (or with none after a while), and each event goes to the callback, as the realtime connection delivers them on a device.
package com.amazonaws.mobileconnectors.appsync;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.Subscription;
import com.apollographql.apollo.exception.ApolloException;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppSyncSubscriptionCall<T> {

    public interface Callback<T> {

        void onResponse(Response<T> response);

        void onFailure(ApolloException e);
    }

    final AWSAppSyncClient client;
    final Subscription<?, T, ?> subscription;
    volatile Callback<T> callback;
    volatile boolean canceled;

    AppSyncSubscriptionCall(AWSAppSyncClient client, Subscription<?, T, ?> subscription) {
        this.client = client;
        this.subscription = subscription;
    }

    /**
     * Opens the subscription: a thread of its own polls for events until the call is cancelled.
     * A failed connection ends the subscription with onFailure.
     */
    public void execute(Callback<T> callback) {
        if (this.callback != null) {
            throw new IllegalStateException("Already Executed");
        }
        this.callback = callback;
        Thread thread = new Thread(this::listen, "AppSync subscription " + subscription.name().name());
        thread.setDaemon(true);
        thread.start();
    }

    void listen() {
        // Without a cursor the server answers at once with the current one: events from then on
        // are this subscription's.
        JSONObject cursor = null;
        while (!canceled) {
            HttpGraphQLCall<T> poll = new HttpGraphQLCall<>(client, subscription);
            poll.extensions = cursor;
            Response<T> response;
            try {
                response = poll.execute();
            } catch (ApolloException e) {
                Callback<T> listener = this.callback;
                if (!canceled && listener != null) {
                    listener.onFailure(e);
                }
                return;
            }
            if (poll.replyExtensions != null && poll.replyExtensions.has("cursor")) {
                try {
                    cursor = new JSONObject().put("cursor", poll.replyExtensions.getInt("cursor"));
                } catch (JSONException e) {
                    cursor = null;
                }
            }
            Callback<T> listener = this.callback;
            if (!canceled && listener != null && response.data() != null) {
                listener.onResponse(response);
            }
        }
    }

    public void cancel() {
        this.canceled = true;
        this.callback = null;
    }

    public boolean isCanceled() {
        return this.canceled;
    }
}
