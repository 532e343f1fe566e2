/*
 * Five permission states; the enum declares only names, with no fields or methods.
 */
package com.albelix.videoPlayer;

public enum PermissionState {
    FAILED,
    GRANTED,
    DENIED,
    REQUESTING,
    NONE
}
