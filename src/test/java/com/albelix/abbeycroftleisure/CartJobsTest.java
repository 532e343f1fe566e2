/*
 * Drives the app through the inherited screen helper against the inherited test server, walking
 * each cart flow end to end: signing in the seed member, picking tomorrow's classes or v2
 * sessions, adding them, removing one, and paying on the web payment page. It then checks the
 * screens, dialogs and server requests that follow. Cart state lives on the server and is reset
 * before every test, so no test depends on another's order. Fixed waits follow each step because
 * assertions read whatever the current activity shows at that moment. The v2 cart's unlabeled
 * delete button is found by walking the Compose semantics tree rather than by text.
 */
package com.albelix.abbeycroftleisure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import app.billing.PurchaseUpdate;

import com.albelix.IAP.IapWebviewController;
import com.albelix.mfClass.MFActivityScheduleDetail;
import com.albelix.mfClass.MFActivityScheduleList;
import com.albelix.mfClass.MFBookingsListViewActivity;
import com.albelix.mfClass.MFCartListActivity;
import com.albelix.myfitapplib.SSOActivityWebView;
import com.albelix.v2.sessions.ui.SessionsActivity;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.TextStyle;
import java.util.Collections;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The cart's jobs from the app's start: classes with a price go from their detail into the cart,
 * which is paid on the payment page its checkout opens; a paid cart's classes are booked.
 */
public class CartJobsTest extends ShellStart {

    /** Each test's member starts with the seed's card and an empty cart, and no class paid for. */
    @Before
    public void emptyCarts() throws Exception {
        // Without this reset, classes added by one test would still count in the next test's badge
        // and totals.
        server.cart.reset();
    }

    private boolean shown(String text) {
        // Shares the visibility check with ScheduleJobsTest, so both test classes judge what is on
        // screen the same way.
        return ScheduleJobsTest.shown(screen, text);
    }

    private void open(String text) throws Exception {
        // Texts starting with link= are passed through as a link locator and anything else gets a
        // text= prefix, so open("Ok") sends click:text=Ok and open("link=Done") sends
        // click:link=Done.
        screen.doStep("click:" + (text.startsWith("link=") ? "" : "text=") + text);
        // The fixed wait lets the next screen or dialog settle before the caller asserts on it.
        screen.doStep("wait:2000");
    }

    /** Signed in, the classes of tomorrow; the classes named go into the cart from their detail. */
    private void addToCart(String... classes) throws Exception {
        home();
        ScheduleJobsTest.signInSeedMember(this);
        screen.doStep("click:text=Classes");
        screen.doStep("wait:2000");
        // Picks the date label at index 2; every later open() looks for classes on that day's
        // list.
        screen.doStep("click:dateLabel#2");
        screen.doStep("wait:2000");
        for (int i = 0; i < classes.length; i++) {
            // From the second class on, the previous class's detail is still open, so the test
            // returns to the schedule list before opening the next class.
            if (i > 0) ScheduleJobsTest.backTo(screen, MFActivityScheduleList.class);
            // Each argument is "Name=Price": "Yoga Flow=£6.50" opens Yoga Flow and clicks "Add to
            // cart £6.50". A name or price containing '=' would be split at the wrong place.
            open(classes[i].split("=")[0]);
            assertEquals(MFActivityScheduleDetail.class, screen.current().getClass());
            open("Add to cart " + classes[i].split("=")[1]);
            assertTrue(screen.appears("Added to your cart"));
            // Dismissing the confirmation leaves the detail screen open, which is why the caller
            // then finds the Go to cart button.
            open("Ok");
        }
    }

    @Test
    public void classesAddedToTheCartAreListedRemovedPaidAndBooked() throws Exception {
        // £6.50 plus £4.00 gives the £10.50 total checked on the cart's Pay button below.
        addToCart("Yoga Flow=£6.50", "Aqua Fit=£4.00");
        assertTrue(screen.appears("Go to cart"));
        ScheduleJobsTest.backTo(screen, MFActivityScheduleList.class);
        screen.doStep("wait:1000");
        // the cart icon's badge counts the classes in the cart
        assertEquals("2", ((TextView) screen.current().findViewById(R.id.badge_notification_1)).getText().toString());

        screen.doStep("click:badge_layout1");
        screen.doStep("wait:2000");
        assertEquals(MFCartListActivity.class, screen.current().getClass());
        assertTrue(screen.appears("Yoga Flow"));
        assertTrue(screen.appears("Aqua Fit"));
        assertTrue(screen.appears("Pay £10.50"));

        // the first class's Remove button, confirmed
        open("Remove");
        assertTrue(screen.appears("Take Yoga Flow out of your cart?"));
        // Confirming removes Yoga Flow, so the total drops from £10.50 to £4.00.
        open("Yes, cancel");
        assertFalse(shown("Yoga Flow"));
        assertTrue(screen.appears("Pay £4.00"));

        // The Done link on the payment page brings the app back to the cart with the result
        // dialog.
        open("Pay £4.00");
        assertEquals(SSOActivityWebView.class, screen.current().getClass());
        open("link=Done");
        assertEquals(MFCartListActivity.class, screen.current().getClass());
        assertTrue(screen.appears("Payment taken"));
        assertTrue(screen.appears("£4.00 was paid. Your classes are booked."));
        open("Ok");
        // on to the bookings, where the paid class is booked
        screen.doStep("wait:2000");
        // Yoga Flow was removed before paying, so only Aqua Fit may appear as booked.
        assertEquals(MFBookingsListViewActivity.class, screen.current().getClass());
        assertTrue(screen.appears("Aqua Fit"));
        assertFalse(shown("Yoga Flow"));
    }

    @Test
    public void aPaymentTheCardDeclinesShowsTheAppsOwnMessageAndKeepsTheCart() throws Exception {
        // £10.50 in all, and the seed member's card has £10.00 on it
        addToCart("Yoga Flow=£6.50", "Aqua Fit=£4.00");
        open("Go to cart");
        assertEquals(MFCartListActivity.class, screen.current().getClass());
        open("Pay £10.50");
        // This link returns without a successful payment, and the app shows its own generic error
        // dialog.
        open("link=Back to the app");
        assertEquals(MFCartListActivity.class, screen.current().getClass());
        assertTrue(screen.appears("Sorry"));
        assertTrue(screen.appears("Something went wrong. Please try again."));
        open("Ok");
        // The failure leaves the cart unchanged: both classes stay and the total is still £10.50.
        assertTrue(screen.appears("Yoga Flow"));
        assertTrue(screen.appears("Pay £10.50"));
        assertTrue(screen.appears("Aqua Fit"));
    }

    @Test
    public void theCheckoutOfACartEmptiedMeanwhileIsRefusedAndTheCartShowsEmpty() throws Exception {
        addToCart("Yoga Flow=£6.50");
        open("Go to cart");
        // The cart screen already loaded still shows Yoga Flow while the server now holds nothing,
        // which is the mismatch the checkout meets.
        server.cart.emptyCart("m-5180"); // paid for elsewhere meanwhile
        open("Pay £6.50");
        // The payment page never opens: the app stays on the cart list and shows the empty-cart
        // dialog.
        assertEquals(MFCartListActivity.class, screen.current().getClass());
        assertTrue(screen.appears("Your cart is empty"));
        assertTrue(screen.appears("Add a class to your cart before you pay."));
        open("Ok");
        // After the dialog, the list shows its own empty-state text.
        assertTrue(screen.appears("Your cart is empty"));
        assertTrue(screen.appears("Classes you add to your cart are paid for here."));
        assertFalse(shown("Yoga Flow"));
    }

    /**
     * A class paid for at once from its detail (Pay now): the payment page opens, and its result
     * (code 44) goes back to the server as a transaction (TransactionRequest), which settles the
     * payment: the class is booked and the code shows the payment's status.
     */
    @Test
    public void aClassPaidFromItsDetailIsBookedByItsTransaction() throws Exception {
        // Same route as addToCart, but the class is paid on its own through Pay now instead of
        // through the cart.
        home();
        ScheduleJobsTest.signInSeedMember(this);
        screen.doStep("click:text=Classes");
        screen.doStep("wait:2000");
        screen.doStep("click:dateLabel#2");
        screen.doStep("wait:2000");
        open("Yoga Flow");
        open("Pay now £6.50");
        assertEquals(SSOActivityWebView.class, screen.current().getClass());
        // Opening the payment page must not post the transaction yet; only the return through Done
        // does. The request list is the failure message, so a failed run shows what was sent.
        assertFalse(server.requests.toString(), server.requests.contains("POST /transaction"));
        open("link=Done");
        screen.doStep("wait:2000");
        assertEquals(MFActivityScheduleDetail.class, screen.current().getClass());
        assertTrue(server.requests.toString(), server.requests.contains("POST /transaction"));
        assertTrue(screen.appears("Payment taken"));
        assertTrue(screen.appears("£6.50 was paid. Yoga Flow is booked."));
        open("Ok");
        screen.doStep("wait:2000");
        // A booked class offers Cancel booking on its detail, which is how the booking is
        // confirmed here.
        assertTrue(screen.appears("Cancel booking"));
    }

    /**
     * The paywall (IapWebviewController), opened with its page's link as the video player's
     * callback opens it (mfClass.MultiCallback.openIapWebview). The page's script asks for the
     * plan's product and buys it through the JS bridge (IapJsBridge), as a tap on its Subscribe
     * button does: the server creates the subscription, and Play Billing, which no store serves
     * here, sells nothing. The test hands the billing client's answer on itself: a purchase that is
     * still pending (not paid) is only recorded, and no transaction is posted to the server.
     */
    @Test
    public void aPaywallPurchaseThatIsNotPaidIsNotGranted() throws Exception {
        home();
        ScheduleJobsTest.signInSeedMember(this);
        // The paywall is opened directly by an intent that carries the page's address in the url
        // extra.
        screen.open(new Intent(RuntimeEnvironment.getApplication(), IapWebviewController.class)
                .putExtra("url", "https://frontdesk.example/cart/paywall"));
        screen.doStep("wait:2000");
        IapWebviewController paywall = (IapWebviewController) screen.current();
        // Calls the bridge method the page's script would call, passing the plan's product and
        // method ids as a JSON array.
        paywall.nativeBridge.loadProductsDetails("[{\"productId\":\"club_plus_monthly\",\"methodId\":\"plan-280\"}]");
        screen.doStep("wait:2000");
        // No store serves this run, so the subscription manager stays unconnected; the purchase
        // below still reaches the server.
        assertFalse(paywall.subscriptionManager.isConnected());

        // Buying posts the subscription to the server first and leaves the paywall waiting for the
        // billing answer.
        paywall.nativeBridge.purchaseProduct("{\"methodId\":\"plan-280\",\"productId\":\"club_plus_monthly\"}");
        screen.doStep("wait:3000");
        assertTrue(server.requests.toString(), server.requests.contains("POST /subscription"));
        assertTrue(paywall.isPurchasePending());

        // purchaseState 4 is Play Billing's PENDING: bought, not paid
        Purchase unpaid = new Purchase("{\"orderId\":\"GPA.3301\",\"packageName\":\"com.albelix.abbeycroftleisure\","
                + "\"productId\":\"club_plus_monthly\",\"purchaseTime\":1,\"purchaseState\":4,"
                + "\"purchaseToken\":\"token-3301\",\"acknowledged\":false}", "");
        // Response code 0 is BillingClient's OK, so the update itself reports success; only the
        // purchase's state keeps anything from being granted.
        paywall.handlePurchaseUpdate(new PurchaseUpdate(BillingResult.newBuilder().setResponseCode(0).build(),
                Collections.singletonList(unpaid)));
        screen.doStep("wait:3000");
        assertEquals(Purchase.PurchaseState.PENDING, unpaid.getPurchaseState());
        // Matched by suffix, so a transaction posted under any path counts as a failure.
        assertFalse(server.requests.toString(), server.requests.stream().anyMatch(r -> r.endsWith("/transaction")));
        // The paywall stays open, since nothing was paid.
        assertEquals(IapWebviewController.class, screen.current().getClass());
    }

    /** Tomorrow in the v2 sessions' calendar strip. */
    private void sessionsOfTomorrow() throws Exception {
        // Tomorrow is taken in the London zone, not the machine's, so the same label is chosen
        // wherever the test runs.
        LocalDate tomorrow = LocalDate.now(ZoneId.of("Europe/London")).plusDays(1);
        // The label is the day of month, a space, then the short English weekday, so a 3rd falling
        // on a Monday gives "3 Mon".
        screen.doStep("click:text=" + tomorrow.getDayOfMonth() + " " + tomorrow.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH));
        screen.doStep("wait:2000");
        // The drawn helper runs twice around a further wait, so the sessions loaded after the
        // click are laid out before the caller clicks one.
        ScheduleJobsTest.drawn(screen);
        screen.doStep("wait:3000");
        ScheduleJobsTest.drawn(screen);
    }

    /** A session of tomorrow in the v2 sessions, its detail's basket button: the v2 cart opens with it. */
    private void addSessionToCart(String session, String price) throws Exception {
        screen.doStep("click:text=" + session);
        screen.doStep("wait:3000");
        ScheduleJobsTest.drawn(screen);
        screen.doStep("click:text=Add to cart " + price);
        screen.doStep("wait:3000");
        // Adding opens the v2 cart, whose checkout button starts with Pay.
        assertTrue(screen.appears("Pay"));
    }

    /**
     * The v2 cart (CartScreen, the sessions navigation graph's "cart" route): sessions go into it
     * from their detail's basket button, one is removed with its delete button, and the rest is
     * paid on the payment page its checkout opens; the paid cart is empty.
     */
    @Test
    public void v2CartFromTheSessionsAddsRemovesAndChecksOut() throws Exception {
        home();
        ScheduleJobsTest.signInSeedMember(this);
        screen.doStep("click:text=Sessions");
        screen.doStep("wait:4000");
        sessionsOfTomorrow();
        addSessionToCart("Yoga Flow", "£6.50");
        // Adding a session posts an order item, so the v2 cart is held on the server.
        assertTrue(server.requests.toString(), server.requests.contains("POST /user/orders/items"));
        assertTrue(screen.appears("Pay £6.50"));
        // Two backs leave the cart and the session's detail, back to the sessions list, whose day
        // must be chosen again.
        screen.doStep("back");
        screen.doStep("wait:1000");
        screen.doStep("back");
        screen.doStep("wait:2000");
        sessionsOfTomorrow();
        addSessionToCart("Aqua Fit", "£4.00");
        // The cart opened by the second add still lists the first session, and the total sums to
        // £10.50.
        assertTrue(screen.appears("Yoga Flow"));
        assertTrue(screen.appears("Pay £10.50"));

        // The delete icon carries no text, so it is tapped through its semantics action rather
        // than by a click step.
        removeFirstItem();
        screen.doStep("wait:2000");
        assertTrue(screen.appears("Take Yoga Flow out of your cart?"));
        screen.doStep("click:text=Yes, cancel");
        screen.doStep("wait:3000");
        assertTrue(screen.appears("Removed from your cart"));
        assertFalse(shown("Yoga Flow"));
        // the message closes by itself
        screen.doStep("wait:5000");
        assertFalse(shown("Removed from your cart"));
        // Only Aqua Fit remains, at £4.00.
        assertTrue(screen.appears("Pay £4.00"));

        screen.doStep("click:text=Pay £4.00");
        screen.doStep("wait:3000");
        assertEquals(SSOActivityWebView.class, screen.current().getClass());
        open("link=Done");
        screen.doStep("wait:2000");
        // After Done the app returns to the sessions activity, where the cart shows its empty
        // state.
        assertEquals(SessionsActivity.class, screen.current().getClass());
        assertTrue(screen.appears("Your basket is empty"));
        assertTrue(screen.appears("Sessions you add to your cart are paid for here."));
        assertFalse(shown("Aqua Fit"));
    }

    /** The delete button of the v2 cart's first row (an icon button without a label, at the row's right end), tapped. */
    private void removeFirstItem() {
        // The decor view's width gives the screen's middle, and its view tree contains the Compose
        // host.
        View root = screen.current().getWindow().getDecorView();
        // The unmerged tree keeps the icon button as its own node instead of folding it into its
        // row.
        SemanticsNode button = deleteButton(composeRoot(root).getSemanticsOwner().getUnmergedRootSemanticsNode(), root.getWidth() / 2f);
        // Runs the node's OnClick action directly; if no matching node is found, button is null
        // and the step throws.
        button.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
    }

    /**
     * Depth-first search from the given view for the first view that is a Compose root; returns
     * null when the tree holds none.
     */
    private static ViewRootForTest composeRoot(View view) {
        if (view instanceof ViewRootForTest) return (ViewRootForTest) view;
        // The loop condition also checks for ViewGroup, so a leaf view runs no iterations.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ViewRootForTest found = composeRoot(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The first clickable node without text or description in the screen's right half (the back arrow is at the left). */
    private static SemanticsNode deleteButton(SemanticsNode node, float middle) {
        SemanticsConfiguration config = node.getConfig();
        // A match must be clickable, a leaf, unlabeled and start right of the middle: in a
        // 1080-pixel-wide window the middle is 540, so a node whose left edge is 900 qualifies
        // while the back arrow at the left does not.
        if (config.contains(SemanticsActions.INSTANCE.getOnClick()) && node.getChildren().isEmpty()
                && !config.contains(SemanticsProperties.INSTANCE.getText())
                && !config.contains(SemanticsProperties.INSTANCE.getContentDescription())
                && node.getBoundsInRoot().getLeft() > middle) {
            return node;
        }
        // Children are searched depth first in order, so the first match in tree order wins.
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = deleteButton(child, middle);
            if (found != null) return found;
        }
        return null;
    }
}
