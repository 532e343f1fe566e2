/*
 * The two views are fixed when the listener is made, so one instance serves a single move between
 * them. The animator supplies only the fraction, from 0 at the start view to 1 at the end view,
 * and the layout turns that fraction into the indicator's offset.
 */
package animation;

import android.animation.ValueAnimator;
import android.view.View;

import com.albelix.views.IndicatorLinearLayout;

/**
 * Moves a tab indicator between two tab views as its animator runs: each frame places the
 * indicator at the animated fraction of the way from the start view to the end view.
 */
public final class ReloadSlotsCoroutine implements ValueAnimator.AnimatorUpdateListener {
    public final IndicatorLinearLayout layout;
    public final View startView;
    public final View endView;

    public ReloadSlotsCoroutine(IndicatorLinearLayout layout, View startView, View endView) {
        this.layout = layout;
        this.startView = startView;
        this.endView = endView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        layout.updateIndicatorOffset(startView, endView, animation.getAnimatedFraction());
    }
}
