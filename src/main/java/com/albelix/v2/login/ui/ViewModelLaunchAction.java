/*
 * Starts a ResendOtpAction coroutine in the view model's scope when invoked. Both branches of the
 * kind switch launch the same job, so kind does not change the outcome.
 */
package com.albelix.v2.login.ui;

import androidx.lifecycle.ViewModelKt;

import com.albelix.v2.login.viewmodel.LoginOtpViewModel;
import com.albelix.v2.login.viewmodel.ResendOtpAction;

import kotlinx.coroutines.BuildersKt;

import kotlin.Unit;

public final class ViewModelLaunchAction implements kotlin.jvm.functions.Function0 {
    public final LoginOtpViewModel viewModel;

    public final int kind;

    public ViewModelLaunchAction(LoginOtpViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        LoginOtpViewModel loginOtpViewModel = this.viewModel;
        switch (kind) {
            case 0:
                // getClass() here acts only as a null check, throwing NullPointerException before
                // a null view model is used.
                loginOtpViewModel.getClass();
                // The job is tied to the view model's scope and is cancelled when the view model
                // is cleared. launch returns at once without waiting for the resend to finish.
                BuildersKt.launch(ViewModelKt.getViewModelScope(loginOtpViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ResendOtpAction(loginOtpViewModel, null));
                return Unit.INSTANCE;

            default:
                loginOtpViewModel.getClass();
                BuildersKt.launch(ViewModelKt.getViewModelScope(loginOtpViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ResendOtpAction(loginOtpViewModel, null));
                return Unit.INSTANCE;

        }
    }
}
