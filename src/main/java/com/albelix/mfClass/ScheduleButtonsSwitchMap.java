/*
 * Maps each MFEventScheduleButtons.ButtonActionKind ordinal to a case number for switch statements
 * over that enum: eligibility 1, apiRequest 2, appLink 3, deepLink 4 and successAction 5. Ordinals
 * not listed keep the default 0.
 */
package com.albelix.mfClass;

import com.albelix.mfClass.model.MFEventScheduleButtons;

public abstract class ScheduleButtonsSwitchMap {
    /**
     * The array is sized from values().length so every ordinal has a slot.
     */
    public static final int[] $SwitchMap$com$albelix$mfClass$model$MFEventScheduleButtons$ActionType = new int[MFEventScheduleButtons.ButtonActionKind.values().length];

    static {
        // Each entry is guarded separately, so a constant missing at run time leaves only its own
        // slot at 0 and the rest of the table still fills.
        try {
            $SwitchMap$com$albelix$mfClass$model$MFEventScheduleButtons$ActionType[MFEventScheduleButtons.ButtonActionKind.eligibility.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$albelix$mfClass$model$MFEventScheduleButtons$ActionType[MFEventScheduleButtons.ButtonActionKind.apiRequest.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$com$albelix$mfClass$model$MFEventScheduleButtons$ActionType[MFEventScheduleButtons.ButtonActionKind.appLink.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            $SwitchMap$com$albelix$mfClass$model$MFEventScheduleButtons$ActionType[MFEventScheduleButtons.ButtonActionKind.deepLink.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            $SwitchMap$com$albelix$mfClass$model$MFEventScheduleButtons$ActionType[MFEventScheduleButtons.ButtonActionKind.successAction.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
    }
}
