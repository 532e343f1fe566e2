/*
 * Returns the profile activity's own ViewModelStore each time it is invoked.
 */
package com.albelix.v2.profile

import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(private val activity: ProfileActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
