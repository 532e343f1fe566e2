/*
 * Loads spot data from a JSON string into the view model's UI state, running as a suspend function
 * over a CoroutineScope. Each of its three paths sets isLoading to false: on success it stores the
 * parsed data and built elements, and when the string is null, blank or fails anywhere in the try
 * it stores null data and an empty element list.
 */
package com.albelix.mfClass.spotbooking

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LoadSpotDataCoroutine(
    private val json: String?,
    private val viewModel: SpotBookingViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!json.isNullOrBlank()) {
            try {
                val spotData = Gson().fromJson(json, SpotData::class.java)
                val elements = spotData.buildSpotElements()
                val state = viewModel._uiState
                state.value = viewModel._uiState.value.copy(
                    spotData = spotData,
                    spotElements = elements,
                    isLoading = false
                )
                // Runs only after the state already holds the new elements. An exception thrown
                // here also lands in the catch, which wipes the data just stored.
                SpotBookingViewModel.selectSpotById(viewModel, spotData.selectedSpot, elements)
                // Launched on viewModelScope rather than the scope passed in, so this delayed
                // clearing follows the view model's lifetime, not the caller's.
                viewModel.viewModelScope.launch { SpotBookingViewModel.clearSelectionAfterDelay(viewModel) }
            } catch (e: Exception) {
                e.printStackTrace()
                val state = viewModel._uiState
                state.value = viewModel._uiState.value.copy(
                    spotData = null,
                    spotElements = emptyList(),
                    isLoading = false
                )
            }
            return
        }
        val state = viewModel._uiState
        state.value = viewModel._uiState.value.copy(
            spotData = null,
            spotElements = emptyList(),
            isLoading = false
        )
    }
}
