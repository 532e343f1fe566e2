/*
 * Wraps a SeeAllViewModel load with a fixed user and widget id, callable as a suspend function.
 */
package com.albelix.v2.fitness.see_all

import com.albelix.v2.fitness.see_all.vm.SeeAllViewModel

class SeeAllLoadLambda(private val vm: SeeAllViewModel, private val userId: String, private val widgetId: String) {
    suspend operator fun invoke() = vm.load(userId, widgetId)
}
