package com.albelix.v2.raldelor.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.albelix.module.Module
import com.albelix.v2.raldelor.repository.WelvaNorRepository

class RaldeLorSlotsViewModelFactory(private val module: Module) : ViewModelProvider.Factory {
    /**
     * Any requested class that RaldeLorViewModel can be assigned to is accepted; other classes
     * fail with an IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        require(modelClass.isAssignableFrom(RaldeLorViewModel::class.java)) {
            "Unknown ViewModel class"
        }
        // The cast holds because the check above guarantees the requested type can hold this
        // instance.
        @Suppress("UNCHECKED_CAST")
        return RaldeLorViewModel(WelvaNorRepository(module)) as T
    }
}
