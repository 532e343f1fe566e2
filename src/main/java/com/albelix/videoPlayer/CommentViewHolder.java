/*
 * Holds the views of one comment row for CommentsAdapter. The constructor looks up the name,
 * message, date and background views in the inflated row and picks the background drawable from
 * the adapter's isOwnComment flag; onBindViewHolder later fills in the texts and sets the
 * background again.
 */
package com.albelix.videoPlayer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albelix.abbeycroftleisure.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class CommentViewHolder extends ViewHolder implements View.OnClickListener{
    public final TextView nameView;
    public final TextView messageView;
    public final TextView dateView;
    public final LinearLayout commentBackground;
    public final CommentsAdapter adapter;

    public CommentViewHolder(final CommentsAdapter adapter, View itemView)
    {
        super(itemView);
        this.adapter = adapter;
        this.nameView = itemView.findViewById(R.id.name);
        this.messageView = itemView.findViewById(R.id.message_body);
        this.dateView = itemView.findViewById(R.id.date);
        this.commentBackground = itemView.findViewById(R.id.comment_bg);



        // The flag is read once, when the holder is built; a recycled holder gets the current
        // value from onBindViewHolder instead.
        if(adapter.isOwnComment){
            this.commentBackground.setBackgroundResource(R.drawable.comment_transparent);
        }else {
            this.commentBackground .setBackgroundResource(R.drawable.their_comment);
        }

    }

    @Override
    public void onClick(View v) {


    }
}
