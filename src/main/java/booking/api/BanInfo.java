/*
 * Holds the member's booking permission in one shared instance from l(). n overwrites it from each
 * login or profile reply that has a "User" object.
 */
package booking.api;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Booking permission of the logged-in BookingLive member, taken from the "User" object of the
 * last successful login or profile reply. Until a reply has been read, f is null and nothing is
 * restricted.
 */
public final class BanInfo {

    public static BanInfo instance;

    /** First name of the member, shown in the banned-until text. */
    public String a;
    /** Whether the member may book at all. */
    public Boolean b;
    /** End of the current ban, or null when the member is not banned. */
    public Date c;
    /** Last name of the member, shown in the banned-until text. */
    public String d;
    /** Ids of the sites the member may book at. */
    public final Set<Integer> e = new HashSet<>();
    /** The "User" object the values were read from; null until a reply has been read. */
    public JSONObject f;

    public static synchronized BanInfo l() {
        if (instance == null) {
            instance = new BanInfo();
        }
        return instance;
    }

    /**
     * Reads the values from a login or profile reply; a reply without a "User" object leaves the
     * previous values in place.
     */
    public void n(JSONObject response) {
        JSONObject user = response.optJSONObject("User");
        if (user == null) {
            return;
        }
        a = user.optString("FirstName", null);
        d = user.optString("LastName", null);
        // A missing CanBook key counts as allowed.
        b = user.optBoolean("CanBook", true);
        // Cleared first so that a ban from an earlier reply does not survive a reply without a
        // usable BannedUntil.
        c = null;
        String bannedUntil = user.optString("BannedUntil", null);
        // A JSON null or an empty string leaves c null, which means not banned.
        if (bannedUntil != null && !bannedUntil.isEmpty() && !user.isNull("BannedUntil")) {
            try {
                // The pattern has no zone, so the time is read in the device's default time zone.
                // parse ignores trailing text such as fractional seconds, and text it cannot parse
                // leaves c null.
                c = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(bannedUntil);
            } catch (ParseException ignored) {
            }
        }
        e.clear();
        JSONArray sites = user.optJSONArray("SiteIds");
        if (sites != null) {
            for (int i = 0; i < sites.length(); i++) {
                // optInt turns a non-numeric entry into 0, which is then stored as a site id.
                e.add(sites.optInt(i));
            }
        }
        f = user;
    }
}
