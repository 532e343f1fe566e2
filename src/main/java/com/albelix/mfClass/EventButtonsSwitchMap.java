package com.albelix.mfClass;

import com.albelix.mfClass.model.MFEventScheduleButtons;

/**
 * Maps each {@link MFEventScheduleButtons.ActionType} to the case number used when switching on a
 * button's action type.
 */
public abstract class EventButtonsSwitchMap {

    /**
     * The array is sized to the enum, so values left out map to 0, the default case of a switch.
     */
    public static final int[] ACTION_TYPE_SWITCH_MAP = new int[MFEventScheduleButtons.ActionType.values().length];

    static {
        // Each entry sits in its own try block, so a constant missing at run time skips only its
        // own mapping.
        try {
            ACTION_TYPE_SWITCH_MAP[MFEventScheduleButtons.ActionType.eligibility.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ACTION_TYPE_SWITCH_MAP[MFEventScheduleButtons.ActionType.apiRequest.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ACTION_TYPE_SWITCH_MAP[MFEventScheduleButtons.ActionType.livestream.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ACTION_TYPE_SWITCH_MAP[MFEventScheduleButtons.ActionType.appLink.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ACTION_TYPE_SWITCH_MAP[MFEventScheduleButtons.ActionType.deepLink.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ACTION_TYPE_SWITCH_MAP[MFEventScheduleButtons.ActionType.successAction.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
