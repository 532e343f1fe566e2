/*
 * Feeds the comments list into a RecyclerView, one row per entry and all of a single view type.
 * onCreateViewHolder builds a CommentViewHolder per row, onBindViewHolder copies the sender, text
 * and formatted date of the CommentItem at that position into it, and isOwnComment chooses the row
 * background in both places. A null list counts as no rows.
 */
package com.albelix.videoPlayer;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.material3.v6_2;

import com.albelix.abbeycroftleisure.R;
import com.albelix.utils.AppUtils;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class CommentsAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {

   public ArrayList comments;
   public boolean isOwnComment;

    // item view type: a single type for all comments
    @Override
    public final int getItemViewType(int position) {
        return 0;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        CommentViewHolder commentViewHolder;

        // Both branches use the same layout resource and build the holder the same way, so the
        // own-comment choice only shows through the background.
        if (this.isOwnComment) {
            view = v6_2.e(parent, R.layout.their_comment, parent, false);
            commentViewHolder = new CommentViewHolder(this, view);
        } else {
            view = v6_2.e(parent, R.layout.their_comment, parent, false);
            commentViewHolder = new CommentViewHolder(this, view);
        }

        return (ViewHolder)commentViewHolder;
    }

    // item id: the position
    @Override
    public final long getItemId(int position) {
        return (long)position;
    }

    // item count, 0 while no comments are set
    @Override
    public final int getItemCount() {
        try {
            return this.comments.size();
        } catch (NullPointerException e) {
            return 0;
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        CommentViewHolder commentHolder;
        View commentBackground;
        CommentItem item;
        try {
            // An index outside the list or a null list leaves item null; the first setText below
            // then throws, the catch logs it, and the row keeps the texts it showed before.
            item = (CommentItem) this.comments.get(position);
        } catch (Exception e) {
            item = null;
        }


        commentHolder = (CommentViewHolder) holder;
        commentBackground = (View) commentHolder.commentBackground;


        try {
            commentHolder.nameView.setText( item.senderName);
            commentHolder.messageView.setText( item.text);
            // A missing createdAt clears the date view instead of calling formatDate.
            commentHolder.dateView.setText(item.createdAt != null ? AppUtils.formatDate(item.createdAt) : null);

            // Set again on every bind because a recycled holder may still carry the background
            // chosen when the flag had another value.
            if(commentHolder.adapter.isOwnComment){
                commentBackground.setBackgroundResource(R.drawable.comment_transparent);
            }else {
                commentBackground.setBackgroundResource(R.drawable.their_comment);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


}
