/*
 * Wraps a fetched ExploreResponse as the successful Explore view model state.
 */
package com.albelix.v2.fitness.explore.vm

import app.explore.ExploreResponse

data class ExploreSuccess(val data: ExploreResponse) : ExploreViewModelContract {
    override fun toString() = "Success(data=$data)"
}
