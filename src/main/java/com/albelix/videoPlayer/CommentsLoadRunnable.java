/*
 * Applies the result of the comment list query on the UI thread. It hides the loading indicator
 * and marks the manager as loaded. On an error-free response it rebuilds the shared reactions list
 * from the returned comments, sorts it and hands it to the adapter. A response with errors only
 * dismisses the loading dialog and leaves the current list as it is.
 */
package com.albelix.videoPlayer;

import android.view.View;

import com.amazonaws.amplify.generated.graphql.ListAllItemCommentsQuery;
import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;
import com.albelix.utils.AppUtils;
import app.map.binder.BaseActivity;
import com.albelix.utils.DateHelper;

import app.config.AppConfig;
import com.apollographql.apollo.api.Response;

import java.util.Collections;
import java.util.List;

public final class CommentsLoadRunnable implements Runnable {
    public final SubscriptionCallback listener;
    public final BaseActivity activity;
    public final Response response;


    public CommentsLoadRunnable(SubscriptionCallback listener, VideoPlayerActivity activity, Response response) {
        this.listener = listener;
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        activity.hideLoading();
        // Set before the error check, so it is true whether or not the query succeeded.
        listener.player.loading = true;
        // An empty error list counts as success.
        if(response.errors().size() < 1) {
            listener.player.titleView.setVisibility(View.GONE);
            // Cleared before the rebuild, so a repeated load replaces the list instead of adding
            // duplicates.
            listener.player.reactions.clear();
            List<ListAllItemCommentsQuery.ListAllItemComment> data = ((ListAllItemCommentsQuery.Data) response.data()).comments;
            for(ListAllItemCommentsQuery.ListAllItemComment comment:data)
            {
                CommentItem item = new CommentItem();
                item.pending = false;
                String s = comment.userId;
                item.text = comment.content;
                if(comment.createdTime != null){
                    item.createdAt = DateHelper.parseUtcDate(comment.createdTime);
                }
                item.commentId = comment.ackId;

                item.senderName = comment.name;

                // Comments whose userId equals your member id, ignoring case, show the localized
                // self label instead of the sender's name.
                if(s.equalsIgnoreCase(AppConfig.getInstance().getMfUser().getMemberId())){
                    item.senderName = App.instance.getString(R.string.COMMENT_STREAM_SELF_USERNAME);
                }

                listener.player.reactions.add(item);
            }
            Collections.sort(listener.player.reactions, new androidx.compose.ui.ListOrderComparator(15));
            // The adapter now holds the same list object as reactions, so later reactions.add
            // calls, as in CommentAddedRunnable, reach the adapter without another assignment.
            listener.player.adapter.comments = listener.player.reactions;
            listener.player.adapter.notifyDataSetChanged();
            // The empty-state title shows only for an empty result while isEnabled is false.
            if( listener.player.reactions.size() == 0){
                if(!listener.player.isEnabled){
                    listener.player.titleView.setVisibility(View.VISIBLE);
                }else{
                    listener.player.titleView.setVisibility(View.GONE);
                }
            }else{
                listener.player.titleView.setVisibility(View.GONE);
            }
        }else{
            AppUtils.dismissLoading(activity);
        }
    }

}
