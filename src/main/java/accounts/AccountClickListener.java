/*
 * Handles the buttons of AccountFragment, with the mode chosen by the caller: 0 for the
 * delete-account sheet, 1 for the logout button, and any other value for the login button. Each
 * branch reads or updates the fragment's shared fields (userInfo, loginInProgress, container),
 * then starts a confirmation screen, a logout or the unified login flow.
 */
package accounts;

import android.view.View;

import com.albelix.utils.AppUtils;
import com.albelix.utils.LoginFlowHandler;

import app.config.AppConfig;
import app.runnables.TaggedHolder;
import app.settings.AccountDeletionSettings;

import java.util.Map;

public final class AccountClickListener implements View.OnClickListener {

    public final int mode;
    public final AccountFragment fragment;

    public AccountClickListener(AccountFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                AccountDeletionSettings settings = fragment.userInfo;
                String confirmationMessage = settings.defaultConfirmationMessage;
                // A default message wins outright. Otherwise the localized map is used, but only
                // when it has an English entry, because English is the fallback. With language
                // "de" and a map holding only "en" and "fr", the "en" text is shown; with no "en"
                // key the click does nothing.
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
                return;
            }
            case 1: {
                Boolean result = Boolean.FALSE;
                // The flag keeps a second tap from starting another logout while one is running.
                // The TaggedHolder carries the fragment and a false flag into the logout call.
                if (!fragment.loginInProgress) {
                    fragment.loginInProgress = true;
                    fragment.showProgressWheel(fragment.container);
                    AppUtils.logout(null, new TaggedHolder(7, fragment, result));
                }
                return;
            }
            default: {
                LoginFlowHandler loginFlowHandler = LoginFlowHandler.getInstance();
                loginFlowHandler.start(fragment.getActivity(), "unified.login", null, null,
                        new AccountCallbacks(fragment, 3));
                return;
            }
        }
    }
}
