/*
 * Lets the signed-in user pay for the current Legend order with a stored card. The shared state
 * field drives the screen: processState reads it and sends the one request that state calls for,
 * passing a callback object that receives the reply. onCreate starts at FetchCart. The other
 * states list stored cards, fetch a card-capture link, delete the card at selectedIndex, charge
 * the order (either through an external 3-D Secure page or directly against a stored card) and
 * book the first order line. refreshPaymentView copies the cards into the list adapter and shows
 * the order total; results from launched screens come back through onActivityResult, keyed by
 * request code.
 */
package com.albelix.legend;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.compose.material3.v6_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.legend.api.CreateBookingRequest;
import app.legend.api.GetPaymentRequest;
import app.legend.api.PaymentCreateRequest;
import app.legend.api.PaymentRedirectRequest;
import app.callback.ActionRunnable;
import app.config.AppConfig;
import app.dispatch.PaymentActivityCallbacks;
import app.dispatch.PaymentCallbacks;
import app.dispatch.PaymentDialogListener;
import app.dispatch.LegendPaymentListener;
import app.playlist.SectionedListAdapter;
import app.saveable.LoginSettingsManager;
import unnamed.ComposeUtils;
import app.user.AppUserModel;

import com.albelix.abbeycroftleisure.R;
import com.albelix.legend.modal.BookingOrder;
import com.albelix.legend.modal.OrderLine;
import com.albelix.legend.modal.PaymentCard;
import com.albelix.module.LegendModule;
import com.albelix.myfitapplib.App;
import com.albelix.utils.AppUtils;
import com.albelix.utils.FlagHolder;
import com.albelix.utils.FlashMessage;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Locale;
import java.util.UUID;

public class LegendPaymentActivity extends LegendScheduleBaseActivity {


    public RecyclerView recyclerView;
    public SectionedListAdapter adapter;
    /**
     * Stored cards shown in the list. refreshPaymentView hands this same list to the adapter, and
     * the DoPayment state picks the card to charge from it.
     */
    public ArrayList<PaymentCard> cards = new ArrayList<PaymentCard>();

    /**
     * The order being paid; while it is null, the total and the pay button are hidden. DoPayment
     * reads its identifier and total and GetSession reads its lines, so it has to be loaded before
     * either state runs.
     */
    public BookingOrder order = null;
    /**
     * Read only by processState. It starts as None, and onCreate sets it to FetchCart.
     */
    public PaymentState state = PaymentState.None;

    /**
     * Filled by DoPayment on each run; its additionalType field supplies the security code.
     */
    public PaymentCard selectedCard;
    /**
     * Position in cards of the card to delete in the removeCard state; while it is null, that
     * state sends nothing.
     */
    public Integer selectedIndex;
    public SwipeRefreshLayout swipeRefresh;
    public FlashMessage flashMessage;

    /**
     * The steps processState can take. FetchCart shares its branch with the switch default.
     */
    public enum PaymentState {
        FetchCart,
        addNewcCard,
        GetPaymentCards,
        DoPayment,
        GetSession,
        removeCard,
        None,
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.legend_payment_cards_list_activity);
        // The screen title comes from a string resource, not from the module name.
        setTitle(getString(R.string.legend_payment_header));

        getIntent().getStringExtra("GS_LIST_RESERVATION_ITEM_PARCEL_KEY");

        AppUtils.setupActivity(this, true);
        setupToolbar();

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(null, 1, false);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);

        LegendModule legendModule = (LegendModule) module;
        adapter = new SectionedListAdapter(5);
        adapter.items = new ArrayList<>();
        adapter.host = this;
        // The adapter keeps this activity both as host and as extra, which gives list rows a way
        // back to it.
        adapter.extra = this;

        recyclerView.setAdapter(adapter);

        swipeRefresh = findViewById(R.id.swipe_container);
        swipeRefresh.setOnRefreshListener(new PaymentCardsRequestListener(this));

        // Posting defers the action until the view is attached to its window, rather than running
        // it in the middle of onCreate.
        swipeRefresh.post(new ActionRunnable(this, 27));

        setupSwipeRefresh(swipeRefresh);

        flashMessage = findViewById(R.id.flash_message);

        Button payButton = (Button) findViewById(R.id.pay_button);
        // The pay button's listener is attached once here; refreshPaymentView later only enables
        // or disables it.
        payButton.setOnClickListener(new PaymentClickListener(this));

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Every launch of the screen begins by fetching the cart.
        state = PaymentState.FetchCart;
        processState();
    }

    /**
     * Points the adapter at cards and formats the order total in the order's currency under the
     * device locale. It disables the pay button when the only card in the list has the identifier
     * "-1". The method is static and takes the activity as an argument, so any holder of an
     * instance can call it.
     */
    public static void refreshPaymentView(LegendPaymentActivity activity) {

        //reload ui content

        activity.adapter.items = activity.cards;
        activity.adapter.notifyDataSetChanged();

        ViewGroup titleCardView = activity.findViewById(R.id.title_card_view);
        ViewGroup buttonGroup = activity.findViewById(R.id.button_group);
        Button payButton = activity.findViewById(R.id.pay_button);

        if (activity.order != null) {
            titleCardView.setVisibility(RelativeLayout.VISIBLE);
            buttonGroup.setVisibility(RelativeLayout.VISIBLE);

            TextView totalPriceView = activity.findViewById(R.id.total_price);

            BookingOrder order = activity.order;
            double totalPrice = order.getTotalPrice();
            Currency currency = order.findCurrency();

            // Worked example: a total of 12.5 with currency GBP in an en_GB locale shows £12.50.
            // When findCurrency returns null, the locale's own currency is used.
            NumberFormat numberFormat = NumberFormat.getCurrencyInstance(Locale.getDefault());
            if (currency != null) {
                numberFormat.setCurrency(currency);
            }

            totalPriceView.setText(numberFormat.format(totalPrice));
        } else {
            titleCardView.setVisibility(RelativeLayout.INVISIBLE);
            buttonGroup.setVisibility(RelativeLayout.INVISIBLE);
        }

        // Disabled at half opacity, and enabled at full opacity otherwise, including when the list
        // is empty.
        if ((activity.cards.size() == 1) && (activity.cards.get(0).identifier == "-1")) {
            payButton.setEnabled(false);
            payButton.setAlpha(0.5f);
        } else {
            payButton.setEnabled(true);
            payButton.setAlpha(1.0f);
        }
    }

    @Override
    public final void loadMemberBookings(AppUserModel user) {

        super.loadMemberBookings(user);

        App.instance.clearActivities();

        // Hides the login prompt that processState showed while the user was logged out.
        flashMessage.hide(true);

        invalidateOptionsMenu();

        // processState returned without changing the state while the user was logged out, so this
        // call resumes the same step.
        processState();
    }

    @Override
    public final void showBookingDialog(int activeBookingCount, int noOfNewBookings) {
        String title = getString(R.string.legend_place_payment_success_title);

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(getString(R.string.legend_place_payment_single_item_success_message))
                .setNeutralButton(R.string.activity_booking_share_button, new PaymentShareClickListener(this))
                .setPositiveButton(R.string.close, new PaymentDialogListener(this, 1))
                .setNegativeButton(R.string.legend_add_to_calender, new CalendarClickListener(this))
                .setCancelable(false)
                .create();
        dialog.show();
        try {
            // A dialog's buttons exist only after show(), which is why they are adjusted here.
            // Each button's parent bar is switched to vertical and the button is aligned right,
            // stacking the three labels. Each block has its own try, so a parent or layout params
            // of another type only skip that one button.
            Button buttonPositive = (Button) dialog.getButton(AlertDialog.BUTTON_POSITIVE);

            LinearLayout linearLayoutParent = (LinearLayout) buttonPositive.getParent();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) buttonPositive.getLayoutParams();
            layoutParams.gravity = Gravity.RIGHT;
            linearLayoutParent.setOrientation(LinearLayout.VERTICAL);
            buttonPositive.setLayoutParams(layoutParams);
        } catch (Exception e) {

        }
        try {
            Button buttonNegative = (Button) dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            LinearLayout linearLayoutParent = (LinearLayout) buttonNegative.getParent();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) buttonNegative.getLayoutParams();
            linearLayoutParent.setOrientation(LinearLayout.VERTICAL);
            layoutParams.gravity = Gravity.RIGHT;
            buttonNegative.setLayoutParams(layoutParams);
        } catch (Exception e) {

        }
        try {
            Button buttonNeutral = (Button) dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
            LinearLayout linearLayoutParent = (LinearLayout) buttonNeutral.getParent();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) buttonNeutral.getLayoutParams();
            layoutParams.gravity = Gravity.RIGHT;
            linearLayoutParent.setOrientation(LinearLayout.VERTICAL);
            buttonNeutral.setLayoutParams(layoutParams);
        } catch (Exception e) {

        }
    }

    /**
     * Uses the plural message when the order has more than one line. OK is handled by a
     * PaymentDialogListener, and cancelling the dialog finishes the activity. The order must not
     * be null.
     */
    public final void showPaymentSuccessDialog() {
        String message = (order.items.size() > 1) ?
                getString(R.string.legend_place_payment_multiple_items_success_message) : getString(R.string.legend_place_payment_single_item_success_message);

        String title = getString(R.string.legend_place_payment_success_title);

        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.alert_dialog_ok, new PaymentDialogListener(this, 0))
                .setOnCancelListener(dialog -> finish())
                .show();
    }

    /** Loads the screen's data again by running the state steps from the current state. */
    public final void reloadData() {
        processState();
    }

    @SuppressLint("SuspiciousIndentation")
    public final void processState() {

        if (!isLoggedIn()) {

            try {
                flashMessage.setTitleText(getString(R.string.legend_payment_not_logged_in_error_title));
                flashMessage.setSubTitleText((String) null);
                flashMessage.setButtonText(getString(R.string.gs_activity_login_title));
                // The prompt's button has its own callback, but login is also launched straight
                // away below.
                flashMessage.setOnButtonClickListener(new PaymentActivityCallbacks(this));
                flashMessage.hideReTryIcon();
                flashMessage.show();
            } catch (Exception e) {

            }

            launchLogin();
            return;
        }

        switch (state) {
            case FetchCart:
            default: {
                String url = AppConfig.getInstance().getLegendApi();
                // The cart reply goes to a PaymentCallbacks object, constructed with the argument
                // 1.
                PaymentCallbacks cartCallback = new PaymentCallbacks(this, 1);

                CreateBookingRequest cartRequest = new CreateBookingRequest(url, cartCallback);
                cartRequest.providerId = getModule().getProviderIdAsString();
                cartRequest.execute();
            }
            break;
            case GetPaymentCards: {

                LegendModule module = (LegendModule) getModule();

                String url = AppConfig.getInstance().getLegendApi();

                // The card list reply goes to a LegendPaymentListener, constructed with the
                // argument 0.
                GetPaymentRequest request = new GetPaymentRequest(null, new LegendPaymentListener(this, 0), 1);
                request.result = new ArrayList<>();

                request.url = v6_2.D(url, "/contacts/current/paymentmethods");
                request.method = 0;
                request.providerId = getModule().getProviderIdAsString();
                request.execute();
                break;
            }
            case DoPayment: {
                // use the card the user selected in the list
                this.selectedCard = null;
                // The loop keeps the last card whose enabled flag is set, so when several cards
                // are enabled, the one furthest down the list is charged. With none enabled,
                // selectedCard stays null and a toast asks the user to pick a card.
                for (PaymentCard card : this.cards) {
                    if (card.enabled) {
                        this.selectedCard = card;
                    }
                }

                // Web-payment modules ask the server for an external 3-D Secure page; the other
                // modules charge the stored card directly. Both branches check the card and the
                // security code in the same way before sending.
                if (((LegendModule) getModule()).getIsWebPayment()) {

                    String theUrl = AppConfig.getInstance().getLegendApi();
                    String orderId = this.order.identifier;

                    PaymentRedirectRequest paymentRequest = new PaymentRedirectRequest(null, new PaymentCallbacks(this, 2));
                    paymentRequest.url = theUrl + "/orders/" + orderId + "/externalthreedspaymenturl";

                    paymentRequest.bodyKey = null;
                    paymentRequest.method = 0;
                    paymentRequest.providerId = getModule().getProviderIdAsString();

                    // The request object has already been built, but returning here means it is
                    // never executed and no progress wheel has been shown.
                    if (selectedCard == null) {
                        Toast toast = Toast.makeText(this, getString(R.string.legend_please_select_card_message), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
                        toast.show();
                        return;
                    }

                    String securityCode = null;

                    // The security code comes from the card's additionalType field; a null or
                    // empty value stops the payment with a toast.
                    if (selectedCard.additionalType != null) {
                        if (selectedCard.additionalType.length() > 0) {
                            securityCode = selectedCard.additionalType;
                        }
                    }

                    // The identifier is added to the request body before the security-code check,
                    // but that body is dropped if the check fails.
                    paymentRequest.putString("identifier", selectedCard.identifier);

                    if (securityCode == null) {
                        Toast toast = Toast.makeText(this, getString(R.string.legend_please_enter_cvv_number_message), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
                        toast.show();
                        return;
                    }

                    paymentRequest.putString("securityCode", securityCode);

                    showProgressWheel();

                    // method is set to 1 after it was set to 0 earlier, so the request goes out
                    // with method 1.
                    paymentRequest.method = 1;

                    // The total is formatted with at most four decimals using US symbols, so the
                    // decimal separator is a dot in any device locale, then parsed back into a
                    // double. For example, 12.345678 becomes 12.3457 and 10.0 becomes 10.
                    DecimalFormat df = new DecimalFormat("#.####", DecimalFormatSymbols.getInstance(Locale.US));
                    double paymentAmount = Double.valueOf(df.format(this.order.getTotalPrice()));
                    paymentRequest.putObject(Double.valueOf(paymentAmount), "amount");

                    // A fresh UUID is saved under SHARED_PREFERENCE_PAYMENT_RETURN_ID and sent as
                    // the last part of returnUrl. commit writes it synchronously, so it is stored
                    // before the request leaves.
                    String uuid = UUID.randomUUID().toString();

                    AppConfig config = AppConfig.getInstance();
                    config.getEditor().putString("SHARED_PREFERENCE_PAYMENT_RETURN_ID", uuid);
                    config.getEditor().commit();

                    paymentRequest.putString("returnUrl", "mfa://payment/" + uuid);
                    paymentRequest.providerId = getModule().getProviderIdAsString();
                    paymentRequest.execute();
                } else {

                    String theUrl = AppConfig.getInstance().getLegendApi();
                    String orderId = this.order.identifier;

                    PaymentCreateRequest paymentRequest = new PaymentCreateRequest(null, new PaymentActivityCallbacks(this));
                    // Direct charge against the stored card: there is no return URL, and the reply
                    // goes to PaymentActivityCallbacks.
                    paymentRequest.url = theUrl + "/orders/" + orderId + "/payments/storedcard";

                    paymentRequest.bodyKey = null;
                    paymentRequest.method = 0;
                    paymentRequest.providerId = getModule().getProviderIdAsString();

                    if (selectedCard == null) {
                        Toast toast = Toast.makeText(this, getString(R.string.legend_please_select_card_message), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
                        toast.show();
                        return;
                    }

                    String securityCode = null;

                    if (selectedCard.additionalType != null) {
                        if (selectedCard.additionalType.length() > 0) {
                            securityCode = selectedCard.additionalType;
                        }
                    }

                    paymentRequest.putString("identifier", selectedCard.identifier);

                    if (securityCode == null) {
                        Toast toast = Toast.makeText(this, getString(R.string.legend_please_enter_cvv_number_message), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
                        toast.show();
                        return;
                    }

                    paymentRequest.putString("securityCode", securityCode);

                    showProgressWheel();

                    // As in the web branch, method ends up as 1 for the request that is sent.
                    paymentRequest.method = 1;

                    DecimalFormat df = new DecimalFormat("#.####", DecimalFormatSymbols.getInstance(Locale.US));
                    double paymentAmount = Double.valueOf(df.format(this.order.getTotalPrice()));
                    paymentRequest.putObject(Double.valueOf(paymentAmount), "amount");

                    paymentRequest.providerId = getModule().getProviderIdAsString();
                    paymentRequest.execute();
                }

                // The window's token is used because no view may hold focus; the request has
                // already been sent by this point.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            }
            case removeCard: {
                // Nothing is sent when selectedIndex is null. An index at or past the end of the
                // list, or a null entry, resets the state to None and hides the wheel instead.
                if (this.selectedIndex != null) {
                    showProgressWheel();
                    if (this.selectedIndex < this.cards.size() && this.cards.get(selectedIndex) != null) {
                        PaymentCard cardToRemove = (PaymentCard) this.cards.get(selectedIndex);

                        String url = AppConfig.getInstance().getLegendApi();
                        String id = cardToRemove.identifier;

                        // The callback receives the card being deleted along with this activity.
                        LoginSettingsManager removeCallback = new LoginSettingsManager(18, this, cardToRemove, false);

                        CreateBookingRequest removeRequest = new CreateBookingRequest(null, removeCallback, 2);
                        // The card's identifier is appended to the paymentmethods path, and the
                        // request is sent with method 3.
                        removeRequest.url = ComposeUtils.concatStrings(url, "/contacts/current/paymentmethods/", id);
                        removeRequest.method = 3;
                        removeRequest.providerId = getModule().getProviderIdAsString();
                        removeRequest.execute();
                    } else {
                        this.state = PaymentState.None;
                        hideProgressWheel();
                    }
                }
                break;
            }
            case GetSession: {
                showProgressWheel();

                // Only the first order line's item is booked. With no order or an empty order, the
                // success dialog is shown at once, and that dialog reads order.items.
                if (this.order != null && this.order.items.size() > 0) {
                    OrderLine line = (OrderLine) this.order.items.get(0);

                    String itemId = line.itemIdentifier;

                    String url = AppConfig.getInstance().getLegendApi();

                    CreateBookingRequest bookingRequest = new CreateBookingRequest(url, itemId, new PaymentCallbacks(this, 0));
                    bookingRequest.providerId = getModule().getProviderIdAsString();
                    bookingRequest.execute();

                    // The wheel is shown a second time after the request has been executed;
                    // showProgressWheel was already called on entering this branch.
                    showProgressWheel();
                } else {
                    showPaymentSuccessDialog();
                }
                break;
            }
            // Idle state: nothing is sent.
            case None: {
                break;
            }
            case addNewcCard: {
                String url = AppConfig.getInstance().getLegendApi();

                LegendPaymentListener captureCallback = new LegendPaymentListener(this, 1);
                GetPaymentRequest captureRequest = new GetPaymentRequest(null, captureCallback, 0);
                captureRequest.url = v6_2.D(url, "/contacts/current/paymentmethodcapturelink");
                captureRequest.method = 0;
                captureRequest.putString("redirectUrl", "mfa://closeview");
                captureRequest.bodyKey = null;
                // method is first set to 0 and then to 1 before execute, so the request is sent
                // with 1.
                captureRequest.method = 1;
                captureRequest.providerId = getModule().getProviderIdAsString();
                captureRequest.execute();
                break;
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 23) {
            this.swipeRefresh.setRefreshing(true);
            this.state = PaymentState.GetPaymentCards;
            this.processState();
        } else if (requestCode == 22) {
            if (resultCode == Activity.RESULT_OK) {
                Intent returnIntent = new Intent();
                setResult(RESULT_OK, returnIntent);
                // Raised only when the screen closes through code 22 with RESULT_OK.
                FlagHolder.instance.firstFlag = true;
                finish();
            }
        }

        switch (requestCode) {
            // Code 25 tracks a share and code 26 a calendar add, each followed by finish. Code 25
            // runs on into the calendar tracking and the second finish as well.
            case 25:
                trackShareSuccess();

                finish();
                // falls through
            case 26:
                trackCalendarSuccess();

                finish();
                break;
        }
    }
}
