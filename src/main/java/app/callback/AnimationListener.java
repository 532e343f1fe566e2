/*
 * Routes animator start, end and cancel events to one of many targets, chosen by the int kind
 * passed at construction, so one listener class serves app screens as well as Material, AppCompat
 * and Transition internals. Each kind casts target to a fixed type, so a mismatched target and
 * kind fail with a ClassCastException when the event arrives. Where the target's state is not
 * public, the handlers go through LibraryAccess field, setField and call, and libClass loads
 * non-public library classes by name. Kinds 3, 8 and 9 also act on start, and kinds 8 and 12 also
 * act on cancel; for start and cancel, every other kind falls back to the empty defaults of
 * AnimatorListenerAdapter.
 */
package app.callback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.transition.Transition;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import app.playlist.VideoViewHolder;
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.internal.StateListAnimator;
import com.google.android.material.internal.VisibilityAwareImageButton;
import com.google.android.material.motion.MaterialBackAnimationHelper;
import com.google.android.material.motion.MaterialBottomContainerBackHelper;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.transformation.ExpandableTransformationBehavior;
import com.albelix.eventTypeList.EventTypeListActivity;
import com.albelix.info.InfoListViewActivity;
import com.albelix.news.NewsListViewActivity;
import com.albelix.bradaLor.PlayListActivityDetail;
import com.albelix.utils.FlashMessage;

import java.lang.ref.Reference;
import java.util.ArrayList;
import static app.util.LibraryAccess.field;
import static app.util.LibraryAccess.setField;
import static app.util.LibraryAccess.call;

public final class AnimationListener extends AnimatorListenerAdapter {

    /**
     * The object whose state the handler changes; its runtime type must match the cast in the
     * kind's case, for example a PlayListActivityDetail for kind 0 and a StateListAnimator for
     * kind 10.
     */
    public final Object target;
    // Selects which target type and behaviour this listener serves.
    public final int kind;

    public AnimationListener(Object object, int kind) {
        super();
        this.kind = kind;
        this.target = object;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0: {
                ((PlayListActivityDetail) this.target).posterImage.setVisibility(8);
                return;
            }
            case 1: {
                // the transition's end() is protected
                call(this.target, Transition.class, "end", new Class<?>[0]);
                // Removed so a reused animator does not call end() again.
                animator.removeListener(this);
                return;
            }
            // Kind 2 hides the view holder's image with View.GONE when its animation finishes.
            case 2: {
                ((VideoViewHolder) this.target).imageView.setVisibility(8);
                return;
            }
            case 3: {
                AnimatedVectorDrawableCompat drawable = (AnimatedVectorDrawableCompat) this.target;
                // Iterates over a copy so callbacks that change the callback list cannot break the loop.
                ArrayList list = new ArrayList<>((ArrayList) field(drawable, AnimatedVectorDrawableCompat.class, "mAnimationCallbacks"));
                // The size is read once from the copy, so a callback added during the loop is not
                // called for this end event.
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    // The check box's callback sets its button tint on the drawable; its public
                    // end method does that work.
                    ((Animatable2Compat.AnimationCallback) list.get(i)).onAnimationEnd(drawable);
                }
                return;
            }
            case 4: {
                EventTypeListActivity activity = (EventTypeListActivity) this.target;
                // Applies the layout with the flag true, then fades the recycler view back to full
                // opacity over 100 ms. Passing a null listener clears any listener left on the
                // view's property animator, so it does not fire again when this fade ends.
                EventTypeListActivity.applyLayout(activity, true);
                activity.recyclerView.animate().alpha(1.0F).setDuration(100L).setListener(null);
                return;
            }
            case 5: {
                InfoListViewActivity activity = (InfoListViewActivity) this.target;
                // Same sequence as kind 4, for the info list screen.
                InfoListViewActivity.applyLayout(activity, true);
                activity.recyclerView.animate().alpha(1.0F).setDuration(100L).setListener(null);
                return;
            }
            case 6: {
                NewsListViewActivity activity = (NewsListViewActivity) this.target;
                // Same sequence as kind 4, for the news list screen.
                NewsListViewActivity.applyLayout(activity, true);
                activity.recyclerView.animate().alpha(1.0F).setDuration(100L).setListener(null);
                return;
            }
            // Kind 7 uses View.INVISIBLE, so the flash message keeps its layout space, unlike the
            // GONE used by kinds 0 and 2.
            case 7: {
                ((FlashMessage) this.target).setVisibility(4);
                return;
            }
            case 8: {
                // the extended FAB's motion strategy interface is package-private
                call(this.target, libClass(MOTION_STRATEGY), "onAnimationEnd", new Class<?>[0]);
                return;
            }
            case 9: {
                Object owner = this.target;
                // the FAB implementation's animation state is private
                setField(owner, libClass(FAB_IMPL), "animState", 0);
                setField(owner, libClass(FAB_IMPL), "currentAnimator", null);
                return;
            }
            case 10: {
                StateListAnimator owner = (StateListAnimator) this.target;
                // Clears runningAnimator only while it is still the animator that just ended; if a
                // newer animator has replaced it, that one is left in place.
                if ((ValueAnimator) field(owner, StateListAnimator.class, "runningAnimator") == animator) {
                    setField(owner, StateListAnimator.class, "runningAnimator", null);
                }
                return;
            }
            case 11: {
                MaterialBottomContainerBackHelper owner = (MaterialBottomContainerBackHelper) this.target;
                ((View) field(owner, MaterialBackAnimationHelper.class, "view")).setTranslationY(0.0F);
                // With the view's translation and the back progress both reset to zero, the bottom
                // container returns to its resting position after the back animation.
                owner.updateBackProgress(0.0F);
                return;
            }
            case 12: {
                ActionBarOverlayLayout layout = (ActionBarOverlayLayout) this.target;
                // the layout's animator state is package-private: set by reflection
                setField(layout, ActionBarOverlayLayout.class, "mCurrentActionBarTopAnimator", null);
                // The fling flag is cleared along with the animator reference; the cancel handler
                // does the same, so the layout is reset whether the animator ends or is cancelled.
                setField(layout, ActionBarOverlayLayout.class, "mAnimatingForFling", false);
                return;
            }
            case 13: {
                SideSheetBehavior behavior = (SideSheetBehavior) this.target;
                // Sets the side sheet's internal state to 5 through setStateInternal, then
                // requests a layout of the sheet view if the view reference is set and still holds
                // a view.
                callLibState(SideSheetBehavior.class, behavior, 5);
                Reference reference = (Reference) field(behavior, SideSheetBehavior.class, "viewRef");
                if (reference != null && reference.get() != null) {
                    ((View) reference.get()).requestLayout();
                }
                return;
            }
            case 14: {
                // Drops the behavior's reference to its finished animator.
                setField(this.target, HideBottomViewOnScrollBehavior.class, "currentAnimator", null);
                return;
            }
            case 15: {
                // Refreshes the end icon's state first and only then starts the fadeInAnim
                // animator, so the fade-in begins after the preceding animation has ended.
                Object owner = this.target;
                // the dropdown end icon delegate is package-private
                call(owner, libClass(DROPDOWN_DELEGATE), "refreshIconState", new Class<?>[0]);
                ((ValueAnimator) field(owner, libClass(DROPDOWN_DELEGATE), "fadeInAnim")).start();
                return;
            }
            case 16: {
                BottomSheetBehavior behavior = (BottomSheetBehavior) this.target;
                // Same as kind 13 but for BottomSheetBehavior: state 5 through setStateInternal,
                // then a layout request on the sheet view if it is still referenced.
                callLibState(BottomSheetBehavior.class, behavior, 5);
                Reference reference = (Reference) field(behavior, BottomSheetBehavior.class, "viewRef");
                if (reference != null && reference.get() != null) {
                    ((View) reference.get()).requestLayout();
                }
                return;
            }
            default: {
                // Every kind outside 0 to 16 lands here and clears the
                // ExpandableTransformationBehavior's currentAnimation.
                setField(this.target, ExpandableTransformationBehavior.class, "currentAnimation", null);
                return;
            }
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.kind) {
            // Kind 3 forwards the start to each registered drawable callback, iterating a copy
            // just as the end handler does.
            case 3: {
                AnimatedVectorDrawableCompat drawable = (AnimatedVectorDrawableCompat) this.target;
                ArrayList list = new ArrayList<>((ArrayList) field(drawable, AnimatedVectorDrawableCompat.class, "mAnimationCallbacks"));
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    ((Animatable2Compat.AnimationCallback) list.get(i)).onAnimationStart(drawable);
                }
                return;
            }
            case 8: {
                // Kind 8 passes the animator itself on to the motion strategy's
                // onAnimationStart(Animator).
                call(this.target, libClass(MOTION_STRATEGY), "onAnimationStart", new Class<?>[] {Animator.class}, animator);
                return;
            }
            case 9: {
                // Makes the FAB view visible through internalSetVisibility(0, false), then records
                // animState 2 and the running animator; the end handler for this kind resets both.
                Object owner = this.target;
                ((VisibilityAwareImageButton) field(owner, libClass(FAB_IMPL), "view")).internalSetVisibility(0, false);
                setField(owner, libClass(FAB_IMPL), "animState", 2);
                setField(owner, libClass(FAB_IMPL), "currentAnimator", animator);
                return;
            }
            default: {
                super.onAnimationStart(animator);
                return;
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (this.kind) {
            case 8: {
                // Kind 8 forwards the cancel to the motion strategy; the Animator framework still
                // delivers onAnimationEnd after a cancel, so the end case for kind 8 runs as well.
                call(this.target, libClass(MOTION_STRATEGY), "onAnimationCancel", new Class<?>[0]);
                return;
            }
            case 12: {
                ActionBarOverlayLayout layout = (ActionBarOverlayLayout) this.target;
                // the layout's animator state is package-private: set by reflection
                setField(layout, ActionBarOverlayLayout.class, "mCurrentActionBarTopAnimator", null);
                setField(layout, ActionBarOverlayLayout.class, "mAnimatingForFling", false);
                return;
            }
            default: {
                super.onAnimationCancel(animator);
                return;
            }
        }
    }
    /**
     * Fully qualified names of non-public Material classes, which libClass loads by name because
     * they cannot be referenced directly.
     */
    private static final String MOTION_STRATEGY = "com.google.android.material.floatingactionbutton.MotionStrategy";
    private static final String FAB_IMPL = "com.google.android.material.floatingactionbutton.FloatingActionButtonImpl";
    private static final String DROPDOWN_DELEGATE = "com.google.android.material.textfield.DropdownMenuEndIconDelegate";

    /** A library class that is not public. */
    private static Class<?> libClass(String name) {
        // A missing class surfaces as a RuntimeException wrapping the ClassNotFoundException,
        // thrown out of the animator callback that asked for it.
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Calls a sheet behavior's package-private setStateInternal(int). */
    private static void callLibState(Class<?> owner, Object target, int state) {
        // Kinds 13 and 16 pass state 5 here, with owner set to SideSheetBehavior or
        // BottomSheetBehavior respectively.
        call(target, owner, "setStateInternal", new Class<?>[] {int.class}, state);
    }
}
