/*
 * Reports a conversation fetch: either completion, or failure with its ApiError.
 */
package com.albelix.personalComm.repository;

import request.ApiError;

public interface ConversationFetchListener {

    void onFetchComplete();

    void onErrorOnFetch(ApiError apiError);

}
