/*
 * Parses one line of a booking order from JSON. It reads the ordered item's name, type,
 * identifier, ticket name, reservation and start time, along with the contact the line is for, the
 * price offer, the applied payments and the vouchers that may be applied. Each block is guarded
 * separately, so a malformed block leaves its own fields at their defaults while the others still
 * load. getSelectedVoucher picks the first voucher whose selected flag is set, and hasPriceChange
 * compares the offer's original price with its current one.
 */
package com.albelix.legend.modal;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OrderLine {
    public String identifier;
    public String itemIdentifier;
    public String name;
    public String ticketName;
    public String itemType;
    public String contactIdentifier;
    /**
     * Defaults to false and is overwritten only when the contact object has a non-null isGuest.
     */
    public Boolean isGuest = false;
    public Date startDate;
    public final ArrayList<LegendPayment> payments = new ArrayList<>();
    public final ArrayList<Voucher> vouchers = new ArrayList<>();
    public String reservationIdentifier;
    /**
     * Stays null when the line has no amount object, and BookingOrder's total and currency helpers
     * dereference it.
     */
    public LegendOffer offer;
    public final TimeZone timeZone = TimeZone.getTimeZone("Europe/London");

    public OrderLine(JSONObject line) {

        try {
            this.identifier = line.getString("identifier");
        } catch (JSONException ignored) {
        }

        try {
            String orderQuantity = line.getString("orderQuantity");
        } catch (JSONException ignored) {
        }

        try {

            JSONObject offerData = line.getJSONObject("amount");

            this.offer = new LegendOffer(offerData);
        } catch (JSONException ignored) {
        }

        try {
            JSONObject contact = line.getJSONObject("contact");
            if (contact != null) {
                // isNull is true for a missing key or a JSON null, so each contact field is copied
                // only when present.
                if (!contact.isNull("isGuest")) {
                    this.isGuest = contact.getBoolean("isGuest");
                }
                if (!contact.isNull("identifier")) {
                    this.contactIdentifier = contact.getString("identifier");


                }

            }

        } catch (JSONException ignored) {
        }

        try {
            JSONObject orderItem = line.getJSONObject("orderedItem");
            if (orderItem != null) {
                // The reservation identifier has its own try and is optional, but the reads below
                // share the outer try: a missing name, itemType, identifier or startDate skips
                // every read after it, ticketName included.
                try {

                    this.reservationIdentifier = orderItem.getString("reservationIdentifier");
                } catch (JSONException ignored) {
                }

                this.name = orderItem.getString("name");
                this.itemType = orderItem.getString("itemType");
                this.itemIdentifier = orderItem.getString("identifier");

                String str = orderItem.getString("startDate");


                try {
                    final JSONObject ticket = orderItem.getJSONObject("ticket");

                    if (ticket != null) {
                        if (!ticket.isNull("name")) {
                            this.ticketName = ticket.getString("name");
                        }
                    }
                } catch (JSONException ignored) {
                }
                if (str != null) {
                    SimpleDateFormat jsonFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

                    try {
                        // A parse failure prints the stack trace and leaves startDate null, and
                        // the rest of the line is still kept.
                        this.startDate = jsonFormat.parse(str);

                    } catch (
                            ParseException e) {
                        e.printStackTrace();
                    }
                }
            }

        } catch (JSONException ignored) {
        }

        try {
            // On a line the paymentAvailable entries become Voucher objects, whereas BookingOrder
            // turns the same key into LegendPayment objects.
            JSONArray availablePayments = line.getJSONArray("paymentAvailable");
            if (availablePayments.length() > 0) {
                for (int i = 0; i < availablePayments.length(); i++) {
                    JSONObject voucher = availablePayments.getJSONObject(i);
                    this.vouchers.add(new Voucher(voucher));
                }

            }
        } catch (JSONException ignored) {
        }

        try {
            JSONArray payments = line.getJSONArray("payment");
            if (payments.length() > 0) {
                for (int i = 0; i < payments.length(); i++) {
                    JSONObject payment = payments.getJSONObject(i);
                    this.payments.add(new LegendPayment(payment));
                }
            }
        } catch (JSONException ignored) {
        }

    }

    public Voucher getSelectedVoucher() {
        // Returns the first voucher with selected set, in list order, or null when none is
        // selected or the list is empty.
        for (Voucher voucher : vouchers) {
            if (voucher.selected) return voucher;
        }
        return null;
    }

    public boolean hasPriceChange() {
        // False when there is no offer or no original price; otherwise true when the original
        // price differs from the current price.
        if (offer != null && offer.getOriginalPrice() != null) {
            return offer.getOriginalPrice() != offer.getPrice();
        } else {
            return false;
        }
    }
}
