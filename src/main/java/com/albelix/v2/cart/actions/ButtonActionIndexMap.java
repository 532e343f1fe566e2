/*
 * Builds a table from ButtonActionKind ordinals to switch case numbers 1 through 8, in the order
 * eligibility, apiRequest, appLink, deepLink, successAction, livestream, navigation, none. A
 * constant not listed keeps 0 and matches no case.
 */
package com.albelix.v2.cart.actions;

import com.albelix.mfClass.model.MFEventScheduleButtons;

public abstract class ButtonActionIndexMap {
    public static final int[] $SwitchMap$com$albelix$mfClass$model$MFEventScheduleButtons$ActionType;

    static {
        // There is one slot per enum constant, indexed by ordinal; for example, if appLink had
        // ordinal 5, slot 5 would hold 3.
        int[] ordinals = new int[MFEventScheduleButtons.ButtonActionKind.values().length];
        try {
            // Each assignment has its own catch, so a constant missing at run time leaves only its
            // own slot at 0 while the rest still fill in.
            ordinals[MFEventScheduleButtons.ButtonActionKind.eligibility.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MFEventScheduleButtons.ButtonActionKind.apiRequest.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MFEventScheduleButtons.ButtonActionKind.appLink.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MFEventScheduleButtons.ButtonActionKind.deepLink.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MFEventScheduleButtons.ButtonActionKind.successAction.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MFEventScheduleButtons.ButtonActionKind.livestream.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MFEventScheduleButtons.ButtonActionKind.navigation.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MFEventScheduleButtons.ButtonActionKind.none.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$albelix$mfClass$model$MFEventScheduleButtons$ActionType = ordinals;
    }
}
