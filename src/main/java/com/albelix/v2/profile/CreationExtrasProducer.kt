/*
 * Supplies view-model creation extras; extrasProducer is always null, so invoke returns the
 * activity's default extras.
 */
package com.albelix.v2.profile

import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(private val activity: ProfileActivity) : () -> CreationExtras{
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }

    private val extrasProducer: (() -> CreationExtras)? = null

}
