/*
 * Defines the two see-all states that come before any data, as singletons whose toString gives
 * short names for logs.
 */
package com.albelix.v2.fitness.see_all.vm

/** Nothing loaded yet. */
object IdleState : SeeAllViewModelContract {
    override fun toString(): String = "Idle"
}

/** The see-all list is being fetched. */
object LoadingState : SeeAllViewModelContract {
    override fun toString(): String = "Loading"
}
