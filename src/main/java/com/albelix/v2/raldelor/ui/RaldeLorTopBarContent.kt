/*
 * Draws the RaldeLorTopBar composable with the service's displayName and the stored back callback
 * whenever the slot is invoked with a Composer.
 */
package com.albelix.v2.raldelor.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.trial.WelvaNorServiceItem

/**
 * The top bar slot of the trial offer slot list (kind 2): the back button and the service's name
 * as the title.
 */
class RaldeLorTopBar(
    val kind: Int,
    val service: WelvaNorServiceItem,
    val onBackClick: () -> Unit,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // kind is stored but never read; changed is ignored and the body always runs with flags 1.
        val body: @Composable () -> Unit = { RaldeLorTopBar(service.displayName, onBackClick) }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
