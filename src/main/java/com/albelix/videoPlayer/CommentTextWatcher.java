/*
 * Tints the send button by whether the comment text is empty: ios_tint when there is text and
 * white when there is none. Only onTextChanged does anything.
 */
package com.albelix.videoPlayer;

import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageButton;

import com.albelix.abbeycroftleisure.R;

public final class CommentTextWatcher implements TextWatcher {
    public final ImageButton button;
    public final VideoPlayerActivity activity;

    public CommentTextWatcher(ImageButton button, VideoPlayerActivity activity) {
        this.button = button;
        this.activity = activity;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s is the whole text after the edit, so deleting the last character gives length 0 and
        // turns the button white again.
        if(s.length() != 0) {
            button.setBackgroundTintList(ColorStateList.valueOf(this.activity.getResources().getColor(R.color.ios_tint)));
        }else{
            button.setBackgroundTintList(ColorStateList.valueOf(this.activity.getResources().getColor(R.color.white)));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
