package com.albelix.legend;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapters.MultiViewAdapter;
import app.callback.ActionRunnable;
import app.config.AppConfig;
import app.dispatch.CartCallback;
import app.dispatch.CartClickListener;
import app.dispatch.CartResultCallback;
import app.dispatch.CreditNoteClickListener;
import app.legend.api.ConfirmOrderRequest;
import app.legend.api.CreateBookingRequest;

import com.albelix.abbeycroftleisure.R;
import com.albelix.legend.modal.BookingOrder;
import com.albelix.module.LegendModule;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.AppUtils;
import com.albelix.utils.FlashMessage;

import java.util.ArrayList;

/**
 * The member's Legend cart: its order lines, the total, a credit note button and checkout. A cart
 * with a price goes to the payment screen; a free one is confirmed here.
 */
public class LegendCartListActivity extends LegendScheduleBaseActivity {

    public static final int NO_REQUEST_CODE = 0;
    public BookingOrder cart;
    public MultiViewAdapter adapter;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public FlashMessage flashMessage;
    /** The voucher list dialog of a cart line, while it is open. */
    public Dialog dialog;
    public Button checkoutButton;
    public Button creditButton;
    /** Set after a credit note was applied; the confirmation shows once the cart has reloaded. */
    public boolean creditPending = false;
    /** Set once an order line was removed or the order placed, so leaving opens the bookings. */
    public Boolean exitToBookings = Boolean.FALSE;
    /** False when the cart was opened from the bookings list, which is then simply returned to. */
    public boolean openBookingsOnFinish = true;

    /** Shows the total and enables checkout and the credit button for the current cart. */
    public static void updateCheckoutViews(LegendCartListActivity activity) {
        BookingOrder cart = activity.cart;
        TextView totalView = activity.findViewById(R.id.total_price);
        boolean hasItems = cart != null && cart.items.size() > 0;
        if (hasItems) {
            totalView.setText(cart.formatPrice(cart.getTotalPrice()));
            totalView.setVisibility(View.VISIBLE);
        } else {
            totalView.setText("");
            totalView.setVisibility(View.GONE);
        }
        activity.checkoutButton.setVisibility(hasItems ? View.VISIBLE : View.GONE);
        // The credit button offers to remove an applied credit note, or to apply a usable one.
        if (hasItems && cart.hasCreditNotePayment()) {
            activity.creditButton.setText(cart.formatPrice(cart.payments.get(0).amount));
            activity.creditButton.setVisibility(View.VISIBLE);
        } else if (hasItems && cart.hasUsableCreditNote()) {
            activity.creditButton.setText(cart.formatPrice(cart.availablePayments.get(0).getUseableValue()));
            activity.creditButton.setVisibility(View.VISIBLE);
        } else {
            activity.creditButton.setVisibility(View.GONE);
        }
    }

    /** Confirms an applied credit note once the reloaded cart shows it. */
    public static void showCreditSuccessDialog(LegendCartListActivity activity) {
        activity.creditPending = false;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        String amount = "";
        if (activity.cart != null && activity.cart.payments.size() > 0) {
            amount = activity.cart.formatPrice(activity.cart.payments.get(0).amount);
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.legend_place_payment_success_title)
                .setMessage(amount)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    /** Fetches the active cart; CartResultCallback fills the list or the empty state. */
    public final void loadCart() {
        flashMessage.hide(false);
        swipeRefreshLayout.post(new ActionRunnable(this, 25));
        CreateBookingRequest request = new CreateBookingRequest(AppConfig.getInstance().getLegendApi(), new CartResultCallback(this));
        request.providerId = getModule().getProviderIdAsString();
        request.execute();
    }

    public final AnalyticsEventRecorder newEventRecorder(app.legend.api.BaseRequest request) {
        return createTrackingEvent(request);
    }

    /** Replaces the cart with a login prompt after the session expired. */
    public final void showNotLoggedInState() {
        swipeRefreshLayout.setRefreshing(false);
        adapter.items = new ArrayList<>();
        adapter.notifyDataSetChanged();
        cart = null;
        updateCheckoutViews(this);
        flashMessage.setTitleText(getString(R.string.legend_payment_not_logged_in_error_title));
        flashMessage.setSubTitleText("");
        flashMessage.setButtonText(getString(R.string.gs_activity_login_title));
        flashMessage.setOnButtonClickListener(message -> launchLogin());
        flashMessage.show();
    }

    /**
     * A cart with a price opens the payment screen; a free cart is confirmed at once, and
     * CartCallback shows the order-placed dialog.
     */
    public final void didClickCheckoutButton(View view) {
        if (cart == null) {
            return;
        }
        if (cart.getTotalPrice() > 0) {
            Intent intent = new Intent(this, LegendPaymentActivity.class);
            preparePaymentIntent(intent);
            startActivityForResult(intent, 22);
            return;
        }
        showProgress();
        ConfirmOrderRequest request = new ConfirmOrderRequest(AppConfig.getInstance().getLegendApi(), cart.identifier, new CartCallback(this, 1));
        request.putString2("orderStatus", "Active");
        request.providerId = ((LegendModule) getModule()).getProviderIdAsString();
        request.execute();
    }

    /** Asks to apply the usable credit note, or to remove the one already applied. */
    public final void didClickCreditButton(View view) {
        if (cart == null) {
            return;
        }
        boolean remove = cart.hasCreditNotePayment();
        String amount = remove
                ? cart.formatPrice(cart.payments.get(0).amount)
                : cart.formatPrice(cart.availablePayments.get(0).getUseableValue());
        new AlertDialog.Builder(this)
                .setTitle(amount)
                .setPositiveButton(R.string.ok, new CreditNoteClickListener(this, remove ? 1 : 0))
                .setNegativeButton(R.string.alert_dialog_cancel, null)
                .show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.legend_payment_cards_list_activity);
        setTitle(getString(R.string.menu_legend_cart));
        AppUtils.setupActivity(this, true);
        setupToolbar();
        openBookingsOnFinish = !getIntent().getBooleanExtra("isFromMyBookings", false);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new MultiViewAdapter(1);
        adapter.items = new ArrayList<>();
        adapter.extra = this;
        adapter.module = getModule();
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout = findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(new CartCallback(this, 1));
        setupSwipeRefresh(swipeRefreshLayout);
        flashMessage = findViewById(R.id.flash_message);
        flashMessage.setOnButtonClickListener(new CartResultCallback(this));

        checkoutButton = findViewById(R.id.pay_button);
        checkoutButton.setText(R.string.legend_checkout_button_label);
        checkoutButton.setOnClickListener(new CartClickListener(this, 1));
        creditButton = new Button(this);
        creditButton.setVisibility(View.GONE);
        creditButton.setOnClickListener(new CartClickListener(this, 2));
        ((ViewGroup) findViewById(R.id.button_group)).addView(creditButton);
        updateCheckoutViews(this);
        loadCart();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the payment screen or a login the cart has changed, so it is loaded again.
        if (requestCode == 22 || (requestCode == 112 && resultCode == 5)) {
            loadCart();
        }
    }

    @Override
    public void onBackPressed() {
        // After an order line was removed or an order placed, the bookings list is shown.
        if (Boolean.TRUE.equals(exitToBookings) && openBookingsOnFinish) {
            Intent intent = new Intent(this, MyBookingsListViewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            prepareIntent(intent);
            startActivity(intent);
            finish();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
