package com.albelix.videoPlayer;

import java.util.Objects;

import mediaroute.RouteCallback;
import mediaroute.RouteEntry;
import mediaroute.RouteManager;

/**
 * Route changes and events have no effect here; the string conversions do nothing with their
 * result.
 */
public final class LoggingCallback extends RouteCallback {
    @Override
    public void onRouteChanged(RouteManager router, RouteEntry route) {
        Objects.toString(route);
    }

    @Override
    public void onRouteEvent(RouteEntry route) {
        Objects.toString(route);
    }
}
