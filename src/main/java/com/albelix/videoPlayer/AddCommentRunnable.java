/*
 * Handles the server reply to an add-comment mutation on the UI thread, reaching the CommentItem
 * and CommentsManager through the AddCommentCallback that queued it. An error-free reply with a
 * non-null id clears pending on the first pending entry in the manager's reactions list whose
 * commentId equals the reply's ackId, ignoring case. Any other reply clears pending on the entry
 * that matches the callback's eventSource instead. Each path records an analytics event with the
 * video id and the comment text, and the title view is hidden at the end either way.
 */
package com.albelix.videoPlayer;

import androidx.compose.material3.v6_2;

import com.amazonaws.amplify.generated.graphql.AddItemCommentMutation;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;

import java.util.Iterator;

import com.apollographql.apollo.api.Response;

public final class AddCommentRunnable implements Runnable {
    public final AddCommentCallback owner;
    public final Response result;
    @Override
    public final void run() {
        AddCommentCallback addCommentCallback = this.owner;
        CommentItem commentItem = addCommentCallback.listener;
        CommentsManager commentsManager = addCommentCallback.owner;
        Response subscriptionResponse = result;
        boolean hasErrors = subscriptionResponse.hasErrors();
        boolean succeeded = false;
        if (!hasErrors) {
            // The cast ties this runnable to replies from AddItemCommentMutation; data from any
            // other operation would throw ClassCastException here.
            AddItemCommentMutation.AddItemComment addItemComment = ((AddItemCommentMutation.Data) subscriptionResponse.data()).addItemComment;
            if (addItemComment.id != null) {
                Iterator<CommentItem> it = commentsManager.reactions.iterator();
                while (true) {
                    if (it.hasNext()) {
                        CommentItem next = it.next();
                        String str = next.commentId;
                        // Only the first match is changed because break ends the scan, so a second
                        // pending entry with the same id stays pending; a null commentId never
                        // matches.
                        if (str != null && str.equalsIgnoreCase(addItemComment.ackId) && next.pending) {
                            next.pending = false;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                // Set even when no entry matched the ackId, so a non-null id alone keeps the
                // failure branch from running.
                succeeded = true;
            }
            // Recorded for every error-free reply, even one with a null id; in that case the
            // failure event below is recorded as well.
            AnalyticsEventRecorder analyticsEventRecorder = commentsManager.activity.createEventRecorder();
            analyticsEventRecorder.putHeadParam(AnalyticsEvent.MF_COMMENT_STREAM_SUCCESS.getValue(), "eventType");
            analyticsEventRecorder.putHeadParam(commentsManager.videoId, "sourceId");
            analyticsEventRecorder.putDetailParam("type", "message");
            v6_2.w(analyticsEventRecorder, "value", commentItem.text);
        }
        if (!succeeded) {
            Iterator<CommentItem> it2 = commentsManager.reactions.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                CommentItem next2 = it2.next();
                String str2 = next2.commentId;
                // Matches on the callback's own eventSource, because no reply data is read on this
                // path.
                if (str2 != null && str2.equalsIgnoreCase(addCommentCallback.eventSource) && next2.pending) {
                    next2.pending = false;
                    // Only this branch refreshes the adapter; the success branch changes pending
                    // without calling notifyDataSetChanged.
                    commentsManager.adapter.notifyDataSetChanged();
                    break;
                }
            }
            AnalyticsEventRecorder analyticsEventRecorder2 = commentsManager.activity.createEventRecorder();
            analyticsEventRecorder2.putHeadParam(AnalyticsEvent.MF_COMMENT_STREAM_FAILURE.getValue(), "eventType");
            analyticsEventRecorder2.putHeadParam(commentsManager.videoId, "sourceId");
            analyticsEventRecorder2.putDetailParam("type", "message");
            v6_2.w(analyticsEventRecorder2, "value", commentItem.text);
        }
        // Runs on both paths; 8 is View.GONE.
        commentsManager.titleView.setVisibility(8);
    }
    public AddCommentRunnable(AddCommentCallback addCommentCallback, Response result) {
        this.owner = addCommentCallback;
        this.result = result;
    }
}
