package com.albelix.abbeycroftleisure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.albelix.gsActivity.GSActivityTabActivity;
import com.albelix.gsActivity.GSLoginActivity;
import com.albelix.gsActivity.SlotPickerActivity;
import com.albelix.gsActivity.entity.GSSlot;
import com.albelix.gsActivity.views.GSMulitDaySlotPickerView;
import com.albelix.gsClass.GSActivityScheduleDetails;
import com.albelix.gsClass.GSActivityScheduleList;
import com.albelix.gsClass.GSTopUpCreditsActivity;
import com.albelix.myfitapplib.gs.GSActivityPayment;

import org.junit.Before;
import org.junit.Test;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.activities.DetailScreen;
import app.flags.FeatureFlags;
import payment.PaymentJsBridge;

import static org.robolectric.Shadows.shadowOf;

/**
 * The GS provider's screens, each reached from its home tile as a new user reaches it, with the
 * provider's seed member (alex.morgan) signed in through GSLoginActivity where the code asks.
 */
public class GSJobsTest extends ShellStart {

    /** The member chosen to book for is the schedule's static: each test starts booking for itself. */
    @Before
    public void bookForOneself() throws Exception {
        resetStatics("com.albelix.gsClass.GSActivityScheduleList");
    }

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
        assertTrue(screen.appears("Abbeycroft leisure centre"));
        assertEquals("3", text("numberOfCells"));
        step("click:text=Abbeycroft leisure centre", "wait:500");
        assertTrue(screen.appears("Badminton"));
        assertTrue(screen.appears("Lane swim"));
        tab("My bookings");
        assertTrue(screen.appears("Sign in to see your bookings."));

        // a wrong PIN is refused: the provider's INVALID_LOGIN without texts of its own gets the
        // code's default ones; the right PIN signs the member in
        step("click:text=Sign in", "wait:1000");
        assertEquals(GSLoginActivity.class, screen.current().getClass());
        step("type:gs_login_username:alex.morgan", "type:gs_login_password:wrong", "click:gs_login_btn_login", "wait:2000");
        assertNotNull(screen.waitForText("Something went wrong"));
        assertEquals(GSLoginActivity.class, screen.current().getClass());
        step("click:text=OK", "type:gs_login_password:rally-2026", "click:gs_login_btn_login", "wait:3000");
        assertEquals(GSActivityTabActivity.class, screen.current().getClass());
        assertTrue(server.requests.toString(), server.requests.contains("GET /api/token"));
        assertTrue(server.requests.toString(), server.requests.contains("POST /user/validate/login"));
        assertTrue(server.requests.toString(), server.requests.contains("GET /api/booking/list"));
        // the member's bookings (those an earlier test of this JVM made, or none) in place of the prompt
        assertFalse(shows("Sign in to see your bookings."));
        tab("Favourites");
        assertTrue(screen.appears("No favourites yet"));
    }

    /**
     * My bookings shown while the reload flag that a booking change sets is still up, with no
     * member signed in: the login prompt, and the spinner stopped.
     */
    @Test
    public void myBookingsShownForAReloadWithNoMemberStopsItsSpinner() throws Exception {
        home();
        step("click:text=Court and lane bookings", "wait:3000");
        tab("My bookings");
        tab("Favourites");
        FeatureFlags.instance.enabled = true;
        tab("My bookings");
        assertTrue(screen.appears("Sign in to see your bookings."));
        DetailScreen bookings = (DetailScreen) ((GSActivityTabActivity) screen.current()).getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof DetailScreen).findFirst().get();
        assertFalse(bookings.swipeRefresh.isRefreshing());
    }

    /** The coached sessions' tile: the member signs in to book, paid from the credit. */
    private void signInOnAClass(String title) throws Exception {
        signInOnAClass(title, "alex.morgan", "rally-2026");
    }

    private void signInOnAClass(String title, String user, String password) throws Exception {
        home();
        step("click:text=Coached sessions", "wait:3000");
        assertEquals(GSActivityScheduleList.class, screen.current().getClass());
        step("click:text=" + title, "wait:3000");
        assertEquals(GSActivityScheduleDetails.class, screen.current().getClass());
        // booking asks for the provider's login first
        step("click:text=Book", "click:text=Yes", "wait:1000");
        assertEquals(GSLoginActivity.class, screen.current().getClass());
        step("type:gs_login_username:" + user, "type:gs_login_password:" + password, "click:gs_login_btn_login", "wait:3000");
        assertEquals(GSActivityScheduleDetails.class, screen.current().getClass());
    }

    @Test
    public void aClassBookedFromTheSessionsShowsInTheListAndInMyBookings() throws Exception {
        signInOnAClass("Junior badminton coaching");
        step("click:text=Book", "click:text=Yes", "wait:3000");
        assertNotNull(screen.waitForText("Your place is booked."));
        // the provider books classes as a party booking (apiCapabilities classPartyBooking): its items posted
        assertTrue(server.requests.toString(), server.requests.contains("POST /api/Book"));
        step("click:button1", "wait:2000", "back", "wait:3000");
        assertEquals(GSActivityScheduleList.class, screen.current().getClass());
        step("back", "wait:3000", "click:text=Court and lane bookings", "wait:3000");
        tab("My bookings");
        assertTrue(screen.appears("Junior badminton coaching"));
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

    /** A page as the payment's web view loads it, with the headers the screen gives it. */
    private static String page(String url, Map<String, String> headers) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        for (Map.Entry<String, String> header : headers.entrySet()) connection.setRequestProperty(header.getKey(), header.getValue());
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Pays on GSActivityPayment's page: the web view loads it, the member taps its Pay link; the
     * page that confirms the payment is returned (its script calls the app's bridge).
     */
    private String payOnThePage() throws Exception {
        GSActivityPayment payment = (GSActivityPayment) screen.current();
        String first = page(payment.webUrl, payment.extraHeaders);
        Matcher link = Pattern.compile("<a href=\"([^\"]*)\">Pay ").matcher(first);
        assertTrue(first, link.find());
        return page(link.group(1).replace("&amp;", "&"), Map.of());
    }

    /**
     * The confirming page's script calls the bridge (NativeBridge), which Robolectric's web view
     * does not run: the call is handed to the bridge as written.
     */
    private void runTheBridgeCall(String done) throws Exception {
        Matcher call = Pattern.compile("NativeBridge\\.gsPaymentSuccess\\('([^']*)', '([^']*)'\\)").matcher(done);
        assertTrue(done, call.find());
        GSActivityPayment payment = (GSActivityPayment) screen.current();
        PaymentJsBridge bridge = (PaymentJsBridge) shadowOf(payment.webView).getJavascriptInterface("NativeBridge");
        bridge.gsPaymentSuccess(call.group(1), call.group(2));
        screen.settle();
    }

    @Test
    public void aTopUpPaidOnItsPageShowsInTheCredit() throws Exception {
        // sam.okafor, whose credit (5.00) no other test spends
        signInOnAClass("Junior badminton coaching", "sam.okafor", "serve-2026");
        step("click:text=Top up credit", "wait:3000");
        assertEquals(GSTopUpCreditsActivity.class, screen.current().getClass());
        assertTrue(server.requests.toString(), server.requests.contains("GET /api/getmemberpayinfo"));
        assertEquals("£5.00", text("current_balance"));
        step("click:text=Add 10.00 credit", "wait:3000");
        assertEquals(GSActivityPayment.class, screen.current().getClass());
        assertTrue(payOnThePage().contains("10.00 is added to your credit."));
        // the page's call of the bridge ends in its NullPointerException for a top-up (no class,
        // as its comment says), which the web view hands back to the script: the page stays open
        // and the member goes back to the balance, which is loaded again
        step("back", "wait:3000");
        assertEquals(GSTopUpCreditsActivity.class, screen.current().getClass());
        assertEquals("£15.00", text("current_balance"));
    }

    /** The coached sessions' list opened afresh from the home (the list reloads only when opened). */
    private void openTheSessionsAgain() throws Exception {
        for (int i = 0; i < 3 && screen.current() instanceof GSActivityScheduleDetails; i++) step("back", "wait:2000");
        step("back", "wait:3000", "click:text=Coached sessions", "wait:3000");
        assertEquals(GSActivityScheduleList.class, screen.current().getClass());
    }

    @Test
    public void aHeldPlacePaidOnThePaymentPageIsBookedAndThenCancelled() throws Exception {
        // 12.00 against the member's credit (10.00, less what other tests spent)
        signInOnAClass("Swim squad trial");
        step("click:text=Book", "click:text=Yes", "wait:3000");
        assertEquals(GSActivityPayment.class, screen.current().getClass());
        runTheBridgeCall(payOnThePage());
        step("wait:2000");
        // PayResultDialog (and the code's second alert) with the page's words
        assertEquals(GSActivityScheduleDetails.class, screen.current().getClass());
        assertNotNull(screen.waitForText("Payment received"));
        dismissAll();
        openTheSessionsAgain();
        // the class's row shows its booking in place of its free places
        assertTrue(screen.appears("Booked"));
        assertFalse(shows("9 places"));

        // cancelled on its detail: the place is free again in the list
        step("click:text=Swim squad trial", "wait:3000", "click:cancel_button", "click:text=Yes", "wait:3000");
        assertTrue(server.requests.toString(), server.requests.contains("GET /api/cancel"));
        dismissAll();
        openTheSessionsAgain();
        assertTrue(screen.appears("9 places"));
    }

    /**
     * A tap on a slot of the multi-day picker (it draws its grid itself): the cell of the day's
     * column (0 today) and the time's row (0 the earliest), as a finger taps it.
     */
    private void tapSlot(int day, int row) throws Exception {
        GSMulitDaySlotPickerView view = ((SlotPickerActivity) screen.current()).slotPicker;
        float x = view.origin.x + day * (view.slotWidth + view.gapWidth) + view.slotWidth / 2;
        float y = view.origin.y + view.getHeaderHeight() + row * (view.offsetX + view.gapWidth) + view.offsetX / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now + 50, action, x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        step("wait:1000");
    }

    /**
     * An activity with several bookable items (Badminton's two courts) asks which one first
     * (BookableItemPickerDialog); the chosen court's slot picker shows its days and times. A
     * slot tapped goes back to the detail, booked there after the member's login and paid from
     * the credit; the booking shows in my bookings, and its slot is no longer free in the picker.
     */
    @Test
    public void aCourtSlotPickedInTheSlotPickerIsBookedAndShowsInMyBookings() throws Exception {
        home();
        step("click:text=Court and lane bookings", "wait:3000", "click:text=Abbeycroft leisure centre", "wait:500",
                "click:text=Badminton", "wait:3000", "click:text=Choose", "wait:1000");
        assertTrue(screen.appears("Court 1"));
        step("click:text=Court 2", "wait:3000");
        assertEquals(SlotPickerActivity.class, screen.current().getClass());
        SlotPickerActivity picker = (SlotPickerActivity) screen.current();
        assertEquals("gs-court-2", picker.bookableItem.id);
        assertTrue(server.requests.toString(), server.requests.contains("GET /api/activity/availability"));
        // today to a week ahead, at the activity's times (09:00, 10:00, 18:00: rows an hour apart)
        assertTrue(picker.slotPickerData.getDayCount() >= 7);
        assertEquals(60, picker.slotRanges.frequencyMinutes);
        // tomorrow at 09:00
        tapSlot(1, 0);
        assertEquals(GSActivityScheduleDetails.class, screen.current().getClass());
        GSActivityScheduleDetails details = (GSActivityScheduleDetails) screen.current();
        assertEquals("gs-court-2", details.scheduleItem.getSlot().getBookableItem().id);
        long start = details.scheduleItem.getSlot().getStartTime();

        step("click:text=Book", "click:text=Yes", "wait:1000");
        assertEquals(GSLoginActivity.class, screen.current().getClass());
        step("type:gs_login_username:kit.lowe", "type:gs_login_password:smash-2026", "click:gs_login_btn_login", "wait:3000");
        assertEquals(GSActivityScheduleDetails.class, screen.current().getClass());
        assertTrue(server.requests.toString(), server.requests.contains("GET /api/activity/price"));
        step("click:text=Book", "click:text=Yes", "wait:3000");
        assertTrue(server.requests.toString(), server.requests.contains("GET /api/activity/book"));
        dismissAll();
        for (int i = 0; i < 3 && !(screen.current() instanceof GSActivityTabActivity); i++) step("back", "wait:2000");
        tab("My bookings");
        assertTrue(screen.appears("Badminton"));

        // the slot is taken now: the picker (asked without the member's login) shows it unavailable
        step("back", "wait:2000", "click:text=Court and lane bookings", "wait:3000", "click:text=Abbeycroft leisure centre",
                "wait:500", "click:text=Badminton", "wait:3000", "click:text=Choose", "wait:1000", "click:text=Court 2", "wait:3000");
        picker = (SlotPickerActivity) screen.current();
        assertEquals(GSSlot.SlotStatus.GS_ACTIVITY_SLOT_UNAVAILABLE, picker.slotPickerData.getSlotStatus2(1, 0));
        assertEquals(GSSlot.SlotStatus.GS_ACTIVITY_SLOT_AVAILABLE, picker.slotPickerData.getSlotStatus2(1, 1));
    }

    /**
     * A member with linked members (pat.quinn, seed m-5363, linked Mia Quinn m-5364): the class
     * detail's toggle opens the linked-member sheet; Mia picked, the detail is loaded for her and
     * Book books her place (bookForLinkedMemberId). The list opened again is the member's own,
     * without it, and asks whom to book for: loaded for her, it shows her class booked.
     */
    @Test
    public void aClassBookedForALinkedMemberIsHers() throws Exception {
        signInOnAClass("Junior badminton coaching", "pat.quinn", "family-2026");
        GSActivityScheduleDetails details = (GSActivityScheduleDetails) screen.current();
        assertTrue(details.toggleFab.isShown());
        String own = details.toggleFab.getText().toString();
        step("click:floating_action_button_toggle", "wait:1500");
        assertTrue(screen.appears("Pat Quinn (me)"));
        server.requests.clear();
        step("click:text=Mia Quinn", "wait:3000");
        assertEquals("5364", GSActivityScheduleList.linkedMemberId);
        // the toggle names her, and the class is loaded again for her
        assertNotEquals(own, details.toggleFab.getText().toString());
        assertTrue(server.requests.toString(), server.requests.contains("GET /api/session"));
        step("click:text=Book", "click:text=Yes", "wait:3000");
        assertNotNull(screen.waitForText("Your place is booked."));
        assertTrue(server.requests.toString(), server.requests.contains("POST /api/Book"));
        dismissAll();

        // the detail's choice ends with it (opened from the list as a single activity): the list
        // opened again is the member's own, without her booking, and asks whom to book for
        openTheSessionsAgain();
        assertEquals(null, GSActivityScheduleList.linkedMemberId);
        assertFalse(shows("Booked"));
        assertTrue(screen.appears("Pat Quinn (me)"));
        // Mia picked, the list is loaded for her (LinkedMemberId): her class is booked
        step("click:text=Mia Quinn", "wait:3000");
        assertEquals("5364", GSActivityScheduleList.linkedMemberId);
        assertTrue(screen.appears("Booked"));
    }

    /** The dialogs on screen are confirmed, the topmost first, as a user taps their OK. */
    private void dismissAll() throws Exception {
        for (int i = 0; i < 3 && !ScreenRunner.showingDialogs().isEmpty(); i++) step("click:button1", "wait:500");
    }
}
