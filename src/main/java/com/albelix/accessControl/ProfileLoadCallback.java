/*
 * Receives the reloaded profile for the background refresh step. It removes that step, queues a
 * background access request if the card id changed, stores the new profile and advances the queue.
 */
package com.albelix.accessControl;

import app.user.AppUserModel;

import profiles.ProfileCallback;

public final class ProfileLoadCallback implements ProfileCallback {
    public final String cardId;
    public final AccessControlActivity activity;

    public ProfileLoadCallback(AccessControlActivity activity, String cardId) {
        super();
        this.activity = activity;
        this.cardId = cardId;
    }

    public final void onProfile(AppUserModel profile) {
        activity.pendingSteps.remove(AccessControlActivity.AccessStep.loadUserProfileInBackground);
        // The comparison ignores case, so "ab12" against "AB12" counts as the same card, and a
        // null on either side never queues a resend.
        if (cardId != null && profile.getCardId() != null && !cardId.equalsIgnoreCase(profile.getCardId())) {
            activity.pendingSteps.add(AccessControlActivity.AccessStep.fireAccessBackground);
        }
        activity.profile = profile;
        activity.runNextStep();
    }
}
