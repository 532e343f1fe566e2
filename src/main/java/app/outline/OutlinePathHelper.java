/*
 * Static helper that sets an outline from a path through Outline.setPath, which the platform
 * offers from API level 30.
 */
package app.outline;

import android.graphics.Outline;
import android.graphics.Path;

public abstract class OutlinePathHelper {
    public static void applyPath(Outline outline, Path path) {
        outline.setPath(path);
    }
}
