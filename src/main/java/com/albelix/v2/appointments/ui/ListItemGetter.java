/*
 * Function1 that takes an index, reads that entry from the captured list and returns null; both
 * kinds behave alike.
 */
package com.albelix.v2.appointments.ui;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class ListItemGetter implements Function1 {
    public final ArrayList entries;
    public final int kind;

    public ListItemGetter(ArrayList arrayList, int kind) {
        this.kind = kind;
        this.entries = arrayList;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                int index = ((Number) obj).intValue();
                // The value read is discarded, but the lookup still throws
                // IndexOutOfBoundsException for an index outside 0 to size minus 1.
                this.entries.get(index);
                break;
            default:
                int index2 = ((Number) obj).intValue();
                this.entries.get(index2);
                break;
        }
        return null;
    }
}
