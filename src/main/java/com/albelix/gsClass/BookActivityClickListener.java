/*
 * Handles the confirm button of a booking dialog on a GSActivityScheduleDetails screen, branching
 * on whether a user is signed in.
 */
package com.albelix.gsClass;

import android.content.DialogInterface;

/**
 * Yes button of the booking confirmation. The booking is marked pending; a logged-in user books at
 * once through the login callback's booking path, anyone else logs in first and the login result
 * finishes the pending booking.
 */
public final class BookActivityClickListener implements DialogInterface.OnClickListener {

    public final GSActivityScheduleDetails details;

    public BookActivityClickListener(GSActivityScheduleDetails details) {
        this.details = details;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Set before either branch, so whichever path later acts on the pending action finds Book,
        // whether or not a login comes first.
        details.pendingAction = GSActivityScheduleDetails.PendingAction.Book;
        if (details.hasUser()) {
            details.loginCallback.setListener(null);
        } else {
            details.startLogin();
        }
    }
}
