package com.albelix.v2.utility

/**
 * State of one load or API call, as the v2 view-models publish it through a StateFlow:
 * [IdleState] before the call, [LoadingState] while it runs, then [Success] or [Failure].
 */
sealed class ApiState<out T> : UtilityBase()

/** Nothing requested yet, or a handled result was reset. */
object IdleState : ApiState<Nothing>()

/** A call is in flight. */
object LoadingState : ApiState<Nothing>()

/** The same load state, under the names the screens and view-models use for it. */
typealias UiState<T> = ApiState<T>
typealias LoadState<T> = ApiState<T>
typealias State<T> = ApiState<T>
typealias UtilityState = UtilityBase
typealias SuccessState<T> = Success<T>
typealias ErrorState = Failure
typealias LoadingResult = LoadingState
