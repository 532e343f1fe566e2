/*
 * Holds the spot-booking screen state in a single StateFlow and changes it through copy-on-write
 * updates: selection by index or by id, zoom stepping between 0.5 and 3.0, and a delayed flag
 * reset. Loading is handed to LoadSpotDataCoroutine on viewModelScope, which receives the view
 * model itself. The companion helpers write the internal _uiState directly, so every writer
 * replaces the whole state object rather than mutating it.
 */
package com.albelix.mfClass.spotbooking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SpotBookingViewModel : ViewModel() {

    /**
     * Internal rather than private so the companion helpers can assign new states, while observers
     * read only the read-only uiState view.
     */
    internal val _uiState = MutableStateFlow(SpotBookingUiState(null, emptyList(), true, null, 1.0f, false))
    val uiState: StateFlow<SpotBookingUiState> = _uiState.asStateFlow()

    private var selectedSpotType: SpotType? = null

    /**
     * Recomputed on each read from the current state. It is null when nothing is selected, the
     * index no longer fits the element list, or the element is empty; otherwise it holds the
     * element's spotId and label.
     */
    val selectedSpotResult: Pair<String?, String?>?
        get() {
            val state = uiState.value
            val index = state.selectedIndex ?: return null
            if (index !in state.spotElements.indices) return null
            val el = state.spotElements[index]
            if (el.isEmpty) return null
            return Pair(el.spotId, el.label)
        }

    /**
     * Ignores the call and keeps the previous selection when no spot data is loaded, the data is
     * view-only, the index is outside the list, or the element is not selectable.
     */
    fun selectSpot(index: Int) {
        val state = _uiState.value
        if (state.spotData == null) return
        if (state.spotData?.viewOnly == true) return
        if (index < 0 || index >= state.spotElements.size) return
        val element = state.spotElements[index]
        if (!element.selectable) return
        _uiState.value = state.copy(selectedIndex = index)

    }

    fun zoomIn() {
        var state = _uiState.value
        if (state.spotData == null || state.zoomScale >= 3.0f) return
        // Steps by 0.1 and clamps at 3.0, e.g. 2.95 becomes 3.05 and is stored as 3.0.
        val next = state.zoomScale + 0.1f
        _uiState.value = state.copy(zoomScale = if (next > 3.0f) 3.0f else next)
    }

    fun zoomOut() {
        val state = _uiState.value
        if (state.zoomScale <= 0.5f) return
        // Steps down by 0.1 with a floor of 0.5, e.g. 0.55 becomes 0.45 and is stored as 0.5.
        val next = state.zoomScale - 0.1f
        _uiState.value = state.copy(zoomScale = if (next < 0.5f) 0.5f else next)
    }

    fun setSpotDataFromJson(json: String?) {
        // Runs in viewModelScope, so the load is cancelled when the view model is cleared.
        viewModelScope.launch {LoadSpotDataCoroutine(json,viewModel = this@SpotBookingViewModel).invoke(this)

        }
    }




    companion object {
        fun selectSpotById(viewModel: SpotBookingViewModel, spotId: String?, spotElements: List<SpotElement>) {
            if (spotId == null) {
                return
            }
            // Takes the first element with a matching id. When none matches, the selection is left
            // unchanged. No selectable or view-only check is made here.
            var index = spotElements.indexOfFirst { it.spotId == spotId }
            if (index >= 0) {
                viewModel._uiState.value = viewModel._uiState.value.copy(selectedIndex = index)
            }
        }

        // After one second, switches the state's last flag back off.
        suspend fun clearSelectionAfterDelay(viewModel: SpotBookingViewModel) {
            delay(1_000L)
            viewModel._uiState.value = viewModel._uiState.value.copy(contentVisible = false)
        }
    }
}
