package com.albelix.abbeycroftleisure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.albelix.blClass.BLActivityScheduleDetails;
import com.albelix.blClass.BLActivityScheduleList;
import com.albelix.blClass.BLFavouriteList;
import com.albelix.blClass.BLLoginActivity;
import com.albelix.blClass.BLMyBookingsViewActivity;
import com.albelix.legend.LegendActivityListActivity;
import com.albelix.legend.LegendActivityScheduleDetails;
import com.albelix.legend.LegendActivityScheduleList;
import com.albelix.legend.LegendFavouritesListActivity;
import com.albelix.legend.LegendActivityScheduleDetails.TaskType;
import com.albelix.legend.LegendAttendeeSelectionActivity;
import com.albelix.legend.LegendBookingCallback;
import com.albelix.legend.LegendCartListActivity;
import com.albelix.legend.LegendPaymentActivity;
import com.albelix.legend.LegendLoginActivity;
import com.albelix.legend.LicenceCheckListener;
import com.albelix.legend.MyBookingsListViewActivity;
import com.albelix.legend.LegendSlotPickerActivity;


import app.dispatch.GuestBottomSheetFragment;
import app.map.binder.BaseActivity;
import repository.UserRepository;


import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;

import java.lang.reflect.Field;

import java.util.Calendar;

/**
 * The BrightLime, GS and Legend booking screens, each reached from its home tile as a new user
 * reaches it, with the provider's member signed in where the code asks for it.
 */
public class ProviderJobsTest extends ShellStart {

    /** As a new app process: the booking ban an earlier test's member was given is gone (ServerStartTest resets the rest). */
    @Before
    public void noBanRead() throws Exception {
        Field instance = Class.forName("booking.api.BanInfo").getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private void step(String... steps) throws Exception {
        for (String step : steps) {
            screen.doStep(step);
            screen.settle();
        }
    }

    @Test
    public void aBrightLimeClassBookedShowsInMyBookingsAndIsCancelledThere() throws Exception {
        home();
        step("click:text=Gym classes", "wait:3000");
        assertEquals(BLActivityScheduleList.class, screen.current().getClass());
        step("click:text=Spin", "wait:3000");
        assertEquals(BLActivityScheduleDetails.class, screen.current().getClass());
        // a booking asks for the provider's login first; the seed's member signs in, then books
        step("click:text=Book", "click:text=Yes", "wait:1000");
        assertEquals(BLLoginActivity.class, screen.current().getClass());
        step("type:gs_login_username:casey.hart", "type:gs_login_password:gym-2026", "click:text=Sign in", "wait:3000");
        assertEquals(BLActivityScheduleDetails.class, screen.current().getClass());
        step("click:text=Book", "click:text=Yes", "wait:3000");
        assertNotNull(screen.waitForText("You are booked on Spin."));
        step("click:button3", "wait:2000");
        assertEquals("Booked", text("status"));
        step("back", "wait:2000");
        assertEquals(BLActivityScheduleList.class, screen.current().getClass());
        assertEquals("Booked", text("bl_schedule_list_item_booking_status"));
        step("back", "wait:3000");

        step("click:text=My gym bookings", "wait:3000");
        assertEquals(BLMyBookingsViewActivity.class, screen.current().getClass());
        assertNotNull(screen.waitForText("Spin"));
        step("click:text=Spin", "wait:3000");
        step("click:text=Cancel booking", "click:text=Yes, cancel", "wait:3000");
        assertNotNull(screen.waitForText("Your place has been given up."));
        step("click:button1", "wait:1000", "back", "wait:3000");
        assertEquals(BLMyBookingsViewActivity.class, screen.current().getClass());
        assertFalse(shows("Spin"));
        assertNotNull(screen.waitForText("You have no bookings to show."));
        assertTrue(server.requests.toString(), server.requests.contains("GET /bl/4260/cancel"));
    }

    @Test
    public void aBrightLimeClassMarkedAsFavouriteOpensItsClassesFromTheFavourites() throws Exception {
        home();
        step("click:text=Gym classes", "wait:3000", "click:text=Spin", "wait:3000");
        step("click:text=Favourite", "wait:1000");
        assertEquals("Unfavourite", text("favourites_button"));
        step("back", "wait:1000", "back", "wait:3000");
        step("click:text=Favourite classes", "wait:2000");
        assertEquals(BLFavouriteList.class, screen.current().getClass());
        assertEquals("Spin", text("title"));
        step("click:text=Spin", "wait:3000");
        assertEquals(BLActivityScheduleList.class, screen.current().getClass());
        assertTrue(screen.appears("Spin"));
        assertFalse(shows("HIIT circuit"));
    }

    @Test
    public void aBookingIsRefusedForAFullClassAndForAMemberDeniedBooking() throws Exception {
        home();
        step("click:text=Gym classes", "wait:3000");
        assertTrue(screen.appears("Full"));
        step("click:text=Pilates", "wait:3000");
        assertEquals("This class is full.", text("status_description"));
        assertEquals("0 of 10 places free", text("availability_view"));
        assertFalse(screen.current().findViewById(R.id.main_action_button).isShown());
        step("back", "wait:2000");

        // a member the provider does not let book signs in: the code's notice, and no Book button
        step("click:text=Spin", "wait:3000", "click:text=Book", "click:text=Yes", "wait:1000");
        step("type:gs_login_username:robin.vale", "type:gs_login_password:gym-2026", "click:text=Sign in", "wait:3000");
        assertEquals(BLActivityScheduleDetails.class, screen.current().getClass());
        assertEquals("Places are available.\nYou may not book classes at the moment.", text("status_description"));
        assertFalse(screen.current().findViewById(R.id.main_action_button).isShown());
    }

    /**
     * The provider refuses the member's token again and again (1007), each refresh's login
     * answered with a new token: the third refresh within a minute signs the member out.
     */
    @Test
    public void aBrightLimeTokenRefusedThreeTimesWithinAMinuteSignsTheMemberOut() throws Exception {
        home();
        step("click:text=Gym classes", "wait:3000", "click:text=Spin", "wait:3000", "click:text=Book", "click:text=Yes", "wait:1000");
        step("type:gs_login_username:casey.hart", "type:gs_login_password:gym-2026", "click:text=Sign in", "wait:3000", "back", "wait:2000");
        BLActivityScheduleList list = (BLActivityScheduleList) screen.current();
        for (int i = 0; i < 3; i++) {
            list.refreshToken();
            step("wait:2000");
        }
        assertNull(UserRepository.getUserByProviderId(list.getModule().getProviderIdAsString()));
        assertEquals(BLLoginActivity.class, screen.current().getClass());
    }

    @Test
    public void legendActivitiesAreListedByActivityFromTheirTile() throws Exception {
        home();
        step("click:text=Courts and pool", "wait:2000", "click:text=Activities", "wait:3000");
        assertEquals(LegendActivityListActivity.class, screen.current().getClass());
        // the app's client token first, then the provider's activities with it
        assertTrue(server.requests.toString(), server.requests.indexOf("POST /legend/4263/oauth/token")
                < server.requests.indexOf("GET /legend/4263/facility-uses/activitylist"));
        // grouped by activity type as the module says; a group opens to its activities and their sites
        assertEquals("2", text("numberOfCells"));
        step("click:text=Racquet sports", "wait:1000");
        assertTrue(screen.appears("Badminton court"));
        assertTrue(screen.appears("Squash court"));
        assertFalse(shows("Lane swim"));
        step("click:text=By site", "wait:1000");
        assertTrue(screen.appears("Abbeycroft north"));
        assertTrue(screen.appears("Abbeycroft pool"));
    }

    @Test
    public void legendSlotsOfADayArePickedAndASlotOpensItsDetail() throws Exception {
        home();
        step("click:text=Courts and pool", "wait:2000", "click:text=Activities", "wait:3000", "click:text=Racquet sports", "wait:1000",
                "click:text=Badminton court", "wait:4000");
        assertEquals(LegendSlotPickerActivity.class, screen.current().getClass());
        assertTrue(server.requests.toString(), server.requests.contains("POST /legend/4263/facility-uses"));
        // tomorrow's cell of the day strip: all the seed's times of that day, each with its free places
        pickTomorrow();
        assertTrue(screen.appears("07:00 AM"));
        assertTrue(screen.appears("06:00 PM"));
        assertTrue(screen.appears("4 places left"));
        step("click:text=07:00 AM", "wait:3000");
        assertEquals(LegendActivityScheduleDetails.class, screen.current().getClass());
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.startsWith("GET /legend/4263/facility-uses/slots/act-badminton@")));
        assertEquals("Badminton court", text("legend_schedule_details_title"));
        assertEquals("Book now", text("action_button_2"));
        // booking asks the licence server first, which refuses: the code's error dialog, nothing booked
        step("click:text=Book now", "wait:1000", "click:text=Yes", "wait:3000");
        assertTrue(screen.appears("Something went wrong"));
        assertEquals("Not Booked", text("status"));
    }

    @Test
    public void aLegendSlotsFreeFacilityIsPickedAndItsBookingHoldsIt() throws Exception {
        home();
        step("click:text=Courts and pool", "wait:2000", "click:text=Activities", "wait:3000", "click:text=Swimming", "wait:1000",
                "click:text=Family swim", "wait:4000");
        pickTomorrow();
        step("click:text=03:00 PM", "wait:3000");
        signInFromTheDetail("jo.reed", "legend-5262", "wait:500");
        // the seed's booking holds the main pool at three: the picker lists Any and the teaching pool only
        assertEquals("Any", text("selected_facility"));
        step("click:facility_selector", "wait:1000");
        assertTrue(screen.appears("Teaching pool"));
        assertFalse(shows("Main pool"));
        step("click:text=Teaching pool", "wait:500");
        assertEquals("Teaching pool", text("selected_facility"));
        // booked (from where the licence check's success hands on) and, free, placed at once: the booking's detail names its pool
        bookPastTheLicenceCheck((LegendActivityScheduleDetails) screen.current());
        step("click:button1", "wait:1000", "back", "wait:1500", "back", "wait:1500", "click:text=My court bookings", "wait:3000");
        assertEquals(MyBookingsListViewActivity.class, screen.waitForScreen(MyBookingsListViewActivity.class).getClass());
        step("click:text=Family swim", "wait:3000");
        String location = ((TextView) screen.current().findViewById(R.id.group_location).findViewById(R.id.label)).getText().toString();
        assertTrue(location, location.contains("Teaching pool"));
    }

    @Test
    public void aLegendDayWhoseSlotsFailKeepsItsErrorWhenRetriedPastTheRequestCap() throws Exception {
        home();
        // the provider's slots answer 500 from here on: the day's list shows the error with its Retry
        String slots = "POST /legend/4263/facility-uses";
        server.failNext.put("/legend/4263/facility-uses", 100);
        try {
            step("click:text=Courts and pool", "wait:2000", "click:text=Activities", "wait:3000", "click:text=Racquet sports", "wait:1000",
                    "click:text=Badminton court");
            assertEquals(LegendSlotPickerActivity.class, screen.waitForScreen(LegendSlotPickerActivity.class).getClass());
            assertNotNull(screen.waitForText("Retry"));
            // each Retry asks again until the list's request cap; the tap past it asks nothing, with no slots collected
            int asked;
            do {
                asked = count(slots);
                step("click:text=Retry");
                for (int i = 0; i < 12 && count(slots) == asked; i++) step("wait:250");
            } while (count(slots) > asked && asked < 40);
            assertTrue(server.requests.toString(), asked < 40);
            assertEquals(LegendSlotPickerActivity.class, screen.current().getClass());
            assertTrue(screen.appears("Something went wrong"));
            assertTrue(screen.appears("Retry"));
        } finally {
            // the provider answers again for the tests after this one
            server.failNext.remove("/legend/4263/facility-uses");
        }
    }

    /**
     * Tomorrow's cell of the picker's day strip, tapped once the first day's slots are in (their
     * answer turns the pager to that day, as a user sees before tapping).
     */
    private void pickTomorrow() throws Exception {
        for (int i = 0; i < 40 && !((LegendSlotPickerActivity) screen.current()).initialised; i++) step("wait:500");
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        step("click:text=" + tomorrow.get(Calendar.DAY_OF_MONTH));
        // the pager slides to the day as the screen draws its frames
        View root = screen.current().getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 30; i++) {
            root.draw(new Canvas(frame));
            step("wait:100");
        }
    }

    /** Tomorrow's badminton slot at seven, opened from the activities as a user opens it. */
    private void openTomorrowsSlot() throws Exception {
        step("click:text=Courts and pool", "wait:2000", "click:text=Activities", "wait:3000", "click:text=Racquet sports", "wait:1000",
                "click:text=Badminton court", "wait:4000");
        pickTomorrow();
        step("click:text=07:00 AM", "wait:3000");
    }

    @Test
    public void legendMyBookingsAskForTheProvidersLoginWhichRefusesAWrongPassword() throws Exception {
        home();
        step("click:text=Courts and pool", "wait:2000", "click:text=My court bookings", "wait:3000");
        assertEquals(MyBookingsListViewActivity.class, screen.current().getClass());
        assertEquals("Sign in to see your bookings.", text("title"));
        step("back", "wait:1000", "back", "wait:2000");

        // the detail's menu item Sign in opens the provider's login; a wrong password is refused
        openTomorrowsSlot();
        Shadows.shadowOf(screen.current()).clickMenuItem(R.id.login);
        step("wait:2000");
        assertEquals(LegendLoginActivity.class, screen.current().getClass());
        step("type:gs_login_username:alex.moss", "type:gs_login_password:wrong", "click:text=Sign in", "wait:3000");
        assertTrue(screen.appears("The user name or password is wrong."));
        step("click:text=Ok", "wait:500");
        assertEquals(LegendLoginActivity.class, screen.current().getClass());
    }

    /** The detail's menu item Sign in: the provider's login with the member's name and password, then its welcome's OK. */
    private void signInFromTheDetail(String userName, String password, String... then) throws Exception {
        Shadows.shadowOf(screen.current()).clickMenuItem(R.id.login);
        step("wait:2000", "type:gs_login_username:" + userName, "type:gs_login_password:" + password, "click:text=Sign in", "wait:4000",
                "click:button1");
        step(then);
    }

    /** Tomorrow's family swim at ten (a free slot), opened from the activities, with alex.moss signed in from its menu. */
    private LegendActivityScheduleDetails openFamilySwimSignedIn() throws Exception {
        step("click:text=Courts and pool", "wait:2000", "click:text=Activities", "wait:3000", "click:text=Swimming", "wait:1000",
                "click:text=Family swim", "wait:4000");
        pickTomorrow();
        step("click:text=10:00 AM", "wait:3000");
        signInFromTheDetail("alex.moss", "legend-5221", "wait:500");
        assertEquals(LegendActivityScheduleDetails.class, screen.current().getClass());
        return (LegendActivityScheduleDetails) screen.current();
    }

    /**
     * Book now's Yes (DialogOkListener) queues the licence check, then the order's steps; the check
     * always refuses (legendSlotsOfADayArePickedAndASlotOpensItsDetail), so the booking goes on from
     * where its success hands on: LegendBookingCallback.setListener, with the queue the Yes built.
     */
    private void bookPastTheLicenceCheck(LegendActivityScheduleDetails detail) throws Exception {
        detail.pendingTasks.clear();
        for (TaskType task : new TaskType[] {TaskType.LicenceCheck, TaskType.CreateCart, TaskType.AddToCart, TaskType.ReservationDetails,
                TaskType.CreateCart, TaskType.ConfirmOrder, TaskType.ReservationDetails, TaskType.GetSession}) {
            detail.pendingTasks.add(task);
        }
        detail.purchaseMode = LegendActivityScheduleDetails.PurchaseMode.DIRECT_BOOK;
        new LegendBookingCallback(detail).setListener(null);
        step("wait:4000");
    }

    @Test
    public void aFreeLegendSlotIsPlacedAtOnceShowsInMyBookingsAndIsCancelledThere() throws Exception {
        home();
        bookPastTheLicenceCheck(openFamilySwimSignedIn());
        // the order holds the slot and, free, is placed at once, with no basket
        assertTrue(screen.appears(screen.current().getString(R.string.legend_place_order_success_title)));
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.matches("PATCH /legend/4263/orders/order-\\d+")));
        // my court bookings, back on the module's screen, list the booked slot
        step("click:button1", "wait:1000", "back", "wait:1500", "back", "wait:1500", "click:text=My court bookings", "wait:3000");
        assertEquals(MyBookingsListViewActivity.class, screen.waitForScreen(MyBookingsListViewActivity.class).getClass());
        assertEquals("Family swim", text("legend_schedule_list_item_title"));
        step("click:text=Family swim", "wait:3000");
        assertEquals(LegendActivityScheduleDetails.class, screen.current().getClass());
        step("click:text=Cancel booking", "wait:2000", "click:button1", "wait:3000");
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.matches("PATCH /legend/4263/contacts/current/reservations/res-\\d+")));
        assertTrue(screen.appears(screen.current().getString(R.string.legend_cancel_order_success_title)));
        step("click:button1", "wait:3000");
        // the detail closes; my bookings, asked again, hold the slot no more
        assertEquals(MyBookingsListViewActivity.class, screen.current().getClass());
        assertFalse(shows("Family swim"));
    }

    @Test
    public void aPaidLegendSlotIsPaidWithTheMembersStoredCardAndAWrongSecurityCodeIsRefused() throws Exception {
        home();
        // jo.reed, a member of her own, so that the paid slot's order is hers alone
        openTomorrowsSlot();
        signInFromTheDetail("jo.reed", "legend-5262", "wait:500");
        bookPastTheLicenceCheck((LegendActivityScheduleDetails) screen.current());
        assertEquals(LegendCartListActivity.class, screen.current().getClass());
        assertEquals("£8.50", text("total_price"));
        // a basket with a price opens the payment page, with the member's stored card chosen
        step("click:pay_button", "wait:4000");
        assertEquals(LegendPaymentActivity.class, screen.current().getClass());
        assertEquals("**** 5262", text("account_no"));
        // Pay without the card's security code: the code's own message, nothing is sent
        step("click:pay_button", "wait:1000");
        assertEquals("Enter the card's security code.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(server.requests.toString(), server.requests.stream().anyMatch(r -> r.endsWith("/payments/storedcard")));
        // a wrong code: the field focused as a tap focuses it, the card refused with the code's failure dialog
        focusSecurityCode();
        step("type:cvv_code:999", "click:pay_button", "wait:3000");
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.endsWith("/payments/storedcard")));
        assertEquals(LegendPaymentActivity.class, screen.current().getClass());
        assertTrue(screen.appears("Something went wrong"));
        step("click:button1", "wait:500");
        // the card's code pays the order: the booked slot is fetched and the code's success dialog shows
        focusSecurityCode();
        step("type:cvv_code:562", "click:pay_button", "wait:4000");
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.startsWith("GET /legend/4263/sessions/act-badminton@")));
        assertTrue(screen.appears(screen.current().getString(R.string.legend_place_payment_success_title)));
    }

    @Test
    public void aPaidLegendSlotIsPaidOnADeviceThatWritesADecimalComma() throws Exception {
        // a German device: the success handling's total of 8.50 is written "8,5" by the default locale
        java.util.Locale before = java.util.Locale.getDefault();
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            home();
            openTomorrowsSlot();
            signInFromTheDetail("jo.reed", "legend-5262", "wait:500");
            bookPastTheLicenceCheck((LegendActivityScheduleDetails) screen.current());
            step("click:pay_button");
            assertEquals(LegendPaymentActivity.class, screen.waitForScreen(LegendPaymentActivity.class).getClass());
            assertNotNull(screen.waitForText("**** 5262"));
            focusSecurityCode();
            step("type:cvv_code:562", "click:pay_button");
            // the payment completes: the code's success dialog shows, no crash
            assertNotNull(screen.waitForText(screen.current().getString(R.string.legend_place_payment_success_title)));
        } finally {
            java.util.Locale.setDefault(before);
        }
    }

    @Test
    public void aLegendMemberBannedForStrikesSeesHisStrikesAndDebtAndIsRefusedABooking() throws Exception {
        home();
        openTomorrowsSlot();
        signInFromTheDetail("sam.frost", "legend-5263", "wait:2000");
        LegendActivityScheduleDetails detail = (LegendActivityScheduleDetails) screen.current();
        // the member's profile holds his strikes (three: banned), the provider his unpaid invoice: a banner for each
        assertTrue(server.requests.toString(), server.requests.contains("POST /partner/profile"));
        assertTrue(server.requests.toString(), server.requests.contains("GET /legend/4263/contacts/current/debts"));
        assertEquals(detail.getString(R.string.legend_strike_banner), text("strike_bannerText"));
        assertEquals(detail.getString(R.string.legend_debt_banner_text), text("debt_bannerText"));
        // the strike banner opens the strikes sheet: banned, until when and why
        step("click:strike_banner", "wait:1000");
        View sheet = detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof app.dispatch.StrikeBottomSheetFragment).findFirst().get().getView();
        assertEquals(detail.getString(R.string.legend_active_strikes_Banned), ((TextView) sheet.findViewById(R.id.activeStrikeLabel)).getText().toString());
        // the ban ends 14 days after the last strike, two days ago
        String until = ((TextView) sheet.findViewById(R.id.untilTextLabel)).getText().toString();
        assertTrue(until, until.startsWith("until " + new java.text.SimpleDateFormat("MMM d, yyyy", java.util.Locale.US).format(
                new java.util.Date(System.currentTimeMillis() + 12L * 24 * 3600 * 1000))));
        String ban = ((TextView) sheet.findViewById(R.id.leftStrikeLabel)).getText().toString();
        assertTrue(ban, ban.startsWith("You have 3 strikes and may not book until "));
        step("click:closeButton1", "wait:1000");
        // the debt banner opens the debt sheet with the member's invoice
        step("click:debt_banner", "wait:1000");
        View debts = detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.albelix.legend.LegendDebtBottomSheet).findFirst().get().getView();
        assertEquals("Court hire not paid (" + new java.text.SimpleDateFormat("MMM dd, yyyy", java.util.Locale.US).format(
                new java.util.Date(System.currentTimeMillis() - 6L * 24 * 3600 * 1000)) + ")",
                ((TextView) debts.findViewById(R.id.debt_desc)).getText().toString());
        assertEquals("£12.50", ((TextView) debts.findViewById(R.id.debt_price)).getText().toString());
        step("click:closeButton1", "wait:1000");
        // the booking, from where the licence check's success hands on: the provider refuses the banned member's place
        bookPastTheLicenceCheck(detail);
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.endsWith("/orderitems/facility-use")));
        assertTrue(screen.appears("Booking refused"));
        assertTrue(screen.appears(ban));
        assertEquals("Places are available.", text("availability_view"));
    }

    @Test
    public void aLegendMembersDebtIsPaidFromTheDebtSheetAndIsGoneAfterwards() throws Exception {
        home();
        openTomorrowsSlot();
        signInFromTheDetail("sam.frost", "legend-5263", "wait:2000");
        LegendActivityScheduleDetails detail = (LegendActivityScheduleDetails) screen.current();
        // the debt sheet's pay button puts the member's invoice on his order and opens the basket
        step("click:debt_banner", "wait:1000", "click:text=Pay now", "wait:4000");
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.endsWith("/orderitems/billing-debt")));
        assertEquals(LegendCartListActivity.class, screen.current().getClass());
        assertEquals("Court hire not paid", text("item_name"));
        assertEquals("£12.50", text("total_price"));
        // the basket's checkout opens the payment page; his stored card pays the invoice
        step("click:pay_button", "wait:4000");
        assertEquals(LegendPaymentActivity.class, screen.current().getClass());
        focusSecurityCode();
        step("type:cvv_code:563", "click:pay_button", "wait:4000");
        assertTrue(screen.appears(screen.current().getString(R.string.legend_place_payment_success_title)));
        step("click:button1", "wait:3000");
        // the basket is empty now; the slot opened again asks for his debts, which are none: no debt banner
        assertEquals(LegendCartListActivity.class, screen.current().getClass());
        assertTrue(screen.appears(screen.current().getString(R.string.your_cart_is_empty)));
        int asked = server.requests.lastIndexOf("GET /legend/4263/contacts/current/debts");
        step("back", "wait:2000", "back", "wait:2000");
        assertEquals(LegendActivityListActivity.class, screen.current().getClass());
        step("click:text=Badminton court", "wait:4000");
        pickTomorrow();
        step("click:text=07:00 AM", "wait:4000");
        detail = (LegendActivityScheduleDetails) screen.current();
        assertTrue(server.requests.toString(), server.requests.lastIndexOf("GET /legend/4263/contacts/current/debts") > asked);
        assertEquals(0, detail.debts.size());
        assertFalse(detail.findViewById(R.id.debt_banner).isShown());
    }

    @Test
    public void legendFavouritesOpenAnActivitysSlotsAndAClasssSessionsList() throws Exception {
        home();
        step("click:text=Courts and pool", "wait:2000", "click:text=Favourite courts", "wait:2000");
        assertEquals(LegendFavouritesListActivity.class, screen.current().getClass());
        step("back", "wait:2000", "back", "wait:2000");
        // an activity's slot marked as a favourite: the favourite opens the activity's slots
        openTomorrowsSlot();
        step("click:favourites_button", "wait:1000");
        assertEquals("Unfavourite", text("favourites_button"));
        // lee.hart signs in from the detail's menu; his bookings hold a class's session (seed classBookings)
        signInFromTheDetail("lee.hart", "legend-5264", "wait:1000", "back", "wait:2000", "back", "wait:2000");
        step("click:text=Favourite courts", "wait:2000");
        assertTrue(screen.appears("Badminton court"));
        step("click:text=Badminton court", "wait:4000");
        assertEquals(LegendSlotPickerActivity.class, screen.current().getClass());
        step("back", "wait:2000", "back", "wait:2000");
        // the class booked, marked as a favourite from its detail: the favourite opens the class's sessions
        step("click:text=My court bookings", "wait:3000", "click:text=Aqua fit", "wait:3000");
        assertEquals(LegendActivityScheduleDetails.class, screen.current().getClass());
        step("click:favourites_button", "wait:1000", "back", "wait:2000", "back", "wait:2000");
        step("click:text=Favourite courts", "wait:2000", "click:text=Aqua fit", "wait:4000");
        assertEquals(LegendActivityScheduleList.class, screen.current().getClass());
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.startsWith("GET /legend/4263/sessions")));
        assertTrue(screen.appears("Aqua fit"));
        assertFalse(shows("Junior swim club"));
        assertEquals("Abbeycroft pool", text("legend_schedule_list_item_desc"));
        step("click:legend_schedule_list_item_title", "wait:3000");
        assertEquals(LegendActivityScheduleDetails.class, screen.current().getClass());
        assertEquals("Aqua fit", text("legend_schedule_details_title"));
    }

    /**
     * The card's security-code field takes the focus, as a tap on it gives it (Robolectric's
     * activity keeps its own current focus, which a tap under the test does not set).
     */
    private void focusSecurityCode() {
        View field = screen.current().findViewById(R.id.cvv_code);
        field.requestFocus();
        Shadows.shadowOf(screen.current()).setCurrentFocus(field);
    }

    // --- Legend attendees ---

    /**
     * lee.lake signed in (from the Family swim detail's menu item Sign in), then the group class
     * "Aqua fit" (module Group classes, ticketed, guests allowed) opened by its link, as the app's
     * link handling gets it: the module is loaded, and the detail fetches the session first.
     */
    private LegendActivityScheduleDetails openClassSignedIn(String sessionId) throws Exception {
        step("click:text=Courts and pool", "wait:2000", "click:text=Activities", "wait:3000", "click:text=Swimming", "wait:1000",
                "click:text=Family swim", "wait:4000");
        pickTomorrow();
        step("click:text=10:00 AM", "wait:3000");
        signInFromTheDetail("lee.lake", "legend-5270", "wait:500");
        ((BaseActivity) screen.current()).handleDeepLink("mfamyfitapp://session/" + sessionId + "?detail_view_article_id=" + sessionId + "&moduleId=270");
        for (int i = 0; i < 40 && !(screen.current() instanceof LegendActivityScheduleDetails
                && sessionId.equals(screen.current().getIntent().getStringExtra("detail_view_article_id"))); i++) step("wait:500");
        step("wait:4000");
        assertEquals(LegendActivityScheduleDetails.class, screen.current().getClass());
        return (LegendActivityScheduleDetails) screen.current();
    }

    /**
     * Book on a ticketed class of a module with guests and contact groups asks the licence server,
     * which refuses; from where its success hands on, the member's linked members and guest are
     * fetched and the attendee screen opens; its edit icon opens the attendee sheet with the member
     * and the linked members.
     */
    @Test
    public void aLegendClassBookedForOthersOpensTheAttendeesWithTheMembersLinkedMembers() throws Exception {
        home();
        LegendActivityScheduleDetails detail = openClassSignedIn("ses-aqua");
        assertEquals("Aqua fit", text("legend_schedule_details_title"));
        assertEquals("Book", text("action_button_1"));
        step("click:action_button_1", "wait:2000");
        assertTrue(screen.appears("Something went wrong"));
        step("click:button1", "wait:500");
        // from where the licence check's success hands on, with the queue Book built (didClickOnMainActionButton, tag 10)
        for (TaskType task : new TaskType[] {TaskType.LicenceCheck, TaskType.GetContactMembers, TaskType.BookForOthers}) {
            detail.pendingTasks.add(task);
        }
        new LegendBookingCallback(detail).setListener(null);
        step("wait:4000");
        assertEquals(LegendAttendeeSelectionActivity.class, screen.current().getClass());
        assertEquals("Aqua fit", text("lg_club_name"));
        assertEquals("Total:", text("total_label"));
        assertTrue(server.requests.toString(), server.requests.contains("GET /legend/4263/contacts/current/groupmembers"));
        assertTrue(server.requests.toString(), server.requests.contains("GET /legend/4263/contacts/guests"));
        step("click:edit_icon", "wait:2000");
        assertTrue(((LegendAttendeeSelectionActivity) screen.current()).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof GuestBottomSheetFragment));
        assertTrue(screen.appears("Lee Lake (you)"));
        assertTrue(screen.appears("Robin Lake"));
        assertTrue(screen.appears("Kit Lake"));
    }

    /** Book for others on a class with no offers (Morning stretch): the attendee screen opens with the class. */
    @Test
    public void aLegendClassWithNoOffersBookedForOthersOpensTheAttendees() throws Exception {
        home();
        LegendActivityScheduleDetails detail = openClassSignedIn("ses-stretch");
        // from where the licence check's success hands on, with the queue Book for others builds (didClickOnMainActionButton, tag 12)
        detail.pendingTasks.clear();
        for (TaskType task : new TaskType[] {TaskType.LicenceCheck, TaskType.GetContactMembers, TaskType.BookForOthersNonTicketed}) {
            detail.pendingTasks.add(task);
        }
        new LegendBookingCallback(detail).setListener(null);
        step("wait:3000", "click:text=Robin Lake", "click:apply_button", "wait:4000");
        assertEquals(LegendAttendeeSelectionActivity.class, screen.current().getClass());
        assertEquals("Morning stretch", text("lg_club_name"));
    }

    /**
     * Book for others on a class without tickets (Family yoga) asks the licence server, which
     * refuses; from where its success hands on, the attendee sheet lists the member, the linked
     * members and a guest. The member, a linked member and a guest chosen, the attendee screen lists
     * them; its Add to basket asks the licence server again, and from where that check hands on a
     * place is held for each on the member's order (X-On-Behalf-Of), the basket's Checkout books
     * them and my bookings hold the class for the member, the guest and the linked member.
     */
    @Test
    public void aLegendClassIsBookedForTheMemberALinkedMemberAndAGuest() throws Exception {
        home();
        LegendActivityScheduleDetails detail = openClassSignedIn("ses-yoga");
        assertEquals("Family yoga", text("legend_schedule_details_title"));
        step("click:text=Book for others", "wait:2000");
        assertTrue(screen.appears("Something went wrong"));
        step("click:button1", "wait:500");
        // from where the licence check's success hands on, with the queue Book for others built (didClickOnMainActionButton, tag 12)
        detail.pendingTasks.clear();
        for (TaskType task : new TaskType[] {TaskType.LicenceCheck, TaskType.GetContactMembers, TaskType.BookForOthersNonTicketed}) {
            detail.pendingTasks.add(task);
        }
        new LegendBookingCallback(detail).setListener(null);
        step("wait:3000");
        assertTrue(screen.appears("Kit Lake"));
        step("click:text=Lee Lake (you)", "click:text=Robin Lake", "click:plus_button", "click:apply_button", "wait:4000");
        assertEquals(LegendAttendeeSelectionActivity.class, screen.current().getClass());
        assertTrue(screen.appears("Lee Lake") && screen.appears("Robin Lake") && screen.appears("Guest x 1"));
        assertFalse(shows("Kit Lake"));
        // Add to basket: the guest's acknowledgement, then the booking's licence check, which refuses
        step("click:action_button_1", "wait:1000", "click:text=" + screen.current().getString(R.string.alert_dialog_positive_button), "wait:3000");
        assertTrue(screen.appears("Something went wrong"));
        step("click:button1", "wait:500");
        LegendAttendeeSelectionActivity attendees = (LegendAttendeeSelectionActivity) screen.current();
        for (TaskType task : new TaskType[] {TaskType.LicenceCheck, TaskType.CreateCart, TaskType.AddToCart, TaskType.Navigation}) {
            attendees.pendingActions.add(task);
        }
        new LicenceCheckListener(attendees).setListener(null);
        step("wait:4000");
        assertEquals(LegendCartListActivity.class, screen.waitForScreen(LegendCartListActivity.class).getClass());
        synchronized (server.requests) {
            assertEquals(3, server.requests.stream().filter(r -> r.matches("POST /legend/4263/orders/order-\\d+/orderitems/session")).count());
        }
        assertEquals("Family yoga", text("item_name"));
        step("click:pay_button", "wait:3000");
        assertTrue(screen.appears("Booking confirmed"));
        step("click:button1", "wait:3000");
        // my bookings: the class, booked, for the member; the guest's and the linked member's places beside it
        assertEquals(MyBookingsListViewActivity.class, screen.current().getClass());
        assertEquals("Family yoga", text("legend_schedule_list_item_title"));
        assertEquals("Booked", text("legend_schedule_list_item_booking_status"));
        java.util.Set<String> booked = new java.util.TreeSet<>();
        for (Object booking : ((MyBookingsListViewActivity) screen.current()).memberBookings) {
            booked.add(((com.albelix.legend.modal.LegendScheduleItem) booking).getUserId());
        }
        assertEquals("[g-5270, m-5270, m-5271]", booked.toString());
    }
}
