/*
 * Receives the outcome of an operation as a Boolean success flag and an ApiError.
 */
package com.albelix.utils;

import request.ApiError;

public interface OnResultCallback {
    void onResult(Boolean success, ApiError error);
}
