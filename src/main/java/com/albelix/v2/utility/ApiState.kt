/*
 * Groups every load state under one sealed root, so a when over UiState covers Idle, Loading,
 * Success and Error without an else branch. IdleState and LoadingState are the shown instances of
 * the two kinds.
 */
package com.albelix.v2.utility

/**
 * State of one load or API call, as the v2 view-models publish it through a StateFlow:
 * [IdleState] before the call, [LoadingState] while it runs, then [Success] or [Failure].
 * The kinds are nested so screens can also test them as UiState.Idle, UiState.Success, ...
 */
sealed class UiState<out T> : UtilityBase() {

    /** Kind of [IdleState]. */
    sealed class Idle : UiState<Nothing>()

    /** Kind of [LoadingState]. */
    sealed class Loading : UiState<Nothing>()

    /** Carries the result of a successful operation; data may be null. */
    data class Success<out T>(val data: T) : UiState<T>()

    /** Wraps the error of a failed operation. */
    data class Error(val error: Throwable) : UiState<Nothing>() {
        /** The error's message, or "" when it has none. */
        val message: String
            get() = error.message ?: ""
    }
}

/** Nothing requested yet, or a handled result was reset. */
object IdleState : UiState.Idle()

/** A call is in flight. */
object LoadingState : UiState.Loading()

/** The same load state, under the names the screens and view-models use for it. */
typealias ApiState<T> = UiState<T>
/**
 * Each alias is the same type as UiState, so values pass between code using different names
 * without conversion.
 */
typealias LoadState<T> = UiState<T>
typealias State<T> = UiState<T>
typealias UtilityState = UtilityBase
typealias SuccessState<T> = UiState.Success<T>
typealias ErrorState = UiState.Error
typealias LoadingResult = LoadingState
