/*
 * Defines two object states for the explore screen and a holder that exposes them as
 * ExploreUiState.Loading and ExploreUiState.Idle.
 */
package com.albelix.v2.fitness.explore.vm

/** Before the first load finishes; the explore screen shows its loading view. */
object ExploreUiStateLoading : ExploreViewModelContract {
    /**
     * A plain object would otherwise print its class name and hash, so this gives a short name in
     * logs.
     */
    override fun toString() = "Loading"
}

/** A load was requested and is running; also shown as the loading view. */
object ExploreUiStateIdle : ExploreViewModelContract {
    override fun toString() = "Idle"
}

/**
 * The explore screen states: [Loading] and [Idle] here, then [ExploreSuccess] with the widget
 * data or [ExploreError] with a message.
 */
object ExploreUiState {
    val Loading = ExploreUiStateLoading
    val Idle = ExploreUiStateIdle
}
