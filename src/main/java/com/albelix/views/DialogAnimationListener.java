/*
 * Runs an action on a target object when an animation ends, chosen by an action code. Code 0 casts
 * the target to AlertDialogBuilder and dismisses its dialog. Any other code casts it to
 * AnimatedWidget and posts an InvalidateRunnable to its host. Start and repeat events do nothing.
 */
package com.albelix.views;

import android.view.animation.Animation;

public final class DialogAnimationListener implements Animation.AnimationListener
{
    public final int action;
    public final Object target;

    public DialogAnimationListener(Object target, int action)
    {
        this.action = action;
        this.target = target;
    }

    private final void onAnimationBegin(Animation animation) {}

    private final void onAnimationPause(Animation animation) {}

    private final void onAnimationFinish(Animation animation) {}

    private final void onAnimationResume(Animation animation) {}

    @Override
    public final void onAnimationStart(Animation animation)
    {
        int action = this.action;
    }

    @Override
    public final void onAnimationEnd(Animation animation)
    {
        // The target's type must match the action code, or the cast throws ClassCastException.
        switch (action)
        {
            case 0:
                ((AlertDialogBuilder) target).dialog.dismiss();
                return;
            default:
            {
                widgets.AnimatedWidget fabObj = (widgets.AnimatedWidget) target;
                fabObj.host.post(new app.activities.InvalidateRunnable(this, 17));
                return;
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation)
    {
        int action = this.action;
    }
}
