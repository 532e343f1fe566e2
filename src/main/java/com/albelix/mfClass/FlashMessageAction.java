package com.albelix.mfClass;

import com.albelix.utils.FlashMessage;
import com.albelix.utils.FlashMessageListener;

/**
 * {@link FlashMessageListener} for the bookings-list flash message, whose behaviour depends on a
 * constructor-supplied mode:
 * <ul>
 *   <li>{@link #RELOAD}: show the refresh indicator, reload bookings and hide the flash message.</li>
 *   <li>any other mode: hide the flash message, then reload bookings.</li>
 * </ul>
 */
public final class FlashMessageAction implements FlashMessageListener {

    static final int RELOAD = 0;

    public final DispatchTask holder;

    public final int action;

    public FlashMessageAction(DispatchTask holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void onFlashMessage(FlashMessage source) {
        switch (action) {
            case (RELOAD) ->  {
                // The holder's owner must be a BookingsListCallback, or the cast throws.
                BookingsListCallback listener = (BookingsListCallback) holder.owner;
                // The refresh indicator is shown before reloading, so the reload is visible to the
                // user.
                listener.activity.refreshLayout.setRefreshing(true);
                listener.activity.loadBookings(false);
                listener.activity.flashMessage.hide(true);

            }
            default -> {
                BookingsListCallback listener = (BookingsListCallback) holder.owner;
                try {

                    // This mode hides the message first without the flag the reload mode passes,
                    // and ignores any exception from it or the reload.
                    listener.activity.flashMessage.hide(false);

                    listener.activity.loadBookings(false);


                } catch (Exception e) {

                }
            }

        }
    }
}
