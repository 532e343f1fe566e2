/*
 * Only kind 2 does anything, and the fragment must then be a DetailScreen, or the cast throws. The
 * spinner is turned on before loadBookings so that it shows while the load runs. Other kinds do
 * nothing.
 */
package app.activities;

/**
 * Posted by a list fragment once its views exist. Kind 2: the bookings screen shows the refresh
 * spinner and loads its bookings.
 */
public final class FragmentRunnable implements Runnable {
    public final Object fragment;
    public final int kind;

    public FragmentRunnable(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            DetailScreen screen = (DetailScreen) fragment;
            screen.swipeRefresh.setRefreshing(true);
            screen.loadBookings();
        }
    }
}
