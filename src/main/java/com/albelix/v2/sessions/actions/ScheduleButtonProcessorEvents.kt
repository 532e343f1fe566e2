/*
 * Gives the action chain's shared base class and several of its events extra names through
 * typealiases, and adds two data-free events as singletons under SessionActionDefaults.
 */
package com.albelix.v2.sessions.actions

/**
 * The events a schedule button's action chain emits all extend [SessionActionDefaults]; these are
 * the other names the handler, its continuations and the detail screen use for them.
 */
typealias ScheduleButtonProcessorEvent = SessionActionDefaults
/**
 * SideEffect and ScheduleButtonProcessorEvent name the same type, so values pass between code that
 * uses either name without any conversion.
 */
typealias SideEffect = SessionActionDefaults
typealias ShowValidationError = ShowScheduleButtonAlert
typealias ForceLogout = RequestForceLogout
typealias ProcessGrantAction = RequestProcessGrantAction
typealias OpenPaymentFlowResult = OpenPaymentFlow

/** A booking succeeded; the screen plays the success animation. */
object ShowSuccessAnimation : SessionActionDefaults()

/** A step that needs nothing from the screen. */
object NoOpAction : SessionActionDefaults()
