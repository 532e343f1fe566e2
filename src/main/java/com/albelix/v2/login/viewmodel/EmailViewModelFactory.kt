/*
 * Builds an EmailViewModel for a ViewModelProvider and gives it a new LoginRepository made from
 * the same module. If any other class is requested, it throws IllegalArgumentException naming that
 * class.
 */
package com.albelix.v2.login.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.albelix.module.Module
import com.albelix.v2.login.repository.LoginRepository

class EmailViewModelFactory(
    private val module: Module?
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(EmailViewModel::class.java)) {
            val repository = LoginRepository(module)
            return EmailViewModel(repository, module) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class ${modelClass.name}")
    }
}
