/*
 * Bridges LoginFlowHandler's NavigationView calls to NPSActivity. A permission response reveals
 * the survey, a URL becomes a licence-check deep link, and loading toggles the activity's progress
 * indicator.
 */
package com.albelix.v2.nps

import com.albelix.splash.DeepLinkInfo
import com.albelix.utils.NavigationView
import com.albelix.utils.PermissionResponse
import com.albelix.v2.memberShip.ui.DialogClickListener
import com.albelix.v2.nps.NPSActivity.ContentState

// Receives the outcome of the licence check started by NPSActivity.
class LicenseCallback(val activity: NPSActivity) : NavigationView {
    override fun setListener(permissionResponse: PermissionResponse) {
        // Posted to the UI thread so the Compose state write happens on the main thread, whatever
        // thread calls back.
        activity.runOnUiThread {
            activity.contentState = ContentState.ShowNPS
        }
    }

    override fun showMessage(url: String) {
        val deepLinkInfo = DeepLinkInfo(url)
        deepLinkInfo.isLicenceCheck = true
        activity.handleDeepLink(deepLinkInfo, null)
    }

    override fun hideKeyboard() {
        // Ends the survey flow by closing the activity.
        activity.finish()
    }

    override fun showDialog(title: String, message: String) {
        activity.showAlert(
            title,
            message,
            DialogClickListener(activity, 1)
        )
    }

    override fun openUrl(url: String) {}

    override fun setLoading(loading: Boolean) {
        if (loading) {
            activity.showProgress()
        } else {
            activity.hideProgress()
        }
    }
}
