/*
 * Builds WelvaNorLeadViewModel for ViewModelProvider, creating both repositories from the given
 * module and passing the nav args through unchanged; any other requested class throws.
 */
package com.albelix.v2.raldelor.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.trial.WelvaNorLeadNavArgs
import com.albelix.module.Module
import com.albelix.v2.login.repository.LoginRepository
import com.albelix.v2.raldelor.repository.WelvaNorRepository

class WelvaNorLeadViewModelFactory(
    private val module: Module?,
    private val leadArgs: WelvaNorLeadNavArgs
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype such as ViewModel itself.
        if (modelClass.isAssignableFrom(WelvaNorLeadViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return WelvaNorLeadViewModel(
                repository = WelvaNorRepository(module),
                loginRepository = LoginRepository(module),
                leadArgs = leadArgs
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class ${modelClass.name}")
    }
}
