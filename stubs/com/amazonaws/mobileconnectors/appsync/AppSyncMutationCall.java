// A stand-in for the AppSync runtime's AppSyncMutationCall (aws-android-sdk-appsync is not served), used by the app's GraphQL mutations.
package com.amazonaws.mobileconnectors.appsync;

import com.apollographql.apollo.GraphQLCall;

public interface AppSyncMutationCall<T> extends GraphQLCall<T> {
}
