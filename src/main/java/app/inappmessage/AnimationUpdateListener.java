/*
 * Animation update listener that keeps an integer type tag and does no work on any animation
 * frame.
 */
package app.inappmessage;

import android.animation.ValueAnimator;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	public final int type;

	public AnimationUpdateListener(int type) {
		this.type = type;
	}


	@Override
	public final void onAnimationUpdate(ValueAnimator it) {
		// Nothing to update per frame.
	}
}
