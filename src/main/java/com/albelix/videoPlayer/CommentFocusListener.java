/*
 * Resizes and restyles the comment input, the send button and the comment list as the input gains
 * or loses focus. With focus, the send button shows, the empty-state title hides, and the input
 * either gets a dark background (landscape) or widens (portrait). Without focus, the button hides,
 * the width comes from manager.reactionCount, and the background depends on manager.isEnabled. The
 * empty-state title comes back only when there are no reactions and isEnabled is false.
 */
package com.albelix.videoPlayer;

import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.albelix.abbeycroftleisure.R;

public final class CommentFocusListener implements View.OnFocusChangeListener {
    public final CommentsManager parent;
    public final ImageButton button;
    public final VideoPlayerActivity activity;
    public final int screenWidth;

    public CommentFocusListener(CommentsManager parent, ImageButton button, VideoPlayerActivity activity, int screenWidth) {
        this.parent = parent;
        this.button = button;
        this.activity = activity;
        this.screenWidth = screenWidth;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        CommentsManager manager = this.parent;
        View titleView = manager.titleView;

        View listView;
        listView = manager.commentsList;

        CustomEditText editText;
        editText = manager.commentInput;

        if(hasFocus) {
            button.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.GONE);
            
            if(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                editText.setBackgroundResource(R.drawable.black_corner_bg);
            }else {
                // Portrait width leaves room for the button. For example, with screenWidth 1080
                // and dpToPx(60) returning 180, the input becomes 900 px wide.
                int width = screenWidth-manager.dpToPx(60);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
                editText.setLayoutParams(params);
            }

            // When isEnabled is true the list is hidden but keeps its space (INVISIBLE), so the
            // layout does not jump while typing.
            if(manager.isEnabled){
                listView.setVisibility(View.INVISIBLE);
            }else{
                listView.setVisibility(View.VISIBLE);
            }

        }else{
            button.setVisibility(View.GONE);

            // manager.reactionCount is used as a pixel width for the unfocused input.
            int width = manager.reactionCount;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
            editText.setLayoutParams(params);


            if(manager.isEnabled) {
                editText.setBackgroundResource(R.drawable.comment_transparent);
            }else{
                editText.setBackgroundResource(R.drawable.their_comment);

            }

            listView.setVisibility(View.VISIBLE);
            // The title needs both conditions: with one or more reactions, or with isEnabled true,
            // it stays hidden.
            if(manager.reactions.size() == 0 && ! manager.isEnabled){
                titleView.setVisibility(View.VISIBLE);
            }
        }
    }
}
