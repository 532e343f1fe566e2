/*
 * Gives a ViewModelProvider a CartViewModel built from a repository, a module, an optional session
 * program id and three callbacks, all passed through unchanged, and rejects any other requested
 * class.
 */
package com.albelix.v2.cart.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.albelix.module.Module
import com.albelix.v2.cart.repository.CartRepository

class CartViewModelFactory(private val repository: CartRepository,
                           private val module: Module,
                           private val sessionProgramId: String?,
                           private val onRefreshCartCount: (Int) -> Unit,
                           private val onSessionsDataChanged: () -> Unit,
                           private val onCartHostResume: () -> Unit) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype of CartViewModel, such as ViewModel itself;
        // any other class throws IllegalArgumentException naming it.
        return if (modelClass.isAssignableFrom(CartViewModel::class.java)) {
            CartViewModel(repository, module, sessionProgramId, onRefreshCartCount, onSessionsDataChanged, onCartHostResume) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class " + modelClass.name)
        }
    }
}
