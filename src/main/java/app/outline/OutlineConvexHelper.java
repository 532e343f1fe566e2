/*
 * Static helper that sets the given outline to the given path through Outline.setConvexPath.
 */
package app.outline;

import android.graphics.Outline;
import android.graphics.Path;

public abstract class OutlineConvexHelper {
    public static void applyConvexPath(Outline outline, Path path) {
        outline.setConvexPath(path);
    }
}
