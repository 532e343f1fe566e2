/*
 * Re-invokes MyBookingsScreenKt.SessionsReloadEffect with a captured SavedStateHandle, a
 * MyBookingsUiState and the stored changed flags. Both kind values take the same path. Each ORs
 * the force bit 1 into the stored flags before passing them through updateChangedFlags.
 */
package com.albelix.v2.mybookings.ui;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.SavedStateHandle;

import com.albelix.v2.mybookings.viewmodel.MyBookingsUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BookingsScreenContent implements Function2 {
    public final int kind;
    public final SavedStateHandle owner;
    /**
     * Holds the MyBookingsUiState handed to SessionsReloadEffect on each invoke.
     */
    public final MyBookingsUiState viewModel;
    /**
     * Flags from the original call. Bit 1 is added on every invoke, so an original value of 0
     * becomes 1 before the update.
     */
    public final int changedFlags;

    /**
     * The argument order differs from the field order: the first int is the flags, the second is
     * the kind.
     */
    public BookingsScreenContent(SavedStateHandle u1_2Var, MyBookingsUiState myBookingsUiState, int i10, int i11) {
        this.kind = i11;
        this.owner = u1_2Var;
        this.viewModel = myBookingsUiState;
        this.changedFlags = i10;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        switch (kind) {
            case 0:
                {
                    int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    MyBookingsScreenKt.SessionsReloadEffect(this.owner, this.viewModel, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    MyBookingsScreenKt.SessionsReloadEffect(this.owner, this.viewModel, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
