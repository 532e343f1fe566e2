/*
 * Shows the module list for a ModuleUiState: a centred spinner while loading, otherwise a
 * scrolling column of module names. The static entry point takes an explicit Composer, so code
 * outside composition can run it. Every row tap goes back to the caller through onEvent, carrying
 * the module object itself.
 */
@file:Suppress("UNCHECKED_CAST")

package com.albelix.mfmodules.presentation.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import moduleui.ModuleUiState

/** The module list content in the compiled (composer-passing) form the transcribed callers use. */
object ModuleContentKt {
    @JvmStatic
    fun ModuleContent(state: ModuleUiState, onEvent: Function1<Any?, Unit>, composer: Composer, changed: Int) {
        // ModuleList runs under the given composer, called through the lambda's (Composer, Int)
        // form with 1 as the changed value.
        val body: @Composable () -> Unit = { ModuleList(state, onEvent) }
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}

/** A loading indicator while the modules load, else one row per module; tapping a row hands its module to [onEvent]. */
@Composable
private fun ModuleList(state: ModuleUiState, onEvent: (Any?) -> Unit) {
    if (state.loading) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        // Returning here keeps the list out of composition while loading, even if state.modules
        // already holds entries.
        return
    }
    LazyColumn(Modifier.fillMaxSize()) {
        // A module with a null name shows as an empty row that can still be tapped.
        items(state.modules) { module ->
            Text(
                text = module.name.orEmpty(),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onEvent(module) }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
            )
        }
    }
}
