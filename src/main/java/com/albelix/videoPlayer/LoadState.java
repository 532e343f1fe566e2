/*
 * Plain enum of the three access steps, declared in the order they are reached.
 */
package com.albelix.videoPlayer;

/**
 * Where the player stands in getting access to its stream: nothing asked yet, the login flow
 * running, or access granted so the loaded stream may be bound.
 */
public enum LoadState {
    NONE,
    REQUESTING,
    GRANTED
}
