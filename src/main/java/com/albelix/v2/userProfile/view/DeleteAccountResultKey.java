/*
 * Exposes DeleteAccountConfirmationActivity's result key through an instance getter that delegates
 * each call to its static resultKey.
 */
package com.albelix.v2.userProfile.view;

public final class DeleteAccountResultKey {

    public DeleteAccountResultKey() {
    }

    public final String getResultKey() {
        return DeleteAccountConfirmationActivity.resultKey();
    }
}
