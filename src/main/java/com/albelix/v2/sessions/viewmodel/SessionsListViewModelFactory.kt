package com.albelix.v2.sessions.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.albelix.v2.sessions.repository.SessionRepository

class SessionsListViewModelFactory(
    private val repository: SessionRepository,
    private val launchOptions: Map<String, Any>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only SessionsListViewModel or a supertype of it is built; the same launchOptions map is
        // passed on as given.
        if (modelClass.isAssignableFrom(SessionsListViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SessionsListViewModel(repository, launchOptions) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class ${modelClass.name}")
    }
}
