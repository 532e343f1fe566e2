package com.albelix.mfClass.model;

public final class ButtonState {
    public final MFEventScheduleButtons.ButtonActionKind eligibility;
    /**
     * Starts disabled until it is set; this is the boxed type, so it can also be set to null.
     */
    public Boolean enabled = false;

    public ButtonState(MFEventScheduleButtons.ButtonActionKind k) {
        eligibility = k;
    }
}
