// A stand-in for the AppSync runtime client AWSAppSyncClient (aws-android-sdk-appsync is not served): sends each query and mutation as a GraphQL POST with OkHttp to the "AppSync" ApiUrl of the app's AWSConfiguration and hands the parsed reply to the operation's Mapper; a subscription holds a long poll to the same URL and hands on each event the server publishes.
package com.amazonaws.mobileconnectors.appsync;

import android.content.Context;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.mobile.config.AWSConfiguration;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Subscription;

import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

public class AWSAppSyncClient {

    final Context context;
    final String serverUrl;
    final AWSCredentialsProvider credentialsProvider;
    final OkHttpClient okHttpClient;
    final ExecutorService dispatcher;

    AWSAppSyncClient(Builder builder) {
        this.context = builder.context;
        // The provider is only stored: no request in this stub is signed or authorized with it,
        // while the library's client applies the configured authorization to every request.
        this.credentialsProvider = builder.credentialsProvider;
        String url = null;
        if (builder.awsConfiguration != null) {
            JSONObject appSync = builder.awsConfiguration.optJsonObject("AppSync");
            if (appSync != null) {
                url = appSync.optString("ApiUrl", null);
            }
        }
        this.serverUrl = url;
        this.okHttpClient = new OkHttpClient();
        this.dispatcher = Executors.newCachedThreadPool();
    }

    public static Builder builder() {
        return new Builder();
    }

    /** This stand-in keeps no normalized, query or mutation cache, so there is nothing to clear. */
    public void clearCaches() {
    }

    /** Releases the client's worker threads; calls already sent still finish. */
    public void disconnect() {
        dispatcher.shutdown();
    }

    public <D extends com.apollographql.apollo.api.Operation.Data, T, V extends com.apollographql.apollo.api.Operation.Variables> AppSyncQueryCall<T> query(Query<D, T, V> query) {
        return new HttpGraphQLCall<>(this, query);
    }

    public <D extends com.apollographql.apollo.api.Operation.Data, T, V extends com.apollographql.apollo.api.Operation.Variables> AppSyncMutationCall<T> mutate(Mutation<D, T, V> mutation) {
        return new HttpGraphQLCall<>(this, mutation);
    }

    public <D extends com.apollographql.apollo.api.Operation.Data, T, V extends com.apollographql.apollo.api.Operation.Variables> AppSyncSubscriptionCall<T> subscribe(Subscription<D, T, V> subscription) {
        return new AppSyncSubscriptionCall<>(this, subscription);
    }

    public static class Builder {
        Context context;
        AWSConfiguration awsConfiguration;
        AWSCredentialsProvider credentialsProvider;

        Builder() {
        }

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder awsConfiguration(AWSConfiguration awsConfiguration) {
            this.awsConfiguration = awsConfiguration;
            return this;
        }

        public Builder credentialsProvider(AWSCredentialsProvider credentialsProvider) {
            this.credentialsProvider = credentialsProvider;
            return this;
        }

        public AWSAppSyncClient build() {
            if (this.context == null) {
                throw new RuntimeException("A valid Android Context is required.");
            }
            return new AWSAppSyncClient(this);
        }
    }
}
