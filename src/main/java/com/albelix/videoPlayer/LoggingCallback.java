/*
 * MediaRouter callback for route changes and route events. Objects.toString gives "null" for a
 * null route, so neither method throws on null.
 */
package com.albelix.videoPlayer;

import java.util.Objects;

import androidx.mediarouter.media.MediaRouter;

public final class LoggingCallback extends MediaRouter.Callback {
    @Override
    public void onRouteChanged(MediaRouter router, MediaRouter.RouteInfo route) {
        Objects.toString(route);
    }

    public void onRouteEvent(MediaRouter.RouteInfo route) {
        Objects.toString(route);
    }
}
