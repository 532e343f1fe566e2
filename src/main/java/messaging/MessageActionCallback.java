package messaging;

import com.albelix.courses.ActivityUpdateTask;
import com.albelix.personalComm.MessageListActivity;

import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;

/**
 * Result of a message action request sent from MessageListActivity. A failure is handed to the UI
 * thread, where ActivityUpdateTask kind 7 hides the progress and logs the failed action.
 */
public final class MessageActionCallback implements RequestCallback {
    public final Object activity;
    public final Object message;

    public MessageActionCallback(MessageListActivity activity, Object message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onRequestFailed(BaseRequest baseRequest, ApiError apiError) {
        ((MessageListActivity) this.activity).runOnUiThread(new ActivityUpdateTask(7, this, apiError));
    }

    @Override
    public void onRequestSucceeded(BaseRequest baseRequest, Object obj) {
    }
}
