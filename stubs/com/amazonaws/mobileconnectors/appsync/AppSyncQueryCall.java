// A stand-in for the AppSync runtime's AppSyncQueryCall (aws-android-sdk-appsync is not served), used by the app's GraphQL queries.
package com.amazonaws.mobileconnectors.appsync;

import com.apollographql.apollo.GraphQLCall;

public interface AppSyncQueryCall<T> extends GraphQLCall<T> {
}
