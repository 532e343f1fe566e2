/*
 * Picks the one panel updateShareView shows: option list, desktop or cable.
 */
package com.albelix.videoPlayer;

public enum ShareMode {
    List,
    ShareToLap,
    ShareViaCable
}
