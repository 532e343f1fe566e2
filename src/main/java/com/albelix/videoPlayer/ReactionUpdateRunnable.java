/*
 * Processes the reply to a reaction-count update on the UI thread, reaching the HeartData and
 * CommentsManager through the PlayerEventCallback that posted it. An error-free reply with a
 * non-null updateReactionCount counts as a success only when some entry in the manager's comments
 * list has a userName equal to the reply's key, ignoring case. Outcomes are reported only as
 * analytics events tagged with type reaction, the video id and the reaction's userName; no list
 * entry or view is changed.
 */
package com.albelix.videoPlayer;

import androidx.compose.material3.v6_2;

import com.amazonaws.amplify.generated.graphql.UpdateReactionCountMutation;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;

import java.util.Iterator;

import com.apollographql.apollo.api.Response;

public final class ReactionUpdateRunnable implements Runnable {
    public final PlayerEventCallback owner;
    public final Response result;
    @Override
    public final void run() {
        PlayerEventCallback playerEventCallback = this.owner;
        HeartData reaction = playerEventCallback.item;
        CommentsManager session = playerEventCallback.session;
        Response subscriptionResponse = this.result;
        boolean hasErrors = subscriptionResponse.hasErrors();
        // Used as a flag: 0 until a matching entry is found, then 1.
        int succeeded = 0;
        if (!hasErrors) {
            UpdateReactionCountMutation.UpdateReactionCount updateReactionCount = ((UpdateReactionCountMutation.Data) subscriptionResponse.data()).updateReactionCount;
            if (updateReactionCount != null) {
                Iterator<HeartData> it = session.comments.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    // The scan stops at the first match and only confirms that one exists; nothing
                    // in the list is modified.
                    if (it.next().userName.equalsIgnoreCase(updateReactionCount.key)) {
                        succeeded = 1;
                        break;
                    }
                }
            }
            // Recorded for every error-free reply, whether or not an entry matched.
            AnalyticsEventRecorder analyticsEventRecorder = session.activity.createEventRecorder();
            analyticsEventRecorder.putHeadParam(AnalyticsEvent.MF_COMMENT_STREAM_SUCCESS.getValue(), "eventType");
            analyticsEventRecorder.putHeadParam(session.videoId, "sourceId");
            analyticsEventRecorder.putDetailParam("type", "reaction");
            v6_2.w(analyticsEventRecorder, "value", reaction.userName);
        }
        // Also reached after the success event above when an error-free reply matched no entry, so
        // such a reply logs both events.
        if (succeeded == 0) {
            AnalyticsEventRecorder analyticsEventRecorder2 = session.activity.createEventRecorder();
            analyticsEventRecorder2.putHeadParam(AnalyticsEvent.MF_COMMENT_STREAM_FAILURE.getValue(), "eventType");
            analyticsEventRecorder2.putHeadParam(session.videoId, "sourceId");
            analyticsEventRecorder2.putDetailParam("type", "reaction");
            v6_2.w(analyticsEventRecorder2, "value", reaction.userName);
        }
    }
    public ReactionUpdateRunnable(PlayerEventCallback playerEventCallback, Response subscriptionResponse) {
        this.owner = playerEventCallback;
        this.result = subscriptionResponse;
    }
}
