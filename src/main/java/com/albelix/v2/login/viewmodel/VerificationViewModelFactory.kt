/*
 * Builds a VerificationViewModel for a ViewModelProvider, using a new LoginRepository made from
 * the module. The settings fetch starts as soon as the view model is created. If any other class
 * is requested, it throws IllegalArgumentException naming that class.
 */
package com.albelix.v2.login.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.albelix.module.Module
import com.albelix.v2.login.repository.LoginRepository

class VerificationViewModelFactory(
    private val module: Module?,
    private val context: Context
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(VerificationViewModel::class.java)) {
            val repository = LoginRepository(module)
            return VerificationViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class ${modelClass.name}")
    }
}
