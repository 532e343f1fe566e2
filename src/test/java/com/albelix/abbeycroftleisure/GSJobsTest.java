package com.albelix.abbeycroftleisure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.albelix.gsActivity.GSActivityTabActivity;
import com.albelix.gsActivity.GSLoginActivity;
import com.albelix.gsClass.GSActivityScheduleDetails;
import com.albelix.gsClass.GSActivityScheduleList;
import com.albelix.myfitapplib.gs.GSActivityPayment;

import org.junit.Test;

/**
 * The GS provider's screens, each reached from its home tile as a new user reaches it, with the
 * provider's seed member (alex.morgan) signed in through GSLoginActivity where the code asks.
 */
public class GSJobsTest extends ShellStart {

    private void step(String... steps) throws Exception {
        for (String step : steps) {
            screen.doStep(step);
            screen.settle();
        }
    }

    /**
     * A tab of the pager: its page scrolls in as the window draws (ViewPager scrolls in
     * computeScroll), so a frame is drawn after the tap, as the device draws one.
     */
    private void tab(String label) throws Exception {
        step("click:text=" + label, "wait:1000");
        View root = screen.current().getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        screen.settle();
    }

    @Test
    public void theActivityTabsListTheActivitiesAndMyBookingsAsksForTheLogin() throws Exception {
        home();
        step("click:text=Court and lane bookings", "wait:3000");
        assertEquals(GSActivityTabActivity.class, screen.current().getClass());
        assertTrue(server.requests.toString(), server.requests.contains("GET /api/activity/list"));
        // grouped by site, the module's default: the site holds the provider's three activities
        assertTrue(shows("Abbeycroft leisure centre"));
        assertEquals("3", text("numberOfCells"));
        step("click:text=Abbeycroft leisure centre", "wait:500");
        assertTrue(shows("Badminton"));
        assertTrue(shows("Lane swim"));
        tab("My bookings");
        assertTrue(shows("Sign in to see your bookings."));

        // a wrong PIN is refused: the provider's INVALID_LOGIN without texts of its own gets the
        // code's default ones; the right PIN signs the member in
        step("click:text=Sign in", "wait:1000");
        assertEquals(GSLoginActivity.class, screen.current().getClass());
        step("type:gs_login_username:alex.morgan", "type:gs_login_password:wrong", "click:gs_login_btn_login", "wait:2000");
        assertNotNull(screen.findByText("Default unknown error title"));
        assertEquals(GSLoginActivity.class, screen.current().getClass());
        step("click:text=OK", "type:gs_login_password:rally-2026", "click:gs_login_btn_login", "wait:3000");
        assertEquals(GSActivityTabActivity.class, screen.current().getClass());
        assertTrue(server.requests.toString(), server.requests.contains("GET /api/token"));
        assertTrue(server.requests.toString(), server.requests.contains("POST /user/validate/login"));
        assertTrue(server.requests.toString(), server.requests.contains("GET /api/booking/list"));
        // the member's bookings (those an earlier test of this JVM made, or none) in place of the prompt
        assertFalse(shows("Sign in to see your bookings."));
        tab("Favourites");
        assertTrue(shows("No favourites yet"));
    }

    /** The coached sessions' tile: the member signs in to book, paid from the credit. */
    private void signInOnAClass(String title) throws Exception {
        home();
        step("click:text=Coached sessions", "wait:3000");
        assertEquals(GSActivityScheduleList.class, screen.current().getClass());
        step("click:text=" + title, "wait:3000");
        assertEquals(GSActivityScheduleDetails.class, screen.current().getClass());
        // booking asks for the provider's login first
        step("click:text=Book", "click:text=Yes", "wait:1000");
        assertEquals(GSLoginActivity.class, screen.current().getClass());
        step("type:gs_login_username:alex.morgan", "type:gs_login_password:rally-2026", "click:gs_login_btn_login", "wait:3000");
        assertEquals(GSActivityScheduleDetails.class, screen.current().getClass());
    }

    @Test
    public void aClassBookedFromTheSessionsShowsInTheListAndInMyBookings() throws Exception {
        signInOnAClass("Junior badminton coaching");
        step("click:text=Book", "click:text=Yes", "wait:3000");
        assertNotNull(screen.findByText("Your place is booked."));
        assertTrue(server.requests.toString(), server.requests.contains("GET /api/Book"));
        step("click:button1", "wait:2000", "back", "wait:3000");
        assertEquals(GSActivityScheduleList.class, screen.current().getClass());
        step("back", "wait:3000", "click:text=Court and lane bookings", "wait:3000");
        tab("My bookings");
        assertTrue(shows("Junior badminton coaching"));
    }

    @Test
    public void aFullClassOffersNoBookingAndTooLittleCreditOpensThePayment() throws Exception {
        signInOnAClass("Stroke clinic");
        // 15.00 against the member's 10.00 of credit: the place is held and the payment page opens
        step("click:text=Book", "click:text=Yes", "wait:3000");
        assertEquals(GSActivityPayment.class, screen.current().getClass());
        step("back", "wait:2000", "back", "wait:3000");
        assertEquals(GSActivityScheduleList.class, screen.current().getClass());
        step("click:text=Squash ladder night", "wait:3000");
        assertFalse(screen.current().findViewById(R.id.main_action_button).isShown());
    }
}
