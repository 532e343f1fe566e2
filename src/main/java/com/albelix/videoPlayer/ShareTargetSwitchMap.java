/*
 * Maps each ShareMode constant's ordinal to a fixed case number from 1 to 3 for switches over the
 * share mode. Each entry has its own try, so a constant missing at run time leaves only its slot
 * at 0.
 */
package com.albelix.videoPlayer;

public abstract class ShareTargetSwitchMap {
    public static final int[] $SwitchMap$com$albelix$videoPlayer$ShareMode = new int[ShareMode.values().length];

    static {
        try {
            $SwitchMap$com$albelix$videoPlayer$ShareMode[ShareMode.List.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$albelix$videoPlayer$ShareMode[ShareMode.ShareToLap.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$albelix$videoPlayer$ShareMode[ShareMode.ShareViaCable.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
