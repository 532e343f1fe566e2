/*
 * Holds the kind, the object that scheduled it and the user, and acts on them only when run
 * executes.
 */
package runnables;

import app.booking2.TokenResultCallback;
import app.user.AppUserModel;
import repository.UserRepository;

/**
 * Runs on the UI thread with a user returned by a request. Kind 2: the booking screen logged in
 * again for a fresh token; the user is stored and the profile request is sent with it.
 */
public final class UserAction implements Runnable {
    public final int kind;
    public final Object owner;
    public final AppUserModel user;

    public UserAction(int kind, Object owner, AppUserModel user) {
        this.kind = kind;
        this.owner = owner;
        this.user = user;
    }

    @Override
    public void run() {
        if (kind == 2) {
            // For kind 2, owner must be a TokenResultCallback, or the cast throws. Every other
            // kind does nothing.
            UserRepository.save(user);
            ((TokenResultCallback) owner).owner.fetchProfileToken();
        }
    }
}
