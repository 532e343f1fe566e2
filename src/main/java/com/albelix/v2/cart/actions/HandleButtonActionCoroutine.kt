/*
 * Runs the API request behind a schedule button and turns its result into processor events. On
 * success, a payment template opens the payment flow. Otherwise the action is re-enabled and the
 * button's client success action picks an alert, a processing pause, a toast or nothing. On
 * failure, a grant URL ends handling at a grant request. Otherwise a logout or error event is
 * emitted and the processor is reset.
 */
package com.albelix.v2.cart.actions

import com.albelix.abbeycroftleisure.R
import com.albelix.mfClass.model.MFEventScheduleButtons
import com.albelix.v2.sessions.actions.ScheduleActionException
import kotlinx.coroutines.delay

internal class HandleButtonActionCoroutine(
    private val processor: CartActionProcessor,
    private val button: MFEventScheduleButtons,
    private val action: com.albelix.mfClass.model.ButtonState
) {
    suspend fun execute() {
        // fold is inline, so each return inside its lambdas leaves execute entirely and skips the
        // later branches.
        processor.executeApiRequest(button).fold(
            onSuccess = { result ->
                val paymentTemplate = result.paymentTemplate
                if (paymentTemplate != null) {
                    processor.emitEvent(OpenPaymentFlowAction(result))
                    return
                }

                val apiMessage = result.errorMessage.orEmpty()
                action.enabled = true

                when (button.clientSuccessAction) {
                    MFEventScheduleButtons.ClientSuccessAction.ALERT -> {
                        val title = result.errorTitle
                            .orEmpty()
                            .ifBlank {
                                processor.applicationContext.getString(
                                    R.string.mf_payment_api_success_title
                                )
                            }
                        // Unlike the other branches, the alert branch does not call
                        // processNextAction. Instead it sets isProcessing and asks for processing
                        // to be restored on dismiss.
                        processor.isProcessing = true
                        processor.emitEvent(
                            ShowInfoMessageAction(
                                title = title,
                                message = apiMessage,
                                restoreProcessingOnDismiss = true
                            )
                        )
                    }
                    MFEventScheduleButtons.ClientSuccessAction.PROCESSING -> {
                        processor.emitEvent(PaymentProcessingEvent)
                        // Waits two seconds after the processing event before moving to the next
                        // action.
                        delay(2000)
                        processor.processNextAction()
                    }
                    MFEventScheduleButtons.ClientSuccessAction.TOAST -> {
                        // A blank or missing API message shows no toast, but the next action still
                        // runs.
                        if (apiMessage.isNotBlank()) {
                            processor.emitEvent(ShowSuccessToastAction(apiMessage))
                        }
                        processor.processNextAction()
                    }
                    else -> processor.processNextAction()
                }
            },
            onFailure = { error ->
                val scheduleError = error as? ScheduleActionException
                val grantAction = scheduleError?.grantAction
                if (grantAction?.url != null) {
                    // A grant with a URL takes precedence over the other error handling and skips
                    // resetAndRun.
                    processor.emitEvent(RequestProcessGrantAction(grantAction))
                    return
                }

                if (scheduleError?.isRequiresForceLogout == true) {
                    processor.emitEvent(
                        RequestForceLogoutAction(
                            title = scheduleError.title,
                            message = scheduleError.description
                        )
                    )
                } else {
                    // The title comes from the exception or falls back to a generic resource. The
                    // message comes from its description, then the throwable's message, then a
                    // resource string. For example, a plain exception with message "timeout" shows
                    // the generic title and "timeout".
                    processor.emitEvent(
                        ShowCartActionErrorAction(
                            title = scheduleError?.title
                                ?: processor.applicationContext.getString(
                                    R.string.mf_common_error_title
                                ),
                            message = scheduleError?.description
                                ?: error.message
                                ?: processor.applicationContext.getString(
                                    R.string.mf_failed_to_execute_action
                                )
                        )
                    )
                }
                processor.resetAndRun()
            }
        )
    }
}
