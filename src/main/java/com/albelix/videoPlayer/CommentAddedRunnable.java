/*
 * Adds one comment that arrived from the live comment subscription to the shared comment list and
 * its adapter. It touches views, so it has to run on the UI thread. Your own comment whose ackId
 * already matches a listed commentId is dropped. Otherwise a non-pending item is built, your own
 * name is replaced with the localized self label, and the list auto-scrolls only when it is short
 * or the user is near the bottom.
 */
package com.albelix.videoPlayer;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.amazonaws.amplify.generated.graphql.DidAddItemCommentSubscription;
import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;
import com.albelix.utils.DateHelper;

import app.config.AppConfig;

public final class CommentAddedRunnable implements Runnable {
    public final DidAddCommentCallback owner;
    public final DidAddItemCommentSubscription.DidAddItemComment comment;

    public CommentAddedRunnable(DidAddCommentCallback owner, DidAddItemCommentSubscription.DidAddItemComment comment) {
        this.owner = owner;
        this.comment = comment;
    }

    @Override
    public void run() {
        CommentsManager manager = this.owner.commentsManager;
        // own comments already shown locally are not added twice
        if(AppConfig.getInstance().getMfUser().getMemberId().equalsIgnoreCase(comment.userId)){
            // Matching compares ackId with commentId, ignoring case. One match ends run() at once,
            // so nothing is added, scrolled or hidden.
            String id = comment.ackId;
            for(CommentItem item:(java.util.List<CommentItem>) manager.reactions){
                if(item.commentId != null && item.commentId.equalsIgnoreCase(id)){
                    return;
                }
            }
        }

        CommentItem item = new CommentItem();
        item.pending = false;
        item.text = comment.content;
        if(comment.createdTime != null){
            item.createdAt = DateHelper.parseUtcDate(comment.createdTime);
        }
        item.commentId = comment.ackId;

        item.senderName = comment.name;
        String s = comment.userId;
        // The self label here depends on getMfUserId, while the skip check above depends on
        // getMemberId.
        if(s.equalsIgnoreCase(AppConfig.getInstance().getMfUser().getMfUserId())){
            item.senderName = App.instance.getString(R.string.COMMENT_STREAM_SELF_USERNAME);
        }

        manager.reactions.add(item);
        manager.adapter.notifyDataSetChanged();
        // Runs after the add, so size() already counts the new item. With 10 items and the last
        // visible position at 8, 8 >= 8 and the list scrolls to position 9. At position 5 it stays
        // put, and the user keeps reading older comments.
        int visibleItem = ((LinearLayoutManager)manager.commentsList.getLayoutManager()).findLastVisibleItemPosition();
        if(manager.reactions.size() < 3 || visibleItem >= manager.reactions.size() - 2) {
            manager.commentsList.smoothScrollToPosition(manager.reactions.size() - 1);
        }
        manager.titleView.setVisibility(View.GONE);
    }
}
