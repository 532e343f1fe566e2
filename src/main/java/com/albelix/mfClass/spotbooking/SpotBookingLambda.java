package com.albelix.mfClass.spotbooking;

import androidx.compose.runtime.v_2;
import androidx.compose.runtime.z3_2;

import xm.v0_2;

/**
 * Captures the SpotButton arguments so the button can be recomposed as a standalone lambda.
 */
public final class SpotBookingLambda implements ln.e {
    public final String label;
    public final long amount;
    public final long color;
    public final float size;
    public final boolean enabled;
    public final ln.a_2 onClick;

    /**
     * mask is accepted but not stored.
     */
    public SpotBookingLambda(String label, long amount, long color, float size, boolean enabled, ln.a_2 onClick, int mask) {
        this.label = label;
        this.amount = amount;
        this.color = color;
        this.size = size;
        this.enabled = enabled;
        this.onClick = onClick;
    }

    @Override // ln.e
    public final Object invoke(Object composerArg, Object changedArg) {
        v_2 composer = (v_2) composerArg;
        ((Integer) changedArg).intValue();
        int changed = z3_2.a(1);
        SpotBookingKt.SpotButton(this.label, this.amount, this.color, this.size, this.enabled, this.onClick, composer, changed);
        return v0_2.INSTANCE;
    }
}
