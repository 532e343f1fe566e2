/*
 * Maps each StreamState constant's ordinal to a fixed case number from 1 to 5 for switches over
 * the state. The array is sized from values(), so every ordinal has a slot, and any constant
 * without an entry keeps 0.
 */
package com.albelix.videoPlayer;

public abstract class PlayStateSwitchMap {
    public static final int[] $SwitchMap$com$albelix$videoPlayer$StreamStatus = new int[StreamState.values().length];

    static {
        // Each entry has its own try, so a constant missing at run time (NoSuchFieldError) skips
        // only that entry and the rest are still filled.
        try {
            $SwitchMap$com$albelix$videoPlayer$StreamStatus[StreamState.LIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$albelix$videoPlayer$StreamStatus[StreamState.WAIT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$albelix$videoPlayer$StreamStatus[StreamState.DONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$albelix$videoPlayer$StreamStatus[StreamState.PAUSED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$albelix$videoPlayer$StreamStatus[StreamState.NONE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
