/*
 * No-argument callback that starts a coroutine in the view model's viewModelScope, so the work is
 * cancelled when that ViewModel is cleared. Kind 0 loads the appointment detail; any other kind
 * runs the next schedule action. invoke returns Unit as soon as the coroutine is launched, without
 * waiting for it.
 */
package com.albelix.v2.appointments.ui;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import com.albelix.v2.appointments.viewmodel.AppointmentDetailViewModel;

public final class LaunchInViewModelScopeAction implements Function0 {
    public final AppointmentDetailViewModel viewModel;
    public final int kind;

    public LaunchInViewModelScopeAction(AppointmentDetailViewModel appointmentDetailViewModel, int kind) {
        this.kind = kind;
        this.viewModel = appointmentDetailViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                AppointmentDetailViewModel appointmentDetailViewModel = this.viewModel;
                // The empty context and DEFAULT start schedule the coroutine right away on the
                // scope's own dispatcher. The block ignores the scope argument and hands its
                // continuation to the suspend method.
                BuildersKt.launch(ViewModelKt.getViewModelScope(appointmentDetailViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) (scope, c) -> appointmentDetailViewModel.loadAppointmentDetail((kotlin.coroutines.Continuation) c));
                return Unit.INSTANCE;
            default:
                AppointmentDetailViewModel appointmentDetailViewModel2 = this.viewModel;
                BuildersKt.launch(ViewModelKt.getViewModelScope(appointmentDetailViewModel2), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) (scope, c) -> appointmentDetailViewModel2.executeNextScheduleAction((kotlin.coroutines.Continuation) c));
                return Unit.INSTANCE;
        }
    }
}
