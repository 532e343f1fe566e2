/*
 * Turns the navigation and flash-message callbacks into calls on one MFMembershipActivity, so each
 * handler changes that activity's loading state, alerts, navigation or lifecycle.
 */
package app.membership;

import com.albelix.membership.MFMembershipActivity;
import com.albelix.splash.DeepLinkInfo;
import com.albelix.utils.FlashMessage;
import com.albelix.utils.FlashMessageListener;
import com.albelix.utils.NavigationView;
import com.albelix.utils.PermissionResponse;

/**
 * Forwards navigation and flash message callbacks to the MFMembershipActivity.
 */
public final class MembershipCallbacks implements NavigationView, FlashMessageListener {

    public final MFMembershipActivity activity;

    public MembershipCallbacks(MFMembershipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void openUrl(String urlString) {
        // The link is flagged as a licence check before the activity opens it with its own source
        // info.
        DeepLinkInfo deepLinkInfo = new DeepLinkInfo(urlString);
        deepLinkInfo.isLicenceCheck = true;
        activity.openDeepLink(deepLinkInfo, activity.getSourceInfo());
    }

    @Override
    public void setLoading(boolean active) {
        if (active) {
            activity.showLoading();
        } else {
            activity.hideLoading();
        }
    }

    @Override
    public void hideKeyboard() {
        // Closing the keyboard is handled by finishing the whole activity.
        activity.finish();
    }

    @Override
    public void setListener(PermissionResponse response) {
        // The response is ignored; loading is hidden and the membership card is requested.
        activity.hideLoading();
        MFMembershipActivity.requestMembershipCard(activity);
    }

    @Override
    public void onFlashMessage(FlashMessage message) {
        // Any exception from hiding or notifying is discarded, and the flash message is then
        // hidden once more whatever happened.
        try {
            activity.flashMessage.hide(true);
            activity.notifyModuleOpened();
        } catch (Exception exception) {
        }
        activity.flashMessage.hide(true);
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void showDialog(String title, String message) {
        activity.showAlert(title, message, null);
    }


}
