/*
 * Builds a table at class load that turns a ClubSwitchType constant's ordinal into a fixed case
 * number, so a switch can branch on those ints: CLUB_SEARCH is 1, AUTO is 2 and FIXED is 3.
 */
package com.albelix.utils;

import com.albelix.module.ClubSwitchModule;

// Maps ClubSwitchModule.SwitchType ordinals to switch case labels.
public abstract class ClubSwitchMapping {
    /**
     * Sized to the enum's constant count at run time. Any slot not set below stays 0, which
     * matches no case label.
     */
    public static final int[] $SwitchMap$com$albelix$module$ClubSwitchModule$SwitchType = new int[ClubSwitchModule.ClubSwitchType.values().length];

    static {
        // Each entry sits in its own try, so a constant missing at run time leaves only its own
        // slot at 0 instead of failing the whole table.
        try {
            $SwitchMap$com$albelix$module$ClubSwitchModule$SwitchType[ClubSwitchModule.ClubSwitchType.CLUB_SEARCH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$albelix$module$ClubSwitchModule$SwitchType[ClubSwitchModule.ClubSwitchType.AUTO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$albelix$module$ClubSwitchModule$SwitchType[ClubSwitchModule.ClubSwitchType.FIXED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
