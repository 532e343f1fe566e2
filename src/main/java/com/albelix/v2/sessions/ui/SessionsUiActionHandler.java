/*
 * Turns a fixed actionId into one call on a shared SessionListActions each time invoke runs. This
 * lets a screen hand out parameterless callbacks that all act on the same object. Every branch
 * returns Unit.
 */
package com.albelix.v2.sessions.ui;

import com.albelix.v2.sessions.actions.PaymentFlowResultPayload;
import com.albelix.v2.sessions.viewmodel.SessionListActions;

import kotlin.Unit;

public final class SessionsUiActionHandler implements kotlin.jvm.functions.Function0 {
    public final int actionId;
    public final SessionListActions viewModel;

    public SessionsUiActionHandler(SessionListActions sessionListActions, int actionId) {
        this.actionId = actionId;
        this.viewModel = sessionListActions;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                this.viewModel.clearSearch();
                return Unit.INSTANCE;
            case 1:
                this.viewModel.clearScheduleButtonAlert();
                return Unit.INSTANCE;
            case 2:
                this.viewModel.clearLicenseUserMessage();
                return Unit.INSTANCE;
            case 3:
                // Unlike case 0, this goes through setSearchQuery with an empty query rather than
                // calling clearSearch.
                this.viewModel.setSearchQuery("");
                return Unit.INSTANCE;
            case 4:
                this.viewModel.reloadSessions();
                return Unit.INSTANCE;
            case 5:
                // Builds a cancel result in which only the status string is set; the other four
                // payload fields are null.
                PaymentFlowResultPayload paymentFlowResultPayload = new PaymentFlowResultPayload("CANCEL", null, null, null, null);
                this.viewModel.onPaymentFlowResult(paymentFlowResultPayload);
                return Unit.INSTANCE;
            // Any id above 5 or below 0 lands here. The cart count is refreshed only when
            // isCartEmpty() returns true, using the hint from cartCountProgramIdHint() on the same
            // object; otherwise nothing happens.
            default:
                SessionListActions sessionListActions = this.viewModel;
                if (sessionListActions.isCartEmpty()) {
                    sessionListActions.refreshCartCount(sessionListActions.cartCountProgramIdHint());
                }
                return Unit.INSTANCE;
        }
    }
}
