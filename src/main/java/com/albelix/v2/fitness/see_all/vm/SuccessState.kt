/*
 * Loaded state of the see-all screen, wrapping the fetched response.
 */
package com.albelix.v2.fitness.see_all.vm

import model.SeeAllResponse

data class SuccessState(val data: SeeAllResponse) : SeeAllViewModelContract {
    override fun toString(): String = "Success(data=$data)"
}
