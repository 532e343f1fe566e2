package com.albelix.v2.appointments.ui.subviews;

import androidx.compose.runtime.v_2;
import androidx.compose.runtime.z3_2;
import androidx.compose.ui.e0_2;

import com.albelix.v2.raldelor.ui.subviews.WelvaNorSlotTabViewKt;

import core.Unit;

import functions.CardContent;
import functions.Function1;
import functions.SuspendFunction2;

import java.util.List;
import java.util.Map;

import app.theme.ColorScheme;

// Recomposes the appointment (kind 0) or trial offer slot tab view with updated change flags.
public final class AppointmentSlotTabContent implements SuspendFunction2 {
    public final int kind;
    public final List slots;
    public final int selectedSlot;
    public final Function1 onSlotSelected;
    public final Map slotCounts;
    public final Integer onClick;
    public final long timeMillis;
    public final ColorScheme status;
    public final CardContent details;
    public final e0_2 modifier;
    public final int changedFlags;
    public final int changedFlags2;

    /**
     * The trailing int argument is the kind, not a flag.
     */
    public AppointmentSlotTabContent(List list, int selectedSlot, Function1 onSlotSelected, Map slotCounts, Integer onClick, long timeMillis, ColorScheme status, CardContent details, e0_2 modifier, int changedFlags, int changedFlags2, int i) {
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
        v_2 composer = (v_2) obj;
        ((Integer) obj2).intValue();
        // Bit 0 forces recomposition for the first flag word only; changedFlags2 is passed through
        // unchanged.
        int changed = z3_2.a(changedFlags | 1);
        switch (kind) {
            case 0:
                // Kind 0 draws the appointment tab, any other kind the trial offer tab, with
                // identical arguments, so both views must keep the same parameter list.
                AppointmentSlotTabViewKt.AppointmentSlotTabView_Ccamzx0(slots, selectedSlot, onSlotSelected, slotCounts, onClick, timeMillis, status, details, modifier, composer, changed, changedFlags2);
                return Unit.INSTANCE;
            default:
                WelvaNorSlotTabViewKt.WelvaNorSlotTabView_Ccamzx0(slots, selectedSlot, onSlotSelected, slotCounts, onClick, timeMillis, status, details, modifier, composer, changed, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
