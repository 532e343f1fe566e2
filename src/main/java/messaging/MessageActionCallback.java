/*
 * Keeps the list activity, the acted-on message and its ActionHandler from construction until the
 * request answers. The activity is stored as Object, but the constructor only accepts a
 * MessageListActivity, so the casts in both callbacks hold.
 */
package messaging;

import com.albelix.courses.ActivityUpdateTask;
import com.albelix.personalComm.HandleActionResponseTask;
import com.albelix.personalComm.MessageListActivity;
import com.albelix.personalComm.PCMessage;

import app.auth2.ApiCallback;
import app.auth2.ApiRequest;
import common.ActionHandler;
import request.ApiError;

/**
 * Result of a message action request (ActionRequest) sent from MessageListActivity. The answer
 * goes to HandleActionResponseTask on the UI thread, and the message then counts as read. A
 * failure is handed to the UI thread, where ActivityUpdateTask kind 7 hides the progress and logs
 * the failed action.
 */
public final class MessageActionCallback implements ApiCallback {
    public final Object activity;
    public final Object message;
    public final ActionHandler handler;

    public MessageActionCallback(MessageListActivity activity, Object message, ActionHandler handler) {
        this.activity = activity;
        this.message = message;
        this.handler = handler;
    }

    @Override
    public void onSuccess(ApiRequest request, Object result) {
        MessageListActivity host = (MessageListActivity) this.activity;
        host.runOnUiThread(new HandleActionResponseTask(handler, result));
        // Called directly rather than inside the posted task, so the read mark does not wait for
        // HandleActionResponseTask. message must be a PCMessage.
        host.markActionMessageRead((PCMessage) message);
    }

    /**
     * loaded is cleared on the calling thread, before the failure task is posted.
     */
    @Override
    public void onError(ApiRequest request, ApiError apiError) {
        ((MessageListActivity) this.activity).loaded = false;
        ((MessageListActivity) this.activity).runOnUiThread(new ActivityUpdateTask(7, this, apiError));
    }
}
