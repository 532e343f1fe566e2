/*
 * Binds the arguments of one SpotButton call, so the call can be replayed later as a Function2
 * that takes a Composer and a changed value.
 */
package com.albelix.mfClass.spotbooking;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class SpotBookingLambda implements kotlin.jvm.functions.Function2 {
    public final String label;
    public final long amount;
    public final long color;
    public final float size;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onClick;

    public SpotBookingLambda(String label, long amount, long color, float size, boolean enabled, kotlin.jvm.functions.Function0 onClick, int mask) {
        this.label = label;
        this.amount = amount;
        this.color = color;
        this.size = size;
        this.enabled = enabled;
        this.onClick = onClick;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // composerArg must be a Composer, or this cast throws ClassCastException.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The flags passed on always come from the constant 1, whatever the caller passed.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        SpotBookingKt.SpotButton(this.label, this.amount, this.color, this.size, this.enabled, this.onClick, composer, changed);
        return Unit.INSTANCE;
    }
}
