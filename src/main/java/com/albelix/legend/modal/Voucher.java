/*
 * Parses one voucher from JSON into an identifier, remaining uses, a name and an expiry date.
 * selected starts false, and it is the flag that OrderLine.getSelectedVoucher checks.
 */
package com.albelix.legend.modal;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public final class Voucher {
    public String identifier;
    public Integer remainingUses;
    public String name;
    public Date expiryDate;
    public boolean selected;

    public Voucher(JSONObject voucher) {
        TimeZone GMTTimeZone = TimeZone.getTimeZone("UK");
        try {
            this.identifier = voucher.getString("identifier");
        } catch (JSONException ignored) {
        }
        try {
            // Boxed Integer, so a missing count is null rather than 0.
            this.remainingUses = voucher.getInt("remainingUses");
        } catch (JSONException ignored) {
        }
        try {
            String value = voucher.getString("name");
            this.name = value;
        } catch (JSONException ignored) {
        }
        try {
            // Unlike the other keys, a missing or unparseable expiryDate prints a stack trace;
            // expiryDate stays null in either case.
            String str = voucher.getString("expiryDate");

            if (str != null) {
                SimpleDateFormat jsonFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

                try {
                    this.expiryDate = jsonFormat.parse(str);
                } catch (
                        ParseException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
