/*
 * Maps FeedbackType ordinals to case numbers: ShowOkButton is 1, ShowSuccessAnimation is 2,
 * ShowToast is 3, and other constants read 0.
 */
package com.albelix.v2.cart.actions;

import com.albelix.mfClass.model.MFEventScheduleButtons;

public abstract class ButtonFeedbackIndexMap {
    public static final int[] $SwitchMap$com$albelix$mfClass$model$MFEventScheduleButtons$FeedbackType;

    static {
        int[] ordinals = new int[MFEventScheduleButtons.FeedbackType.values().length];
        try {
            ordinals[MFEventScheduleButtons.FeedbackType.ShowOkButton.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // This numbering differs from ButtonFeedbackOrderIndexMap, where ShowSuccessAnimation
            // is 3, so a switch must read the table it was numbered against.
            ordinals[MFEventScheduleButtons.FeedbackType.ShowSuccessAnimation.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MFEventScheduleButtons.FeedbackType.ShowToast.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$albelix$mfClass$model$MFEventScheduleButtons$FeedbackType = ordinals;
    }
}
