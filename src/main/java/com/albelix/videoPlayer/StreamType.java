/*
 * Three stream types; each constant stores a name string equal to its identifier.
 */
package com.albelix.videoPlayer;

public enum StreamType {
    VOD("VOD"),
    LIVE("LIVE"),
    NONE("NONE");

    String name;
    StreamType(String name) {
        this.name = name;
    }
}
