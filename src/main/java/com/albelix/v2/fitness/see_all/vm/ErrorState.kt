/*
 * Failure state of the see-all screen, holding the message to display.
 */
package com.albelix.v2.fitness.see_all.vm

data class ErrorState(val message: String) : SeeAllViewModelContract {
    override fun toString(): String = "Error(message=$message)"
}
