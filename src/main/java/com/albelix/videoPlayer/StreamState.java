/*
 * Five stream states, each storing a name string equal to its constant's identifier.
 */
package com.albelix.videoPlayer;

public enum StreamState {
    WAIT("WAIT"),
    LIVE("LIVE"),
    PAUSED("PAUSED"),
    DONE("DONE"),
    NONE("NONE");

    String name;
    StreamState(String name) {
        this.name = name;
    }
}
