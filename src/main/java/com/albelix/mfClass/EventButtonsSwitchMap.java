/*
 * Holds a lookup array from ButtonActionKind ordinals to case numbers 1 through 6, filled once in
 * the static initializer.
 */
package com.albelix.mfClass;

import com.albelix.mfClass.model.MFEventScheduleButtons;

/**
 * Maps each {@link MFEventScheduleButtons.ButtonActionKind} to the case number used when switching on a
 * button's action type.
 */
public abstract class EventButtonsSwitchMap {

    /**
     * Sized by values().length, so every ordinal is a valid index. Any kind not assigned below
     * keeps 0.
     */
    public static final int[] ACTION_TYPE_SWITCH_MAP = new int[MFEventScheduleButtons.ButtonActionKind.values().length];

    static {
        // Each assignment is wrapped on its own, so a NoSuchFieldError for one missing constant
        // leaves the others mapped and lets class initialisation finish.
        try {
            ACTION_TYPE_SWITCH_MAP[MFEventScheduleButtons.ButtonActionKind.eligibility.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ACTION_TYPE_SWITCH_MAP[MFEventScheduleButtons.ButtonActionKind.apiRequest.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ACTION_TYPE_SWITCH_MAP[MFEventScheduleButtons.ButtonActionKind.livestream.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ACTION_TYPE_SWITCH_MAP[MFEventScheduleButtons.ButtonActionKind.appLink.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ACTION_TYPE_SWITCH_MAP[MFEventScheduleButtons.ButtonActionKind.deepLink.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ACTION_TYPE_SWITCH_MAP[MFEventScheduleButtons.ButtonActionKind.successAction.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
