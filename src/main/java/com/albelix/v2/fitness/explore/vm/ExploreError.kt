/*
 * Carries an error message as one of the Explore view model states.
 */
package com.albelix.v2.fitness.explore.vm

data class ExploreError(val message: String) : ExploreViewModelContract {
    override fun toString() = "Error(message=$message)"
}
