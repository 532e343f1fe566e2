/*
 * Lookup table from ButtonActionKind ordinal to a case number for a switch: 1 for eligibility, 2
 * for apiRequest and 0 for any other constant.
 */
package com.albelix.v2.raldelor.viewmodel;

import com.albelix.mfClass.model.MFEventScheduleButtons;

public abstract class WelvaNorScheduleButtonMap {
    public static final int[] $SwitchMap$com$albelix$mfClass$model$MFEventScheduleButtons$ActionType;

    static {
        int[] map = new int[MFEventScheduleButtons.ButtonActionKind.values().length];
        // NoSuchFieldError is swallowed so the table still loads if a constant is missing at
        // runtime. That entry then stays 0.
        try {
            map[MFEventScheduleButtons.ButtonActionKind.eligibility.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[MFEventScheduleButtons.ButtonActionKind.apiRequest.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$albelix$mfClass$model$MFEventScheduleButtons$ActionType = map;
    }
}
