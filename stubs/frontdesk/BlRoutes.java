// The server stand-in's BrightLime routes (see FrontDeskServer), below a BL module's baseUrl
// bl/<provider>: the classes of seed.json's "providers.bl.<provider>", each member's bookings and
// cancellations as earlier requests stored them, and the member's booking ban. The member of a
// request is the one its token was given to (ProviderTokens).
package frontdesk;

import com.sun.net.httpserver.Headers;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static frontdesk.FrontDeskServer.route;

final class BlRoutes {
    private final JSONObject seed;
    private final ProviderTokens tokens;
    /** Bookings made, in order: {id, provider, member, instance, cancelled}. */
    private final List<JSONObject> bookings = new CopyOnWriteArrayList<>();
    private final Map<String, Integer> counters = new ConcurrentHashMap<>();

    BlRoutes(JSONObject seed, ProviderTokens tokens) {
        this.seed = seed;
        this.tokens = tokens;
    }

    /** The answer for one request of this area, or null when no route of it matches. */
    Object answer(String method, String[] p, JSONObject data, Headers headers) throws Exception {
        if (p.length < 3 || !p[0].equals("bl")) return null;
        String token = headers.getFirst("token") != null ? headers.getFirst("token") : data.optString("token", null);
        JSONObject member = tokens.member(token, p[1]);
        if (route(method, p, "POST bl/*/classes")) return classes(p[1], member, data.optJSONObject("filters"));
        if (route(method, p, "GET bl/*/classes/*")) return classDetail(p[1], p[3], member);
        if (route(method, p, "GET bl/*/profile")) return member == null ? 401 : profile(member);
        // BookSessionCall and CancelSessionCall leave the request method as it is (GET, the
        // parameters in the query)
        if (route(method, p, "GET bl/*/book")) return member == null ? 401 : book(p[1], data.optString("instanceId"), member);
        if (route(method, p, "GET bl/*/cancel")) return member == null ? 401 : cancel(data.optString("bookingId"), member);
        if (route(method, p, "GET bl/*/mybookings")) return member == null ? 401 : myBookings(p[1], member, data.optInt("showHistory"));
        return null;
    }

    /** The provider's sites and classes; a BrightLime provider the seed gives none has none. */
    private JSONObject provider(String providerId) throws Exception {
        JSONObject bl = seed.optJSONObject("providers") == null ? null : seed.optJSONObject("providers").optJSONObject("bl");
        JSONObject found = bl == null ? null : bl.optJSONObject(providerId);
        return found != null ? found : new JSONObject().put("sites", new JSONArray()).put("classes", new JSONArray());
    }

    /**
     * SessionListCall (BLActivityScheduleList): the classes still to come, as the member sees them,
     * of the filter's activities and clubs (a module's filters, or a favourite's) where it names any.
     */
    private Object classes(String providerId, JSONObject member, JSONObject filters) throws Exception {
        JSONArray sessions = new JSONArray();
        JSONArray classes = provider(providerId).getJSONArray("classes");
        for (int i = 0; i < classes.length(); i++) {
            JSONObject found = classes.getJSONObject(i);
            if (start(found).after(new Date()) && named(filters, "Activities", found.getString("activityId"))
                    && named(filters, "Clubs", found.getString("site"))) {
                sessions.put(session(providerId, found, member));
            }
        }
        return new JSONObject().put("Success", true).put("Sessions", sessions);
    }

    /** SessionDetailCall (BLActivityScheduleDetails): one class under "data". */
    private Object classDetail(String providerId, String instanceId, JSONObject member) throws Exception {
        JSONObject found = classOf(providerId, instanceId);
        if (found == null) return 404;
        return new JSONObject().put("Success", true).put("data", session(providerId, found, member));
    }

    /** UserProfileCall: whether the member may book, where, and until when a ban runs. */
    private Object profile(JSONObject member) throws Exception {
        return new JSONObject().put("Success", true).put("User", user(member));
    }

    private static JSONObject user(JSONObject member) throws Exception {
        JSONObject bl = member.optJSONObject("bl") == null ? new JSONObject() : member.getJSONObject("bl");
        return new JSONObject().put("MemberID", member.getString("id")).put("FirstName", member.getString("firstName"))
                .put("LastName", member.getString("lastName")).put("Email", member.getString("email"))
                .put("CanBook", bl.optBoolean("canBook", true)).put("BannedUntil", bl.opt("bannedUntil"))
                .put("SiteIds", bl.optJSONArray("siteIds"));
    }

    /** BookSessionCall: a place on the class, or the reason there is none. */
    private synchronized Object book(String providerId, String instanceId, JSONObject member) throws Exception {
        JSONObject found = classOf(providerId, instanceId);
        if (found == null) return 404;
        if (booking(instanceId, member) != null) {
            return refusal("ALREADY_BOOKED", "Already booked", "You are already booked on this class.");
        }
        if (taken(found) >= found.getInt("capacity")) {
            return refusal("CLASS_FULL", "Class full", "There are no places left on this class.");
        }
        int n = counters.merge(providerId, 1, Integer::sum);
        JSONObject booking = new JSONObject().put("id", "BL-" + providerId + "-" + n).put("member", member.getString("id"))
                .put("instance", instanceId).put("cancelled", false);
        bookings.add(booking);
        return new JSONObject().put("Success", true).put("BookingId", booking.getString("id")).put("Status", "Booked")
                .put("statusTitle", "Booked").put("statusMsg", "You are booked on " + found.getString("name") + ".")
                .put("PaymentRequired", false).put("User", user(member));
    }

    /** CancelSessionCall: cancels the member's booking. */
    private synchronized Object cancel(String bookingId, JSONObject member) throws Exception {
        for (JSONObject booking : bookings) {
            if (booking.getString("id").equals(bookingId) && booking.getString("member").equals(member.getString("id"))
                    && !booking.getBoolean("cancelled")) {
                booking.put("cancelled", true);
                return new JSONObject().put("Success", true).put("statusTitle", "Booking cancelled")
                        .put("statusMsg", "Your place has been given up.");
            }
        }
        return refusal("NOT_BOOKED", "No booking", "There is no booking to cancel.");
    }

    /** MyBookingsCall (BLMyBookingsViewActivity): the member's upcoming bookings, or past ones with showHistory 1. */
    private Object myBookings(String providerId, JSONObject member, int history) throws Exception {
        JSONArray sessions = new JSONArray();
        JSONArray classes = provider(providerId).getJSONArray("classes");
        for (int i = 0; i < classes.length(); i++) {
            JSONObject found = classes.getJSONObject(i);
            boolean past = !start(found).after(new Date());
            if (booking(found.getString("id"), member) != null && past == (history == 1)) {
                sessions.put(session(providerId, found, member));
            }
        }
        return new JSONObject().put("Success", true).put("Sessions", sessions);
    }

    /** A class as BLScheduleItem reads it, with the member's booking state. */
    private JSONObject session(String providerId, JSONObject found, JSONObject member) throws Exception {
        JSONObject site = site(providerId, found.getString("site"));
        JSONObject booking = member == null ? null : booking(found.getString("id"), member);
        int taken = taken(found);
        boolean future = start(found).after(new Date());
        boolean full = taken >= found.getInt("capacity");
        String status = booking != null ? "Booked" : full ? "None" : "Available";
        String message = booking != null ? "You are booked on this class." : full ? "This class is full." : "Places are available.";
        long end = start(found).getTime() + found.getInt("minutes") * 60000L;
        return new JSONObject().put("InstanceID", found.getString("id")).put("TimeslotID", found.getString("id") + "-t")
                .put("ActivityName", found.getString("name")).put("ActivityID", found.getString("activityId"))
                .put("ActivityDescription", found.getString("description")).put("StaffName", found.getString("staff"))
                .put("ClubName", site.getString("name")).put("ClubID", site.getString("id"))
                .put("ClubTimezone", site.getString("timezone")).put("StartTimeUTC", utc(start(found)))
                .put("EndTimeUTC", utc(new Date(end))).put("Price", found.getString("price")).put("type", found.getString("type"))
                .put("Capacity", found.getInt("capacity")).put("NumberOfBookings", taken)
                .put("ShowBook", future && booking == null && !full).put("ShowCancel", future && booking != null)
                .put("ShowPay", false).put("PaymentRequired", false)
                .put("UserBookingStatus", status).put("UserBookingStatusMsg", message)
                .put("UserBookingId", booking == null ? "" : booking.getString("id"));
    }

    /** True when the filter names no values under the key, or names this one. */
    private static boolean named(JSONObject filters, String key, String value) {
        JSONArray values = filters == null ? null : filters.optJSONArray(key);
        if (values == null || values.length() == 0) return true;
        for (int i = 0; i < values.length(); i++) {
            if (values.optString(i).equals(value)) return true;
        }
        return false;
    }

    private JSONObject booking(String instanceId, JSONObject member) throws Exception {
        for (JSONObject booking : bookings) {
            if (booking.getString("instance").equals(instanceId) && booking.getString("member").equals(member.getString("id"))
                    && !booking.getBoolean("cancelled")) return booking;
        }
        return null;
    }

    /** Places taken: the seed's bookings by others and the bookings made here. */
    private int taken(JSONObject found) throws Exception {
        int taken = found.getInt("booked");
        for (JSONObject booking : bookings) {
            if (booking.getString("instance").equals(found.getString("id")) && !booking.getBoolean("cancelled")) taken++;
        }
        return taken;
    }

    private JSONObject classOf(String providerId, String instanceId) throws Exception {
        JSONArray classes = provider(providerId).getJSONArray("classes");
        for (int i = 0; i < classes.length(); i++) {
            if (classes.getJSONObject(i).getString("id").equals(instanceId)) return classes.getJSONObject(i);
        }
        return null;
    }

    private JSONObject site(String providerId, String siteId) throws Exception {
        JSONArray sites = provider(providerId).getJSONArray("sites");
        for (int i = 0; i < sites.length(); i++) {
            if (sites.getJSONObject(i).getString("id").equals(siteId)) return sites.getJSONObject(i);
        }
        return null;
    }

    private static JSONObject refusal(String code, String title, String description) throws Exception {
        return new JSONObject().put("Success", false).put("ErrorCode", code).put("ErrorTitle", title)
                .put("ErrorDescription", description);
    }

    /** The class's start: "day" days from today (UTC) at its "time". */
    static Date start(JSONObject found) throws Exception {
        String[] time = found.getString("time").split(":");
        long day = System.currentTimeMillis() / 86400000L + found.getInt("day");
        return new Date((day * 24 * 60 + Integer.parseInt(time[0]) * 60 + Integer.parseInt(time[1])) * 60000L);
    }

    static String utc(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
