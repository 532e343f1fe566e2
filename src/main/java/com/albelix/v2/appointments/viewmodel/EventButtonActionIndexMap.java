/*
 * Maps ButtonActionKind ordinals to case numbers, with eligibility as 1 and apiRequest as 2. Slots
 * for every other constant keep the default 0.
 */
package com.albelix.v2.appointments.viewmodel;

import com.albelix.mfClass.model.MFEventScheduleButtons;

public abstract class EventButtonActionIndexMap {
    public static final int[] $SwitchMap$com$albelix$mfClass$model$MFEventScheduleButtons$ActionType;

    static {
        int[] ordinals = new int[MFEventScheduleButtons.ButtonActionKind.values().length];
        // A constant missing at run time raises NoSuchFieldError, which is caught, so its slot
        // simply stays 0.
        try {
            ordinals[MFEventScheduleButtons.ButtonActionKind.eligibility.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MFEventScheduleButtons.ButtonActionKind.apiRequest.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$albelix$mfClass$model$MFEventScheduleButtons$ActionType = ordinals;
    }
}
