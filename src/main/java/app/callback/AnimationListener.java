package app.callback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import app.playlist.VideoViewHolder;
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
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

/**
 * One animator listener shared by many owners; kind picks the cast for target and the action, so a
 * mismatched pair throws ClassCastException.
 */
public final class AnimationListener extends AnimatorListenerAdapter {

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
                ((b5.u_2) this.target).n();
                // Removed so a reused animator does not call n() again.
                animator.removeListener(this);
                return;
            }
            case 2: {
                ((VideoViewHolder) this.target).imageView.setVisibility(8);
                return;
            }
            case 3: {
                c5.g_2 drawable = (c5.g_2) this.target;
                // Iterates over a copy so callbacks that change drawable.p cannot break the loop.
                ArrayList list = new ArrayList<>(drawable.p);
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    ColorStateList tint = ((ac.a_2) (c5.c_2) list.get(i)).b.z;
                    if (tint != null) {
                        // Each non-null tint replaces the previous one, so the last non-null tint
                        // in the list wins.
                        drawable.setTintList(tint);
                    }
                }
                return;
            }
            case 4: {
                EventTypeListActivity activity = (EventTypeListActivity) this.target;
                EventTypeListActivity.applyLayout(activity, true);
                // Clearing the listener stops this listener firing again when the alpha animation
                // ends.
                activity.recyclerView.animate().alpha(1.0F).setDuration(100L).setListener(null);
                return;
            }
            case 5: {
                InfoListViewActivity activity = (InfoListViewActivity) this.target;
                InfoListViewActivity.applyLayout(activity, true);
                activity.recyclerView.animate().alpha(1.0F).setDuration(100L).setListener(null);
                return;
            }
            case 6: {
                NewsListViewActivity activity = (NewsListViewActivity) this.target;
                NewsListViewActivity.applyLayout(activity, true);
                activity.recyclerView.animate().alpha(1.0F).setDuration(100L).setListener(null);
                return;
            }
            case 7: {
                ((FlashMessage) this.target).setVisibility(4);
                return;
            }
            case 8: {
                ((hc.b_2) this.target).g();
                return;
            }
            case 9: {
                hc.q_2 owner = (hc.q_2) this.target;
                owner.r = 0;
                owner.l = null;
                return;
            }
            case 10: {
                e7.d_2 owner = (e7.d_2) this.target;
                // Clears the field only if it still holds this animator, so a newer animator
                // started since is kept.
                if ((ValueAnimator) owner.e_3 == animator) {
                    owner.e_3 = null;
                }
                return;
            }
            case 11: {
                jc.f_2 owner = (jc.f_2) this.target;
                owner.b.setTranslationY(0.0F);
                owner.b(0.0F);
                return;
            }
            case 12: {
                ActionBarOverlayLayout layout = (ActionBarOverlayLayout) this.target;
                // the layout's animator state is package-private: set by reflection
                setLibField(ActionBarOverlayLayout.class, layout, "mCurrentActionBarTopAnimator", null);
                setLibField(ActionBarOverlayLayout.class, layout, "mAnimatingForFling", false);
                return;
            }
            case 13: {
                SideSheetBehavior behavior = (SideSheetBehavior) this.target;
                callLibState(SideSheetBehavior.class, behavior, 5);
                Reference reference = (Reference) libField(SideSheetBehavior.class, behavior, "viewRef");
                // The view is held through a Reference and may be gone; layout is requested only
                // while it exists.
                if (reference != null && reference.get() != null) {
                    ((View) reference.get()).requestLayout();
                }
                return;
            }
            case 14: {
                setLibField(HideBottomViewOnScrollBehavior.class, this.target, "currentAnimator", null);
                return;
            }
            case 15: {
                uc.i_2 owner = (uc.i_2) this.target;
                owner.p();
                owner.r.start();
                return;
            }
            case 16: {
                BottomSheetBehavior behavior = (BottomSheetBehavior) this.target;
                callLibState(BottomSheetBehavior.class, behavior, 5);
                Reference reference = (Reference) libField(BottomSheetBehavior.class, behavior, "viewRef");
                if (reference != null && reference.get() != null) {
                    ((View) reference.get()).requestLayout();
                }
                return;
            }
            default: {
                setLibField(ExpandableTransformationBehavior.class, this.target, "currentAnimation", null);
                return;
            }
        }
    }

    /**
     * Start hooks exist only for kinds 3, 8 and 9; case 9 records the animator that case 9 in
     * onAnimationEnd clears.
     */
    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 3: {
                c5.g_2 drawable = (c5.g_2) this.target;
                ArrayList list = new ArrayList<>(drawable.p);
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    ((c5.c_2) list.get(i)).a(drawable);
                }
                return;
            }
            case 8: {
                ((hc.b_2) this.target).h(animator);
                return;
            }
            case 9: {
                hc.q_2 owner = (hc.q_2) this.target;
                owner.s.a(0, false);
                owner.r = 2;
                owner.l = animator;
                return;
            }
            default: {
                super.onAnimationStart(animator);
                return;
            }
        }
    }

    /**
     * Kind 12 resets the same state on cancel as on end, since the end path may not be reached.
     */
    @Override
    public void onAnimationCancel(Animator animator) {
        switch (this.kind) {
            case 8: {
                ((hc.b_2) this.target).f();
                return;
            }
            case 12: {
                ActionBarOverlayLayout layout = (ActionBarOverlayLayout) this.target;
                // the layout's animator state is package-private: set by reflection
                setLibField(ActionBarOverlayLayout.class, layout, "mCurrentActionBarTopAnimator", null);
                setLibField(ActionBarOverlayLayout.class, layout, "mAnimatingForFling", false);
                return;
            }
            default: {
                super.onAnimationCancel(animator);
                return;
            }
        }
    }
    /** Reads a non-public field that a library class declares. */
    private static Object libField(Class<?> owner, Object target, String name) {
        try {
            java.lang.reflect.Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Writes a non-public field that a library class declares. */
    private static void setLibField(Class<?> owner, Object target, String name, Object value) {
        try {
            java.lang.reflect.Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Calls a sheet behavior's package-private setStateInternal(int). */
    private static void callLibState(Class<?> owner, Object target, int state) {
        try {
            java.lang.reflect.Method method = owner.getDeclaredMethod("setStateInternal", int.class);
            method.setAccessible(true);
            method.invoke(target, state);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
