/*
 * Shows the push notification settings screen by hosting the PushSettingsContent composable in a
 * ComposeView built in code, with no XML layout.
 */
package pushsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.albelix.abbeycroftleisure.R
import com.albelix.notifications.NotificationsActivity
import com.albelix.utils.BaseModuleFragment

class PushSettingsFragment : BaseModuleFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            PushSettingsContent()
        }
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // In any host other than NotificationsActivity, an error is shown using the push settings
        // title string.
        if (activity !is NotificationsActivity) {
            showError(getString(R.string.DRAWER_PUSH_SETTING_TITLE))
        }
    }
}
