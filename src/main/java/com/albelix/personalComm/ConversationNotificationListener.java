/*
 * When the switch changes, sends the new notification on/off state of the conversation to the
 * server as an AppSync mutation. With a network, a member, a client and a conversation id, it
 * shows the progress wheel and enqueues the mutation. NotificationStatusCallback then handles the
 * reply with the requested state and the member. Without a network, it records a failure analytics
 * event and shows a centred long toast. If any other condition is missing, nothing is sent and no
 * message appears.
 */
package com.albelix.personalComm;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.amazonaws.amplify.generated.graphql.UpdateConversationNotificationStatusMutation;
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.AppUtils;
import com.albelix.utils.ConversationManager;

import app.config.AppConfig;
import app.user.AppUserModel;
import request.ApiError;
import com.google.android.gms.common.internal.Preconditions;

public final class ConversationNotificationListener implements CompoundButton.OnCheckedChangeListener {

    public final ConversationInfoActivity activity;

    public ConversationNotificationListener(ConversationInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        ConversationInfoActivity conversationInfoActivity = this.activity;
        if (AppUtils.isNetworkAvailable(conversationInfoActivity)) {
            AppUserModel appUserModel = AppConfig.getInstance().getMfUser();
            if (appUserModel != null) {
                ConversationManager.getInstance();
                AWSAppSyncClient client = ConversationManager.buildAppSyncClient();
                // A null client means nothing is sent and no progress wheel appears, while the
                // switch keeps its new position.
                if (client != null) {
                    if (conversationInfoActivity.conversation.conversationId != null) {
                        UpdateConversationNotificationStatusMutation.Builder builder = new UpdateConversationNotificationStatusMutation.Builder();
                        builder.conversationId = conversationInfoActivity.conversation.conversationId;
                        builder.userId = appUserModel.getMemberId();
                        // status is the new checked value, so turning the switch on sends true.
                        builder.status = checked;
                        // checkNotNull throws NullPointerException with the given message.
                        // conversationId was already checked above, so only a null member id can
                        // fail here.
                        Preconditions.checkNotNull(builder.conversationId, "conversationId == null");
                        Preconditions.checkNotNull(builder.userId, "userId == null");
                        UpdateConversationNotificationStatusMutation updateConversationNotificationStatusMutation = new UpdateConversationNotificationStatusMutation(builder.conversationId, builder.userId, builder.status);
                        // The progress wheel appears only once the mutation is about to be
                        // enqueued. The callback gets the requested state and the member to use
                        // when the reply arrives.
                        conversationInfoActivity.showProgressWheel();
                        client.mutate(updateConversationNotificationStatusMutation).enqueue(new NotificationStatusCallback(this, checked, appUserModel));
                    }
                }
            }
        } else {
            // Offline case: the error and the description come from localized strings and fill an
            // ApiError that only goes into the analytics event.
            ApiError apiError = new ApiError();
            apiError.setError(conversationInfoActivity.getString(R.string.Connection_Failed));
            apiError.setDescription(conversationInfoActivity.getString(R.string.The_Internet_connection_appears_to_be_offline));
            AnalyticsEventRecorder r = conversationInfoActivity.buildAnalyticsEvent();
            r.putHeadParam(AnalyticsEvent.PC_NOTIFICATION_STATUS_CHANGE_FAILURE.getValue(), "eventType");
            r.putErrorParams(apiError);
            r.sendEvent();
            r.submitRecordsAsync();
            Toast toast = Toast.makeText(App.instance.getApplicationContext(), App.instance.getApplicationContext().getResources().getString(R.string.The_Internet_connection_appears_to_be_offline), Toast.LENGTH_LONG);
            // 17 is Gravity.CENTER, which places the toast in the middle of the screen.
            toast.setGravity(17, 0, 0);
            toast.show();
        }
    }
}
