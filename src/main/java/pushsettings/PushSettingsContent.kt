/*
 * Composes the push settings screen with a view model built on a repository for the current
 * context.
 */
package pushsettings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import com.albelix.mfmodules.presentation.ui.PushSettingsScreen
import com.albelix.mfmodules.presentation.viewmodel.NotificationSettingsViewModel
import com.albelix.notifications.data.repository.PushSettingsRepository
import java.lang.ref.WeakReference

/**
 * Content of PushSettingsFragment: the push settings screen with its view model, built from a
 * repository that holds the context weakly.
 */
@Composable
fun PushSettingsContent() {
    val context = LocalContext.current
    // A fresh repository is made on each composition, but the viewModel factory runs only when no
    // model is stored yet, so later ones go unused. The weak reference keeps the model from
    // holding the context alive.
    val repository = PushSettingsRepository(WeakReference(context))
    val viewModel: NotificationSettingsViewModel = viewModel {
        NotificationSettingsViewModel(repository)
    }
    PushSettingsScreen(null, viewModel, currentComposer, 0, 1)
}
