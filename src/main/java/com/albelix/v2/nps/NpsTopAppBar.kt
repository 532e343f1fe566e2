/*
 * Draws the NPS top bar on the given container colour, with an empty title slot and a back arrow
 * that calls the caller's onBack.
 */
package com.albelix.v2.nps

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Top bar of the NPS screens: no title, only a back arrow that calls [onBack]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopAppBarBackIcon(containerColor: Color, onBack: () -> Unit) {
    // Only the container colour is overridden; the other bar colours keep the Material 3 defaults.
    TopAppBar(
        title = {},
        navigationIcon = {
            IconButton(onClick = onBack) {
                // The auto-mirrored arrow points the other way in right-to-left layouts.
                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = containerColor)
    )
}
