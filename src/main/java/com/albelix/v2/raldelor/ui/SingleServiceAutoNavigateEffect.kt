/*
 * Holds a navigation callback and its one service so a launched coroutine effect can call it on
 * start.
 */
package com.albelix.v2.raldelor.ui

import kotlinx.coroutines.CoroutineScope
import app.trial.WelvaNorServiceItem

internal class SingleServiceAutoNavigateEffect(
    private val onSingleServiceAutoNavigate: (WelvaNorServiceItem) -> Unit,
    private val singleService: WelvaNorServiceItem,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        onSingleServiceAutoNavigate(singleService)
    }
}
