/*
 * Implementers supply only the typed onSuccess and onFailure. The two default methods meet
 * ApiCallback by forwarding to them, and they drop the request argument.
 */
package com.albelix.personalComm.repository;

import java.util.ArrayList;
import java.util.List;

import app.auth2.ApiCallback;
import app.auth2.ApiRequest;
import request.ApiError;

/**
 * An ApiCallback that hands the request's parsed result, or its error as a one-item list, straight
 * to the caller.
 */
public interface AppRequestCallback<T> extends ApiCallback {

    void onSuccess(T data);

    void onFailure(List<ApiError> errors);

    @Override
    @SuppressWarnings("unchecked")
    default void onSuccess(ApiRequest request, Object result) {
        // The cast is unchecked because of erasure, so a result of the wrong type fails only where
        // the implementation uses it as T.
        onSuccess((T) result);
    }

    @Override
    default void onError(ApiRequest request, ApiError error) {
        List<ApiError> errors = new ArrayList<>();
        errors.add(error);
        onFailure(errors);
    }
}
