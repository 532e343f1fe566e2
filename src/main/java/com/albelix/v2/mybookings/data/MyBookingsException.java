/*
 * Checked exception that carries the ApiError from a failed bookings request. Its message is built
 * from that error's trimmed error text and description.
 */
package com.albelix.v2.mybookings.data;

import kotlin.text.StringsKt;

import request.ApiError;

public final class MyBookingsException extends Exception {
    public static final int $stable = 8;
    private final ApiError responseError;

    public MyBookingsException(ApiError apiError) {
        super(buildMessage(apiError));
        this.responseError = apiError;
    }

    public final ApiError getResponseError() {
        return this.responseError;
    }

    /**
     * Joins the trimmed error text and description with a newline, dropping any part that is null
     * or empty after trimming. For example, error " Timeout " with a null description gives
     * "Timeout". If both parts are empty, or apiError is null, the fixed text My bookings request
     * failed is used.
     */
    private static final String buildMessage(ApiError apiError) {
        String str;
        String string;
        String description;
        String error = apiError != null ? apiError.getError() : null;
        if (error == null || (str = StringsKt.trim(error).toString()) == null) {
            str = "";
        }
        if (apiError == null || (description = apiError.getDescription()) == null || (string = StringsKt.trim(description).toString()) == null) {
            string = "";
        }
        StringBuilder sb2 = new StringBuilder();
        if (str.length() > 0) {
            sb2.append(str);
        }
        if (string.length() > 0) {
            // The separator is added only when an error text came first, so a lone description has
            // no leading newline.
            if (sb2.length() > 0) {
                sb2.append('\n');
            }
            sb2.append(string);
        }
        if (sb2.length() != 0) {
            return sb2.toString();
        }
        sb2.append("My bookings request failed");
        return sb2.toString();
    }
}
