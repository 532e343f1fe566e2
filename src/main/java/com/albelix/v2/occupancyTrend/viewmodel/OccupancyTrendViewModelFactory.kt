/*
 * Lets ViewModelProvider create the trend view model with constructor arguments; each creation
 * gets the stored launch options and a new OccupancyRepository.
 */
package com.albelix.v2.occupancyTrend.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.albelix.v2.occupancyTrend.repository.OccupancyRepository

/** Builds [OccupancyTrendViewModel] from the screen's launch options and a new repository. */
class OccupancyTrendViewModelFactory(
    private val launchOptions: Map<String, Any?>,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(OccupancyTrendViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return OccupancyTrendViewModel(launchOptions, OccupancyRepository()) as T
        }
        // Any other requested class throws, so this factory serves only OccupancyTrendViewModel or
        // one of its supertypes.
        throw IllegalArgumentException("Unknown ViewModel class ${modelClass.name}")
    }
}
