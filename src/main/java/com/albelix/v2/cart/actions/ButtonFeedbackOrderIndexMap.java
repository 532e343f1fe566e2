/*
 * Maps FeedbackType ordinals to case numbers with ShowOkButton as 1, ShowToast as 2 and
 * ShowSuccessAnimation as 3; unlisted constants stay 0.
 */
package com.albelix.v2.cart.actions;

import com.albelix.mfClass.model.MFEventScheduleButtons;

public abstract class ButtonFeedbackOrderIndexMap {
    public static final int[] $SwitchMap$com$albelix$mfClass$model$MFEventScheduleButtons$FeedbackType;

    static {
        int[] ordinals = new int[MFEventScheduleButtons.FeedbackType.values().length];
        try {
            ordinals[MFEventScheduleButtons.FeedbackType.ShowOkButton.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // Here ShowToast is 2, while ButtonFeedbackIndexMap gives it 3, so a switch that reads
            // 2 from this table must treat it as the toast case.
            ordinals[MFEventScheduleButtons.FeedbackType.ShowToast.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MFEventScheduleButtons.FeedbackType.ShowSuccessAnimation.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$albelix$mfClass$model$MFEventScheduleButtons$FeedbackType = ordinals;
    }
}
