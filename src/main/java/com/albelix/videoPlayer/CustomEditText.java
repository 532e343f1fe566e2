/*
 * An AppCompatEditText that takes over the Back key before the input method sees it. It hides the
 * soft keyboard and hides the ImageButton held in its listener's payload. It then resets the
 * comment field of the listener's owning CommentsManager to that manager's reactionCount width,
 * emptying and unfocusing it. setOnKeyboardHidden must first receive a MultiCallback with those
 * payload and owner types, or Back throws.
 */
package com.albelix.videoPlayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.albelix.mfClass.MultiCallback;

public class CustomEditText extends androidx.appcompat.widget.AppCompatEditText {


    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public PlayerUiCallback keyboardHiddenListener;

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            InputMethodManager im = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(getWindowToken(), 0);
            // Collapse the field back to its resting width and clear it.
            MultiCallback callback = (MultiCallback) keyboardHiddenListener;
            ((ImageButton) callback.payload).setVisibility(GONE);
            CommentsManager host = (CommentsManager) callback.owner;
            int width = host.reactionCount;
            CustomEditText editText = host.commentInput;
            editText.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
            editText.setText("");
            editText.clearFocus();
        }

        // Returning true marks every pre-IME key as handled, not only Back.
        return true;
    }

    public void setOnKeyboardHidden(PlayerUiCallback keyboardHidden)
    {
        keyboardHiddenListener=keyboardHidden;
    }
}
