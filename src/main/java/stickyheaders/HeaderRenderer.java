/*
 * Both fields are set once. clipBounds is a single shared Rect that callers change in place rather
 * than replace.
 */
package stickyheaders;

import android.graphics.Rect;

/**
 * Drawing state of the sticky headers: the clip rectangle reused each frame so a header drawn over
 * the list stays inside its padding.
 */
public final class HeaderRenderer {
    public final OrientationProvider orientationProvider;
    public final Rect clipBounds = new Rect();

    public HeaderRenderer(OrientationProvider orientationProvider) {
        this.orientationProvider = orientationProvider;
    }
}
