/*
 * Drives the app's v2 sessions and bookings screens through the shared screen runner's steps and
 * checks what comes on screen and which requests the server received. Each test first goes home
 * and signs in the seed member, since the session tiles and bookings need a signed-in member. A
 * day is picked in the sessions calendar strip by its label text, a session's detail is opened by
 * its name, and its Book, Cancel booking or Join waiting list button is tapped. The booking tests
 * then check that the member's bookings screen lists the session.
 */
package com.albelix.abbeycroftleisure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.albelix.v2.mybookings.ui.MyBookingsActivity;
import com.albelix.v2.sessions.ui.SessionsActivity;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.TextStyle;
import java.util.Locale;

import org.junit.Test;

/** The v2 sessions and bookings from the app's start: a session's detail, its booking and the bookings. */
public class ScheduleSessionsTest extends ShellStart {

    /** The v2 sessions tile, then tomorrow in its calendar strip. */
    private void sessionsOfTomorrow() throws Exception {
        screen.doStep("click:text=Sessions");
        screen.doStep("wait:4000");
        assertEquals(SessionsActivity.class, screen.current().getClass());
        // Tomorrow is taken in the Europe/London zone, and the strip's label is the day of month,
        // a space and the short English weekday. A Tuesday the 10th, for example, gives the step
        // click:text=10 Tue.
        LocalDate tomorrow = LocalDate.now(ZoneId.of("Europe/London")).plusDays(1);
        screen.doStep("click:text=" + tomorrow.getDayOfMonth() + " "
                + tomorrow.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH));
        screen.doStep("wait:2000");
        ScheduleJobsTest.drawn(screen);
        screen.doStep("wait:3000");
        ScheduleJobsTest.drawn(screen);
    }

    /** That very text is on screen (not only a longer text holding it). */
    private boolean shownExactly(String text) {
        // findByText falls back to a case-insensitive substring match when no exact text exists,
        // so the equals check keeps that fallback from counting; "Booked" does not pass for
        // "Book".
        return ScheduleJobsTest.shown(screen, text) && screen.findByText(text).text.equals(text);
    }

    /**
     * Taps the view showing the text, then lets three seconds of app time pass so that the screen
     * it opens can load and draw.
     */
    private void open(String text) throws Exception {
        screen.doStep("click:text=" + text);
        screen.doStep("wait:3000");
    }

    @Test
    public void theLastDayWithSessionsIsInTheDayStrip() throws Exception {
        home();
        ScheduleJobsTest.signInSeedMember(this);
        screen.doStep("click:text=Sessions");
        screen.doStep("wait:4000");
        // ev-110, the seed's last session, five days on
        LocalDate last = LocalDate.now(ZoneId.of("Europe/London")).plusDays(5);
        open(last.getDayOfMonth() + " " + last.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH));
        ScheduleJobsTest.drawn(screen);
        assertTrue(screen.appears("Aqua Fit"));
    }

    @Test
    public void theSessionBookingsTileOpensTheMembersBookings() throws Exception {
        home();
        ScheduleJobsTest.signInSeedMember(this);
        // the session bookings module (184) from its tile on the More classes screen
        open("More classes");
        screen.doStep("click:text=Session bookings");
        screen.doStep("wait:3000");
        assertEquals(MyBookingsActivity.class, screen.current().getClass());
        open("Past");
        assertTrue(screen.appears("Spin"));
        // The pattern accepts any user id in the path, so the check holds whichever id the
        // signed-in member has.
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.matches("GET /user/.+/reservations")));
    }

    @Test
    public void aSessionBookedInItsDetailShowsInTheSessionBookings() throws Exception {
        home();
        ScheduleJobsTest.signInSeedMember(this);
        sessionsOfTomorrow();
        open("HIIT Circuit");
        assertTrue(screen.appears("Short bursts of hard work"));
        open("Book");
        assertTrue(server.requests.toString(), server.requests.contains("POST /events/ev-104/bookings"));

        // Goes back to MainActivity, so the More classes tile can be tapped from the home screen
        // again.
        ScheduleJobsTest.backTo(screen, com.albelix.home.MainActivity.class);
        open("More classes");
        screen.doStep("click:text=Session bookings");
        screen.doStep("wait:4000");
        assertEquals(MyBookingsActivity.class, screen.current().getClass());
        assertTrue(screen.appears("HIIT Circuit"));
        assertTrue(screen.appears("Booked"));
    }

    @Test
    public void theDetailsButtonFollowsTheSessionsStatus() throws Exception {
        home();
        ScheduleJobsTest.signInSeedMember(this);
        sessionsOfTomorrow();
        open("Spin"); // full: no place to book, its waiting list instead
        assertTrue(screen.appears("Join waiting list") && shownExactly("Join waiting list"));
        // After the waiting-list check, no text reading exactly "Book" may be shown; a longer
        // label holding it does not fail this.
        assertTrue(!shownExactly("Book"));
        open("Back");

        open("HIIT Circuit");
        assertTrue(screen.appears("Book") && shownExactly("Book"));
        open("Book");
        // The detail is opened again after booking, so its button reflects the booked state.
        open("HIIT Circuit"); // booked: it can be cancelled
        assertTrue(screen.appears("Cancel booking") && shownExactly("Cancel booking"));
        open("Cancel booking");
        assertTrue(server.requests.toString(), server.requests.contains("POST /events/ev-104/bookings/cancel"));
        open("HIIT Circuit");
        assertTrue(screen.appears("Book") && shownExactly("Book"));
        assertTrue(!shownExactly("Cancel booking"));
    }
}
