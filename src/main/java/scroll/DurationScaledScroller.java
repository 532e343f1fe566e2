package scroll;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller whose startScroll runs longer or shorter by the factor durationScale.
 */
public final class DurationScaledScroller
      extends Scroller
{
  //
  // Fields
  //

  /**
   * Factor by which the {@code duration} passed to {@link #startScroll} is multiplied.
   */
  public double durationScale;

  //
  // Ctors
  //

  public DurationScaledScroller(Context context, Interpolator interpolator)
  {
    super(context, interpolator);
  }

  //
  // Scroller impl
  //

  @Override
  public void startScroll(int startX, int startY, int dx, int dy, int duration)
  {
    // The product is truncated toward zero. For example, 250 ms at a scale of 1.5 gives 375, and a
    // scale of 0 gives 0. The field defaults to 0.0 until it is set.
    final int scaledDuration = (int) (duration * durationScale);
    super.startScroll(startX, startY, dx, dy, scaledDuration);
  }
}
