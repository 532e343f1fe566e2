/*
 * A callback for a lookup that delivers the last sync time and the locally kept conversation ids.
 * When called, it fills the given request with them and the user id, then sends it. An instance
 * built with any mode other than 1 leaves the request untouched.
 */
package com.albelix.personalComm;

import java.util.function.BiConsumer;

import org.json.JSONArray;

import app.auth2.ApiRequest;

/**
 * Gets the stored update-on-edit sync time and the conversation ids kept locally (mode 1), puts
 * them with the user id into the request and sends it.
 */
public final class ConversationEditSyncConsumer implements BiConsumer<String, JSONArray> {

    public final int mode;
    public final String userId;
    public final ApiRequest request;

    public ConversationEditSyncConsumer(int mode, String userId, ApiRequest request) {
        this.mode = mode;
        this.userId = userId;
        this.request = request;
    }

    @Override
    public final void accept(String lastSyncTime, JSONArray conversationIds) {
        // For any other mode, the request is neither filled nor sent.
        if (this.mode != 1) {
            return;
        }
        request.addParam("lastSyncDateTime", lastSyncTime);
        request.addParam("conversationIds", conversationIds);
        request.addParam("userId", userId);
        // Execution happens only after all three parameters are in place.
        request.execute();
    }
}
