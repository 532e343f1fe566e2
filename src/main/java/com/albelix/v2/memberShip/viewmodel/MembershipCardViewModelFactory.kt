/*
 * Builds MembershipCardViewModel for ViewModelProvider from the repository and launch options the
 * factory holds; any other requested class throws.
 */
package com.albelix.v2.memberShip.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.albelix.v2.memberShip.repository.MembershipCardRepository

class MembershipCardViewModelFactory(
    private val repository: MembershipCardRepository,
    private val launchOptions: Map<String, Any>
) : ViewModelProvider.Factory {
      override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // True when the requested class is MembershipCardViewModel or one of its supertypes, such as
    // ViewModel.
    if (modelClass.isAssignableFrom(MembershipCardViewModel::class.java)) {
        @Suppress("UNCHECKED_CAST")
        return MembershipCardViewModel(repository, launchOptions) as T
    }
    throw IllegalArgumentException("Unknown ViewModel class ${modelClass.name}")
      }
}
