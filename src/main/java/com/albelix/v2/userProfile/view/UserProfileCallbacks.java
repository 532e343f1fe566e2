package com.albelix.v2.userProfile.view;

/**
 * Callbacks from AccountsAdapter rows to the screen that hosts them.
 */
public interface UserProfileCallbacks {
    /** Runs the action a row's button stands for (codes from AccountsAdapter). */
    void handleAction(int action);
}
