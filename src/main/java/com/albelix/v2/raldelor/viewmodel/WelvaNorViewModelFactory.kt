package com.albelix.v2.raldelor.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.albelix.module.Module
import com.albelix.v2.raldelor.repository.WelvaNorRepository
import app.trial.WelvaNorDetailNavArgs

class WelvaNorViewModelFactory(
    private val module: Module,
    private val args: WelvaNorDetailNavArgs,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom admits WelvaNorViewModel or any supertype of it, so asking for a
        // different class fails here.
        if (!modelClass.isAssignableFrom(WelvaNorViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
        // Each call builds a fresh repository from the module, so the created view model never
        // shares one with another instance.
        return WelvaNorViewModel(WelvaNorRepository(module), args) as T
    }
}
