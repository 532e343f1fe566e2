/*
 * Bottom sheet that lists invoices and moves them into a booking cart one at a time, driven by a
 * small action queue. processPendingActions acts only on the head of pendingActions. CreateCart
 * and AddToCart fire network requests whose handlers are built around this sheet. GetDebtItem
 * picks the next invoice that is not yet in the cart or excluded, and queues either AddToCart or
 * ConfirmOrder. ConfirmOrder hands over to the host screen's cart and closes the sheet; the
 * context must be a LegendActivityScheduleDetails.
 */
package com.albelix.legend;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albelix.gsActivity.views.MFProgressWheel;
import com.albelix.legend.modal.BookingOrder;
import com.albelix.legend.modal.Invoice;
import com.albelix.legend.modal.OrderLine;
import com.albelix.module.LegendModule;

import java.util.ArrayList;

import adapters.BookingListAdapter;
import app.dispatch.BottomSheetExpandListener;
import app.dispatch.DialogButtonListener;
import app.dispatch.ScheduleDetailsClickListener;
import app.legend.api.AddToCartRequest;
import app.legend.api.CreateBookingRequest;
import app.config.AppConfig;
import lottie.cache.AddToCartHandler;
import lottie.cache.NetworkCache;
import request.ApiError;
import androidx.appcompat.app.AlertDialog;

public class LegendDebtBottomSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    public BookingListAdapter adapter;
    public RecyclerView recyclerView;
    public LegendModule legendModule;
    /**
     * Stays null until a cart is set, and the AddToCart and GetDebtItem branches read its
     * identifier and items, so those branches need it set first.
     */
    public BookingOrder cart = null;
    /**
     * Invoice identifier chosen by GetDebtItem and posted by AddToCart; it is null when no
     * candidate is left.
     */
    public String debtIdentifier;
    /**
     * Holds TaskType values, and only index 0 is acted on; the GetDebtItem branch replaces the
     * whole queue instead of popping it.
     */
    public final ArrayList pendingActions = new ArrayList<>();
    public final ArrayList excludedIds = new ArrayList<>();
    public ArrayList debtItems=new ArrayList<>();
    public FrameLayout container;
    public MFProgressWheel progressWheel;
    /**
     * Created lazily, and created again after removeProgressWheel has dropped the reference.
     */
    public MFProgressWheel getProgressWheel() {
        if (progressWheel == null) {
            progressWheel = new MFProgressWheel(getContext());
        }

        return progressWheel;
    }

    /**
     * Detaches the wheel from its parent and drops the reference; a wheel that has no parent is
     * kept for reuse.
     */
    public void removeProgressWheel() {
        if (progressWheel != null) {
            try {
                ViewGroup vg = (ViewGroup) progressWheel.getParent();
                if (vg != null) {
                    vg.removeView(getProgressWheel());
                    progressWheel = null;
                }
            } catch (NullPointerException npe) {

            }
        }
    }
    /**
     * Adds the wheel to the container unless its parent is itself attached. A wheel left in a
     * detached parent is removed first, because an Android view cannot be added to a second
     * parent.
     */
    public void attachProgressWheel() {
        ViewGroup vg = (ViewGroup) getProgressWheel().getParent();
        if (vg != null && vg.getParent() != null) {
            //already attached - ignore
            return;
        } else if (vg != null) {
            vg.removeView(getProgressWheel());
        }

        container.addView(getProgressWheel());
    }
    @Override
    public void onStart() {
        // After the base start, the sheet's parent view is made transparent so that only the
        // inflated layout paints its own background.
        super.onStart();
        ((View) getView().getParent()).setBackgroundColor(Color.TRANSPARENT);
    }


    /**
     * Builds an alert from the error's title and description. Code 1007 gets a login-titled
     * positive button plus a cancel button, and any other code gets a single OK. Any exception
     * thrown while showing it, such as a bad window token, is printed and swallowed.
     */
    public void showErrorDialog(final ApiError error) {
        try {
            AlertDialog.Builder adb = new AlertDialog.Builder(getContext());
            adb.setMessage(error.getDescription());
            adb.setTitle(error.getError());
            if (error.getCode() == 1007) {
                adb.setPositiveButton(com.albelix.abbeycroftleisure.R.string.gs_activity_login_title, new DialogButtonListener(15));
                adb.setNegativeButton(com.albelix.abbeycroftleisure.R.string.gs_activity_login_cancel, null);
            } else {
                adb.setPositiveButton(com.albelix.abbeycroftleisure.R.string.ok, null);
            }
            adb.create().show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * An empty queue only removes the progress wheel. A logged-out user is sent to login without
     * touching the queue, so the same action is still at the head afterwards.
     */
    public void processPendingActions() {
        if (pendingActions.size() == 0) {
            removeProgressWheel();
            return;
        }
        LegendActivityScheduleDetails.TaskType action = (LegendActivityScheduleDetails.TaskType) pendingActions.get(0);
        if (!((LegendActivityScheduleDetails) getContext()).isLoggedIn()) {
            ((LegendActivityScheduleDetails) getContext()).launchLogin();
            return;
        }
        switch (action) {

            case CreateCart:
                app.legend.api.BaseRequest request = (new CreateBookingRequest(AppConfig.getInstance().getLegendApi(), new NetworkCache(this, 28)));
                request.providerId = legendModule.getProviderIdAsString();
                request.execute();
                attachProgressWheel();
                break;
            case AddToCart:
                // With a cart id of c1 the URL ends in /orders/c1/orderitems/billing-debt, and the
                // chosen invoice goes as the identifier parameter.
                String url = AppConfig.getInstance().getLegendApi() + "/orders/" + cart.identifier + "/orderitems/billing-debt";
                AddToCartRequest request1 = (new AddToCartRequest(null, new AddToCartHandler(this, 26)));
                request1.url = url;
                request1.bodyKey = null;
                request1.method = 1;
                request1.addParam("identifier", debtIdentifier);
                request1.providerId = legendModule.getProviderIdAsString();
                request1.execute();
                attachProgressWheel();
                break;
            case ConfirmOrder:
                // Hands over to the host screen: it opens the cart, refreshes the cart item count,
                // and closes the sheet.
                removeProgressWheel();
                ((LegendActivityScheduleDetails) getContext()).openCart(false);
                ((LegendActivityScheduleDetails) getContext()).fetchCartItemCount();
                dismiss();
                break;
            case GetDebtItem:
                boolean itemAdded;
                debtIdentifier = null;
                // Selects the first invoice, in list order, whose identifier matches no cart
                // line's itemIdentifier and no excluded id, comparing without case. For invoices
                // A, B and C, with A in the cart and B excluded, it selects C; if every invoice is
                // matched, debtIdentifier stays null.
                for (int j = 0; j < debtItems.size(); j++) {
                    itemAdded = false;
                    for (int i = 0; i < cart.items.size(); i++) {
                        com.albelix.legend.modal.OrderLine orderLine = (com.albelix.legend.modal.OrderLine) cart.items.get(i);
                        if (orderLine.itemIdentifier.equalsIgnoreCase(((Invoice) debtItems.get(j)).identifier)) {
                            itemAdded = true;
                            break;

                        }
                    }
                    for (int i = 0; i < excludedIds.size(); i++) {
                        if (((String) excludedIds.get(i)).equalsIgnoreCase(((Invoice) debtItems.get(j)).identifier)) {
                            itemAdded = true;
                            break;

                        }
                    }
                    if (!itemAdded) {
                        debtIdentifier = ((Invoice) debtItems.get(j)).identifier;
                        break;
                    }
                }
                // The queue is replaced by a single action and run at once: a found invoice is
                // added next, otherwise the order is confirmed.
                if (debtIdentifier != null) {
                    pendingActions.clear();
                    pendingActions.add(LegendActivityScheduleDetails.TaskType.AddToCart);
                    processPendingActions();
                } else {
                    pendingActions.clear();
                    pendingActions.add(LegendActivityScheduleDetails.TaskType.ConfirmOrder);
                    processPendingActions();
                }
                attachProgressWheel();
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog d = super.onCreateDialog(savedInstanceState);
        d.setOnShowListener(new BottomSheetExpandListener(0));
        return d;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(com.albelix.abbeycroftleisure.R.layout.legend_debt_bottom_sheet_model, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        LinearLayout linearLayout = view.findViewById(com.albelix.abbeycroftleisure.R.id.roundView);
        Button button = (Button) view.findViewById(com.albelix.abbeycroftleisure.R.id.main_action_button);
        button.setOnClickListener(new ScheduleDetailsClickListener(this, 0));
        recyclerView = view.findViewById(com.albelix.abbeycroftleisure.R.id.debtRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        getActivity();
        // The adapter receives the debtItems list instance itself, so later changes to that list
        // appear after notifyDataSetChanged.
        adapter=new BookingListAdapter(0);
        adapter.items = debtItems;
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);
        ImageButton btn = (ImageButton) view.findViewById(com.albelix.abbeycroftleisure.R.id.closeButton1);
        btn.setOnClickListener(new ScheduleDetailsClickListener(this, 1));
        // attachProgressWheel needs this container, so it can only run after this point.
        this.container = (FrameLayout) view.findViewById(com.albelix.abbeycroftleisure.R.id.view_container);



    }
}
