/*
 * Finishes accounts-screen requests on the UI thread. owner, typed Object, is cast to the
 * callbacks class that matches kind, and the fragment it holds is updated. Both kinds use
 * showError, which copies the ApiError's error and description into the fragment's flash message
 * and shows it. Kinds other than 3 and 4 do nothing.
 */
package accounts;

import com.albelix.accounts.AccountsActivity;

import request.ApiError;

/**
 * UI-thread follow-up for the accounts screen, picked by kind. Kind 3: a request of
 * AccountsActivityCallbacks failed (data is the ApiError). Kind 4: the session clearing started by
 * AccountsCallbacks finished (data is the Boolean result, extra the ApiError, if any).
 */
public final class AccountsTask implements Runnable {
    public final Object owner;
    public final Object data;
    public final Object extra;
    public final int kind;

    public AccountsTask(Object owner, Object data, Object extra, int kind) {
        this.owner = owner;
        this.data = data;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3: {
                // Kind 3 expects the fragment to be attached to an AccountsActivity when this
                // runs.
                AccountsFragment fragment = ((AccountsActivityCallbacks) owner).fragment;
                ((AccountsActivity) fragment.getActivity()).hideProgress();
                showError(fragment, (ApiError) data);
                return;
            }
            case 4: {
                // A completed logout restarts the master login flow, a failed one shows the error.
                AccountsFragment fragment = ((AccountsCallbacks) owner).fragment;
                // loading and the wheel are reset whatever the result, before the outcome is
                // examined.
                fragment.loading = false;
                fragment.hideProgressWheel();
                // Boolean.TRUE.equals treats null as well as false as failure, without unboxing.
                if (Boolean.TRUE.equals(data)) {
                    fragment.onLogoutChoice(0);
                } else if (extra != null) {
                    showError(fragment, (ApiError) extra);
                }
                return;
            }
            default:
                return;
        }
    }

    private static void showError(AccountsFragment fragment, ApiError error) {
        fragment.flashMessage.setTitleText(error.getError());
        fragment.flashMessage.setSubTitleText(error.getDescription());
        fragment.flashMessage.show();
    }
}
