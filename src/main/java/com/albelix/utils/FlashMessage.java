/*
 * A banner view that inflates its own layout of title, subtitle, icon and retry button, and fades
 * itself in and out. show cancels any running fade and fades from transparent to opaque over 500
 * ms. hide fades out the same way and marks the view invisible only once the fade ends. The
 * setters fill the texts and make the matching child visible, and setOnButtonClickListener stores
 * the listener and wires the retry button to an ActionClickListener.
 */
package com.albelix.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.clubs.ActionClickListener;

import com.albelix.abbeycroftleisure.R;

public class FlashMessage extends RelativeLayout {
    public final TextView reTryTextView;
    public final ImageView reTryIconView;
    public final LinearLayout reTryButton;
    public final ImageView iconView;
    public final TextView subTitleView;
    public final TextView titleView;

    public FlashMessage(Context context,
                        AttributeSet attrs) {
        super(context, attrs);
        // Starts fully transparent, so the view stays unseen until show fades it in, even while it
        // is visible.
        this.setAlpha(0F);
        View.inflate(getContext(), R.layout.gs_flash_message_view, this);
        this.titleView = findViewById(R.id.title);
        this.subTitleView = findViewById(R.id.sub_title);
        this.iconView = findViewById(R.id.icon);
        this.reTryButton = findViewById(R.id.re_try);
        this.reTryIconView = findViewById(R.id.re_try_icon);
        this.reTryTextView = findViewById(R.id.re_try_text);
        this.reTryIconView.setImageResource(2131231367);
    }

    /**
     * Set by hideReTryIcon so that a later setOnButtonClickListener does not show the icon again.
     */
    public boolean retryIconHidden = false;

    public final void hide(boolean animated) {

        // Acts only on a visible view; calling hide while the view is invisible or gone does
        // nothing.
        if (this.getVisibility() == View.VISIBLE) {
            if (animated) {
                this.animate()
                        .alpha(0F)
                        .setDuration(500)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Visibility changes only when the fade ends, so the view still
                                // receives touches during the 500 ms fade.
                                FlashMessage.this.setVisibility(View.INVISIBLE);
                            }
                        });
            } else try {
                FlashMessage.this.setAlpha(0F);
                FlashMessage.this.setVisibility(View.INVISIBLE);
            } catch (NullPointerException ignored) {
            }
        }
    }

    public final void clearReTryButton() {
        this.reTryTextView.setText("");
        this.reTryButton.setVisibility(View.INVISIBLE);
    }

    public final void hideReTryIcon() {
        retryIconHidden = true;
        this.reTryIconView.setVisibility(View.GONE);
    }


    public final void show() {

        /* Make sure to interrupt any future 'hide' commands, now
            that we are showing our flash again.
        */

        this.clearAnimation();
        // Any running fade is cancelled before alpha and visibility are reset, so it stops driving
        // alpha, and whatever its end callback does is overridden by the VISIBLE set next.
        this.animate().cancel();
        this.setAlpha(0F);
        FlashMessage.this.setVisibility(View.VISIBLE);

        // The listener must be cleared because the animator keeps the one set by hide; left in
        // place, the fade-in would end by making the view invisible.
        this.animate()
                .alpha(1F)
                .setDuration(500)
                .setListener(null);
    }

    public void setButtonIcon(int iconId) {
        this.reTryIconView.setImageResource(R.drawable.re_try_tint_burron);
    }

    public void setButtonText(String text) {
        this.reTryTextView.setText(text);
        // Setting the text also reveals the button, which clearReTryButton hides again.
        this.reTryButton.setVisibility(View.VISIBLE);
    }

    public void setIcon(int iconId) {
        this.iconView.setImageResource(2131231014);
        this.iconView.setVisibility(View.VISIBLE);
    }

    public FlashMessageListener buttonClickListener;

    public void setOnButtonClickListener(FlashMessageListener listener) {
        buttonClickListener = listener;
        // The retry icon is shown again unless hideReTryIcon was called earlier.
        if (!retryIconHidden) {
            this.reTryIconView.setVisibility(View.VISIBLE);
        }

        // Set the click listener
        ActionClickListener buttonClicked = new ActionClickListener(this, 17);
        this.reTryButton.setOnClickListener(buttonClicked);
    }

    public void setReTryButtonText(String text) {
        this.reTryTextView.setText(text);
        this.reTryButton.setVisibility(View.VISIBLE);
    }

    public void setSubTitleText(String text) {
        this.subTitleView.setText(text);
        this.subTitleView.setVisibility(View.VISIBLE);
    }

    public void setTitleText(String text) {
        this.titleView.setText(text);
        this.titleView.setVisibility(View.VISIBLE);
    }

    public void setSubTitleText(Spanned text) {
        this.subTitleView.setText(text);
        this.subTitleView.setVisibility(View.VISIBLE);
    }
}
