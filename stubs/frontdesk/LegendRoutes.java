// The server stand-in's Legend routes (see FrontDeskServer), below a Legend module's apiUrl
// legend/<provider>: the provider's client token (what its OAuth token URL hands out for the app's
// client credentials) and the activities of seed.json's "providers.legend.<provider>", each at the
// sites it is offered at.
package frontdesk;

import com.sun.net.httpserver.Headers;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static frontdesk.FrontDeskServer.route;

final class LegendRoutes {
    /** The provider's date-times, with a numeric offset. */
    private static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");
    private final JSONObject seed;
    /** The client tokens handed out, each with the provider it was given for. */
    private final Map<String, String> clientTokens = new ConcurrentHashMap<>();
    /** The reservations made, each with its "member", "slot" and "reservationStatus", in the order made. */
    private final List<JSONObject> reservations = new CopyOnWriteArrayList<>();
    /** The members' tokens handed out (AppointmentRoutes answers the password grant), each with its seed member's id. */
    private final Map<String, String> memberTokens;
    /** The orders made, each with its "member", "orderStatus" (Cart until confirmed, then Active) and its "lines" (reservation ids). */
    private final List<JSONObject> orders = new CopyOnWriteArrayList<>();

    LegendRoutes(JSONObject seed, Map<String, String> memberTokens) {
        this.seed = seed;
        this.memberTokens = memberTokens;
        classBookings();
    }

    /** The answer for one request of this area, or null when no route of it matches. */
    Object answer(String method, String[] p, JSONObject data, Headers headers) throws Exception {
        if (p.length < 3 || !p[0].equals("legend")) return null;
        if (route(method, p, "POST legend/*/oauth/token")) {
            return clientToken(p[1]);
        }
        String token = headers.getFirst("Authorization") == null ? "" : headers.getFirst("Authorization").replaceFirst("^Bearer ", "");
        boolean client = p[1].equals(clientTokens.get(token)) || memberTokens.containsKey(token);
        if (route(method, p, "GET legend/*/facility-uses/activitylist")) return client ? activityList(p[1]) : 401;
        if (route(method, p, "POST legend/*/facility-uses")) return client ? facilityUses(p[1], data) : 401;
        if (route(method, p, "GET legend/*/facility-uses/slots/*")) return client ? slotDetail(p[1], p[4]) : 401;
        if (route(method, p, "GET legend/*/sessions")) return client ? sessions(p[1], data) : 401;
        if (route(method, p, "GET legend/*/sessions/*") && classOf(provider(p[1]), p[3]) != null) return client ? slotDetail(p[1], p[3]) : 401;
        JSONObject member = memberById(memberTokens.get(token));
        Object attendees = attendeeAnswer(method, p, data, headers, client, member);
        if (attendees != null) return attendees;
        if (route(method, p, "GET legend/*/contacts/current/reservations")) return member != null ? reservations(p[1], member, data) : 401;
        if (member == null) return p[2].equals("orders") ? 401 : null;
        if (route(method, p, "POST legend/*/orders")) return order(p[1], cart(member));
        if (route(method, p, "POST legend/*/orders/*/orderitems/facility-use")) return addToOrder(p[1], member, p[3], data);
        if (route(method, p, "PATCH legend/*/orders/*")) return confirmOrder(p[1], member, p[3], data);
        if (route(method, p, "GET legend/*/contacts/current/reservations/*")) return reservation(p[1], member, p[5]);
        if (route(method, p, "PATCH legend/*/contacts/current/reservations/*")) return cancelReservation(p[1], member, p[5], data);
        if (route(method, p, "GET legend/*/contacts/current/paymentmethods")) return paymentMethods(p[1], member);
        if (route(method, p, "POST legend/*/orders/*/payments/storedcard")) return payByStoredCard(p[1], member, p[3], data);
        if (route(method, p, "GET legend/*/sessions/*")) return slotDetail(p[1], p[3]);
        if (route(method, p, "GET legend/*/contacts/current/debts")) return debts(p[1], member);
        if (route(method, p, "POST legend/*/orders/*/orderitems/billing-debt")) return addDebtToOrder(p[1], member, p[3], data);
        return null;
    }

    // --- Attendees: a class session's attendees, the member's linked members and guest, and
    // the places they book (seed "legendAttendees.<provider>"). ---

    /** The session places booked for attendees, each with its "session", "contact", "member" (who booked) and "reservationStatus". */
    private final List<JSONObject> sessionPlaces = new CopyOnWriteArrayList<>();

    /** The answer of an attendee route, or null when none matches. */
    private Object attendeeAnswer(String method, String[] p, JSONObject data, Headers headers, boolean client, JSONObject member) throws Exception {
        JSONObject seeded = seed.optJSONObject("legendAttendees") == null ? null : seed.getJSONObject("legendAttendees").optJSONObject(p[1]);
        if (seeded == null) return null;
        JSONObject session = null;
        for (int i = 0; p.length > 3 && p[2].equals("sessions") && i < seeded.getJSONArray("sessions").length(); i++) {
            if (seeded.getJSONArray("sessions").getJSONObject(i).getString("identifier").equals(p[3])) session = seeded.getJSONArray("sessions").getJSONObject(i);
        }
        if (session != null && route(method, p, "GET legend/*/sessions/*")) return client ? session(p[1], session) : 401;
        if (member == null) return null;
        if (route(method, p, "GET legend/*/contacts/current/groupmembers")) {
            JSONArray linked = seeded.getJSONObject("groupMembers").optJSONArray(member.getString("id"));
            return new JSONObject().put("data", linked == null ? new JSONArray() : linked);
        }
        if (route(method, p, "GET legend/*/contacts/guests")) {
            String guest = seeded.getJSONObject("guests").optString(member.getString("id"), null);
            return new JSONObject().put("data", guest == null ? new JSONArray() : new JSONArray().put(new JSONObject().put("identifier", guest)));
        }
        if (route(method, p, "GET legend/*/contacts/*/reservations") && !p[3].equals("current")) {
            JSONArray linked = seeded.getJSONObject("groupMembers").optJSONArray(member.getString("id"));
            if (linked == null || !linked.toString().contains("\"" + p[3] + "\"")) return 403;
            JSONArray list = new JSONArray();
            placeBookings(p[1], member, p[3], ZonedDateTime.parse(data.getString("startDateTime"), FORMAT),
                    ZonedDateTime.parse(data.getString("endDateTime"), FORMAT), list);
            return new JSONObject().put("data", list);
        }
        if (route(method, p, "POST legend/*/orders/*/orderitems/session")) {
            return addPlace(p[1], seeded, member, p[3], data, headers.getFirst("X-On-Behalf-Of"));
        }
        return null;
    }

    /**
     * OrderItemRequest (LegendAttendeeSelectionActivity, a class, its body under "Session"): a place of a seeded session held
     * (Reserved) on the member's open order for the member, a linked member or the member's guest
     * (X-On-Behalf-Of); 409 when no place is left, 403 for anyone else.
     */
    private Object addPlace(String providerId, JSONObject seeded, JSONObject member, String orderId, JSONObject body, String onBehalfOf) throws Exception {
        JSONObject data = body.getJSONObject("Session");
        JSONObject order = cart(member);
        if (!order.getString("identifier").equals(orderId)) return 404;
        JSONObject session = null;
        for (int i = 0; i < seeded.getJSONArray("sessions").length(); i++) {
            if (seeded.getJSONArray("sessions").getJSONObject(i).getString("identifier").equals(data.optString("identifier"))) session = seeded.getJSONArray("sessions").getJSONObject(i);
        }
        if (session == null) return 404;
        String contact = onBehalfOf == null ? member.getString("id") : onBehalfOf;
        boolean guest = contact.equals(seeded.getJSONObject("guests").optString(member.getString("id")));
        JSONArray linked = seeded.getJSONObject("groupMembers").optJSONArray(member.getString("id"));
        boolean known = contact.equals(member.getString("id")) || guest || (linked != null && linked.toString().contains("\"" + contact + "\""));
        if (!known) return 403;
        if (session(providerId, session).getInt("remainingAttendeeCapacity") <= 0) return 409;
        JSONObject place = new JSONObject().put("identifier", "place-" + (sessionPlaces.size() + 1)).put("session", session.getString("identifier"))
                .put("contact", contact).put("isGuest", guest).put("member", member.getString("id")).put("order", orderId)
                .put("ticketTypeId", data.optInt("ticketTypeId")).put("reservationStatus", "Reserved");
        sessionPlaces.add(place);
        return new JSONObject().put("identifier", "line-" + place.getString("identifier"))
                .put("orderedItem", new JSONObject().put("reservationIdentifier", place.getString("identifier")));
    }

    /** The order's lines of the session places held on it (CreateBookingRequest's order), each with its attendee. */
    private void attendeeLines(String providerId, JSONObject order, JSONArray lines) throws Exception {
        JSONObject seeded = seed.optJSONObject("legendAttendees") == null ? null : seed.getJSONObject("legendAttendees").optJSONObject(providerId);
        for (JSONObject place : sessionPlaces) {
            if (seeded == null || !place.getString("order").equals(order.getString("identifier")) || place.getString("reservationStatus").equals("Cancelled")) continue;
            JSONObject session = null;
            for (int i = 0; i < seeded.getJSONArray("sessions").length(); i++) {
                if (seeded.getJSONArray("sessions").getJSONObject(i).getString("identifier").equals(place.getString("session"))) session = seeded.getJSONArray("sessions").getJSONObject(i);
            }
            JSONObject answer = session(providerId, session);
            lines.put(new JSONObject().put("identifier", "line-" + place.getString("identifier")).put("orderQuantity", 1)
                    .put("amount", answer.getJSONArray("offer").getJSONObject(0))
                    .put("contact", new JSONObject().put("identifier", place.getString("contact")).put("isGuest", place.getBoolean("isGuest")))
                    .put("orderedItem", new JSONObject().put("reservationIdentifier", place.getString("identifier"))
                            .put("name", answer.getString("name")).put("itemType", "Session").put("identifier", place.getString("session"))
                            .put("startDate", answer.getString("startDate"))));
        }
    }

    /** The session places held on an order that is placed or paid: Booked. */
    private void bookPlaces(JSONObject order) throws Exception {
        for (JSONObject place : sessionPlaces) {
            if (place.getString("order").equals(order.getString("identifier")) && place.getString("reservationStatus").equals("Reserved")) {
                place.put("reservationStatus", "Booked");
            }
        }
    }

    /**
     * BookingsRequest (MyBookingsListViewActivity): the session places the member booked for the
     * member or the guest, or (MyBookingsRequest) for the linked member given, whose session starts
     * from from to to, each with its session and its attendee.
     */
    private void placeBookings(String providerId, JSONObject member, String linked, ZonedDateTime from, ZonedDateTime to, JSONArray list) throws Exception {
        JSONObject seeded = seed.optJSONObject("legendAttendees") == null ? null : seed.getJSONObject("legendAttendees").optJSONObject(providerId);
        for (JSONObject place : sessionPlaces) {
            if (seeded == null || !place.getString("member").equals(member.getString("id")) || !place.getString("reservationStatus").equals("Booked")) continue;
            boolean mine = place.getString("contact").equals(member.getString("id")) || place.getBoolean("isGuest");
            if (linked == null ? !mine : !place.getString("contact").equals(linked)) continue;
            JSONObject session = null;
            for (int i = 0; i < seeded.getJSONArray("sessions").length(); i++) {
                if (seeded.getJSONArray("sessions").getJSONObject(i).getString("identifier").equals(place.getString("session"))) session = seeded.getJSONArray("sessions").getJSONObject(i);
            }
            JSONObject answer = session(providerId, session);
            ZonedDateTime start = ZonedDateTime.parse(answer.getString("startDate"), FORMAT);
            if (start.isBefore(from) || start.isAfter(to)) continue;
            answer.put("contact", new JSONObject().put("identifier", place.getString("contact")).put("isGuest", place.getBoolean("isGuest")));
            list.put(new JSONObject().put("identifier", place.getString("identifier")).put("reservationStatus", "Booked")
                    .put("potentialAction", new JSONArray()).put("reservationFor", answer));
        }
    }

    /**
     * CreateBookingRequest (LegendActivityScheduleDetails, a session by its id): a class session of the
     * seed's days ahead at its time in its site's zone, its ticket offers, and Book while places are left.
     */
    private JSONObject session(String providerId, JSONObject session) throws Exception {
        JSONObject provider = provider(providerId);
        JSONObject site = byId(provider.getJSONArray("sites"), session.getString("site"));
        ZonedDateTime start = LocalDate.now(ZoneId.of(site.getString("timeZone"))).plusDays(session.getInt("daysAhead"))
                .atTime(LocalTime.parse(session.getString("time"))).atZone(ZoneId.of(site.getString("timeZone")));
        int taken = 0;
        for (JSONObject place : sessionPlaces) {
            if (place.getString("session").equals(session.getString("identifier")) && !place.getString("reservationStatus").equals("Cancelled")) taken++;
        }
        int left = session.getInt("capacity") - taken;
        JSONArray offers = new JSONArray();
        for (int i = 0; i < session.getJSONArray("offers").length(); i++) {
            JSONObject offer = session.getJSONArray("offers").getJSONObject(i);
            offers.put(new JSONObject().put("ticketTypeId", offer.opt("ticketTypeId")).put("name", offer.getString("name"))
                    .put("price", offer.getDouble("price")).put("priceCurrency", provider.getString("currency"))
                    .put("restriction", new JSONObject()));
        }
        return new JSONObject().put("identifier", session.getString("identifier")).put("name", session.getString("name"))
                .put("type", "ReservationForSession").put("ticketed", session.getBoolean("ticketed"))
                .put("allowGuestBooking", session.getBoolean("allowGuestBooking")).put("offer", offers)
                .put("startDate", start.format(FORMAT)).put("endDate", start.plus(Duration.parse(session.getString("duration"))).format(FORMAT))
                .put("remainingAttendeeCapacity", left).put("maximumAttendeeCapacity", session.getInt("capacity"))
                .put("location", site)
                .put("activity", new JSONArray().put(new JSONObject().put("identifier", session.getString("activity")).put("name", session.getString("name"))))
                .put("potentialAction", left > 0 ? new JSONArray().put("ShowBook") : new JSONArray());
    }

    /** The provider's sites, types and activities; a Legend provider the seed gives none has none. */
    private JSONObject provider(String providerId) throws Exception {
        JSONObject legend = seed.optJSONObject("providers") == null ? null : seed.optJSONObject("providers").optJSONObject("legend");
        JSONObject found = legend == null ? null : legend.optJSONObject(providerId);
        return found != null ? found : new JSONObject().put("sites", new JSONArray()).put("types", new JSONArray())
                .put("activities", new JSONArray());
    }

    /**
     * AccessTokenRequest (client credentials): a new token for the provider's client, a JWT whose
     * "exp" (an hour on) the app reads before it sends the token.
     */
    private JSONObject clientToken(String providerId) throws Exception {
        // Any POST to this token route gets a new token: nothing here reads the request's client
        // credentials, whereas an OAuth token endpoint answering the client-credentials grant must
        // authenticate the client and refuse one it does not know.
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        JSONObject claims = new JSONObject().put("sub", "client-" + providerId).put("jti", UUID.randomUUID().toString())
                .put("exp", System.currentTimeMillis() / 1000 + 3600);
        String token = b64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + ".";
        // The token stays valid for as long as the server runs, since clientTokens is never pruned
        // and answer never reads the "exp" claim, whereas an OAuth server stops accepting a bearer
        // token once the expires_in it gave has passed.
        clientTokens.put(token, providerId);
        return new JSONObject().put("access_token", token).put("token_type", "bearer").put("expires_in", 3600);
    }

    /** The seed member with this id, or null. */
    private JSONObject memberById(String id) throws Exception {
        JSONArray members = seed.getJSONArray("members");
        for (int i = 0; i < members.length(); i++) {
            if (members.getJSONObject(i).getString("id").equals(id)) return members.getJSONObject(i);
        }
        return null;
    }

    /**
     * ActivityScheduleRequest (LegendActivityListActivity): each activity as a concept with its type
     * under "broader" and the sites it is offered at under "locations".
     */
    private JSONObject activityList(String providerId) throws Exception {
        JSONObject provider = provider(providerId);
        JSONArray concepts = new JSONArray();
        JSONArray activities = provider.getJSONArray("activities");
        for (int i = 0; i < activities.length(); i++) {
            JSONObject activity = activities.getJSONObject(i);
            JSONArray locations = new JSONArray();
            JSONArray sites = activity.getJSONArray("sites");
            for (int s = 0; s < sites.length(); s++) {
                locations.put(byId(provider.getJSONArray("sites"), sites.getString(s)));
            }
            concepts.put(new JSONObject().put("identifier", activity.getString("identifier"))
                    .put("prefLabel", activity.getString("prefLabel"))
                    .put("broader", new JSONArray().put(byId(provider.getJSONArray("types"), activity.getString("type"))))
                    .put("locations", locations));
        }
        return new JSONObject().put("concepts", concepts);
    }

    /**
     * FacilityUsesRequest (LegendSlotPickerActivity, LegendSlotsListFragment): the slots of the asked
     * activity at the asked site from dateFrom to dateEnd, each at one of the activity's seed "times"
     * of a day in the site's zone, with the places its "uses" leave after the bookings made, the asked
     * page of them.
     */
    private JSONObject facilityUses(String providerId, JSONObject data) throws Exception {
        JSONObject provider = provider(providerId);
        String activityId = data.getJSONArray("activityIds").optString(0);
        String siteId = data.getJSONArray("locationIds").optString(0);
        JSONArray items = new JSONArray();
        int total = 0;
        for (int i = 0; i < provider.getJSONArray("activities").length(); i++) {
            JSONObject activity = provider.getJSONArray("activities").getJSONObject(i);
            if (!activity.getString("identifier").equals(activityId) || !activity.getJSONArray("sites").toString().contains("\"" + siteId + "\"")) continue;
            JSONObject site = byId(provider.getJSONArray("sites"), siteId);
            ZoneId zone = ZoneId.of(site.getString("timeZone"));
            ZonedDateTime from = ZonedDateTime.parse(data.getString("dateFrom"), FORMAT);
            ZonedDateTime end = ZonedDateTime.parse(data.getString("dateEnd"), FORMAT);
            JSONArray slots = new JSONArray();
            for (LocalDate day = from.withZoneSameInstant(zone).toLocalDate(); !day.isAfter(end.withZoneSameInstant(zone).toLocalDate()); day = day.plusDays(1)) {
                JSONArray times = activity.getJSONArray("times");
                for (int t = 0; t < times.length(); t++) {
                    ZonedDateTime start = day.atTime(LocalTime.parse(times.getString(t))).atZone(zone);
                    if (start.isBefore(from) || start.isAfter(end)) continue;
                    slots.put(slot(provider, activity, start));
                }
            }
            total = slots.length();
            JSONArray page = new JSONArray();
            int size = data.optInt("pageSize", 100);
            for (int k = (data.optInt("pageNo", 1) - 1) * size; k < Math.min(total, data.optInt("pageNo", 1) * size); k++) {
                page.put(slots.get(k));
            }
            if (page.length() > 0) {
                items.put(new JSONObject().put("activity", new JSONArray().put(new JSONObject().put("identifier", activityId)
                        .put("name", activity.getString("prefLabel")))).put("location", site).put("slots", page));
            }
        }
        return new JSONObject().put("currentPage", data.optInt("pageNo", 1)).put("totalRecords", total).put("items", items);
    }

    /** One slot of an activity, starting at start in its site's zone: its places left and its price. */
    private JSONObject slot(JSONObject provider, JSONObject activity, ZonedDateTime start) throws Exception {
        String slotId = activity.getString("identifier") + "@" + start.toLocalDateTime();
        return new JSONObject().put("identifier", slotId).put("startDate", start.format(FORMAT))
                .put("duration", activity.getString("duration"))
                .put("remainingUses", activity.getInt("uses") - bookedUses(slotId))
                .put("offer", new JSONArray().put(new JSONObject().put("price", activity.getDouble("price"))
                        .put("priceCurrency", provider.getString("currency"))));
    }

    /**
     * SingleScheduleItemRequest (LegendActivityScheduleDetails): one slot by its id (activity@local
     * start), with its activity (its name too), its type and site, and Book among its actions while places are left;
     * for an activity with seed "facilities", the choice of them and which are still free.
     */
    private Object slotDetail(String providerId, String slotId) throws Exception {
        JSONObject provider = provider(providerId);
        String[] idAndStart = slotId.split("@", 2);
        if (idAndStart.length < 2) return 404;
        if (classOf(provider, idAndStart[0]) != null) return classSession(providerId, provider, classOf(provider, idAndStart[0]), idAndStart[1]);
        for (int i = 0; i < provider.getJSONArray("activities").length(); i++) {
            JSONObject activity = provider.getJSONArray("activities").getJSONObject(i);
            if (!activity.getString("identifier").equals(idAndStart[0])) continue;
            JSONObject site = byId(provider.getJSONArray("sites"), activity.getJSONArray("sites").getString(0));
            ZonedDateTime start = LocalDateTime.parse(idAndStart[1]).atZone(ZoneId.of(site.getString("timeZone")));
            JSONObject slot = slot(provider, activity, start);
            int left = slot.getInt("remainingUses");
            return slot.put("endDate", start.plus(Duration.parse(activity.getString("duration"))).format(FORMAT))
                    .put("type", "Activity").put("name", activity.getString("prefLabel"))
                    .put("remainingAttendeeCapacity", left).put("maximumAttendeeCapacity", activity.getInt("uses"))
                    .put("activity", new JSONArray().put(new JSONObject().put("identifier", activity.getString("identifier"))
                            .put("name", activity.getString("prefLabel"))
                            .put("broader", new JSONArray().put(byId(provider.getJSONArray("types"), activity.getString("type"))))))
                    .put("location", site)
                    .put("allowFacilitySelection", activity.has("facilities")).put("facilityAvailability", facilityAvailability(activity, slotId))
                    .put("potentialAction", left > 0 ? new JSONArray().put("ShowBook") : new JSONArray());
        }
        return 404;
    }

    /** The activity's facilities for one slot, each available while no reservation of the slot holds it; null without facilities. */
    private JSONArray facilityAvailability(JSONObject activity, String slotId) throws Exception {
        JSONArray facilities = activity.optJSONArray("facilities");
        JSONArray availability = new JSONArray();
        for (int i = 0; facilities != null && i < facilities.length(); i++) {
            String id = facilities.getJSONObject(i).getString("identifier");
            boolean held = false;
            for (JSONObject reservation : reservations) {
                held |= reservation.getString("slot").equals(slotId) && id.equals(reservation.optString("facility")) && !reservation.getString("reservationStatus").equals("Cancelled");
            }
            availability.put(new JSONObject().put("facility", new JSONArray().put(new JSONObject().put("identifier", id)))
                    .put("displayName", facilities.getJSONObject(i).getString("name")).put("isAvailable", !held));
        }
        return facilities == null ? null : availability;
    }

    /** The slot as a reservation holds it: with the facility it was booked on, if one was chosen. */
    private JSONObject bookedOn(String providerId, JSONObject reservation, JSONObject slot) throws Exception {
        if (!reservation.has("facility")) return slot;
        JSONObject activity = byId(provider(providerId).getJSONArray("activities"), slot.getJSONArray("activity").getJSONObject(0).getString("identifier"));
        return slot.put("facility", new JSONArray().put(byId(activity.getJSONArray("facilities"), reservation.getString("facility"))));
    }

    /**
     * BookingsRequest (MyBookingsListViewActivity, LegendActivityScheduleDetails): the member's
     * reservations whose slot starts from startDateTime to endDateTime, each with its slot.
     */
    private JSONObject reservations(String providerId, JSONObject member, JSONObject data) throws Exception {
        ZonedDateTime from = ZonedDateTime.parse(data.getString("startDateTime"), FORMAT);
        ZonedDateTime to = ZonedDateTime.parse(data.getString("endDateTime"), FORMAT);
        JSONArray list = new JSONArray();
        for (JSONObject reservation : reservations) {
            if (!reservation.getString("member").equals(member.getString("id")) || reservation.getString("reservationStatus").equals("Cancelled")) continue;
            Object slot = slotDetail(providerId, reservation.getString("slot"));
            if (!(slot instanceof JSONObject)) continue;
            ZonedDateTime start = ZonedDateTime.parse(((JSONObject) slot).getString("startDate"), FORMAT);
            if (start.isBefore(from) || start.isAfter(to)) continue;
            list.put(new JSONObject().put("identifier", reservation.getString("identifier"))
                    .put("reservationStatus", reservation.getString("reservationStatus"))
                    .put("potentialAction", new JSONArray().put("ShowCancelBooking")).put("reservationFor", bookedOn(providerId, reservation, (JSONObject) slot)));
        }
        placeBookings(providerId, member, null, from, to, list);
        return new JSONObject().put("data", list);
    }

    /** The places of a slot the reservations made so far take. */
    private int bookedUses(String slotId) throws Exception {
        int taken = 0;
        for (JSONObject reservation : reservations) {
            if (reservation.getString("slot").equals(slotId) && !reservation.getString("reservationStatus").equals("Cancelled")) taken++;
        }
        return taken;
    }

    /** The member's order in the making (orderStatus Cart), a new one when none is open. */
    private JSONObject cart(JSONObject member) throws Exception {
        for (JSONObject order : orders) {
            if (order.getString("member").equals(member.getString("id")) && order.getString("orderStatus").equals("Cart")) return order;
        }
        JSONObject order = new JSONObject().put("identifier", "order-" + (orders.size() + 1)).put("member", member.getString("id"))
                .put("orderStatus", "Cart").put("lines", new JSONArray());
        orders.add(order);
        return order;
    }

    /**
     * CreateBookingRequest (LegendActivityScheduleDetails, LegendCartListActivity): the order with a
     * line for each of its reservations not cancelled, each with the slot's price and start.
     */
    private JSONObject order(String providerId, JSONObject order) throws Exception {
        JSONArray lines = new JSONArray();
        for (int i = 0; i < order.getJSONArray("lines").length(); i++) {
            JSONObject reservation = reservationById(order.getJSONArray("lines").getString(i));
            if (reservation == null || reservation.getString("reservationStatus").equals("Cancelled")) continue;
            Object slot = slotDetail(providerId, reservation.getString("slot"));
            if (!(slot instanceof JSONObject)) continue;
            JSONObject offer = ((JSONObject) slot).getJSONArray("offer").getJSONObject(0);
            lines.put(new JSONObject().put("identifier", "line-" + reservation.getString("identifier")).put("orderQuantity", 1)
                    .put("amount", offer)
                    .put("contact", new JSONObject().put("identifier", reservation.getString("member")).put("isGuest", false))
                    .put("orderedItem", new JSONObject().put("reservationIdentifier", reservation.getString("identifier"))
                            .put("name", ((JSONObject) slot).getJSONArray("activity").getJSONObject(0).getString("name"))
                            .put("itemType", "FacilityUse").put("identifier", reservation.getString("slot"))
                            .put("startDate", ((JSONObject) slot).getString("startDate"))));
        }
        attendeeLines(providerId, order, lines);
        debtLines(providerId, order, lines);
        return new JSONObject().put("identifier", order.getString("identifier")).put("orderStatus", order.getString("orderStatus"))
                .put("orderItem", lines).put("payment", new JSONArray()).put("paymentAvailable", new JSONArray());
    }

    /**
     * OrderItemRequest (LegendActivityScheduleDetails, add to basket or book): a place of the slot
     * held for the member (Reserved) on the member's open order, on the facility the slot's "facility"
     * names; 409 when no place is left or that facility is not free.
     */
    private Object addToOrder(String providerId, JSONObject member, String orderId, JSONObject data) throws Exception {
        JSONObject order = cart(member);
        if (!order.getString("identifier").equals(orderId)) return 404;
        String slotId = data.getJSONObject("slot").getString("identifier");
        Object slot = slotDetail(providerId, slotId);
        if (!(slot instanceof JSONObject)) return 404;
        if (((JSONObject) slot).getInt("remainingUses") <= 0) return 409;
        JSONArray chosen = data.getJSONObject("slot").optJSONArray("facility");
        String facility = chosen == null || chosen.length() == 0 ? null : chosen.getJSONObject(0).getString("identifier");
        JSONArray availability = ((JSONObject) slot).optJSONArray("facilityAvailability");
        boolean free = facility == null;
        for (int i = 0; !free && availability != null && i < availability.length(); i++) {
            JSONObject entry = availability.getJSONObject(i);
            free = entry.getBoolean("isAvailable") && entry.getJSONArray("facility").getJSONObject(0).getString("identifier").equals(facility);
        }
        if (!free) return 409;
        JSONObject strikes = strikeAlerts(providerId, member);
        if (strikes != null && strikes.getBoolean("currentlyBanned")) {
            return new FrontDeskServer.Refusal(400, new JSONObject().put("code", "ContactBanned").put("title", "Booking refused")
                    .put("userMessage", strikes.getString("userMessage")));
        }
        JSONObject reservation = new JSONObject().put("identifier", "res-" + (reservations.size() + 1)).put("member", member.getString("id"))
                .put("slot", slotId).put("facility", facility).put("reservationStatus", "Reserved");
        reservations.add(reservation);
        order.getJSONArray("lines").put(reservation.getString("identifier"));
        return new JSONObject().put("identifier", "line-" + reservation.getString("identifier"))
                .put("orderedItem", new JSONObject().put("reservationIdentifier", reservation.getString("identifier")));
    }

    /**
     * ConfirmOrderRequest (LegendCartListActivity, LegendActivityScheduleDetails): the member's open
     * order made Active, its reservations Booked; a paid order is refused (402) until it is paid.
     */
    private Object confirmOrder(String providerId, JSONObject member, String orderId, JSONObject data) throws Exception {
        JSONObject order = cart(member);
        if (!order.getString("identifier").equals(orderId) || !"Active".equals(data.optString("orderStatus"))) return 404;
        JSONObject answer = order(providerId, order);
        double total = 0;
        for (int i = 0; i < answer.getJSONArray("orderItem").length(); i++) {
            total += answer.getJSONArray("orderItem").getJSONObject(i).getJSONObject("amount").getDouble("price");
        }
        if (total > 0) return 402;
        for (int i = 0; i < order.getJSONArray("lines").length(); i++) {
            JSONObject reservation = reservationById(order.getJSONArray("lines").getString(i));
            if (reservation != null && reservation.getString("reservationStatus").equals("Reserved")) reservation.put("reservationStatus", "Booked");
        }
        order.put("orderStatus", "Active");
        bookPlaces(order);
        return answer.put("orderStatus", "Active");
    }

    /** GetReservationRequest (LegendActivityScheduleDetails): one of the member's reservations with its slot. */
    private Object reservation(String providerId, JSONObject member, String reservationId) throws Exception {
        JSONObject reservation = reservationById(reservationId);
        if (reservation == null || !reservation.getString("member").equals(member.getString("id"))) return 404;
        Object slot = slotDetail(providerId, reservation.getString("slot"));
        if (!(slot instanceof JSONObject)) return 404;
        boolean held = !reservation.getString("reservationStatus").equals("Cancelled");
        return new JSONObject().put("identifier", reservationId).put("reservationStatus", reservation.getString("reservationStatus"))
                .put("potentialAction", held ? new JSONArray().put("ShowCancelBooking") : new JSONArray()).put("reservationFor", bookedOn(providerId, reservation, (JSONObject) slot));
    }

    /** CancelOrderRequest (LegendActivityScheduleDetails): the member's reservation Cancelled, its place free again. */
    private Object cancelReservation(String providerId, JSONObject member, String reservationId, JSONObject data) throws Exception {
        JSONObject reservation = reservationById(reservationId);
        if (reservation == null || !reservation.getString("member").equals(member.getString("id"))) return 404;
        if (!"Cancelled".equals(data.optString("reservationStatus"))) return 400;
        reservation.put("reservationStatus", "Cancelled");
        return reservation(providerId, member, reservationId);
    }

    /** The member's stored cards, from the seed's "providers.legend.<provider>.cards" by member id. */
    private JSONArray cards(String providerId, JSONObject member) throws Exception {
        JSONObject cards = provider(providerId).optJSONObject("cards");
        JSONArray found = cards == null ? null : cards.optJSONArray(member.getString("id"));
        return found != null ? found : new JSONArray();
    }

    /** GetPaymentRequest (LegendPaymentActivity): the member's stored cards, without their security codes. */
    private JSONObject paymentMethods(String providerId, JSONObject member) throws Exception {
        JSONArray data = new JSONArray();
        JSONArray cards = cards(providerId, member);
        for (int i = 0; i < cards.length(); i++) {
            JSONObject card = cards.getJSONObject(i);
            data.put(new JSONObject().put("identifier", card.getString("identifier")).put("name", card.getString("name"))
                    .put("accountNumber", card.getString("accountNumber")).put("expires", card.getString("expires")));
        }
        return new JSONObject().put("data", data);
    }

    /**
     * PaymentCreateRequest (LegendPaymentActivity): the member's open order paid with a stored card
     * whose security code matches, for its whole total: the order Active, its reservations Booked.
     * A wrong code or amount is refused (402).
     */
    private Object payByStoredCard(String providerId, JSONObject member, String orderId, JSONObject data) throws Exception {
        JSONObject order = cart(member);
        if (!order.getString("identifier").equals(orderId)) return 404;
        JSONArray cards = cards(providerId, member);
        JSONObject card = null;
        for (int i = 0; i < cards.length(); i++) {
            if (cards.getJSONObject(i).getString("identifier").equals(data.optString("identifier"))) card = cards.getJSONObject(i);
        }
        JSONObject answer = order(providerId, order);
        double total = 0;
        for (int i = 0; i < answer.getJSONArray("orderItem").length(); i++) {
            total += answer.getJSONArray("orderItem").getJSONObject(i).getJSONObject("amount").getDouble("price");
        }
        if (card == null || !card.getString("securityCode").equals(data.optString("securityCode"))
                || Math.abs(data.optDouble("amount", -1) - total) > 0.005) {
            return 402;
        }
        for (int i = 0; i < order.getJSONArray("lines").length(); i++) {
            JSONObject reservation = reservationById(order.getJSONArray("lines").getString(i));
            if (reservation != null && reservation.getString("reservationStatus").equals("Reserved")) reservation.put("reservationStatus", "Booked");
        }
        order.put("orderStatus", "Active");
        bookPlaces(order);
        return new JSONObject().put("identifier", "payment-" + orderId);
    }

    /**
     * PartnerProfileRequest (LegendActivityScheduleDetails, through FrontDeskServer's partner/profile):
     * the member's strikes of the seed's "providers.legend.<provider>.strikes" (each so many days ago),
     * and the ban they bring once as many as its "limit" are active, for "banDays" from the last
     * one; null where the provider counts no strikes.
     */
    JSONObject strikeAlerts(String providerId, JSONObject member) throws Exception {
        JSONObject strikes = provider(providerId).optJSONObject("strikes");
        if (strikes == null) return null;
        JSONArray given = strikes.optJSONArray(member.getString("id")) != null ? strikes.getJSONArray(member.getString("id")) : new JSONArray();
        ZonedDateTime now = ZonedDateTime.now(ZoneId.of("Europe/London")).withNano(0);
        JSONArray active = new JSONArray();
        ZonedDateTime last = null;
        for (int i = 0; i < given.length(); i++) {
            ZonedDateTime at = now.minusDays(given.getJSONObject(i).getInt("daysAgo"));
            last = last == null || at.isAfter(last) ? at : last;
            active.put(new JSONObject().put("sourceName", given.getJSONObject(i).getString("sourceName"))
                    .put("sourceScheduledDateTime", at.format(FORMAT)));
        }
        int left = Math.max(0, strikes.getInt("limit") - active.length());
        JSONObject alerts = new JSONObject().put("strikesEnabled", true).put("activeStrikesCount", active.length())
                .put("strikesLeftToBan", left).put("currentlyBanned", left == 0 && last.plusDays(strikes.getInt("banDays")).isAfter(now))
                .put("activeStrikes", active);
        if (alerts.getBoolean("currentlyBanned")) {
            ZonedDateTime end = last.plusDays(strikes.getInt("banDays"));
            alerts.put("banStartDate", last.format(FORMAT)).put("banEndDate", end.format(FORMAT))
                    .put("userMessage", "You have " + active.length() + " strikes and may not book until "
                            + end.format(DateTimeFormatter.ofPattern("d MMMM yyyy")) + ".");
        }
        return alerts;
    }

    /** GetItemsRequest (LegendActivityScheduleDetails, LegendDebtBottomSheet): the member's unpaid invoices of the seed's "debts". */
    private JSONObject debts(String providerId, JSONObject member) throws Exception {
        JSONObject debts = provider(providerId).optJSONObject("debts");
        JSONArray given = debts == null ? null : debts.optJSONArray(member.getString("id"));
        JSONArray data = new JSONArray();
        for (int i = 0; given != null && i < given.length(); i++) {
            JSONObject debt = given.getJSONObject(i);
            if (paidDebt(member, debt.getString("identifier"))) continue;
            data.put(new JSONObject().put("identifier", debt.getString("identifier")).put("itemType", "Invoice")
                    .put("description", debt.getString("description")).put("balance", debt.getDouble("balance"))
                    .put("currency", provider(providerId).getString("currency"))
                    .put("dueDate", ZonedDateTime.now(ZoneId.of("Europe/London")).withNano(0).minusDays(debt.getInt("daysAgo")).format(FORMAT)));
        }
        return new JSONObject().put("data", data);
    }

    /**
     * AddToCartRequest (LegendDebtBottomSheet's pay button): one of the member's unpaid invoices put
     * on the member's open order (its "debts"), once; 404 for an invoice the member does not owe.
     */
    private Object addDebtToOrder(String providerId, JSONObject member, String orderId, JSONObject data) throws Exception {
        JSONObject order = cart(member);
        if (!order.getString("identifier").equals(orderId)) return 404;
        String invoiceId = data.optString("identifier");
        if (invoice(providerId, member, invoiceId) == null) return 404;
        if (!order.has("debts")) order.put("debts", new JSONArray());
        if (!order.getJSONArray("debts").toString().contains("\"" + invoiceId + "\"")) order.getJSONArray("debts").put(invoiceId);
        return new JSONObject().put("identifier", "line-" + invoiceId).put("orderedItem", new JSONObject().put("identifier", invoiceId));
    }

    /** The order's invoices as its BillingDebt lines, each for the invoice's balance, dated when it fell due. */
    private void debtLines(String providerId, JSONObject order, JSONArray lines) throws Exception {
        JSONArray debts = order.optJSONArray("debts");
        JSONObject member = memberById(order.getString("member"));
        for (int i = 0; debts != null && i < debts.length(); i++) {
            JSONObject invoice = invoice(providerId, member, debts.getString(i));
            if (invoice == null) continue;
            lines.put(new JSONObject().put("identifier", "line-" + invoice.getString("identifier")).put("orderQuantity", 1)
                    .put("amount", new JSONObject().put("price", invoice.getDouble("balance")).put("priceCurrency", invoice.getString("currency")))
                    .put("contact", new JSONObject().put("identifier", member.getString("id")).put("isGuest", false))
                    .put("orderedItem", new JSONObject().put("name", invoice.getString("description")).put("itemType", "BillingDebt")
                            .put("identifier", invoice.getString("identifier")).put("startDate", invoice.getString("dueDate"))));
        }
    }

    /** The member's unpaid invoice with this identifier (as the debts list gives it), or null. */
    private JSONObject invoice(String providerId, JSONObject member, String invoiceId) throws Exception {
        JSONArray unpaid = debts(providerId, member).getJSONArray("data");
        for (int i = 0; i < unpaid.length(); i++) {
            if (unpaid.getJSONObject(i).getString("identifier").equals(invoiceId)) return unpaid.getJSONObject(i);
        }
        return null;
    }

    /** Whether an order of the member's that was placed or paid (Active) held the invoice. */
    private boolean paidDebt(JSONObject member, String invoiceId) throws Exception {
        for (JSONObject order : orders) {
            if (order.getString("member").equals(member.getString("id")) && order.getString("orderStatus").equals("Active")
                    && order.optJSONArray("debts") != null && order.getJSONArray("debts").toString().contains("\"" + invoiceId + "\"")) return true;
        }
        return false;
    }

    /** The provider's class (seed "classes") whose sessions carry this id (class@local start), or null. */
    private JSONObject classOf(JSONObject provider, String sessionId) throws Exception {
        JSONArray classes = provider.optJSONArray("classes");
        for (int i = 0; classes != null && i < classes.length(); i++) {
            if (classes.getJSONObject(i).getString("identifier").equals(sessionId.split("@")[0])) return classes.getJSONObject(i);
        }
        return null;
    }

    /**
     * A session of a class starting at the local start in its site's zone (LegendScheduleItem: a
     * ReservationForSession, so a class), with the places its capacity leaves after the bookings made.
     */
    private JSONObject classSession(String providerId, JSONObject provider, JSONObject course, String localStart) throws Exception {
        JSONObject site = byId(provider.getJSONArray("sites"), course.getString("site"));
        ZonedDateTime start = LocalDateTime.parse(localStart).atZone(ZoneId.of(site.getString("timeZone")));
        String id = course.getString("identifier") + "@" + start.toLocalDateTime();
        int left = course.getInt("capacity") - bookedUses(id);
        return new JSONObject().put("identifier", id).put("name", course.getString("prefLabel")).put("type", "ReservationForSession")
                .put("startDate", start.format(FORMAT)).put("endDate", start.plus(Duration.parse(course.getString("duration"))).format(FORMAT))
                .put("duration", course.getString("duration"))
                .put("remainingAttendeeCapacity", left).put("maximumAttendeeCapacity", course.getInt("capacity"))
                .put("offer", new JSONArray().put(new JSONObject().put("price", course.getDouble("price")).put("priceCurrency", provider.getString("currency"))))
                .put("activity", new JSONArray().put(new JSONObject().put("identifier", course.getString("identifier")).put("name", course.getString("prefLabel"))))
                .put("location", site).put("potentialAction", left > 0 ? new JSONArray().put("ShowBook") : new JSONArray());
    }

    /**
     * ClassListRequest (LegendActivityScheduleList): the sessions of the provider's classes from
     * startDateTime to endDateTime, of the filter's activityIds and locationIds where it names them,
     * by start, the asked page of them.
     */
    private JSONObject sessions(String providerId, JSONObject data) throws Exception {
        JSONObject provider = provider(providerId);
        ZonedDateTime from = ZonedDateTime.parse(data.getString("startDateTime"), FORMAT);
        ZonedDateTime to = ZonedDateTime.parse(data.getString("endDateTime"), FORMAT);
        Object given = data.opt("filter");
        JSONObject filter = given instanceof JSONObject ? (JSONObject) given : given != null ? new JSONObject(given.toString()) : new JSONObject();
        java.util.ArrayList<JSONObject> found = new java.util.ArrayList<>();
        JSONArray classes = provider.optJSONArray("classes");
        for (int i = 0; classes != null && i < classes.length(); i++) {
            JSONObject course = classes.getJSONObject(i);
            if (filter.has("activityIds") && !filter.getJSONArray("activityIds").toString().contains("\"" + course.getString("identifier") + "\"")) continue;
            if (filter.has("locationIds") && !filter.getJSONArray("locationIds").toString().contains("\"" + course.getString("site") + "\"")) continue;
            ZoneId zone = ZoneId.of(byId(provider.getJSONArray("sites"), course.getString("site")).getString("timeZone"));
            for (LocalDate day = from.withZoneSameInstant(zone).toLocalDate(); !day.isAfter(to.withZoneSameInstant(zone).toLocalDate()); day = day.plusDays(1)) {
                for (int t = 0; t < course.getJSONArray("times").length(); t++) {
                    ZonedDateTime start = day.atTime(LocalTime.parse(course.getJSONArray("times").getString(t))).atZone(zone);
                    if (!start.isBefore(from) && !start.isAfter(to)) found.add(classSession(providerId, provider, course, start.toLocalDateTime().toString()));
                }
            }
        }
        found.sort(java.util.Comparator.comparing(session -> ZonedDateTime.parse(session.optString("startDate"), FORMAT)));
        int size = data.optInt("pageSize", 50), page = data.optInt("pageNumber", 1);
        JSONArray items = new JSONArray();
        for (int k = (page - 1) * size; k < Math.min(found.size(), page * size); k++) items.put(found.get(k));
        return new JSONObject().put("currentPage", page).put("totalRecords", found.size()).put("items", items);
    }

    /**
     * The seed's "classBookings" (member: class, days ahead, time) and "facilityBookings" (member:
     * activity, facility, days ahead, time) as the members' Booked reservations.
     */
    private void classBookings() {
        try {
            JSONObject legend = seed.optJSONObject("providers") == null ? null : seed.optJSONObject("providers").optJSONObject("legend");
            for (String providerId : legend == null ? new java.util.HashSet<String>() : legend.keySet()) {
                JSONObject provider = provider(providerId), bookings = provider.optJSONObject("classBookings");
                for (String memberId : bookings == null ? new java.util.HashSet<String>() : bookings.keySet()) {
                    for (int i = 0; i < bookings.getJSONArray(memberId).length(); i++) {
                        JSONObject booking = bookings.getJSONArray(memberId).getJSONObject(i);
                        JSONObject course = classOf(provider, booking.getString("class"));
                        ZoneId zone = ZoneId.of(byId(provider.getJSONArray("sites"), course.getString("site")).getString("timeZone"));
                        LocalDateTime start = LocalDate.now(zone).plusDays(booking.getInt("daysAhead")).atTime(LocalTime.parse(booking.getString("time")));
                        reservations.add(new JSONObject().put("identifier", "res-" + (reservations.size() + 1)).put("member", memberId)
                                .put("slot", course.getString("identifier") + "@" + start).put("reservationStatus", "Booked"));
                    }
                }
                JSONObject uses = provider.optJSONObject("facilityBookings");
                for (String memberId : uses == null ? new java.util.HashSet<String>() : uses.keySet()) {
                    for (int i = 0; i < uses.getJSONArray(memberId).length(); i++) {
                        JSONObject booking = uses.getJSONArray(memberId).getJSONObject(i);
                        JSONObject activity = byId(provider.getJSONArray("activities"), booking.getString("activity"));
                        ZoneId zone = ZoneId.of(byId(provider.getJSONArray("sites"), activity.getJSONArray("sites").getString(0)).getString("timeZone"));
                        LocalDateTime start = LocalDate.now(zone).plusDays(booking.getInt("daysAhead")).atTime(LocalTime.parse(booking.getString("time")));
                        reservations.add(new JSONObject().put("identifier", "res-" + (reservations.size() + 1)).put("member", memberId)
                                .put("slot", activity.getString("identifier") + "@" + start).put("facility", booking.getString("facility"))
                                .put("reservationStatus", "Booked"));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private JSONObject reservationById(String identifier) throws Exception {
        for (JSONObject reservation : reservations) {
            if (reservation.getString("identifier").equals(identifier)) return reservation;
        }
        return null;
    }

    private static JSONObject byId(JSONArray entries, String identifier) throws Exception {
        for (int i = 0; i < entries.length(); i++) {
            if (entries.getJSONObject(i).getString("identifier").equals(identifier)) return entries.getJSONObject(i);
        }
        throw new IllegalStateException("seed names no " + identifier);
    }
}
