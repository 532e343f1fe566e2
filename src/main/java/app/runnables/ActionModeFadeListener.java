/*
 * Runs the end-of-fade cleanup for an AppCompat action mode that has been closed. It reads the
 * delegate's mode view, popup, fade animator and sub-decor by field name through DispatchRunnable.
 * It then hides and tears down the mode view and clears the finished animator.
 */
package app.runnables;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.widget.ActionBarContextView;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

/**
 * Animator listener picked by kind. Kind 2 finishes the fade-out of a destroyed action mode: owner
 * is the TaggedHolder that closed it, whose owner is the AppCompat delegate.
 */
public final class ActionModeFadeListener extends ViewPropertyAnimatorListenerAdapter {
    public final Object owner;
    public final int kind;

    public ActionModeFadeListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(View view) {
        // Only kind 2 has work here; any other kind lets the animation end with no side effects.
        if (kind != 2) {
            return;
        }
        Object delegate = ((TaggedHolder) owner).owner;
        ActionBarContextView modeView = (ActionBarContextView) DispatchRunnable.field(delegate, "mActionModeView");
        modeView.setVisibility(View.GONE);
        // A popup-hosted mode bar is dismissed; one inside the layout makes its parent re-apply insets.
        PopupWindow popup = (PopupWindow) DispatchRunnable.field(delegate, "mActionModePopup");
        if (popup != null) {
            popup.dismiss();
        } else if (modeView.getParent() instanceof View) {
            ViewCompat.requestApplyInsets((View) modeView.getParent());
        }
        modeView.killMode();
        ((ViewPropertyAnimatorCompat) DispatchRunnable.field(delegate, "mFadeAnim")).setListener(null);
        DispatchRunnable.setField(delegate, "mFadeAnim", null);
        // The sub-decor re-applies insets last, after the mode view is gone.
        ViewCompat.requestApplyInsets((ViewGroup) DispatchRunnable.field(delegate, "mSubDecor"));
    }
}
