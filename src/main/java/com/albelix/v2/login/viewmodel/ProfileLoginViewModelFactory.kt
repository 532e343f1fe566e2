/*
 * Builds ProfileLoginViewModel for ViewModelProvider, backing each instance with a new
 * LoginRepository made from the possibly null module.
 */
package com.albelix.v2.login.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.albelix.module.Module
import com.albelix.v2.login.repository.LoginRepository

class ProfileLoginViewModelFactory(
    private val module: Module?,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This check is what makes the unchecked cast to T hold; any other class reaches the
        // exception.
        if (modelClass.isAssignableFrom(ProfileLoginViewModel::class.java)) {
            val repository = LoginRepository(module)
            return ProfileLoginViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class ${modelClass.name}")
    }
}
