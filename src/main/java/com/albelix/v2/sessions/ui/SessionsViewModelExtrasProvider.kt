package com.albelix.v2.sessions.ui

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies creation extras to `viewModels()`, falling back to the activity's defaults.
 */
class SessionsViewModelExtrasProvider(private val activity: SessionsActivity) : () -> CreationExtras {
    /**
     * Always null here, so invoke always falls back to the activity's default extras.
     */
    private val extrasProducer: (() -> CreationExtras)? = null

    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
