/*
 * Supplies the per-item body of a lazy list: given the item scope, an index, a composer and
 * changed flags, it takes the slot at that index and hands it to a captured composable. The kind
 * picks both the element type the list holds and the replace-group key. The flags are completed
 * from the scope and index before deciding whether the item can skip.
 */
package com.albelix.v2.appointments.ui.subviews;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.a0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.appointment.AppointmentSlotItem;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import java.util.List;

import app.trial.WelvaNorSlotItem;

// Lazy list item: renders the slot at the given index with the item content.
public final class LazyItemContent implements Function4 {
    public final int kind;
    public final List slots;
    /**
     * Called as (slot, composer, flags) with flags 0, so the content gets no changed information
     * from here.
     */
    public final Function3 onSlotClick;

    public LazyItemContent(List list, Function3 cardContent, int i) {
        this.kind = i;
        slots = list;
        onSlotClick = cardContent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int kind = this.kind;
        Function3 onSlotClick = this.onSlotClick;
        List slots = this.slots;
        switch (kind) {
            case 0: {
                LazyItemScope itemScope = (LazyItemScope) obj;
                int intValue = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int intValue2 = ((Number) obj4).intValue();
                // If the caller left the scope bits empty, they are filled in: 4 when the composer
                // sees the scope as changed, 2 when it is the same.
                if ((intValue2 & 6) == 0) {
                    intValue2 |= composer.changed(itemScope) ? 4 : 2;
                }
                // The index bits are filled the same way: 32 when changed, 16 when the same.
                if ((intValue2 & 48) == 0) {
                    intValue2 |= ((ComposerImpl) composer).changed(intValue) ? 32 : 16;
                }
                // 146 means bits 2, 16 and 128 set with bit 1 clear; for example, flags 18 (scope
                // and index unchanged, nothing else) mask to 18, so the item still runs.
                boolean shouldRun = (intValue2 & 147) != 146;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if ((shouldRun || !composerImpl.getSkipping())) {
                    int marker = a0_2.a;
                    // The index must be within slots; otherwise get throws. Kind 0 expects
                    // AppointmentSlot elements and other kinds WelvaNorSlotItem, or the cast
                    // fails.
                    AppointmentSlotItem appointmentSlot = (AppointmentSlotItem) slots.get(intValue);
                    // A fixed group key per kind keeps the item's content in its own replaceable
                    // group, so it is swapped as a whole when the item changes.
                    composerImpl.startReplaceGroup(1225214120);
                    onSlotClick.invoke(appointmentSlot, composerImpl, 0);
                    composerImpl.endReplaceGroup();
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                LazyItemScope itemScope = (LazyItemScope) obj;
                int intValue3 = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int intValue4 = ((Number) obj4).intValue();
                if ((intValue4 & 6) == 0) {
                    intValue4 |= composer.changed(itemScope) ? 4 : 2;
                }
                if ((intValue4 & 48) == 0) {
                    intValue4 |= ((ComposerImpl) composer).changed(intValue3) ? 32 : 16;
                }
                boolean shouldRun = (intValue4 & 147) != 146;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if ((shouldRun || !composerImpl.getSkipping())) {
                    int marker = a0_2.a;
                    // The same index rule holds here: an index outside slots throws, and elements
                    // must be WelvaNorSlotItem or the cast fails.
                    WelvaNorSlotItem welvaNorSlotItem = (WelvaNorSlotItem) slots.get(intValue3);
                    composerImpl.startReplaceGroup(-1803834424);
                    onSlotClick.invoke(welvaNorSlotItem, composerImpl, 0);
                    composerImpl.endReplaceGroup();
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
