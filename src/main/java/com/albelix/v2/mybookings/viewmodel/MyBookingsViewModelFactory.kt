/*
 * Builds MyBookingsViewModel for a ViewModelProvider and passes the four constructor values on
 * unchanged. A request for any other class throws IllegalArgumentException.
 */
package com.albelix.v2.mybookings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.albelix.module.SessionModule
import com.albelix.v2.mybookings.repository.MyBookingsRepository

class MyBookingsViewModelFactory(
    private val repository: MyBookingsRepository,
    private val sessionModule: SessionModule?,
    private val eventIdFromDeepLink: String?,
    private val deepLinkType: String?,
) : ViewModelProvider.Factory {
    /**
     * The cast is unchecked because the isAssignableFrom test, not the compiler, shows that the
     * new instance fits T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(MyBookingsViewModel::class.java)) {
            return MyBookingsViewModel(repository, sessionModule, eventIdFromDeepLink, deepLinkType) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class ${modelClass.name}")
    }
}
