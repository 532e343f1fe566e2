package com.albelix.mfClass.model;

public final class ButtonState {
    public final MFEventScheduleButtons.ButtonActionKind eligibility;
    /**
     * Starts disabled until it is set; this is the boxed type, so it can also be set to null.
     */
    public Boolean enabled = false;
    /**
     * Grant action to hand to the screen when this API step succeeds; null when the step has none.
     */
    public com.albelix.utils.PermissionResponse processSuccessAction;

    public ButtonState(MFEventScheduleButtons.ButtonActionKind k) {
        eligibility = k;
    }
}
