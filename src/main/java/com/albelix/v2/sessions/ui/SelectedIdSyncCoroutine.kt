/*
 * Copies the current selected id into the mutable holder once each time this runs.
 */
package com.albelix.v2.sessions.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

suspend fun <T> SelectedIdSyncCoroutine(
    selectedId: MutableState<T>,
    currentSelectedId: State<T>
) {
    selectedId.value = currentSelectedId.value
}
