/*
 * Adapts a call to one of two slot tab view composables into a Function2 that Compose can run as a
 * restart lambda. The constructor captures every argument of the original call plus both
 * changed-flag words. Each invoke passes them all back unchanged, except that the first flags word
 * is recomputed.
 */
package com.albelix.v2.appointments.ui.subviews;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.albelix.v2.raldelor.ui.subviews.WelvaNorSlotTabViewKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import java.util.List;
import java.util.Map;

import app.theme.ColorScheme;

// Recomposes the appointment (kind 0) or trial offer slot tab view with updated change flags.
public final class AppointmentSlotTabContent implements Function2 {
    public final int kind;
    public final List slots;
    public final int selectedSlot;
    public final Function1 onSlotSelected;
    public final Map slotCounts;
    /**
     * Declared as Integer and passed through to the view unchanged, so it may be null if the
     * caller passed null.
     */
    public final Integer onClick;
    public final long timeMillis;
    public final ColorScheme status;
    public final Function3 details;
    public final Modifier modifier;
    /**
     * The first changed-flags word goes through updateChangedFlags on every run; the second word
     * is forwarded as stored.
     */
    public final int changedFlags;
    public final int changedFlags2;

    public AppointmentSlotTabContent(List list, int selectedSlot, Function1 onSlotSelected, Map slotCounts, Integer onClick, long timeMillis, ColorScheme status, Function3 details, Modifier modifier, int changedFlags, int changedFlags2, int i) {
        this.kind = i;
        slots = list;
        this.selectedSlot = selectedSlot;
        this.onSlotSelected = onSlotSelected;
        this.slotCounts = slotCounts;
        this.onClick = onClick;
        this.timeMillis = timeMillis;
        this.status = status;
        this.details = details;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flags are computed once before the switch because both branches pass the same value;
        // bit 1 is ORed in first, so the skip tests used in these files do not skip the body.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        switch (kind) {
            case 0:
                // The argument order must match the view's signature exactly, as the same captured
                // values feed both branches.
                AppointmentSlotTabViewKt.AppointmentSlotTabView_Ccamzx0(slots, selectedSlot, onSlotSelected, slotCounts, onClick, timeMillis, status, details, modifier, composer, changed, changedFlags2);
                return Unit.INSTANCE;
            default:
                WelvaNorSlotTabViewKt.WelvaNorSlotTabView_Ccamzx0(slots, selectedSlot, onSlotSelected, slotCounts, onClick, timeMillis, status, details, modifier, composer, changed, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
