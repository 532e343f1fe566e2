/*
 * Captures the ten arguments of a SpotCell call and replays them when invoked with a Composer. The
 * stored flags, with bit 1 added, become the changed value.
 */
package com.albelix.mfClass.spotbooking;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class SpotElementLambda implements kotlin.jvm.functions.Function2 {
    public final SpotElement element;
    public final int index;
    public final Integer count;
    public final SpotData data;
    public final float offsetX;
    public final float offsetY;
    public final float scale;
    public final boolean selected;
    public final kotlin.jvm.functions.Function1 callback;
    /**
     * Caller-supplied flags kept for the replay; invoke ORs in 1 before passing them on.
     */
    public final int flags;

    public SpotElementLambda(SpotElement element, int index, Integer count, SpotData data, float offsetX, float offsetY, float scale, boolean selected, kotlin.jvm.functions.Function1 callback, int flags) {
        this.element = element;
        this.index = index;
        this.count = count;
        this.data = data;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.scale = scale;
        this.selected = selected;
        this.callback = callback;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Example: flags 6 becomes 7 before updateChangedFlags; flags that are already odd, such
        // as 7, are unchanged by the OR.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        SpotBookingKt.SpotCell(this.element, this.index, this.count, this.data, this.offsetX, this.offsetY, this.scale, this.selected, this.callback, composer, changed);
        return Unit.INSTANCE;
    }
}
