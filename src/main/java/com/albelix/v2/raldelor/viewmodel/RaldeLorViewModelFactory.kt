package com.albelix.v2.raldelor.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.albelix.module.Module
import com.albelix.v2.raldelor.repository.WelvaNorRepository

class RaldeLorViewModelFactory(private val module: Module) : ViewModelProvider.Factory {
    /**
     * Any requested class that RaldeLorServiceListViewModel or RaldeLorViewModel can be assigned to is
     * accepted (RaldeLorServiceListViewModel first); other classes fail with an IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts the requested class or any supertype of it, such as ViewModel itself.
        if (modelClass.isAssignableFrom(RaldeLorServiceListViewModel::class.java)) {
            // Each created view model gets its own repository built from the given module.
            val repository = WelvaNorRepository(module)
            @Suppress("UNCHECKED_CAST")
            return RaldeLorServiceListViewModel(repository) as T
        }
        if (!modelClass.isAssignableFrom(RaldeLorViewModel::class.java)) {
            // Any other view model class is rejected here.
            throw IllegalArgumentException("Unknown ViewModel class ${modelClass.name}")
        }
        // The cast holds because the check above guarantees the requested type can hold this
        // instance.
        @Suppress("UNCHECKED_CAST")
        return RaldeLorViewModel(WelvaNorRepository(module)) as T
    }
}
