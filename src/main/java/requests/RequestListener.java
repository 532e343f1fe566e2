/*
 * Callers implement this to receive either the decoded result of a ServiceRequest, typed only as
 * Object, or its ApiError.
 */
package requests;

import app.clubs.ServiceRequest;

import request.ApiError;

/**
 * Receives the outcome of a ServiceRequest.
 */
public interface RequestListener {

    void onRequestCompleted(ServiceRequest request, Object result);

    void onRequestError(ServiceRequest request, ApiError error);
}
