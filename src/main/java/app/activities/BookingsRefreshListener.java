/*
 * Connects pull-to-refresh and login-flow callbacks to DetailScreen. A swipe reloads bookings, a
 * login prompt shows DetailScreen's prompt, and a completed exchange hides the message, starts the
 * spinner, reloads and re-evaluates the add button.
 */
package app.activities;

import app.clerk.LoginCallbacks;

public final class BookingsRefreshListener implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener, LoginCallbacks {
    public final DetailScreen fragment;

    public BookingsRefreshListener(DetailScreen fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPresenting() {
        fragment.showLoginPrompt();
    }

    @Override
    public void onExchanging() {
        // The message is hidden before the spinner starts so the empty or login notice does not
        // sit over the reloading list.
        fragment.flashMessage.hide(false);
        fragment.swipeRefresh.setRefreshing(true);
        fragment.loadBookings();
        fragment.updateFabVisibility();
    }

    @Override
    public void onRefresh() {
        fragment.loadBookings();
    }
}
