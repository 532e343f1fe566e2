package com.albelix.v2.raldelor.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.albelix.module.Module
import com.albelix.v2.raldelor.repository.WelvaNorRepository

class RaldeLorViewModelFactory(private val module: Module) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts the requested class or any supertype of it, such as ViewModel itself.
        if (modelClass.isAssignableFrom(RaldeLorViewModel2::class.java)) {
            // Each created view model gets its own repository built from the given module.
            val repository = WelvaNorRepository(module)
            @Suppress("UNCHECKED_CAST")
            return RaldeLorViewModel2(repository) as T
        }
        // Any other view model class is rejected here.
        throw IllegalArgumentException("Unknown ViewModel class ${modelClass.name}")
    }
}
