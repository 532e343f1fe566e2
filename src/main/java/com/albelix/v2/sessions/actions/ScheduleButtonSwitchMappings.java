/*
 * Maps MFEventScheduleButtons.ButtonActionKind ordinals to case numbers 1 to 8 for switches over
 * action kinds; the table is filled once when the class initializes and only read afterwards.
 */
package com.albelix.v2.sessions.actions;

import com.albelix.mfClass.model.MFEventScheduleButtons;

public abstract class ScheduleButtonSwitchMappings {
    public static final int[] $SwitchMap$com$albelix$mfClass$model$MFEventScheduleButtons$ActionType;

    // Table from action type ordinals to the case numbers used by switches over them.
    static {
        // One slot per ButtonActionKind constant, so any ordinal is a valid index; a slot not
        // assigned below keeps 0, which matches no case.
        int[] actionTypeCases = new int[MFEventScheduleButtons.ButtonActionKind.values().length];
        // Each store sits in its own try, so a constant missing at run time raises
        // NoSuchFieldError that is ignored, leaving only that slot at 0 while the others are still
        // set.
        try {
            actionTypeCases[MFEventScheduleButtons.ButtonActionKind.eligibility.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            actionTypeCases[MFEventScheduleButtons.ButtonActionKind.apiRequest.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            actionTypeCases[MFEventScheduleButtons.ButtonActionKind.appLink.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            actionTypeCases[MFEventScheduleButtons.ButtonActionKind.deepLink.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            actionTypeCases[MFEventScheduleButtons.ButtonActionKind.successAction.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            actionTypeCases[MFEventScheduleButtons.ButtonActionKind.livestream.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            actionTypeCases[MFEventScheduleButtons.ButtonActionKind.navigation.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            actionTypeCases[MFEventScheduleButtons.ButtonActionKind.none.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$albelix$mfClass$model$MFEventScheduleButtons$ActionType = actionTypeCases;
    }
}
