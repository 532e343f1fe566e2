/*
 * Action that sends the negation of the captured checked value to onToggle and returns Unit.
 */
package com.albelix.v2.raldelor.ui.subviews;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ConsentToggleAction implements Function0 {
    public final int kind;
    public final boolean checked;
    public final Function1 onToggle;

    public ConsentToggleAction(int kind, boolean checked, Function1 onToggle) {
        this.kind = kind;
        this.onToggle = onToggle;
        this.checked = checked;
    }

    @Override
    public final Object invoke() {
        // Kind 0, kind 1 and any other value all behave the same: true becomes false and false
        // becomes true. Because checked is fixed at construction, a stale instance keeps sending
        // the same value.
        switch (kind) {
            case 0:
                Boolean valueOf = Boolean.valueOf(!this.checked);
                this.onToggle.invoke(valueOf);
                return Unit.INSTANCE;
            case 1:
                Boolean valueOf2 = Boolean.valueOf(!this.checked);
                this.onToggle.invoke(valueOf2);
                return Unit.INSTANCE;
            default:
                Boolean valueOf3 = Boolean.valueOf(!this.checked);
                this.onToggle.invoke(valueOf3);
                return Unit.INSTANCE;
        }
    }
}
