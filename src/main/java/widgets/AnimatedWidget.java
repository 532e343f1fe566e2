/*
 * A plain holder with no behaviour of its own: its four public fields are set and read by whatever
 * code plays the animation.
 */
package widgets;

import android.view.View;
import android.view.ViewGroup;

/**
 * A view shown over a container while its animation plays; once the animation ends the view is
 * removed from the container and showing is cleared.
 */
public class AnimatedWidget {
    /** The view whose queue runs the removal once the animation has finished. */
    public View host;
    public ViewGroup container;
    public View view;
    public boolean showing;
}
