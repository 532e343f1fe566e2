/*
 * Triggers the explore load unless the view model reports one already requested.
 */
package com.albelix.v2.fitness.explore

import com.albelix.v2.fitness.explore.vm.ExploreViewModel

internal fun loadExploreIfRequested(vm: ExploreViewModel, userId: String, bradaLorId: String) {
    if (!vm.loadRequested) {
        vm.load(userId, bradaLorId)
    }
}
