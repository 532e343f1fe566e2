/*
 * Builds the same mapping as EventButtonActionIndexMap on its own: eligibility gives 1, apiRequest
 * gives 2, and any other ButtonActionKind ordinal reads as 0.
 */
package com.albelix.v2.appointments.viewmodel;

import com.albelix.mfClass.model.MFEventScheduleButtons;

public abstract class EventButtonActionIndexTable {
    public static final int[] $SwitchMap$com$albelix$mfClass$model$MFEventScheduleButtons$ActionType;

    static {
        // Sizing from values() makes every ordinal a valid index; for example, an enum of eight
        // constants yields slots 0 to 7.
        int[] ordinals = new int[MFEventScheduleButtons.ButtonActionKind.values().length];
        try {
            ordinals[MFEventScheduleButtons.ButtonActionKind.eligibility.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MFEventScheduleButtons.ButtonActionKind.apiRequest.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$albelix$mfClass$model$MFEventScheduleButtons$ActionType = ordinals;
    }
}
