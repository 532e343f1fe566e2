@file:JvmName("PushSettingsScreenOverloads")
package com.albelix.mfmodules.presentation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import com.albelix.mfmodules.presentation.viewmodel.NotificationSettingsViewModel

/** The push settings screen as a plain composable call; a null [modifier] takes the default. */
@Composable
internal fun PushSettingsScreen(viewModel: NotificationSettingsViewModel, modifier: Modifier? = null) =
    PushSettingsScreen(modifier, viewModel, currentComposer, 0, if (modifier == null) 1 else 0)
