/*
 * Handles the reply to a message action: it hides the activity's progress, then reads
 * actionResponseType from a JSON result. A BOOLEAN_STATUS reply that carries messageParts opens
 * InAppMessageActivity with the action, its params and the message. A DEEPLINK reply opens its
 * deeplinkUrl. Both kinds log a success event first; any other type, or a result that is not JSON,
 * ends after the progress is hidden.
 */
package com.albelix.personalComm;

import android.content.Context;
import android.content.Intent;

import com.albelix.inappMessage.InAppMessageActivity;
import com.albelix.myfitapplib.App;
import com.albelix.splash.DeepLinkInfo;
import com.albelix.utils.AnalyticsEvent;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import common.ActionHandler;
import org.parceler.Parcels;

public final class HandleActionResponseTask implements Runnable {
    /**
     * Supplies the message, the hosting MessageListActivity, the action string and its JSON
     * params; each is cast, so it must hold that type.
     */
    public final ActionHandler handler;
    public final Object result;

    public HandleActionResponseTask(ActionHandler handler, Object result) {
        this.handler = handler;
        this.result = result;
    }

    @Override
    public final void run() {
        PCMessage message = (PCMessage) this.handler.message;
        MessageListActivity activity = (MessageListActivity) this.handler.host;
        activity.hideProgress();
        Object o = this.result;
        Objects.toString(o);
        if (o instanceof JSONObject) {
            JSONObject response = (JSONObject) o;
            String actionResponseType = response.optString("actionResponseType", "UNKNOWN");
            MessageListActivity.ActionKind actionResponseTypeKind = null;
            try {
                // valueOf throws for a name that is not an ActionKind constant; the kind then
                // stays null and neither branch runs.
                actionResponseTypeKind = MessageListActivity.ActionKind.valueOf(actionResponseType);
            } catch (IllegalArgumentException ignored) {
            }
            if (actionResponseTypeKind == MessageListActivity.ActionKind.BOOLEAN_STATUS) {
                JSONObject actionResponse = response.optJSONObject("actionResponse");
                // Logged before the null check, so a reply without actionResponse still counts as
                // a success.
                activity.trackActionEvent(AnalyticsEvent.PC_MESSAGE_ACTION_SUCCESS, message, actionResponse, null);
                if (actionResponse == null) {
                    return;
                }
                JSONArray messageParts = actionResponse.optJSONArray("messageParts");
                if (messageParts == null) {
                    return;
                }
                String messageParsResponse = messageParts.toString();

                String actionString = (String) this.handler.action;
                JSONObject additionalParams = (JSONObject) this.handler.params;

                Context _applicationContext = App.instance.getApplicationContext();
                Intent intent = new Intent();
                intent.setClass(_applicationContext, InAppMessageActivity.class);
                // The activity is started from the application context rather than from an
                // activity, so Android requires the new-task flag.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                intent.putExtra("IN_APP_MESSAGE_TYPE_PARCEL_KEY", "CUSTOM_ACTION");
                intent.putExtra("IN_APP_ACTION_PARCEL_KEY", actionString);
                intent.putExtra("IN_APP_PARAMS_PARCEL_KEY", additionalParams.toString());
                intent.putExtra("PCMessage_PARCEL_KEY", Parcels.wrap(PCMessage.class, message));

                if (messageParsResponse != null) {
                    intent.putExtra("IN_APP_ACTION_MSG_PARTS", messageParsResponse);
                }

                App.instance.startActivity(intent);
            } else if (actionResponseTypeKind == MessageListActivity.ActionKind.DEEPLINK) {
                JSONObject actionResponse = response.optJSONObject("actionResponse");
                activity.trackActionEvent(AnalyticsEvent.PC_MESSAGE_ACTION_SUCCESS, message, actionResponse, null);
                if (actionResponse == null) {
                    return;
                }
                String deeplinkUrl = actionResponse.optString("deeplinkUrl", null);
                if (null != deeplinkUrl && !deeplinkUrl.isEmpty()) {
                    // A value containing a scheme separator is opened as a URL; a bare path such
                    // as "classes" is wrapped in DeepLinkInfo and passed to openDeepLink.
                    if (deeplinkUrl.contains("://")) {
                        activity.openUrl(deeplinkUrl);
                    } else {
                        activity.openDeepLink(new DeepLinkInfo(deeplinkUrl));
                    }
                }
            }
        }
    }
}
