/*
 * Empty interface: it declares no methods, so implementing it only adds the type.
 */
package com.albelix.videoPlayer;

public interface PlayerEventsMarker {
}
