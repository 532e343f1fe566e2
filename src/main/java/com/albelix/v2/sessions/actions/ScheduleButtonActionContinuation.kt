/*
 * Runs a schedule button's API request and turns the outcome into UI events and flow changes. On
 * success it reloads actions when a further step is returned. When a payment template is present,
 * it stores the response in pendingPaymentRequest and opens the payment flow. Otherwise it shows
 * optional feedback, marks the action pending and advances with processNextAction. On failure it
 * prefers a grant action, then a forced logout, else an error message, and restarts the flow
 * unless a grant action was emitted.
 */
package com.albelix.v2.sessions.actions

import app.alert.style.AlertStatus
import com.albelix.abbeycroftleisure.R
import com.albelix.mfClass.model.MFButtonAction
import com.albelix.mfClass.model.MFEventScheduleButtons
import com.albelix.myfitapplib.App
import kotlinx.coroutines.delay

internal suspend fun ScheduleButtonActionHandler.ScheduleButtonActionContinuation(
    button: MFEventScheduleButtons,
    action: MFButtonAction
) {
    executeApiRequest(button)
        .onSuccess { response ->
            if (response.nextStep != null) {
                // nextStep is checked before paymentTemplate, so a response carrying both reloads
                // actions instead of opening payment.
                action.pending = true
                reloadActions()
            } else if (response.paymentTemplate == null) {
                val message = response.message ?: ""
                if (button.showOkButton) {
                    val title = response.title ?: ""
                    // Feedback shows only if the title or the message has text; a blank title with
                    // a non-blank message is replaced by "Success".
                    if (!(title.isBlank() && message.isBlank())) {
                        emitEvent(
                            MFEventsActionEvent.ShowInfoMessage(
                                title = if (title.isBlank()) "Success" else title,
                                message = message,
                                status = AlertStatus.Success,
                                false
                            )
                        )
                    }
                } else if (button.showSuccessAnimation) {
                    emitEvent(MFEventsActionEvent.ShowSuccessAnimation)
                    // Give the success animation time to play before moving on.
                    delay(2000L)
                } else if (button.clientSuccessAction == MFEventScheduleButtons.ClientSuccessAction.ShowToast &&
                    message.isNotBlank()
                ) {
                    emitEvent(MFEventsActionEvent.ShowToast(message))
                }
                action.pending = true
                processNextAction()
            } else {
                pendingPaymentRequest = response
                emitEvent(MFEventsActionEvent.OpenPaymentFlow(response))
            }
        }
        .onFailure { error ->
            val actionError = error as? MFActionError
            val grantAction = actionError?.grantAction
            if (grantAction?.action != null) {
                emitEvent(
                    MFEventsActionEvent.RequestProcessGrantAction(
                        grantAction
                    )
                )
                // Result.onFailure is inline, so this return exits the whole function and skips
                // both the error message and restartFlow.
                return
            }
            if (actionError != null && actionError.isForceLogout()) {
                emitEvent(
                    MFEventsActionEvent.RequestForceLogout(
                        actionError.title,
                        actionError.description
                    )
                )
            } else {
                // The title falls back from the error's title to a string resource. The message
                // falls back from the error's description to the exception message, then to a
                // resource. Any error that is not an MFActionError always gets the resource title.
                emitEvent(
                    MFEventsActionEvent.ShowInfoMessage(
                        title = actionError?.title
                            ?: App.instance().getString(R.string.mf_common_error_title),
                        message = actionError?.description
                            ?: error.message
                            ?: App.instance().getString(R.string.mf_failed_to_execute_action),
                        status = AlertStatus.Error,
                        true
                    )
                )
            }
            restartFlow()
        }
}
