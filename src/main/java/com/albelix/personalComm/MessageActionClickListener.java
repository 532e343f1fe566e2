/*
 * Forwards a tap on one message action to the activity's clickOnMessageAction, with the stored
 * message and action JSON. The kind value selects a switch branch, but both branches make the same
 * call. A null callback makes the click do nothing.
 */
package com.albelix.personalComm;

import android.view.View;

import org.json.JSONObject;

public final class MessageActionClickListener implements View.OnClickListener {
    public final int kind;
    public final MessageActionTarget callback;
    public final PCMessage message;
    public final JSONObject action;

    public MessageActionClickListener(MessageListActivity callback, PCMessage msg, JSONObject action, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.message = msg;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                if (null != this.callback) {
                    ((MessageListActivity) this.callback).clickOnMessageAction(message, action);
                }
                break;
            default:
                if (null != this.callback) {
                    ((MessageListActivity) this.callback).clickOnMessageAction(message, action);
                }
        }
    }
}
