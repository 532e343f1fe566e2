// A stand-in for the AppSync runtime's ApolloException (aws-android-sdk-appsync is not served), used by the app's GraphQL callbacks.
package com.apollographql.apollo.exception;

public class ApolloException extends Exception {

    public ApolloException(String message) {
        super(message);
    }

    public ApolloException(String message, Throwable cause) {
        super(message, cause);
    }
}
