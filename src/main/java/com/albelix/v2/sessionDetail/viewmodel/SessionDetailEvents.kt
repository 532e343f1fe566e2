/*
 * Declares the detail screen's one-off events as singleton subclasses of SessionDetailDefaults,
 * gives existing event types the alias names other code uses, and defines the load state of the
 * waiver text. The objects carry no data, so each event is matched by identity.
 */
package com.albelix.v2.sessionDetail.viewmodel

/** The screen asks to be closed, e.g. after a booking finished the flow. */
object CloseRequestedEvent : SessionDetailDefaults()

/** Back navigation requested by the view model. */
object NavigateBackEvent : SessionDetailDefaults()

/** The user withdrew a waiver they had accepted; the screen reloads its state. */
object WaiverRevokedEvent : SessionDetailDefaults()

/** A booking succeeded; the screen plays the success animation. */
object ShowSuccessAnimation : SessionDetailDefaults()

/** Opens the cart for the session's program. */
object OpenCart : SessionDetailDefaults()

/** The detail events under the names the processor-event mapping uses. */
typealias ForceLogout = RequestForceLogout
/**
 * Each typealias is only a second name for the same type, so a when branch written with one name
 * also matches values created under the other.
 */
typealias OpenPaymentFlowResult = OpenPaymentFlow
typealias ProcessGrantAction = RequestProcessGrantAction
typealias WaiverFlowState = ConsentState

/** Loading state of the waiver text shown in the waiver sheet. */
enum class WaiverLoadState {
    LOADING,
    ERROR,
    SUCCESS,
}

/** The detail screen's view model: the base shared by the class and booking detail screens. */
typealias SessionDetailViewModel = SessionDetailBaseViewModel
