// Stand-in for the ripple-pulse-background library's RipplePulseLayout (not served by Maven Central):
// a layout with a round ripple view that pulses while its animator runs. The app reads the fields
// under the library's own short names: d (the animator), e (whether it runs), g (the ripple view).
package com.gauravbhola.ripplepulsebackground;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class RipplePulseLayout extends RelativeLayout {

    public AnimatorSet d;
    public boolean e;
    public View g;

    public RipplePulseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        g = new View(context);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        // The attributes go only to RelativeLayout. The colour, the 1500 ms duration and the
        // filled circle are fixed here, while the library reads them from its ripple attributes in
        // the layout.
        circle.setColor(Color.argb(96, 33, 150, 243));
        g.setBackground(circle);
        g.setVisibility(View.INVISIBLE);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(CENTER_IN_PARENT);
        addView(g, params);

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(g, "scaleX", 0f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(g, "scaleY", 0f, 1f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(g, "alpha", 1f, 0f);
        for (ObjectAnimator animator : new ObjectAnimator[] {scaleX, scaleY, alpha}) {
            animator.setRepeatCount(ValueAnimator.INFINITE);
        }
        d = new AnimatorSet();
        d.setDuration(1500);
        d.playTogether(scaleX, scaleY, alpha);
    }
}
