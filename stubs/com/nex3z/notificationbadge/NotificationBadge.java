// Stand-in for the notification-badge library's NotificationBadge (not served by Maven Central):
// a small round counter that shows a text and hides when cleared.
package com.nex3z.notificationbadge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class NotificationBadge extends FrameLayout {

    private final TextView badgeText;

    public NotificationBadge(Context context, AttributeSet attrs) {
        // Only FrameLayout reads attrs here; the badge's own XML attributes are ignored, unlike
        // the library, which reads them to style the badge.
        super(context, attrs);
        badgeText = new TextView(context);
        badgeText.setTextColor(Color.WHITE);
        badgeText.setGravity(Gravity.CENTER);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.RED);
        badgeText.setBackground(circle);
        addView(badgeText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(View.GONE);
    }

    /** Shows the text; the animate flag only selects an animation in the library. */
    public void setText(String text, boolean animate) {
        badgeText.setText(text);
        setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Hides the badge and empties its text. */
    public void clear(boolean animate) {
        badgeText.setText("");
        setVisibility(View.GONE);
    }
}
