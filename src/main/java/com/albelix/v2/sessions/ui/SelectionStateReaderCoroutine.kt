package com.albelix.v2.sessions.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * Reads both states without using the results.
 */
suspend fun SelectionStateReaderCoroutine(
    stateHolder: MutableState<Int>,
    currentSelectedId: State<*>
) {
    // Both values are only read; nothing is done with them.
    stateHolder.value
    currentSelectedId.value
}
