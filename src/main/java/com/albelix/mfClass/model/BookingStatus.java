/*
 * Maps booking status strings to enum constants that carry two string resource ids and a display
 * colour. getFromString turns a status string into a constant, falling back to NONE, and
 * getToString turns it back. Both use static tables that are filled once, when the enum class
 * loads and after the constants exist.
 */
package com.albelix.mfClass.model;

import android.graphics.Color;

import com.albelix.abbeycroftleisure.R;

import java.util.HashMap;
import java.util.Map;

public enum BookingStatus {
    CANCELLED (R.string.mf_status_display_cancelled, R.string.mf_status_display_cancelled),
    CHANGED (R.string.mf_booking_item_active, R.string.mf_booking_item_active),
    NONE  (R.string.GS_STATUS_LISTDISPLAYNAME_BOOKED_APID_NON_USAGE, R.string.GS_STATUS_DISPLAYNAME_BOOKED_APID_NON_USAGE);

    /**
     * These are string resource ids, not text; CANCELLED and CHANGED pass the same id for both.
     */
    private int name;
    private int desc;

    private static Map<String, BookingStatus> map_from_str;
    private static Map<BookingStatus, String> map_to_str;

    private static Map<BookingStatus, Integer> map_to_color;

    static {
        map_from_str = new HashMap<String, BookingStatus>(6);
        map_from_str.put("NONE", NONE);
        map_from_str.put("CANCELLED", CANCELLED);
        map_from_str.put("CHANGED", CHANGED);

        map_to_str = new HashMap<BookingStatus, String>(6);
        // Inverting the lookup table keeps both directions in step, so each constant converts back
        // to its own key, e.g. CHANGED gives "CHANGED".
        for (Map.Entry<String, BookingStatus> entry : map_from_str.entrySet()) {
            map_to_str.put(entry.getValue(), entry.getKey());
        }

        map_to_color = new HashMap<BookingStatus, Integer>(5);
        map_to_color.put(CANCELLED, Color.rgb(209, 51, 46));
        map_to_color.put(CHANGED, Color.rgb(66, 139, 202));
        map_to_color.put(NONE, Color.rgb(0, 128, 0));
    }

    BookingStatus(int name, int desc) {
        this.name = name;
        this.desc = desc;
    }

    /**
     * A null, unknown or differently cased string, such as "cancelled", yields NONE rather than
     * null.
     */
    public static BookingStatus getFromString(String _status) {
        BookingStatus status = map_from_str.get(_status);
        if (status == null) {
            return NONE;
        }
        return status;
    }

    public int getColor() {
        Integer color = map_to_color.get(this);
        if (color != null) {
            return color;
        }

        return 0;
    }

    public int getDesc() {
        return desc;
    }

    public int getName() {
        return name;
    }

    public String getToString() {
        return map_to_str.get(this);
    }
}
