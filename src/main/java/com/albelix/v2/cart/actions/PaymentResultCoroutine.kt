/*
 * Handles a payment flow result for the cart: a blank result type resets the processor; otherwise
 * the status is resolved and handled according to the processing button's clientSuccessAction.
 * Depending on that action, success prompts a dialog, shows a toast and reloads, or emits a
 * processing event, waits and reloads before moving to the next action. Failures lead to a grant
 * request, a forced logout or an error message. All but the grant case then end in resetAndRun.
 */
package com.albelix.v2.cart.actions

import com.albelix.abbeycroftleisure.R
import com.albelix.mfClass.model.MFEventScheduleButtons.PaymentClientSuccessAction
import com.albelix.v2.sessions.actions.PaymentFlowResultPayload
import com.albelix.v2.sessions.actions.ScheduleActionException
import app.events2.CartPaymentMatchMetadata
import kotlinx.coroutines.delay

internal suspend fun CartActionProcessor.paymentResultCoroutine(
    payload: PaymentFlowResultPayload,
    paymentMatch: CartPaymentMatchMetadata
) {
    // A missing or blank type means there is no usable result, so state is cleared without
    // resolving a status.
    if (payload.type.isNullOrBlank()) {
        reset()
        return
    }

    resolvePaymentStatus(payload, paymentMatch)
        .onSuccess { paymentStatus ->
            val action = processingButton
            // Without a processing button there is no success behaviour to choose, so the
            // processor resets.
            if (action == null) {
                reset()
                return
            }

            processingAction?.enabled = true
            when (action.clientSuccessAction) {
                PaymentClientSuccessAction.PROMPT_SUCCESS -> {
                    // Blank or null status text falls back to the default success strings.
                    val title = paymentStatus.title.orEmpty().ifBlank {
                        applicationContext.getString(R.string.mf_payment_api_success_title)
                    }
                    val message = paymentStatus.message.orEmpty().ifBlank {
                        applicationContext.getString(R.string.mf_payment_api_success_msg)
                    }

                    // This branch neither resets nor advances the chain, so isProcessing stays
                    // true while the dialog is shown.
                    isProcessing = true
                    emitEvent(
                        ShowInfoMessageAction(
                            title = title,
                            message = message,
                            showShareButton = true
                        )
                    )
                }

                PaymentClientSuccessAction.SHOW_SUCCESS_TOAST -> {
                    // The title wins over the message; for example, a blank title and message
                    // "Paid" gives the toast "Paid".
                    val message = paymentStatus.title.orEmpty().ifBlank { paymentStatus.message.orEmpty() }
                    if (!message.isBlank()) {
                        emitEvent(ShowSuccessToastAction(message))
                    }
                    reloadCartAfterPayment()
                    reset()
                }

                PaymentClientSuccessAction.REFRESH_CART -> {
                    emitEvent(PaymentProcessingEvent)
                    // Waits two seconds after the processing event before reloading.
                    delay(2000)
                    reloadCartAfterPayment()
                    processNextAction()
                }

                else -> processNextAction()
            }
        }
        .onFailure { error ->
            val scheduleAction = error as? ScheduleActionException
            // A grant with a URL returns early, skipping resetAndRun.
            if (scheduleAction?.grantAction?.url != null) {
                emitEvent(RequestProcessGrantAction(scheduleAction.grantAction))
                return@onFailure
            } else if (scheduleAction?.isRequiresForceLogout == true) {
                emitEvent(
                    RequestForceLogoutAction(
                        title = scheduleAction.title,
                        message = scheduleAction.description
                    )
                )
            } else {
                emitEvent(
                    ShowCartActionErrorAction(
                        title = scheduleAction?.title
                            ?: applicationContext.getString(R.string.mf_common_error_title),
                        message = scheduleAction?.description
                            ?: error.message
                            ?: applicationContext.getString(R.string.mf_pay_title_failure_default)
                    )
                )
            }
            resetAndRun()
        }
}
