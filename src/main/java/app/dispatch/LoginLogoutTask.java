/*
 * Runs on the UI thread after a login request result: kind 0 registers the user model's token with
 * AccountRequest and then clears and finishes the login activity, and any other kind only clears
 * and finishes it.
 */
package app.dispatch;

import accounts.AccountRequest;

// Deferred UI-thread task for the login response paths.
public final class LoginLogoutTask implements Runnable {
    public final int kind;
    public final LoginCallbacks owner;
    public LoginLogoutTask(LoginCallbacks o, int k) { kind = k; owner = o; }

    @Override public final void run() {
        switch (kind) {
            case 0: {
                LoginCallbacks callbacks = owner;
                AccountRequest.registerOEMToken(callbacks.callback.getToken());
                callbacks.activity.clearAndFinish();
                break;
            }
            default: {
                owner.activity.clearAndFinish();
                break;
            }
        }
    }
}
