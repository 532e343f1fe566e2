/*
 * Composable callback, taking a Composer and an int, that calls one of two slot list screens with
 * the view model, item, position and callbacks captured at construction. The int is unboxed but
 * unused. The stored changed flags go out with bit 0 set, and the defaults mask goes out
 * unchanged.
 */
package com.albelix.v2.appointments.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import app.appointment.AppointmentTypeItem;
import app.trial.WelvaNorServiceItem;

import com.albelix.v2.appointments.viewmodel.AppointmentBookingViewModel;
import com.albelix.v2.raldelor.viewmodel.RaldeLorViewModel;

public final class ScreenContentComposable implements Function2 {
    /**
     * Holds an AppointmentTypeItem for kind 0 and a WelvaNorServiceItem otherwise.
     */
    public final Object item;
    public final int position;
    /**
     * Declared as ViewModel so one field serves both kinds; invoke casts it to
     * AppointmentBookingViewModel for kind 0.
     */
    public final ViewModel viewModel;
    public final Function0 onBack;
    public final Function1 onItemClick;
    public final int changed;
    public final int defaults;
    // 0: appointment slot list, otherwise: trial offer slot list
    public final int kind;

    /**
     * kind comes last here. The arguments are stored as given, so a viewModel or item that does
     * not match kind surfaces only when invoke casts it.
     */
    public ScreenContentComposable(ViewModel viewModel, Object item, int position, Function0 onBack, Function1 onItemClick, int changed, int defaults, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.item = item;
        this.position = position;
        this.onBack = onBack;
        this.onItemClick = onItemClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int $changed$iv$iv = this.changed;
                // ORing 1 sets bit 0 of the flags, so the screen runs its body instead of skipping
                // when called again with the same arguments.
                AppointmentSlotListScreenKt.AppointmentSlotListScreen((AppointmentBookingViewModel) this.viewModel, (AppointmentTypeItem) this.item, this.position, this.onBack, this.onItemClick, $composer, RecomposeScopeImplKt.updateChangedFlags($changed$iv$iv | 1), this.defaults);
                return Unit.INSTANCE;
            // Any kind other than 0 expects a RaldeLorViewModel and a WelvaNorServiceItem;
            // other types fail with ClassCastException.
            default:
                androidx.compose.runtime.Composer $composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int $changed$iv$iv2 = this.changed;
                com.albelix.v2.raldelor.ui.RaldeLorSlotListKt.RaldeLorSlotList((RaldeLorViewModel) this.viewModel, (WelvaNorServiceItem) this.item, this.position, this.onBack, this.onItemClick, $composer2, RecomposeScopeImplKt.updateChangedFlags($changed$iv$iv2 | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
