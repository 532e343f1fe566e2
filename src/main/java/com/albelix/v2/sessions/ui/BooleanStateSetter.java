/*
 * Wraps a Compose MutableState in a no-argument callback whose effect is fixed at construction by
 * actionId. Most ids write a Boolean into the state, id 7 writes null, and id 2 reads the state as
 * a List instead of writing. Each call to invoke switches on the same stored id, so an instance
 * has the same effect every time it runs.
 */
package com.albelix.v2.sessions.ui;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;

public final class BooleanStateSetter implements kotlin.jvm.functions.Function0 {
    public final int actionId;
    public final MutableState state;

    public BooleanStateSetter(MutableState mutableState, int actionId) {
        this.actionId = actionId;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        // Ids 0, 1, 5, 6, 8 and 9 write FALSE. Ids 3 and 4 write TRUE, and so does any id not
        // listed here, including negative ones.
        switch (this.actionId) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // The state must hold a List at this point: any other value fails the cast, and null
            // fails on size().
            case 2:
                // Size of the held list, never less than one
                int size = ((List) this.state.getValue()).size();
                // For example, an empty list gives 1 and a list of four gives 4. This branch
                // returns a boxed Integer rather than Unit.
                return Integer.valueOf(size < 1 ? 1 : size);
            case 3:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 8:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 9:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
