/*
 * Builds AccountDeleteViewModel instances sharing the given repository for ViewModelProvider; any
 * other requested class throws IllegalArgumentException.
 */
package com.albelix.v2.userProfile.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kl.UserProfileRepository

class ViewModelFactory(private val repo: UserProfileRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype such as ViewModel itself.
        if (modelClass.isAssignableFrom(AccountDeleteViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return AccountDeleteViewModel(repo) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
