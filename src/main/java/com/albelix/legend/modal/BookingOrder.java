/*
 * Holds one booking order parsed from JSON: its identifier, its order lines, the payments already
 * applied and the payments still available. The pricing helpers work from the lines. findCurrency
 * takes the first line whose offer has a currency, formatPrice formats with that currency, and
 * getTotalPrice sums the offer prices that requiresCheckout tests. The credit-note checks look
 * only at the first entry of each payment list.
 */
package com.albelix.legend.modal;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BookingOrder {
    public final ArrayList<OrderLine> items = new ArrayList<>();
    public final ArrayList<LegendPayment> availablePayments = new ArrayList<>();
    public final ArrayList<LegendPayment> payments = new ArrayList<>();
    public String identifier;

    /**
     * Each section is parsed in its own try, so a missing array leaves its list empty, and a bad
     * element stops that list after the elements already added.
     */
    public BookingOrder(JSONObject order) {
        try {
            this.identifier = order.getString("identifier");
        } catch (JSONException ignored) {
        }


        try {
            JSONArray availablePayments = order.getJSONArray("paymentAvailable");
            if (availablePayments.length() > 0) {
                for (int i = 0; i < availablePayments.length(); i++) {
                    JSONObject payment = availablePayments.getJSONObject(i);
                    this.availablePayments.add(new LegendPayment(payment));
                }

            }
        } catch (JSONException ignored) {
        }

        try {
            JSONArray payments = order.getJSONArray("payment");
            if (payments.length() > 0) {
                for (int i = 0; i < payments.length(); i++) {
                    JSONObject payment = payments.getJSONObject(i);
                    this.payments.add(new LegendPayment(payment));
                }
            }
        } catch (JSONException ignored) {
        }

        try {
            JSONArray orderedItems = order.getJSONArray("orderItem");
            if (orderedItems.length() > 0) {
                for (int i = 0; i < orderedItems.length(); i++) {
                    JSONObject orderLine = orderedItems.getJSONObject(i);
                    this.items.add(new OrderLine(orderLine));
                }
            }
        } catch (JSONException ignored) {
        }

    }


    public String formatPrice(double price) {

        Currency currency = findCurrency();
        // Formats in the device locale's style; when no currency is found, the locale's own
        // currency is used. For example, with a GBP offer and a UK locale, 12.5 gives £12.50.
        NumberFormat fmt = NumberFormat.getCurrencyInstance(Locale.getDefault());
        if (currency != null) {
            fmt.setCurrency(currency);
        }
        return fmt.format(price);
    }

    public Currency findCurrency() {

        // Returns the first non-null offer currency in line order, or null for an order with no
        // lines; every line must have an offer, because offer is dereferenced without a check.
        for (OrderLine orderLine : this.items) {
            if (orderLine.offer.getCurrency() != null) {
                return orderLine.offer.getCurrency();
            }
        }
        return null;
    }

    public float getTotalPrice() {
        // Each price is narrowed to float before it is added, so lines of 10.0 and 5.5 give 15.5f.
        float sum = 0.0f;
        for (OrderLine orderLine : this.items) {
            sum += (float) orderLine.offer.getPrice();
        }
        return sum;
    }

    /** An order with something left to pay has to go through checkout. */
    public boolean requiresCheckout() {
        // A total of exactly 0 skips checkout, and so does a negative total.
        return getTotalPrice() > 0;
    }

    public boolean hasCreditNotePayment() {
        // Only the first applied payment is checked, and case is ignored, so "creditnote" also
        // matches; getItemType must not return null here.
        return this.payments.size() > 0 && this.payments.get(0).getItemType().equalsIgnoreCase("CreditNote");
    }

    public boolean hasUsableCreditNote() {
        // True only when the first available payment is a credit note with a nonzero usable value;
        // later entries are never examined.
        return this.availablePayments.size() > 0 && this.availablePayments.get(0).getItemType().equalsIgnoreCase("CreditNote") && this.availablePayments.get(0).getUseableValue() != 0;
    }

}
