// The server stand-in's GS booking provider routes (see FrontDeskServer), below the GS base url of
// the home screen's modTypeSettings "7" (https://myfitapp.example, the app's own server host, which
// the activity list reads as AppConfig.getBaseUrl): the sites, types and activities of seed.json's
// "gs", the logins of the seed members of its provider, their credit, and the bookings that earlier
// requests made. A request's member is the one its user/pw headers or its GS token name. A slot's
// endTimeUTC is the start of its last minute (a 60-minute class: 3540 s), as GSScheduleItem reads it.
package frontdesk;

import com.sun.net.httpserver.Headers;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class GSRoutes {
    private final JSONObject seed;
    private final Map<String, JSONObject> users;
    private final Map<String, JSONObject> installations;
    /** GS tokens handed out, with the member each was given to. */
    private final Map<String, JSONObject> tokens = new ConcurrentHashMap<>();
    /** Bookings made, in order: {bookingId, member, activity, bookableItem, start, price, cancelled}. */
    final List<JSONObject> bookings = new CopyOnWriteArrayList<>();
    /** Each member's credit as bookings lowered it (else the seed's). */
    private final Map<String, Double> credit = new ConcurrentHashMap<>();

    GSRoutes(JSONObject seed, Map<String, JSONObject> users, Map<String, JSONObject> installations) {
        this.seed = seed;
        this.users = users;
        this.installations = installations;
    }

    /** The answer for one request of this area, or null when no route of it matches. */
    Object answer(String method, String[] p, JSONObject data, Headers headers) throws Exception {
        String path = String.join("/", p);
        if (path.equals("user/validate/login") && tokens.containsKey(String.valueOf(headers.getFirst("token")))) {
            return linkMember(tokens.get(headers.getFirst("token")), data);
        }
        if (path.equals("payment") && gs() != null) return paymentPage(data, member(headers));
        if (path.equals("payment/confirm") && gs() != null) return confirmPayment(data);
        if (p.length < 2 || !p[0].equals("api") || gs() == null) return null;
        JSONObject member = member(headers);
        switch (path) {
            case "api/validateLogin":
                return member == null ? error("INVALID_LOGIN") : doc("VALIDATE_LOGIN_RESPONSE")
                        .put("memberId", member.getString("id")).put("firstName", member.optString("firstName"))
                        .put("lastName", member.optString("lastName")).put("email", member.optString("email"))
                        .put("canBookForOthersInd", linkedMembers(member).length() > 0).put("linkedMembers", linkedMembers(member));
            case "api/token":
                return member == null ? error("INVALID_LOGIN") : token(member);
            case "api/activity/list":
                return activityList();
            case "api/activity/availability":
                return availability(member);
            case "api/activity/price":
                return member == null ? error("INVALID_LOGIN") : activityPrice(member, data.optString("activityId"));
            case "api/activity/book":
                return member == null ? error("INVALID_LOGIN") : bookSlot(member, data);
            case "api/booking/list":
                return member == null ? error("INVALID_LOGIN") : bookingList(member);
            case "api/getmemberpayinfo":
                return member == null ? error("INVALID_LOGIN") : doc("GETPROFILE_RESPONSE").put("memberId", member.getString("id"))
                        .put("firstName", member.optString("firstName")).put("lastName", member.optString("lastName"))
                        .put("email", member.optString("email")).put("payOption", new JSONObject().put("cashlessValue", credit(member))
                                .put("spendableCashlessValue", credit(member)).put("totalPoints", 0).put("spendablePoints", 0));
            case "api/gettopups":
                return doc("GETTOPUPS_RESPONSE").put("topUps", gs().optJSONArray("topUps") == null ? new JSONArray() : gs().getJSONArray("topUps"));
            case "api/session":
                return sessions(member, bookee(member, data.optString("LinkedMemberId", null)),
                        data.optString("scopeIds", null), data.optString("sessionId", null));
            case "api/Book": {
                // the party booking's items (the class and whom it is for), or the session alone
                JSONObject item = data.optJSONArray("items") == null ? data : data.getJSONArray("items").getJSONObject(0);
                JSONObject bookee = bookee(member, item.optString("bookForLinkedMemberId", null));
                return member == null ? error("INVALID_LOGIN") : bookee == null ? error("NOT_LINKED")
                        : book(member, bookee, item.optString("sessionId"));
            }
            case "api/cancel":
                return member == null ? error("INVALID_LOGIN")
                        : cancel(member, bookee(member, data.optString("LinkedMemberId", null)), data.optString("sessionId"));
            default:
                return null;
        }
    }

    private JSONObject gs() {
        return seed.optJSONObject("gs");
    }

    /** The member the request names: a GS token (Authorisation: Bearer) or its user and pw headers. */
    private JSONObject member(Headers headers) throws Exception {
        String bearer = headers.getFirst("Authorisation");
        if (bearer != null && tokens.containsKey(bearer.replaceFirst("^Bearer ", ""))) {
            return tokens.get(bearer.replaceFirst("^Bearer ", ""));
        }
        String user = headers.getFirst("user");
        String pw = headers.getFirst("pw");
        JSONArray members = seed.getJSONArray("members");
        for (int i = 0; user != null && i < members.length(); i++) {
            JSONObject member = members.getJSONObject(i);
            if (member.optString("providerId").equals(gs().getString("provider"))
                    && member.getString("userName").equalsIgnoreCase(user.trim()) && member.getString("password").equals(pw)) {
                return member;
            }
        }
        return null;
    }

    /** The member's linked members as the login answer gives them: a GS member number (the seed id's digits) and names. */
    private JSONArray linkedMembers(JSONObject member) throws Exception {
        JSONArray linked = new JSONArray();
        JSONArray ids = member.optJSONObject("gs") == null ? null : member.getJSONObject("gs").optJSONArray("linkedMembers");
        JSONArray members = seed.getJSONArray("members");
        for (int i = 0; ids != null && i < ids.length(); i++) {
            for (int m = 0; m < members.length(); m++) {
                JSONObject other = members.getJSONObject(m);
                if (other.getString("id").equals(ids.getString(i))) {
                    linked.put(new JSONObject().put("id", Integer.parseInt(other.getString("id").replaceAll("\\D", "")))
                            .put("firstName", other.optString("firstName")).put("lastName", other.optString("lastName"))
                            .put("blockLinkedBookingsInd", false));
                }
            }
        }
        return linked;
    }

    /**
     * Whom a request is for: the member, or with a linked member's number (LinkedMemberId,
     * bookForLinkedMemberId) that linked member of his; null for a number not linked to him.
     */
    private JSONObject bookee(JSONObject member, String linkedId) throws Exception {
        if (member == null || linkedId == null || linkedId.isEmpty()) return member;
        JSONArray linked = linkedMembers(member);
        JSONArray members = seed.getJSONArray("members");
        for (int i = 0; i < linked.length(); i++) {
            for (int m = 0; String.valueOf(linked.getJSONObject(i).getInt("id")).equals(linkedId) && m < members.length(); m++) {
                if (members.getJSONObject(m).getString("id").replaceAll("\\D", "").equals(linkedId)) return members.getJSONObject(m);
            }
        }
        return null;
    }

    private static JSONObject doc(String type) throws Exception {
        return new JSONObject().put("apiVer", "1").put("responseDocType", type);
    }

    /** An ERROR_RESPONSE without texts of its own, so that the app shows its own for the code. */
    private static JSONObject error(String code) throws Exception {
        return doc("ERROR_RESPONSE").put("errorCode", code);
    }

    /** GsTokenRequest: a JWT for the member, valid for an hour. */
    private JSONObject token(JSONObject member) throws Exception {
        long now = System.currentTimeMillis() / 1000;
        JSONObject claims = new JSONObject().put("sub", member.getString("id")).put("memberNo", member.getString("id"))
                .put("iat", now).put("exp", now + 3600);
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String jwt = b64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8));
        tokens.put(jwt, member);
        return doc("TOKEN_RESPONSE").put("jwtToken", jwt).put("timeValidUntil", now + 3600);
    }

    /**
     * AccountRequest 1 with a GS token (GSLoginActivity.updateExternalProfile): the member becomes
     * an account of the app user whose installation the request names.
     */
    private Object linkMember(JSONObject member, JSONObject data) throws Exception {
        JSONArray named = data.optJSONArray("appInstallations");
        for (int i = 0; named != null && i < named.length(); i++) {
            JSONObject installation = installations.get(named.getJSONObject(i).optString("appInstallationId"));
            JSONObject user = installation == null ? null : users.get(installation.optString("userId"));
            if (user != null) {
                user.getJSONArray("accounts").put(member.getString("id"));
                user.put("linkedAt", System.nanoTime());
                user.put("guest", false);
                return new JSONObject().put("id", user.getString("id"));
            }
        }
        return 404;
    }

    private JSONObject find(String array, String id) throws Exception {
        JSONArray all = gs().getJSONArray(array);
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("id").equals(id)) return all.getJSONObject(i);
        }
        return null;
    }

    /** An activity as the app reads it (readFromActivity), with its site and type. */
    private JSONObject activityJson(JSONObject activity) throws Exception {
        JSONObject json = new JSONObject();
        for (String key : new String[]{"id", "n", "d", "price", "wc", "bookableItems"}) json.put(key, activity.get(key));
        json.put("allowMultiDayView", activity.optBoolean("allowMultiDayView"));
        return json.put("category", "activity").put("reservationId", activity.getString("id"))
                .put("site", find("sites", activity.getString("site"))).put("type", find("types", activity.getString("type")));
    }

    /** ScheduleListResponseHandler (ActivityListFragment): the types, each with its sites and their activities. */
    private JSONObject activityList() throws Exception {
        JSONArray types = new JSONArray();
        JSONArray allTypes = gs().getJSONArray("types");
        JSONArray activities = gs().getJSONArray("activities");
        for (int t = 0; t < allTypes.length(); t++) {
            JSONObject type = new JSONObject(allTypes.getJSONObject(t).toString()).put("sites", new JSONArray());
            JSONArray sites = gs().getJSONArray("sites");
            for (int s = 0; s < sites.length(); s++) {
                JSONArray acts = new JSONArray();
                for (int a = 0; a < activities.length(); a++) {
                    JSONObject activity = activities.getJSONObject(a);
                    if (activity.getString("type").equals(type.getString("id"))
                            && activity.getString("site").equals(sites.getJSONObject(s).getString("id"))) {
                        acts.put(activityJson(activity));
                    }
                }
                if (acts.length() > 0) {
                    type.getJSONArray("sites").put(new JSONObject(sites.getJSONObject(s).toString()).put("acts", acts));
                }
            }
            types.put(type);
        }
        return doc("ACTIVITY_LIST_RESPONSE").put("globalInfo", gs().getJSONObject("globalInfo")).put("types", types);
    }

    /** BookingResponseHandler 2 (DetailScreen): the member's bookings that are not cancelled. */
    private JSONObject bookingList(JSONObject member) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject booking : bookings) {
            if (booking.getString("member").equals(member.getString("id")) && !booking.optBoolean("cancelled")) {
                // what the member may do with it, and the credit (readFromBookingResponse)
                list.put(bookingJson(booking).put("showCancel", true).put("showBook", false).put("showPay", booking.optBoolean("unpaid"))
                        .put("payOption", new JSONObject().put("cashlessValue", credit(member)).put("spendableCashlessValue", credit(member))
                                .put("totalPoints", 0).put("spendablePoints", 0).put("totalValue", 0).put("spendableValue", 0)));
            }
        }
        return doc("BOOKING_LIST_RESPONSE").put("globalInfo", gs().getJSONObject("globalInfo")).put("bookings", list);
    }

    private JSONObject bookingJson(JSONObject booking) throws Exception {
        if (booking.has("session")) {
            JSONObject session = find("classes", booking.getString("session"));
            JSONObject activity = new JSONObject().put("id", session.getString("id")).put("n", session.getString("title"))
                    .put("wc", session.optString("description")).put("d", session.getInt("minutes")).put("price", session.getString("cost"))
                    .put("bookableItems", new JSONArray().put(new JSONObject().put("id", "class").put("n", session.optString("resourceName"))))
                    .put("site", find("sites", session.getString("site"))).put("type", new JSONObject().put("id", "0").put("n", session.getString("type")));
            return new JSONObject().put("bookingId", booking.getInt("bookingId")).put("activity", activity)
                    .put("bookableItem", new JSONObject().put("id", "class"))
                    .put("startTimeUTC", start(session)).put("endTimeUTC", start(session) + session.getInt("minutes") * 60L - 60);
        }
        JSONObject activity = find("activities", booking.getString("activity"));
        return new JSONObject().put("bookingId", booking.getInt("bookingId")).put("activity", activityJson(activity))
                .put("bookableItem", new JSONObject().put("id", booking.getString("bookableItem")))
                .put("startTimeUTC", booking.getLong("start")).put("endTimeUTC", booking.getLong("start") + activity.getInt("d") * 60L - 60);
    }

    /** The next day of the week (1 Monday .. 7 Sunday) at the class's time, in the site's zone: epoch seconds. */
    private long start(JSONObject session) throws Exception {
        JSONObject site = find("sites", session.getString("site"));
        java.time.ZoneId zone = java.time.ZoneId.of(site.optString("timezone", "Europe/London"));
        java.time.LocalTime time = java.time.LocalTime.parse(session.getString("time"));
        java.time.ZonedDateTime now = java.time.ZonedDateTime.now(zone);
        java.time.ZonedDateTime at = now.with(java.time.temporal.TemporalAdjusters.nextOrSame(
                java.time.DayOfWeek.of(session.getInt("day")))).with(time);
        if (at.isBefore(now)) at = at.plusWeeks(1);
        return at.toEpochSecond();
    }

    /** The member's booking of the class that is not cancelled, or null. */
    private JSONObject booking(JSONObject member, String sessionId) throws Exception {
        for (JSONObject booking : bookings) {
            if (member != null && booking.getString("member").equals(member.getString("id"))
                    && sessionId.equals(booking.optString("session")) && !booking.optBoolean("cancelled")) {
                return booking;
            }
        }
        return null;
    }

    private int bookedCount(String sessionId) {
        int n = 0;
        for (JSONObject booking : bookings) {
            if (sessionId.equals(booking.optString("session")) && !booking.optBoolean("cancelled")) n++;
        }
        return n;
    }

    private double credit(JSONObject member) throws Exception {
        Double left = credit.get(member.getString("id"));
        return left != null ? left : member.optJSONObject("gs") == null ? 0 : member.getJSONObject("gs").optDouble("credit", 0);
    }

    /**
     * GsSessionRequest (GSActivityScheduleList, GSActivityScheduleDetails): the classes of the
     * scope (or the one session), with their free places and, for a member, the booking of whom the
     * list is for (the member, or his linked member of LinkedMemberId) and the member's credit.
     */
    private JSONObject sessions(JSONObject member, JSONObject bookee, String scope, String sessionId) throws Exception {
        JSONArray list = new JSONArray();
        JSONArray classes = gs().optJSONArray("classes") == null ? new JSONArray() : gs().getJSONArray("classes");
        for (int i = 0; i < classes.length(); i++) {
            JSONObject session = classes.getJSONObject(i);
            if (sessionId != null && !sessionId.equals(session.getString("id"))) continue;
            if (sessionId == null && scope != null && !scope.isEmpty() && !scope.equals(session.optString("scope"))) continue;
            JSONObject site = find("sites", session.getString("site"));
            JSONObject booking = booking(bookee, session.getString("id"));
            int free = session.getInt("slotsTotal") - session.optInt("booked") - bookedCount(session.getString("id"));
            boolean paid = booking != null && !booking.optBoolean("unpaid");
            JSONObject json = new JSONObject().put("id", session.getString("id")).put("title", session.getString("title"))
                    .put("description", session.optString("description")).put("resourceName", session.optString("resourceName"))
                    .put("type", session.getString("type")).put("reservationId", session.getString("id"))
                    .put("siteName", site.getString("n")).put("siteId", site.getString("id"))
                    .put("siteTimezone", java.time.ZoneId.of(site.optString("timezone", "Europe/London")).getRules()
                            .getOffset(java.time.Instant.ofEpochSecond(start(session))).getTotalSeconds() / 60)
                    .put("startTimeUTC", start(session)).put("endTimeUTC", start(session) + session.getInt("minutes") * 60L - 60)
                    .put("slotsTotal", session.getInt("slotsTotal")).put("slotsAvailable", Math.max(free, 0))
                    .put("statusText", booking != null ? (paid ? "Booked" : "Awaiting payment") : free > 0 ? free + " places" : "Full")
                    .put("myBookingStatus", booking != null ? (paid ? "BookedPaid" : "BookedUnpaid") : "NotBooked")
                    .put("reqPay", booking != null && !paid).put("showCancel", booking != null)
                    .put("showBook", booking == null && free > 0).put("showPay", booking != null && !paid)
                    .put("cost", session.getString("cost"));
            if (booking != null) json.put("myBookingRef", booking.getInt("bookingId"));
            if (member != null) {
                double left = credit(member);
                double cost = Double.parseDouble(session.getString("cost"));
                json.put("payOption", new JSONObject().put("cashlessValue", left).put("spendableCashlessValue", Math.min(left, cost))
                        .put("totalPoints", 0).put("spendablePoints", 0).put("totalValue", 0).put("spendableValue", 0));
            }
            list.put(json);
        }
        return doc("SESSION_LIST_RESPONSE").put("globalInfo", gs().getJSONObject("globalInfo")).put("sessions", list);
    }

    /** The activity's price as a number (the seed's "8.00"). */
    private static double price(JSONObject activity) throws Exception {
        return Double.parseDouble(activity.getString("price"));
    }

    /** The booking of the bookable item at the start (epoch seconds) that is not cancelled, or null. */
    private JSONObject slotBooking(String item, long start) throws Exception {
        for (JSONObject booking : bookings) {
            if (item.equals(booking.optString("bookableItem")) && booking.optLong("start") == start && !booking.optBoolean("cancelled")) {
                return booking;
            }
        }
        return null;
    }

    /**
     * AvailabilityResponseHandler (SlotPickerActivity): its request carries no parameters (method
     * 2 sends none), so the answer holds every bookable item of the provider's activities, each with
     * its slots at the activity's times from today to the provider's days ahead (those past
     * maxBookableTime tell the picker it has all pages). A slot is free (1) unless it is past or
     * booked (0), or booked by the request's member (2). The rows' frequency is the greatest common
     * divisor of the times' minutes of the day.
     */
    private JSONObject availability(JSONObject member) throws Exception {
        JSONArray activities = gs().getJSONArray("activities");
        JSONObject firstSite = gs().getJSONArray("sites").getJSONObject(0);
        java.time.ZoneId zone = java.time.ZoneId.of(firstSite.optString("timezone", "Europe/London"));
        java.time.ZonedDateTime now = java.time.ZonedDateTime.now(zone);
        int daysAhead = gs().optInt("daysAhead", 7);
        int frequency = 0;
        JSONArray items = new JSONArray();
        for (int a = 0; a < activities.length(); a++) {
            JSONObject activity = activities.getJSONObject(a);
            JSONArray times = activity.optJSONArray("times") == null ? new JSONArray() : activity.getJSONArray("times");
            for (int t = 0; t < times.length(); t++) {
                java.time.LocalTime time = java.time.LocalTime.parse(times.getString(t));
                frequency = java.math.BigInteger.valueOf(frequency).gcd(java.math.BigInteger.valueOf(time.getHour() * 60 + time.getMinute())).intValue();
            }
            JSONArray bookable = activity.getJSONArray("bookableItems");
            for (int b = 0; b < bookable.length(); b++) {
                String item = bookable.getJSONObject(b).getString("id");
                JSONArray slots = new JSONArray();
                for (int day = 0; day <= daysAhead; day++) {
                    for (int t = 0; t < times.length(); t++) {
                        java.time.ZonedDateTime at = now.toLocalDate().plusDays(day).atTime(java.time.LocalTime.parse(times.getString(t))).atZone(zone);
                        long start = at.toEpochSecond();
                        JSONObject booking = slotBooking(item, start);
                        int status = booking != null && member != null && booking.getString("member").equals(member.getString("id")) ? 2
                                : booking != null || at.isBefore(now) ? 0 : 1;
                        slots.put(new JSONObject().put("s", status).put("sUTC", start).put("p", activity.getString("price"))
                                .put("pd", activity.getString("price")).put("rp", false));
                    }
                }
                items.put(new JSONObject().put("id", item).put("n", bookable.getJSONObject(b).getString("n")).put("slots", slots));
            }
        }
        return doc("AVAILABILITY_RESPONSE").put("frequency", frequency == 0 ? 60 : frequency)
                .put("maxBookableTime", now.plusDays(daysAhead).toEpochSecond()).put("siteTimezone", zone.getId())
                .put("bookableItems", items);
    }

    /** PriceResponseHandler (GSActivityScheduleDetails.fetchPrice, once a slot is picked): the price and the member's credit. */
    private JSONObject activityPrice(JSONObject member, String activityId) throws Exception {
        JSONObject activity = find("activities", activityId);
        if (activity == null) return error("NOT_FOUND");
        double left = credit(member);
        return doc("GET_PRICE_OK").put("price", activity.getString("price")).put("priceDescription", activity.getString("price"))
                .put("payOption", new JSONObject().put("cashlessValue", left).put("spendableCashlessValue", Math.min(left, price(activity)))
                        .put("totalPoints", 0).put("spendablePoints", 0).put("totalValue", 0).put("spendableValue", 0));
    }

    /**
     * BookingResponseHandler 0 (the activity detail's Book, api/activity/book): the bookable item at
     * the start for the member, paid from the credit; with too little credit it is held unpaid and
     * the answer asks for payment. A slot taken or past is refused.
     */
    private JSONObject bookSlot(JSONObject member, JSONObject data) throws Exception {
        JSONObject activity = find("activities", data.optString("activityId"));
        long start = data.optLong("startTimeUTC");
        String item = data.optString("bookableItemId");
        if (activity == null) return error("NOT_FOUND");
        if (slotBooking(item, start) != null || start < System.currentTimeMillis() / 1000) return error("SLOT_UNAVAILABLE");
        double left = credit(member);
        boolean short_ = price(activity) > left;
        if (!short_) credit.put(member.getString("id"), left - price(activity));
        JSONObject booking = new JSONObject().put("bookingId", 9000 + bookings.size()).put("member", member.getString("id"))
                .put("activity", activity.getString("id")).put("bookableItem", item).put("start", start).put("unpaid", short_);
        bookings.add(booking);
        return doc("BOOKING_SUCCESS").put("bookingRef", booking.getInt("bookingId")).put("paymentRequired", short_);
    }

    /**
     * GsBookRequest (the class detail's Book): a place for the bookee (the member, or his linked
     * member of bookForLinkedMemberId), kept as the bookee's booking. The member's credit pays
     * for it; with too little credit the place is held unpaid and the answer asks for payment
     * (the app then opens its payment page). A full class is refused.
     */
    private JSONObject book(JSONObject member, JSONObject bookee, String sessionId) throws Exception {
        JSONObject session = find("classes", sessionId);
        if (session == null) return error("NOT_FOUND");
        if (booking(bookee, sessionId) != null) return error("ALREADY_BOOKED");
        if (session.getInt("slotsTotal") - session.optInt("booked") - bookedCount(sessionId) <= 0) return error("CLASS_FULL");
        double cost = Double.parseDouble(session.getString("cost"));
        double left = credit(member);
        boolean short_ = cost > left;
        if (!short_) credit.put(member.getString("id"), left - cost);
        JSONObject booking = new JSONObject().put("bookingId", 9000 + bookings.size()).put("member", bookee.getString("id"))
                .put("payer", member.getString("id")).put("session", sessionId).put("unpaid", short_);
        bookings.add(booking);
        return doc("BOOKING_SUCCESS").put("bookingRef", booking.getInt("bookingId")).put("status", "BOOKED")
                .put("paymentRequired", short_);
    }

    /**
     * GsCancelRequest (the class detail's Cancel): the bookee's place is given up, one paid from
     * the credit back to the credit (one paid on the payment page is not).
     */
    private JSONObject cancel(JSONObject member, JSONObject bookee, String sessionId) throws Exception {
        JSONObject booking = booking(bookee, sessionId);
        if (booking == null) return error("NOT_FOUND");
        booking.put("cancelled", true);
        if (!booking.optBoolean("unpaid") && !booking.optBoolean("card")) {
            credit.put(member.getString("id"), credit(member) + Double.parseDouble(find("classes", sessionId).getString("cost")));
        }
        return doc("CANCEL_SUCCESS");
    }

    /**
     * GSActivityPayment's page (AppConfig.buildPaymentUrl), loaded with the member's headers: the
     * amount still to pay for the booking or the top-up, and its Pay link.
     */
    private String paymentPage(JSONObject data, JSONObject member) throws Exception {
        for (JSONObject booking : bookings) {
            if (String.valueOf(booking.getInt("bookingId")).equals(data.optString("bookingRef")) && booking.has("session")) {
                JSONObject session = find("classes", booking.getString("session"));
                return "<html><body><h1>Payment</h1><p>" + session.getString("title") + ": " + session.getString("cost")
                        + " to pay for booking " + booking.getInt("bookingId") + ".</p>"
                        + payLink("bookingRef=" + booking.getInt("bookingId"), session.getString("cost")) + "</body></html>";
            }
        }
        JSONArray topUps = gs().optJSONArray("topUps") == null ? new JSONArray() : gs().getJSONArray("topUps");
        for (int i = 0; i < topUps.length(); i++) {
            if (topUps.getJSONObject(i).getString("id").equals(data.optString("topUpId"))) {
                return "<html><body><h1>Payment</h1><p>" + topUps.getJSONObject(i).getString("n") + ": "
                        + topUps.getJSONObject(i).getString("p") + " to pay.</p>"
                        + payLink("topUpId=" + topUps.getJSONObject(i).getString("id") + "&memberId=" + (member == null ? "" : member.getString("id")),
                        topUps.getJSONObject(i).getString("p")) + "</body></html>";
            }
        }
        return "<html><body><h1>Payment</h1><p>No such booking.</p></body></html>";
    }

    /** The page's Pay link: the payment's confirmation with what it pays for. */
    private static String payLink(String query, String amount) {
        return "<p><a href=\"https://myfitapp.example/payment/confirm?" + query.replace("&", "&amp;") + "\">Pay " + amount + "</a></p>";
    }

    /**
     * The payment page's Pay (payment/confirm): a held booking is paid, a top-up adds its amount to
     * the member's credit; the page then tells the app through its bridge (gsPaymentSuccess).
     */
    private String confirmPayment(JSONObject data) throws Exception {
        String message = null;
        for (JSONObject booking : bookings) {
            if (String.valueOf(booking.getInt("bookingId")).equals(data.optString("bookingRef")) && booking.optBoolean("unpaid")) {
                booking.put("unpaid", false).put("card", true);
                message = "Booking " + booking.getInt("bookingId") + " is paid.";
            }
        }
        JSONArray topUps = gs().optJSONArray("topUps") == null ? new JSONArray() : gs().getJSONArray("topUps");
        JSONArray members = seed.getJSONArray("members");
        for (int i = 0; message == null && i < topUps.length(); i++) {
            JSONObject topUp = topUps.getJSONObject(i);
            for (int m = 0; topUp.getString("id").equals(data.optString("topUpId")) && m < members.length(); m++) {
                JSONObject member = members.getJSONObject(m);
                if (member.getString("id").equals(data.optString("memberId"))) {
                    credit.put(member.getString("id"), credit(member) + Double.parseDouble(topUp.getString("p")));
                    message = topUp.getString("p") + " is added to your credit.";
                }
            }
        }
        if (message == null) return "<html><body><h1>Payment</h1><p>Nothing to pay.</p></body></html>";
        return "<html><body><h1>Payment received</h1><p>" + message + "</p><script>NativeBridge.gsPaymentSuccess('Payment received', '"
                + message + "');</script></body></html>";
    }
}
