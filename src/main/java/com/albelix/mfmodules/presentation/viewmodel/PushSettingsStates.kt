/*
 * These are aliases only: each pair of names is one type, so a check against PushSettingsLoading
 * matches LoadingState, and the same holds for the others.
 */
package com.albelix.mfmodules.presentation.viewmodel

/** The push settings screen's view model and its states under the names the screen content uses. */
internal typealias PushSettingsViewModel = NotificationSettingsViewModel
internal typealias PushSettingsLoading = LoadingState
internal typealias PushSettingsSuccess = SuccessState
internal typealias PushSettingsError = ErrorState
internal typealias PushSettingsIdle = IdleState
