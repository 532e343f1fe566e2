// A stand-in for the AppSync runtime's GraphQLCall (aws-android-sdk-appsync is not served): the call and callback types the app's queries and mutations use.
package com.apollographql.apollo;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.apollographql.apollo.exception.ApolloNetworkException;

public interface GraphQLCall<T> {

    /** Runs the operation off the calling thread and reports the outcome to the callback. */
    void enqueue(Callback<T> callback);

    abstract class Callback<T> {

        public abstract void onResponse(Response<T> response);

        public abstract void onFailure(ApolloException e);

        /** Called instead of onFailure when the HTTP exchange itself failed; passes the error on to onFailure unless overridden. */
        public void onNetworkError(ApolloNetworkException e) {
            onFailure(e);
        }
    }

    enum StatusEvent {
        SCHEDULED,
        FETCH_CACHE,
        FETCH_NETWORK,
        COMPLETED
    }
}
