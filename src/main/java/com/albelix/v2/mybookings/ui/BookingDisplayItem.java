/*
 * Holds a booking card together with the action labels that BookingActionsRow turns into buttons;
 * both are set once, at construction.
 */
package com.albelix.v2.mybookings.ui;

import java.util.List;

import app.booking.BookingCardModel;

/**
 * A booking as the list shows it, with the labels of the actions offered on it.
 */
public final class BookingDisplayItem {
    private final BookingCardModel booking;
    private final List<String> actions;

    /**
     * The list is stored as given, so later changes to it show through getActions.
     */
    public BookingDisplayItem(BookingCardModel booking, List<String> actions) {
        this.booking = booking;
        this.actions = actions;
    }

    public BookingCardModel getBooking() {
        return booking;
    }

    public List<String> getActions() {
        return actions;
    }
}
