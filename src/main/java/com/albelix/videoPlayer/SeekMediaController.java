/*
 * A MediaController that, once anchored, turns two of its buttons into ten-second replay and
 * forward buttons wired to SeekClickListener. setAnchorView lets the base class build its layout
 * first and then searches it. The activity field has to be set before those buttons are clicked,
 * because the listener reads the video view through it.
 */
package com.albelix.videoPlayer;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.MediaController;

import app.touch.ButtonTouchListener;

import com.albelix.abbeycroftleisure.R;

public final class SeekMediaController extends MediaController {

    public VideoPlayerActivity activity;

    @Override
    public void setAnchorView(View view) {
        super.setAnchorView(view);

        // try and find the layout representing the buttons section
        // it should be a linearlayout

        for (int i = 0; i < this.getChildCount(); i++) {
            View v = this.getChildAt(i);
            if (v instanceof LinearLayout) {
                for (int j = 0; j < ((LinearLayout) v).getChildCount(); j++) {
                    if (j == 0 && ((LinearLayout) v).getChildAt(j) instanceof LinearLayout) {
                        LinearLayout layout = (LinearLayout) ((LinearLayout) v).getChildAt(j);

                        int count = layout.getChildCount();

                        // The second child and the second-to-last child are replaced: with five
                        // children that is index 1 and index 3. With two children both indexes
                        // point at the same button, which ends up with the forward settings
                        // because they are applied last. Children that are not ImageButtons are
                        // skipped.
                        if (count > 1) {
                            View first = layout.getChildAt(1);
                            if (first instanceof ImageButton) {
                                ((ImageButton) first).setImageDrawable(
                                        this.getContext().getDrawable(R.drawable.baseline_replay_10_white_24dp)
                                );
                                first.setOnTouchListener(new ButtonTouchListener(2));
                                first.setOnClickListener(new SeekClickListener(this, 0));
                            }

                            View last = layout.getChildAt(count - 2);
                            if (last instanceof ImageButton) {
                                ((ImageButton) last).setImageDrawable(
                                        this.getContext().getDrawable(R.drawable.baseline_forward_10_white_24dp)
                                );
                                last.setOnTouchListener(new ButtonTouchListener(3));
                                last.setOnClickListener(new SeekClickListener(this, 1));
                            }

                        }

                    }

                }
            }

        }
    }



    public SeekMediaController(Context context, boolean useFastForward) {
        super(context, useFastForward);
    }

}
