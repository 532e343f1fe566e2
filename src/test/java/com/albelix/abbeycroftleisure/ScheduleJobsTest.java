/*
 * Drives the app's class schedule end to end through a screen runner, one test per job: picking a
 * day and filtering it, booking and cancelling, a full class and its waiting list, a spot booking,
 * the live, calendar, share and deep link buttons, past bookings, favourites, event types and
 * courses. Each test starts from home() and moves by clicking text or view ids, each click
 * followed by a fixed wait. It then checks the current activity's class, the text on screen and
 * the requests the test server recorded. The static helpers take the runner or the test as an
 * argument, so they need no instance of this class.
 */
package com.albelix.abbeycroftleisure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import app.config.AppConfig;
import app.map.binder.BaseActivity;
import app.user.AppUserModel;

import com.albelix.courses.ActivityCourseDetails;
import com.albelix.courses.CoursesListActivity;
import com.albelix.eventTypeList.EventTypeDetailActivity;
import com.albelix.home.MainActivity;
import com.albelix.mfClass.FilterDialogFragment;
import com.albelix.mfClass.MFActivityScheduleDetail;
import com.albelix.mfClass.MFActivityScheduleFavouriteList;
import com.albelix.mfClass.MFActivityScheduleList;
import com.albelix.mfClass.MFBookingsListViewActivity;
import com.albelix.mfClass.SpotBookingActivity;
import com.albelix.utils.AccountSyncManager;
import com.albelix.utils.PendingExternalUsers;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;

import org.junit.Test;

import repository.UserRepository;

/**
 * The classic (MF) schedule's jobs from the app's start, against the server stand-in's week of
 * classes: the schedule, a class's detail and its buttons, bookings, favourites, spots, courses
 * and event types.
 */
public class ScheduleJobsTest extends ShellStart {

    /**
     * The seed member signed in as the app keeps it: the member's identity at its provider, as
     * the provider's login stores it, linked to the app's user by the app's own account sync
     * (POST user/validate/login).
     */
    static void signInSeedMember(ServerStartTest test) throws Exception {
        // The member must be saved before the sync runs, since the sync is what sends the login
        // validation asserted below.
        UserRepository.save(new AppUserModel("es-4101", "m-5180").withUserName("jamie.lee")
                .withPassword("spin-2026").withAccountId(AppConfig.getCurrentAccountId()).withProviderType("es"));
        PendingExternalUsers.add("es-4101");
        AccountSyncManager.getInstance().syncAccounts();
        // Two seconds give the validation request time to reach the server before its recorded
        // requests are read.
        test.screen.doStep("wait:2000");
        // The failure message is the whole request list, so a miss shows what was sent instead.
        assertTrue(test.server.requests.toString(), test.server.requests.contains("POST /user/validate/login"));
    }

    /**
     * Used for absence checks: a RuntimeException from findByText counts as not shown, while any
     * other exception still fails the test.
     */
    static boolean shown(ScreenRunner screen, String text) {
        try {
            screen.findByText(text);
            return true;
        } catch (RuntimeException notShown) {
            return false;
        }
    }

    /** A frame of the screen drawn, as the device's display does (a pager's scroll and Compose's new state come on screen then). */
    static void drawn(ScreenRunner screen) {
        View decor = screen.current().getWindow().getDecorView();
        // Math.max(1, ...) keeps each side at least one pixel, because Bitmap.createBitmap rejects
        // a zero width or height, which a decor view that has not been laid out reports.
        decor.draw(new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888)));
    }

    /** Back, as often as it takes (a dialog takes one), to the screen of that class. */
    static void backTo(ScreenRunner screen, Class<?> screenClass) throws Exception {
        // At most eight backs, each followed by half a second's wait. The loop stops on any
        // instance of the class, but the assert below wants the exact class, so a subclass screen
        // stops the loop and fails the assert. A screen still not reached after eight backs fails
        // it as well.
        for (int i = 0; i < 8 && !screenClass.isInstance(screen.current()); i++) {
            screen.doStep("back");
            screen.doStep("wait:500");
        }
        assertEquals(screenClass, screen.current().getClass());
    }

    /** The classes tile, then the strip's n-th day (1 is today). */
    private void classesOnDay(int day) throws Exception {
        screen.doStep("click:text=Classes");
        screen.doStep("wait:2000");
        // dateLabel#1 is today, so classesOnDay(2) picks the next day in the strip.
        screen.doStep("click:dateLabel#" + day);
        screen.doStep("wait:2000");
    }

    private void open(String text) throws Exception {
        screen.doStep("click:text=" + text);
        screen.doStep("wait:2000");
    }

    /**
     * A null data matches any intent with that action; otherwise the intent's data string must
     * equal it exactly.
     */
    private boolean leftAppWith(String action, String data) {
        for (Intent intent : screen.leftApp) {
            if (action.equals(intent.getAction()) && (data == null || data.equals(intent.getDataString()))) return true;
        }
        return false;
    }

    @Test
    public void theDayPickedInTheStripShowsItsClassesAndTheFilterListsThem() throws Exception {
        home();
        classesOnDay(2);
        assertEquals(MFActivityScheduleList.class, screen.current().getClass());
        for (String name : new String[] {"Spin", "HIIT Circuit", "Aqua Fit", "Yoga Flow"}) {
            assertTrue(name, screen.appears(name));
        }
        // Collections.frequency counts exact entries, so a request recorded with extra text would
        // not count; at least two are required, not an exact number.
        assertTrue(server.requests.toString(), Collections.frequency(server.requests, "POST /events") >= 2);

        // the filter's sheet lists the day's classes and instructors
        screen.doStep("click:clubready_filter_img");
        screen.doStep("wait:1500");
        assertTrue(screen.appears("Instructor"));
        assertTrue(screen.appears("Tom Reid"));
        // its sections, with the style the schedule gave them, go whole into a serializable extra
        FilterDialogFragment sheet = (FilterDialogFragment) ((MFActivityScheduleList) screen.current()).getSupportFragmentManager()
                .getFragments().stream().flatMap(f -> f.getChildFragmentManager().getFragments().stream())
                .filter(f -> f instanceof FilterDialogFragment).findFirst().get();
        // Nothing is read back: the check is only that writeObject throws no
        // NotSerializableException for the items or the styles they carry.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(sheet.allItems);
    }

    @Test
    public void theClassPickedInTheFilterIsAllTheClassListShows() throws Exception {
        home();
        open("More classes");
        screen.doStep("wait:1000");
        screen.doStep("click:text=Class list");
        screen.doStep("wait:3000");
        assertTrue(screen.appears("HIIT Circuit"));
        screen.doStep("click:clubready_filter_img");
        screen.doStep("wait:1500");
        screen.doStep("click:text=Aqua Fit");
        screen.doStep("wait:500");
        // Picking Aqua Fit alone gives a count of two classes before the filter is applied.
        assertTrue(screen.appears("Show 2 classes"));
        screen.doStep("click:filter_apply_button");
        screen.doStep("wait:2000");
        assertEquals(MFActivityScheduleList.class, screen.current().getClass());
        assertTrue(screen.appears("Main pool"));
        for (String name : new String[] {"Spin", "HIIT Circuit", "Yoga Flow"}) {
            assertTrue(name, !shown(screen, name));
        }
    }

    @Test
    public void aBookingAndItsCancellationAreWhatTheBookingsListShows() throws Exception {
        home();
        signInSeedMember(this);
        classesOnDay(2);
        open("HIIT Circuit");
        assertEquals(MFActivityScheduleDetail.class, screen.current().getClass());
        // The counter gives a worked check of the booking: 10 of 16 before, 9 after booking, and
        // 10 again after the cancellation below.
        assertTrue(screen.appears("10 of 16 places left"));

        open("Book");
        assertTrue(screen.appears("You have a place on HIIT Circuit at 08:00"));
        open("Ok");
        assertTrue(screen.appears("9 of 16 places left"));
        assertTrue(screen.appears("Cancel booking"));

        // From the detail this backs out through the schedule list to the home.
        backTo(screen, MainActivity.class);
        screen.doStep("click:text=My bookings");
        screen.doStep("wait:3000");
        assertEquals(MFBookingsListViewActivity.class, screen.current().getClass());
        open("HIIT Circuit");
        open("Cancel booking");
        open("Yes, cancel");
        assertTrue(screen.appears("Booking cancelled"));
        open("Ok");
        assertTrue(screen.appears("10 of 16 places left"));

        // back on the bookings, which load again as the detail reports the change
        backTo(screen, MFBookingsListViewActivity.class);
        screen.doStep("wait:2000");
        assertTrue(!shown(screen, "HIIT Circuit"));
    }

    @Test
    public void aFullClassRefusesTheBookingAndOffersItsWaitingList() throws Exception {
        home();
        signInSeedMember(this);
        classesOnDay(2);
        open("Aqua Fit");
        assertTrue(screen.appears("1 of 20 places left"));
        // The detail showed 1 of 20 left; taking that place on the server makes it 0, so the Book
        // tap meets a class that is full on the server but not on screen.
        server.schedule.takePlaces("ev-105", 1); // someone else takes the last place meanwhile

        open("Book");
        assertTrue(screen.appears("Class full"));
        assertTrue(screen.appears("Aqua Fit has no places left."));
        open("Ok");

        backTo(screen, MFActivityScheduleList.class);
        // Spin on this day is already full in the server's week, so its detail offers the waiting
        // list instead of Book.
        open("Spin");
        assertTrue(screen.appears("This class is full."));
        open("Join waiting list");
        assertTrue(screen.appears("You are number 1 on the waiting list for Spin."));
        open("Ok");
        assertTrue(screen.appears("On the waiting list"));
        assertTrue(screen.appears("Leave waiting list"));
    }

    @Test
    public void theSpotPickedForAClassIsBooked() throws Exception {
        home();
        signInSeedMember(this);
        // Day 5 is the day whose Spin class books by spot, so Book opens the spot picker instead
        // of confirming straight away.
        classesOnDay(5);
        open("Spin");
        screen.doStep("click:text=Book");
        screen.doStep("wait:3000");
        assertEquals(SpotBookingActivity.class, screen.current().getClass());
        assertTrue(screen.appears("Pick your bike"));

        screen.doStep("click:text=6");
        screen.doStep("wait:500");
        screen.doStep("click:text=Confirm");
        screen.doStep("wait:3000");
        assertEquals(MFActivityScheduleDetail.class, screen.current().getClass());
        // After Confirm the detail reloads its class (ev-109) from the server.
        assertTrue(server.requests.toString(), server.requests.contains("GET /events/ev-109"));
        open("Ok");
        assertTrue(screen.appears("Your bike: Bike 6"));
    }

    @Test
    public void aClassIsWatchedSharedAddedToTheCalendarAndOpenedFromItsLink() throws Exception {
        home();
        classesOnDay(3);
        open("Yoga Flow");
        open("Watch live");
        // Watch live leaves the app with a VIEW intent for the class's live link; calendar and
        // share are checked by action only.
        assertTrue(leftAppWith(Intent.ACTION_VIEW, "https://frontdesk.example/live/ev-107"));
        open("Add to calendar");
        assertTrue(leftAppWith(Intent.ACTION_INSERT, null));
        open("Share");
        assertTrue(leftAppWith(Intent.ACTION_CHOOSER, null));
        assertTrue(server.requests.toString(), server.requests.contains("GET /event/createDeepLink"));

        // the share's link, as the app's link handling gets it
        ((BaseActivity) screen.current()).handleDeepLink("mfamyfitapp://event/ev-104?detail_view_article_id=ev-104&moduleId=180");
        screen.doStep("wait:3000");
        assertEquals(MFActivityScheduleDetail.class, screen.current().getClass());
        assertTrue(screen.appears("HIIT Circuit"));
    }

    @Test
    public void pastBookingsListAndRecordTheAttendance() throws Exception {
        home();
        signInSeedMember(this);
        screen.doStep("click:text=My bookings");
        screen.doStep("wait:3000");
        open("Past");
        open("Spin");
        open("Record attendance");
        screen.doStep("wait:2000");
        // Recording attendance returns to the bookings list, not to the class detail.
        assertEquals(MFBookingsListViewActivity.class, screen.current().getClass());
        assertTrue(server.requests.toString(), server.requests.contains("POST /events/recordAttendance"));
        assertTrue(screen.appears("Attendance recorded"));
    }

    @Test
    public void backFromMyBookingsReturnsToTheHome() throws Exception {
        home();
        signInSeedMember(this);
        screen.doStep("click:text=My bookings");
        // waitForScreen replaces a fixed wait, returning once the bookings screen is current.
        assertEquals(MFBookingsListViewActivity.class, screen.waitForScreen(MFBookingsListViewActivity.class).getClass());

        // back leaves the bookings for the home they were opened from
        screen.doStep("back");
        assertEquals(MainActivity.class, screen.waitForScreen(MainActivity.class).getClass());
        assertTrue(screen.appears("My bookings"));
    }

    @Test
    public void anEventTypeOpensTheScheduleOfItsClasses() throws Exception {
        home();
        open("More classes");
        screen.doStep("wait:1000");
        screen.doStep("click:text=Event types");
        screen.doStep("wait:3000");
        open("Yoga Flow");
        assertEquals(EventTypeDetailActivity.class, screen.current().getClass());
        screen.doStep("click:text=See times");
        screen.doStep("wait:3000");
        assertEquals(MFActivityScheduleList.class, screen.current().getClass());
        assertTrue(screen.appears("Studio 2"));
        assertTrue(!shown(screen, "Sports hall"));
        assertTrue(server.requests.toString(), server.requests.contains("GET /events"));
    }

    @Test
    public void aClassMarkedAsFavouriteIsListedInTheFavourites() throws Exception {
        home();
        classesOnDay(2);
        open("Aqua Fit");
        open("Add to favourites");

        // from a home started afresh (back on the home, the shell's reload shows no tiles)
        screen.closeAll();
        home();
        open("More classes");
        screen.doStep("wait:1000");
        screen.doStep("click:text=Favourite classes");
        screen.doStep("wait:3000");
        assertEquals(MFActivityScheduleFavouriteList.class, screen.current().getClass());
        assertTrue(screen.appears("Aqua Fit"));
        assertTrue(!shown(screen, "HIIT Circuit"));
        // A favourite opens the schedule narrowed to that class, so only its pool shows and Spin
        // does not.
        screen.doStep("click:text=Aqua Fit");
        screen.doStep("wait:3000");
        assertEquals(MFActivityScheduleList.class, screen.current().getClass());
        assertTrue(screen.appears("Main pool"));
        assertTrue(!shown(screen, "Spin"));
    }

    @Test
    public void aCourseOfTheWeekOpensItsDetails() throws Exception {
        home();
        open("More classes");
        screen.doStep("wait:1000");
        screen.doStep("click:text=Courses");
        screen.doStep("wait:3000");
        assertEquals(CoursesListActivity.class, screen.current().getClass());
        assertTrue(server.requests.toString(), server.requests.contains("GET /proxy/json/courseItems/185"));
        open("Mon");
        drawn(screen); // the pager's scroll to the day runs as frames are drawn
        screen.doStep("wait:1000");
        open("Learn to Swim, Stage 1");
        assertEquals(ActivityCourseDetails.class, screen.current().getClass());
        // findByText matched on part of the text: the view found for "Learner pool" holds the
        // venue and the activity together.
        assertEquals("Learner pool, Swimming", screen.findByText("Learner pool").text);
        assertTrue(screen.appears("Water confidence for beginners"));
        assertTrue(screen.appears("Invite a friend"));
    }
}
