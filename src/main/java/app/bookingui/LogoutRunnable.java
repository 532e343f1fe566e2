/*
 * Runs on the UI thread after a request finishes: on success (variant 0) it registers the user's
 * token through AccountRequest, then always clears and finishes the login activity.
 */
package app.bookingui;

import accounts.AccountRequest;

public final class LogoutRunnable implements Runnable {

    public final int variant;
    public final LoginCallbackDispatcher dispatcher;

    public LogoutRunnable(LoginCallbackDispatcher dispatcher, int variant) {
        this.variant = variant;
        this.dispatcher = dispatcher;
    }

    @Override
    public final void run() {
        if (variant == 0) {
            AccountRequest.registerOEMToken(dispatcher.user.getToken());
        }

        dispatcher.activity.clearAndFinish();
    }
}
