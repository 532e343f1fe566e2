/*
 * Handles the result of a partner-token fetch for one of three screens. On success, the token is
 * first written to the stored user whose provider id matches, and then the screen's retry step
 * runs on the UI thread. On failure, only the screen's give-up step runs. The owner and extra are
 * untyped, so kind must match what the creator passed, or the casts throw ClassCastException.
 */
package androidx.compose.foundation.text;

import accounts.AccountsFragment;

import app.booking2.ScheduleBaseActivity;
import app.clerk.PartnerTokenCallback;
import app.ui.LinkedMemberFragment;
import app.user.AppUserModel;

import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils;

import repository.UserRepository;
import request.ApiError;

/**
 * Receives a partner token fetched through Clerk when a provider's stored token has expired. As
 * with the GS token request, the token is stored on the provider's user and the screen retries;
 * kind selects the screen (4 accounts, 5 linked member, 9 schedule). The extra is the provider id,
 * or for kind 4 the external user.
 */
public final class PartnerTokenRetryCallback implements PartnerTokenCallback {
    public final int kind;
    public final Object owner;
    public final Object extra;

    public PartnerTokenRetryCallback(int kind, Object owner, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public void onResult(final String token, ApiError error) {
        if (token != null) {
            // Kind 4 carries a whole AppUserModel and reads its provider id from it. Every other
            // kind carries the id as a String.
            String providerId = this.kind == 4 ? ((AppUserModel) this.extra).getProviderId() : (String) this.extra;
            // If no stored user matches, the token is not saved, but the screen below still
            // retries with it.
            AppUserModel user = UserRepository.getUserByProviderId(providerId);
            if (user != null) {
                UserRepository.save(user.withAccessToken(token));
            }
        }
        // The save above runs on the calling thread. Only the screen calls are posted to the UI
        // thread.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (kind) {
                    case 4: {
                        AccountsFragment fragment = (AccountsFragment) owner;
                        if (token != null) {
                            // loginToken is set before loginWithProvider is called, so the token
                            // is already in place when the retry starts.
                            fragment.loginToken = token;
                            fragment.loginWithProvider();
                        } else {
                            fragment.hideProgressWheel();
                        }
                        return;
                    }
                    case 5: {
                        LinkedMemberFragment fragment = (LinkedMemberFragment) owner;
                        if (token != null) {
                            fragment.refreshSession();
                        } else {
                            fragment.onSessionExpired();
                        }
                        return;
                    }
                    // Kind 9, and any kind other than 4 or 5, lands here and is treated as the
                    // schedule activity.
                    default: {
                        ScheduleBaseActivity activity = (ScheduleBaseActivity) owner;
                        if (token != null) {
                            activity.fetchProfileToken();
                        } else {
                            activity.markTokenExhausted();
                        }
                        return;
                    }
                }
            }
        });
    }
}
