/*
 * Relays two UI events to a BLMyBookingsViewActivity: a swipe-to-refresh gesture reloads its
 * bookings, and any flash message sends the user to login and then hides the activity's flash
 * message.
 */
package app.bookingui;

import com.albelix.blClass.BLMyBookingsViewActivity;
import com.albelix.utils.FlashMessage;
import com.albelix.utils.FlashMessageListener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class BookingViewCallback implements SwipeRefreshLayout.OnRefreshListener, FlashMessageListener {

    public final BLMyBookingsViewActivity activity;

    public BookingViewCallback(BLMyBookingsViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadBookings(false);
    }

    @Override
    public void onFlashMessage(FlashMessage message) {
        BLMyBookingsViewActivity activity = this.activity;
        try {
            activity.openLogin();
        } catch (Exception e) {
        }
        // hide(true) runs whether or not openLogin threw, because the empty catch swallows any
        // exception.
        activity.flashMessage.hide(true);
    }
}
