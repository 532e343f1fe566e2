// A stand-in for the AppSync runtime's AppSyncSubscriptionCall (aws-android-sdk-appsync is not served): a subscription that connects to nothing and stays open until cancelled.
package com.amazonaws.mobileconnectors.appsync;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.Subscription;
import com.apollographql.apollo.exception.ApolloException;

public final class AppSyncSubscriptionCall<T> {

    public interface Callback<T> {

        void onResponse(Response<T> response);

        void onFailure(ApolloException e);
    }

    final Subscription<?, T, ?> subscription;
    volatile Callback<T> callback;
    volatile boolean canceled;

    AppSyncSubscriptionCall(Subscription<?, T, ?> subscription) {
        this.subscription = subscription;
    }

    /**
     * Opens the subscription. No realtime connection is made, so the callback hears nothing
     * until the call is cancelled.
     */
    public void execute(Callback<T> callback) {
        if (this.callback != null) {
            throw new IllegalStateException("Already Executed");
        }
        this.callback = callback;
    }

    public void cancel() {
        this.canceled = true;
        this.callback = null;
    }

    public boolean isCanceled() {
        return this.canceled;
    }
}
