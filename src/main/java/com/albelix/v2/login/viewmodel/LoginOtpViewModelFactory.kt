/*
 * Builds LoginOtpViewModel for ViewModelProvider, giving each instance a new LoginRepository from
 * the module, which may be null, plus the factory's email.
 */
package com.albelix.v2.login.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.albelix.module.Module
import com.albelix.v2.login.repository.LoginRepository

class LoginOtpViewModelFactory(
    private val module: Module?,
    private val email: String
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts LoginOtpViewModel or any supertype of it, such as ViewModel itself.
        if (modelClass.isAssignableFrom(LoginOtpViewModel::class.java)) {
            val repository = LoginRepository(module)
            return LoginOtpViewModel(repository, email) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class ${modelClass.name}")
    }
}
