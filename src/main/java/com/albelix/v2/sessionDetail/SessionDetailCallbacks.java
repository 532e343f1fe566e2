/*
 * Turns a number into one of five no-argument actions on a SessionDetailActions object, so a
 * single class can serve as several callbacks. Each call of invoke runs the chosen action and
 * returns Unit.INSTANCE.
 */
package com.albelix.v2.sessionDetail;

import com.albelix.v2.sessionDetail.viewmodel.SessionDetailActions;
import com.albelix.v2.sessions.actions.PaymentFlowResultPayload;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class SessionDetailCallbacks implements Function0 {
    public final int actionId;
    public final SessionDetailActions p_clearScheduleConflictAlert;

    public SessionDetailCallbacks(SessionDetailActions sessionDetailActions, int id) {
        this.actionId = id;
        this.p_clearScheduleConflictAlert = sessionDetailActions;
    }

    @Override
    public final Object invoke() {
        // 0 and 1 clear an alert and a message, 3 shares, and any value outside 0 to 3, negatives
        // included, falls to the add-to-calendar action.
        switch (this.actionId) {
            case 0:
                this.p_clearScheduleConflictAlert.clearScheduleButtonAlert();
                return Unit.INSTANCE;
            case 1:
                this.p_clearScheduleConflictAlert.clearLicenseUserMessage();
                return Unit.INSTANCE;
            case 2:
                // Reports a cancelled payment flow: the payload carries only "CANCEL", with its
                // other four fields null.
                this.p_clearScheduleConflictAlert.onPaymentFlowResult(new PaymentFlowResultPayload("CANCEL", null, null, null, null));
                return Unit.INSTANCE;
            case 3:
                this.p_clearScheduleConflictAlert.onShareClicked();
                return Unit.INSTANCE;
            default:
                this.p_clearScheduleConflictAlert.onAddToCalendarClicked();
                return Unit.INSTANCE;
        }
    }
}
