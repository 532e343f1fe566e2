/*
 * Click handler for AccountsFragment's buttons. Mode 0 opens the delete confirmation from the
 * loaded deletion settings, mode 1 logs out, and any other value starts the unified login flow
 * with AccountsActivityCallbacks in mode 3. It reads userInfo and loading on the shared fragment,
 * and sets loading.
 */
package accounts;

import android.view.View;

import com.albelix.utils.AppUtils;
import com.albelix.utils.LoginFlowHandler;

import app.config.AppConfig;
import app.settings.AccountDeletionSettings;

import java.util.Map;

public final class AccountsClickListener implements View.OnClickListener {

    public final int mode;
    public final AccountsFragment fragment;

    public AccountsClickListener(AccountsFragment f, int flag) {

        mode = flag;
        fragment = f;
    }

    @Override
    public final void onClick(View v) {

        switch (mode) {
            case 0:
                // The click does nothing until the deletion settings have been loaded.
                AccountDeletionSettings settings = fragment.userInfo;
                if (settings == null) { return; }
                String confirmationMessage = settings.defaultConfirmationMessage;
                // The default message is preferred; otherwise the language map is used, but only
                // if it has an "en" entry. With "es" selected and entries "en" and "fr", the "en"
                // text is used; a map without "en" leaves the click with no effect.
                if (confirmationMessage != null) {
                    fragment.openDeleteConfirmation(confirmationMessage,
                            settings.acknowledgementMessage,
                            settings.deleteButtonTitle);
                    return;
                }
                String language = AppConfig.getInstance().getSelectedLanguage();
                AccountDeletionSettings current = fragment.userInfo;
                if (current != null) {
                    Map<String, String> messages = current.confirmationMessage;
                    if (messages != null && messages.get("en") != null) {
                        confirmationMessage = messages.get(language);
                        confirmationMessage = confirmationMessage != null ? confirmationMessage :
                                messages.get("en");
                        settings = fragment.userInfo;
                        fragment.openDeleteConfirmation(confirmationMessage,
                                settings.acknowledgementMessage, settings.deleteButtonTitle);
                    }
                }
                break;
            case 1:
                // loading stops a second tap from starting another logout. AccountsCallbacks in
                // mode 2 receives the result and posts it through the fragment's activity.
                if (fragment.loading) { return; }
                fragment.loading = true;
                fragment.showProgressWheel(fragment.parentContainer);
                AppUtils.logout(null, new AccountsCallbacks(fragment, 2));
                break;
            default:
                LoginFlowHandler loginFlowHandler2 = LoginFlowHandler.getInstance();
                AccountsActivityCallbacks activityCallbacks = new AccountsActivityCallbacks(
                        fragment, 3);
                // The flow starts from the fragment's activity, and its callbacks take the default
                // branches of AccountsActivityCallbacks.
                loginFlowHandler2.start(fragment.getActivity(), "unified.login", null, null, activityCallbacks);
                break;
        }
    }
}
