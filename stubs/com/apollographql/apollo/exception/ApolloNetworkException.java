// A stand-in for the AppSync runtime's ApolloNetworkException (aws-android-sdk-appsync is not served): the failure of the HTTP exchange itself.
package com.apollographql.apollo.exception;

public final class ApolloNetworkException extends ApolloException {

    public ApolloNetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
