/*
 * Looks up an item in a held list by an index argument, with the selector integer picking a case
 * that performs the same lookup in every branch. The call only has the effect of its checks: the
 * argument must be a Number, and the list's get enforces the index range.
 */
package com.albelix.mfClass.spotbooking;

import java.util.List;

public final class IndexedItemLambda implements kotlin.jvm.functions.Function1 {
    /**
     * Every selector value, including unmatched ones, takes an equivalent path, so the value does
     * not change the outcome.
     */
    public final int switching_field;
    public final List items;

    public IndexedItemLambda(List list, int i) {
        this.switching_field = i;
        this.items = list;
    }

    // The item is only looked up; every case yields null.
    @Override
    public final Object invoke(Object obj) {
        switch (this.switching_field) {
            case 0:
                // A null argument fails when unboxed, a non-number fails the cast, and an index
                // such as 5 on a three-item list makes get throw IndexOutOfBoundsException.
                this.items.get(((Number) obj).intValue());
                break;
            case 1:
                this.items.get(((Number) obj).intValue());
                break;
            case 2:
                this.items.get(((Number) obj).intValue());
                break;
            case 3:
                this.items.get(((Number) obj).intValue());
                break;
            case 4:
                this.items.get(((Number) obj).intValue());
                break;
            case 5:
                this.items.get(((Number) obj).intValue());
                break;
            case 6:
                this.items.get(((Number) obj).intValue());
                break;
            case 7:
                this.items.get(((Number) obj).intValue());
                break;
            case 8:
                this.items.get(((Number) obj).intValue());
                break;
            case 9:
                this.items.get(((Number) obj).intValue());
                break;
            case 10:
                this.items.get(((Number) obj).intValue());
                break;
            case 11:
                this.items.get(((Number) obj).intValue());
                break;
            case 12:
                this.items.get(((Number) obj).intValue());
                break;
            default:
                this.items.get(((Number) obj).intValue());
                break;
        }
        return null;
    }
}
