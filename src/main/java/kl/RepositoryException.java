/*
 * Checked exception that keeps the ApiError of a failed repository request and uses the error's
 * description as its message; a null ApiError gives both a null message and a null getApiError().
 */
package kl;

import request.ApiError;

/**
 * Failure of a user-profile repository call; carries the request's ApiError (null when the
 * response could not be read).
 */
public class RepositoryException extends Exception {
    private final ApiError apiError;

    public RepositoryException(ApiError apiError) {
        super(apiError != null ? apiError.getDescription() : null);
        this.apiError = apiError;
    }

    public ApiError getApiError() {
        return apiError;
    }
}
