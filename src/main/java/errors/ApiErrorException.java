/*
 * Wraps a request's ApiError as a checked exception whose message is the error's description.
 */
package errors;

import request.ApiError;

/**
 * Failure of a request resumed into a coroutine; carries the request's ApiError, which may be
 * null when the response could not be read at all.
 */
public class ApiErrorException extends Exception {
    private final ApiError apiError;

    public ApiErrorException(ApiError apiError) {
        // The ApiError also becomes the cause, so it must be a Throwable. With a null error, both
        // the message and the cause are null.
        super(apiError != null ? apiError.getDescription() : null, apiError);
        this.apiError = apiError;
    }

    public ApiError getApiError() {
        return apiError;
    }
}
