/*
 * Builds SessionsViewModel from the repository, the launch options and a CartCountRepository
 * created from the module stored in those options.
 */
package com.albelix.v2.sessions.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.albelix.module.Module
import com.albelix.v2.cart.repository.CartCountRepository
import com.albelix.v2.sessions.repository.SessionRepository

class SessionsViewModelFactory(
    private val repository: SessionRepository,
    private val launchOptions: Map<String, Any>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Supertypes such as ViewModel also pass this check. launchOptions must map kModuleKey to
        // a Module, or the cast throws.
        if (modelClass.isAssignableFrom(SessionsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SessionsViewModel(
                repository,
                launchOptions,
                CartCountRepository(launchOptions["kModuleKey"] as Module)
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class ${modelClass.name}")
    }
}
