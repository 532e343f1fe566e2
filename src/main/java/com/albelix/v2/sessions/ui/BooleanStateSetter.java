package com.albelix.v2.sessions.ui;

import androidx.compose.runtime.MutableState;

import java.util.List;

import xm.v0_2;

/**
 * Despite the name, it also writes null (case 7) and reads a list (case 2); the state's type must
 * suit the chosen actionId.
 */
public final class BooleanStateSetter implements ln.a_2 {
    public final int actionId;
    public final MutableState state;

    public BooleanStateSetter(MutableState mutableState, int actionId) {
        this.actionId = actionId;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        // Ids 0 to 9 are mapped below; any other id sets the state to TRUE.
        switch (this.actionId) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                return v0_2.INSTANCE;
            case 1:
                this.state.setValue(Boolean.FALSE);
                return v0_2.INSTANCE;
            case 2:
                // Size of the held list, never less than one
                int size = ((List) this.state.getValue()).size();
                return Integer.valueOf(size < 1 ? 1 : size);
            case 3:
                this.state.setValue(Boolean.TRUE);
                return v0_2.INSTANCE;
            case 4:
                this.state.setValue(Boolean.TRUE);
                return v0_2.INSTANCE;
            case 5:
                this.state.setValue(Boolean.FALSE);
                return v0_2.INSTANCE;
            case 6:
                this.state.setValue(Boolean.FALSE);
                return v0_2.INSTANCE;
            case 7:
                // Writes null rather than a boolean, so readers of this state must accept null.
                this.state.setValue(null);
                return v0_2.INSTANCE;
            case 8:
                this.state.setValue(Boolean.FALSE);
                return v0_2.INSTANCE;
            case 9:
                this.state.setValue(Boolean.FALSE);
                return v0_2.INSTANCE;
            default:
                this.state.setValue(Boolean.TRUE);
                return v0_2.INSTANCE;
        }
    }
}
