/*
 * Sends the detail-open event through the view model each time invoke runs.
 */
package com.albelix.v2.sessionDetail

import com.albelix.v2.sessionDetail.viewmodel.SessionDetailActions

class OpenDetailEventEffect(private val vm: SessionDetailActions) {
    suspend fun invoke() {
        vm.sendDetailOpenEvent()
    }
}
