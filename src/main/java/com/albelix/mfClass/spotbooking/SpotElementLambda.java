package com.albelix.mfClass.spotbooking;

import androidx.compose.runtime.v_2;
import androidx.compose.runtime.z3_2;

import xm.v0_2;

/**
 * Captures the SpotCell arguments for recomposition of a single cell.
 */
public final class SpotElementLambda implements ln.e {
    public final SpotElement element;
    public final int index;
    public final Integer count;
    public final SpotData data;
    public final float offsetX;
    public final float offsetY;
    public final float scale;
    public final boolean selected;
    public final ln.c_2 callback;
    public final int flags;

    public SpotElementLambda(SpotElement element, int index, Integer count, SpotData data, float offsetX, float offsetY, float scale, boolean selected, ln.c_2 callback, int flags) {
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

    @Override // ln.e
    public final Object invoke(Object composerArg, Object changedArg) {
        v_2 composer = (v_2) composerArg;
        ((Integer) changedArg).intValue();
        // Keeps the caller's stored flags and forces bit 0 on, so the cell is recomposed rather
        // than skipped.
        int changed = z3_2.a(this.flags | 1);
        SpotBookingKt.SpotCell(this.element, this.index, this.count, this.data, this.offsetX, this.offsetY, this.scale, this.selected, this.callback, composer, changed);
        return v0_2.INSTANCE;
    }
}
