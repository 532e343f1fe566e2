package com.albelix.mfmodules.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.pushsettings.PushSettingsOption
import com.albelix.notifications.data.repository.PushSettingsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class NotificationSettingsViewModel(
    private val repository: PushSettingsRepository
) : ViewModel() {

    /**
     * Starts as LoadingState until loadSettings replaces it with success or error.
     */
    private val _state = MutableStateFlow<BaseViewModel>(
        LoadingState
    )
    val state = _state.asStateFlow()

    fun loadSettings() {
        viewModelScope.launch {
            try {
                val settings = repository.loadPushSettings()
                _state.value = SuccessState(settings)
            } catch (e: Exception) {
                // A null exception message falls back to fixed text, so the error state always
                // carries text.
                _state.value = ErrorState(e.message ?: "Unknown error occurred")
            }
        }
    }

    /** Called once an error has been shown, so it is not shown again on the next recomposition. */
    fun onErrorShown() {
        _state.value = IdleState
    }

    fun onOptionSelected(option: PushSettingsOption) {
        // Set before the update starts, so the screen leaves its old state until the reload
        // finishes.
        _state.value = LoadingState
        viewModelScope.launch {
            try {
                repository.updatePushSettings(option.value)
                // A reload failure is caught inside loadSettings, not by this catch.
                loadSettings() // reload after change
            } catch (e: Exception) {
                _state.value = ErrorState(e.message ?: "Unknown error occurred")
            }
        }
    }
}
