package com.albelix.v2.sessions.ui

import androidx.lifecycle.ViewModelStore

/**
 * Supplies the activity's view model store to `viewModels()`.
 */
class SessionsViewModelStoreProvider(private val activity: SessionsActivity) : () -> ViewModelStore {
    /**
     * The store is read on each call, not captured, so it always matches the activity's current
     * store.
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
