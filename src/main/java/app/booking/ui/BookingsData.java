/*
 * Groups global info with separate upcoming and past booking lists for the list adapter.
 */
package app.booking.ui;

import com.albelix.myfitapplib.model.gs.GSGlobalInfo;

import java.util.ArrayList;

public final class BookingsData {
    public GSGlobalInfo globalInfo;
    public ArrayList pastBookings;
    public ArrayList upcomingBookings;
}
