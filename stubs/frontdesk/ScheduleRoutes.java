// The schedule area's routes of the server stand-in (FrontDeskServer): classes, their places and
// bookings for the classic (MF) and v2 schedule screens, spots, attendance, courses and event types.
// Everything is computed from seed.json's "schedule" entry (a week of classes around the run's
// date, with capacities) and from what earlier requests stored: a booking takes a place, a
// cancellation frees it.
//
// Whose booking: these requests carry no user in their path, so the member is the one the app's
// external users name (the x-ext-token header: provider id and token, as AbstractApiRequest sends
// it): the seed member of that provider who has been linked to an app user (POST
// user/validate/login). Paths that name a member (user/<memberId>/...) name the app user whose
// linked member it is. A request without a member may read the schedule but not book.
package frontdesk;

import static frontdesk.FrontDeskServer.route;

import com.sun.net.httpserver.Headers;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ScheduleRoutes {
    private static final DateTimeFormatter WIRE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);

    private final FrontDeskServer server;
    private final JSONObject schedule;
    final ZoneId zone;
    private final LocalDate today;
    /** Event id -> the members booked on it, in booking order. */
    private final Map<String, List<String>> booked = new LinkedHashMap<>();
    /** Event id -> the members on its waiting list, in order. */
    private final Map<String, List<String>> waiting = new LinkedHashMap<>();
    /** Event id -> the members whose attendance was recorded. */
    private final Map<String, List<String>> attended = new LinkedHashMap<>();
    /** Event id -> member -> the spot (its place in the room's grid, counted from 0) the member booked. */
    private final Map<String, Map<String, Integer>> spots = new LinkedHashMap<>();
    /** Event id -> places taken by people outside the seed members (the seed's "taken"). */
    private final Map<String, Integer> others = new LinkedHashMap<>();

    ScheduleRoutes(FrontDeskServer server, JSONObject seed) throws Exception {
        this.server = server;
        this.schedule = seed.optJSONObject("schedule") != null ? seed.optJSONObject("schedule") : new JSONObject();
        this.zone = ZoneId.of(schedule.optString("timezone", "Europe/London"));
        this.today = LocalDate.now(zone);
        JSONArray classes = schedule.optJSONArray("classes");
        for (int i = 0; classes != null && i < classes.length(); i++) {
            JSONObject spec = classes.getJSONObject(i);
            booked.put(spec.getString("id"), new ArrayList<>());
            waiting.put(spec.getString("id"), new ArrayList<>());
            attended.put(spec.getString("id"), new ArrayList<>());
            spots.put(spec.getString("id"), new LinkedHashMap<>());
            others.put(spec.getString("id"), spec.optInt("taken"));
        }
        JSONArray bookings = schedule.optJSONArray("bookings");
        for (int i = 0; bookings != null && i < bookings.length(); i++) {
            JSONObject booking = bookings.getJSONObject(i);
            List<String> members = booked.get(booking.getString("event"));
            if (members != null) members.add(booking.getString("member"));
        }
    }

    /** The answer for one of the schedule's requests, or null when the request is not one of them. */
    Object answer(String method, String[] parts, JSONObject data, Headers headers) throws Exception {
        if (route(method, parts, "POST events") || route(method, parts, "GET events")) return events(data, member(headers, data));
        if (route(method, parts, "POST events/recordAttendance")) return recordAttendance(data.optString("eventId"), member(headers, data));
        if (route(method, parts, "GET events/*")) return eventDetail(parts[1], data, member(headers, data));
        if (route(method, parts, "POST events/*/bookings")) return book(parts[1], data, member(headers, data));
        if (route(method, parts, "POST events/*/bookings/cancel")) return cancel(parts[1], member(headers, data));
        if (route(method, parts, "GET events/*/spots")) return spotPlan(parts[1], member(headers, data), true);
        if (route(method, parts, "POST events/*/waitlist")) return joinWaitList(parts[1], member(headers, data));
        if (route(method, parts, "POST events/*/waitlist/cancel")) return leaveWaitList(parts[1], member(headers, data));
        if (route(method, parts, "GET user/*/reservations")) return reservations(parts[1], data);
        if (route(method, parts, "GET event/createDeepLink") || route(method, parts, "POST event/createDeepLink")) return deepLink(data.optString("externalId"), data.optString("moduleId"));
        if (route(method, parts, "GET proxy/json/courseItems/*") || route(method, parts, "POST proxy/json/courseItems/*")) return courses();
        if (route(method, parts, "POST eventTypes")) return eventTypes();
        return null;
    }

    // ---- who is asking

    /**
     * The seed member a request acts for: the one its external users (x-ext-token) name, that is
     * the seed member of that provider linked to an app user; null without one.
     */
    String member(Headers headers, JSONObject data) throws Exception {
        String token = headers == null ? null : headers.getFirst("x-ext-token");
        if (token == null || token.isEmpty()) return null;
        JSONArray users = new JSONArray(new String(Base64.getDecoder().decode(token), StandardCharsets.UTF_8));
        for (int i = 0; i < users.length(); i++) {
            String linked = server.linkedMember(users.getJSONObject(i).optString("id"));
            if (linked != null) return linked;
        }
        return null;
    }

    // ---- the classes

    JSONObject spec(String eventId) throws Exception {
        JSONArray classes = schedule.optJSONArray("classes");
        for (int i = 0; classes != null && i < classes.length(); i++) {
            if (classes.getJSONObject(i).getString("id").equals(eventId)) return classes.getJSONObject(i);
        }
        return null;
    }

    JSONObject classType(String typeId) throws Exception {
        JSONArray types = schedule.getJSONArray("classTypes");
        for (int i = 0; i < types.length(); i++) {
            if (types.getJSONObject(i).getString("id").equals(typeId)) return types.getJSONObject(i);
        }
        return new JSONObject();
    }

    ZonedDateTime start(JSONObject spec) throws Exception {
        return ZonedDateTime.of(today.plusDays(spec.getInt("day")), LocalTime.parse(spec.getString("time")), zone);
    }

    ZonedDateTime end(JSONObject spec) throws Exception {
        return start(spec).plusMinutes(classType(spec.getString("type")).optInt("durationMinutes", 60));
    }

    private int taken(String eventId) throws Exception {
        return others.get(eventId) + booked.get(eventId).size();
    }

    int available(JSONObject spec) throws Exception {
        return Math.max(0, spec.getInt("capacity") - taken(spec.getString("id")));
    }

    /** The member's own state on the class: BOOKED, BOOKED_WAITLIST or BOOKABLE. */
    private String status(String eventId, String member) throws Exception {
        if (member != null && booked.get(eventId).contains(member)) return "BOOKED";
        if (member != null && waiting.get(eventId).contains(member)) return "BOOKED_WAITLIST";
        return "BOOKABLE";
    }

    /** A class as MFScheduleItem.readIO reads it, with the buttons the member may use on it. */
    private JSONObject eventJson(JSONObject spec, String member) throws Exception {
        return eventJson(spec, member, null);
    }

    /** data: the request's parameters, where a spot picked for the booking (selectedSpotId) comes in. */
    private JSONObject eventJson(JSONObject spec, String member, JSONObject data) throws Exception {
        String id = spec.getString("id");
        JSONObject type = classType(spec.getString("type"));
        JSONObject site = schedule.getJSONObject("site");
        int capacity = spec.getInt("capacity");
        int free = available(spec);
        boolean waitList = spec.optBoolean("waitList", true);
        String status = status(id, member);
        boolean past = start(spec).isBefore(ZonedDateTime.now(zone));

        JSONObject availability = new JSONObject().put("capacity", capacity).put("available", free)
                .put("attendees", taken(id)).put("waitList", waiting.get(id).size())
                .put("display", new JSONObject().put("title", free == 0 ? "Full" : free + " of " + capacity + " places left"));
        JSONObject reservation = new JSONObject().put("enabled", true).put("waitingListEnabled", waitList)
                .put("availability", availability)
                .put("status", new JSONObject().put("status", status).put("msg", statusText(status, free)).put("title", statusTitle(status)))
                .put("reservationDetails", new JSONObject().put("eventId", id).put("userStatus", status)
                        .put("reservationId", "BOOKED".equals(status) ? id + "-" + member : JSONObject.NULL)
                        .put("attended", member != null && attended.get(id).contains(member)));

        JSONObject json = new JSONObject().put("id", id).put("eventId", id)
                .put("program", new JSONObject().put("id", "classes"))
                .put("durationMinutes", type.optInt("durationMinutes", 60))
                .put("start", WIRE.format(start(spec))).put("end", WIRE.format(end(spec)))
                .put("location", new JSONObject().put("id", site.getString("id")).put("name", site.getString("name"))
                        .put("timezone", zone.getId()))
                .put("subLocation", new JSONObject().put("id", site.getString("id") + "-" + type.optString("room"))
                        .put("name", type.optString("room")).put("timezone", zone.getId()))
                .put("typeDetail", new JSONObject().put("id", type.optString("id")).put("name", type.optString("name"))
                        .put("description", type.optString("description")).put("isShowFavourite", true))
                .put("type", new JSONObject().put("id", type.optString("id")).put("name", type.optString("name"))
                        .put("categories", new JSONArray().put(new JSONObject().put("id", type.optString("category"))
                                .put("name", type.optString("category")))))
                .put("leader", new JSONObject().put("id", type.optString("leader")).put("name", type.optString("leader")))
                .put("isWaitListEnabled", waitList && free == 0).put("showWaitListDetail", waitList && free == 0)
                .put("showShare", true).put("showAddToCal", true).put("detailNavigationAvailable", true)
                .put("bookingType", "CLASS").put("reservation", reservation).put("userStatus", status)
                .put("isLoggedInUser", member != null);
        if (type.optDouble("price", 0) > 0) {
            json.put("offers", new JSONArray().put(new JSONObject().put("price", type.getDouble("price")).put("currency", "GBP")))
                    .put("formattedPrice", String.format(Locale.ENGLISH, "£%.2f", type.getDouble("price")));
        }
        JSONObject room = type.optJSONObject("spots");
        String chosen = data == null ? null : data.optString("selectedSpotId", null);
        if (room != null && "BOOKED".equals(status) && spots.get(id).containsKey(member)) {
            json.put("spotItem", new JSONObject().put("title", "Your " + room.getString("label").toLowerCase(Locale.ENGLISH) + ": "
                    + spotLabel(room, spots.get(id).get(member))).put("buttonName", "See it")
                    .put("spotViewAction", new JSONObject().put("type", "apiRequest").put("httpMethod", "GET")
                            .put("url", "events/" + id + "/spots").put("label", "See it")));
        } else if (room != null && chosen != null && !"BOOKED".equals(status)) {
            json.put("spotItem", new JSONObject().put("title", data.optString("selectedSpotLabel", spotLabel(room, Integer.parseInt(chosen))))
                    .put("buttonName", "PICK ANOTHER"));
        }
        JSONArray buttons = !past ? buttons(spec, status, free, waitList)
                : attendanceButton(spec, "BOOKED".equals(status) && !attended.get(id).contains(member));
        for (int i = 0; chosen != null && i < buttons.length(); i++) {
            // the spot picked goes with the booking
            buttons.getJSONObject(i).getJSONObject("httpBody").put("spotId", chosen);
        }
        // a class with a price may also be paid for in the app: the cart's buttons (CartRoutes)
        if (!past) server.cart.cartButtons(buttons, spec, member, status, free);
        if (spec.optBoolean("stream")) {
            // streamed live as well: its video and the button that opens it
            String link = "https://frontdesk.example/live/" + id;
            json.put("videoContent", new JSONObject().put("id", id + "-live").put("videoType", "LiveStream")
                    .put("linkLabel", "Watch live").put("webUrl", link).put("webUrlOpenType", "EXTERNAL_BROWSER"));
            if (!past) {
                buttons.put(new JSONObject().put("label", "Watch live").put("title", "WATCH LIVE").put("type", "livestream")
                        .put("eventName", "ScheduleWatchLive")
                        .put("style", new JSONObject().put("textColor", "FFFFFF").put("bgColor", "884EA0").put("borderColor", "884EA0")));
            }
        }
        json.put("allowedActions", buttons);
        return json;
    }

    private static String statusTitle(String status) {
        switch (status) {
            case "BOOKED": return "Booked";
            case "BOOKED_WAITLIST": return "On the waiting list";
            default: return "";
        }
    }

    private static String statusText(String status, int free) {
        switch (status) {
            case "BOOKED": return "You have a place on this class.";
            case "BOOKED_WAITLIST": return "You get a place when one frees up.";
            default: return free == 0 ? "This class is full." : "";
        }
    }

    /** Book, cancel and waiting-list buttons, each an API call to one of the routes above. */
    private JSONArray buttons(JSONObject spec, String status, int free, boolean waitList) throws Exception {
        String id = spec.getString("id");
        String name = classType(spec.getString("type")).optString("name");
        JSONArray buttons = new JSONArray();
        switch (status) {
            case "BOOKED":
                buttons.put(button("CANCEL", "Cancel booking", "events/" + id + "/bookings/cancel", "ScheduleCancelBooking", "C0392B")
                        .put("confirmationMessage", new JSONObject().put("title", "Cancel booking")
                                .put("message", "Give up your place on " + name + "?")));
                break;
            case "BOOKED_WAITLIST":
                buttons.put(button("REMOVE FROM WAITLIST", "Leave waiting list", "events/" + id + "/waitlist/cancel", "ScheduleLeaveWaitList", "C0392B"));
                break;
            default:
                if (free > 0) {
                    buttons.put(button("BOOK", "Book", "events/" + id + "/bookings", "ScheduleBooking", "2E8B57"));
                } else if (waitList) {
                    buttons.put(button("ADD TO WAITLIST", "Join waiting list", "events/" + id + "/waitlist", "ScheduleJoinWaitList", "B9770E"));
                }
        }
        return buttons;
    }

    /**
     * A started class the member booked and has not been marked at: a button whose link opens the
     * member's bookings to record the attendance (MFBookingsListViewActivity's "attendance"
     * function, through the app's module link).
     */
    private JSONArray attendanceButton(JSONObject spec, boolean offered) throws Exception {
        JSONArray buttons = new JSONArray();
        String bookingsModule = moduleOfType(26);
        if (!offered || bookingsModule == null) return buttons;
        String link = "mfamyfitapp://module/" + bookingsModule + "?eventId=" + spec.getString("id") + "&function=attendance";
        return buttons.put(new JSONObject().put("label", "Record attendance").put("title", "RECORD ATTENDANCE")
                .put("type", "deepLink").put("eventName", "ScheduleRecordAttendance")
                .put("successAction", new JSONObject().put("type", "deepLink").put("linkUrl", link))
                .put("style", new JSONObject().put("textColor", "FFFFFF").put("bgColor", "1F618D").put("borderColor", "1F618D")));
    }

    /** The id of the club's classic (not v2) module of this type, or null. */
    private String moduleOfType(int type) throws Exception {
        JSONArray modules = server.club(String.valueOf(schedule.optInt("club", 1201))).getJSONArray("modules");
        for (int i = 0; i < modules.length(); i++) {
            JSONObject module = modules.getJSONObject(i);
            if (module.getInt("type") == type && !module.optBoolean("uiV2Enabled")) return String.valueOf(module.getLong("id"));
        }
        return null;
    }

    /** A button: its action (title, as the apps tell buttons apart), its label and the call it makes. */
    private static JSONObject button(String title, String label, String url, String eventName, String color) throws Exception {
        return new JSONObject().put("label", label).put("title", title).put("type", "apiRequest")
                .put("httpMethod", "POST").put("url", url).put("eventName", eventName)
                .put("httpBody", new JSONObject())
                .put("successAction", new JSONObject().put("showOkButton", true).put("type", "close"))
                .put("style", new JSONObject().put("textColor", "FFFFFF").put("bgColor", color).put("borderColor", color));
    }

    // ---- routes

    /** EventsRequest: the classes that start between filters.from and filters.until (all without them). */
    private JSONObject events(JSONObject data, String member) throws Exception {
        JSONObject filters = data.optJSONObject("filters") != null ? data.optJSONObject("filters") : new JSONObject();
        Instant from = filters.has("from") ? Instant.parse(filters.getString("from")) : null;
        Instant until = filters.has("until") ? Instant.parse(filters.getString("until")) : null;
        if (until == null && data.has("untilMidnightInDays")) {
            until = today.plusDays(data.getInt("untilMidnightInDays") + 1).atStartOfDay(zone).toInstant();
        }
        if (from == null && data.has("untilMidnightInDays")) from = Instant.now();
        // the class types asked for: an event type's schedule link (includeTypes=...) or a
        // favourite's filters (includeTypes: [...])
        List<String> types = new ArrayList<>();
        if (data.optString("includeTypes", null) != null) types.add(data.getString("includeTypes"));
        JSONArray included = filters.optJSONArray("includeTypes");
        for (int i = 0; included != null && i < included.length(); i++) types.add(included.getString(i));
        JSONArray result = new JSONArray();
        List<String> typeNames = new ArrayList<>();
        List<String> leaders = new ArrayList<>();
        JSONArray classes = schedule.optJSONArray("classes");
        for (int i = 0; classes != null && i < classes.length(); i++) {
            JSONObject spec = classes.getJSONObject(i);
            Instant start = start(spec).toInstant();
            if ((from != null && start.isBefore(from)) || (until != null && start.isAfter(until))) continue;
            if (!types.isEmpty() && !types.contains(spec.getString("type"))) continue;
            result.put(eventJson(spec, member));
            JSONObject type = classType(spec.getString("type"));
            if (!typeNames.contains(type.optString("name"))) typeNames.add(type.optString("name"));
            if (!leaders.contains(type.optString("leader"))) leaders.add(type.optString("leader"));
        }
        JSONArray sections = new JSONArray()
                .put(filterSection("Class", "EVENTTYPE", typeNames))
                .put(filterSection("Instructor", "TRAINER", leaders));
        return new JSONObject().put("meta", new JSONObject().put("eventDetailsAvailable", true).put("timezone", zone.getId()))
                .put("result", result)
                .put("uiFilter", new JSONObject().put("tagFilterConfigWidgets", sections));
    }

    private static JSONObject filterSection(String title, String type, List<String> names) throws Exception {
        JSONArray items = new JSONArray();
        for (String name : names) items.put(new JSONObject().put("name", name).put("title", name));
        return new JSONObject().put("title", title).put("type", type).put("limit", names.size()).put("items", items)
                .put("style", new JSONObject().put("type", "plain").put("colorMode", "default"));
    }

    /** EventDetailRequest: one class as the member sees it. */
    private Object eventDetail(String eventId, JSONObject data, String member) throws Exception {
        JSONObject spec = spec(eventId);
        return spec == null ? 404 : eventJson(spec, member, data);
    }

    /** A button's booking call: takes a place when one is free; a full class refuses with its message. */
    Object book(String eventId, JSONObject data, String member) throws Exception {
        JSONObject spec = spec(eventId);
        if (spec == null) return 404;
        if (member == null) return refusal(401, "Unauthorized", "Log in to book", "Log in with your membership to book a class.");
        String name = classType(spec.getString("type")).optString("name");
        if (booked.get(eventId).contains(member)) return refusal(409, "AlreadyBooked", "Already booked", "You already have a place on " + name + ".");
        if (available(spec) == 0) {
            return refusal(409, "ClassFull", "Class full", name + " has no places left.");
        }
        JSONObject room = classType(spec.getString("type")).optJSONObject("spots");
        if (room != null && !data.has("spotId")) {
            // a class with spots: the member picks one first (SpotBookingActivity), then books it
            return spotPlan(eventId, member, false);
        }
        if (room != null) {
            int spot = Integer.parseInt(data.getString("spotId"));
            if (takenSpots(eventId).contains(spot)) {
                return refusal(409, "SpotTaken", spotLabel(room, spot) + " is taken", "Pick another " + room.getString("label").toLowerCase(Locale.ENGLISH) + ".");
            }
            spots.get(eventId).put(member, spot);
        }
        waiting.get(eventId).remove(member);
        booked.get(eventId).add(member);
        return new JSONObject().put("title", "Booked").put("message", "You have a place on " + name + " at "
                + DateTimeFormatter.ofPattern("HH:mm, EEE d MMM", Locale.ENGLISH).format(start(spec)) + ".");
    }

    /** A button's cancellation call: frees the member's place. */
    Object cancel(String eventId, String member) throws Exception {
        JSONObject spec = spec(eventId);
        if (spec == null) return 404;
        if (member == null || !booked.get(eventId).remove(member)) {
            return refusal(409, "NotBooked", "Not booked", "You have no place on this class to cancel.");
        }
        spots.get(eventId).remove(member);
        return new JSONObject().put("title", "Booking cancelled").put("message", "Your place on "
                + classType(spec.getString("type")).optString("name") + " is free for someone else.");
    }

    private Object joinWaitList(String eventId, String member) throws Exception {
        JSONObject spec = spec(eventId);
        if (spec == null) return 404;
        if (member == null) return refusal(401, "Unauthorized", "Log in to book", "Log in with your membership to join the waiting list.");
        if (!waiting.get(eventId).contains(member)) waiting.get(eventId).add(member);
        return new JSONObject().put("title", "On the waiting list").put("message", "You are number "
                + waiting.get(eventId).size() + " on the waiting list for " + classType(spec.getString("type")).optString("name") + ".");
    }

    private Object leaveWaitList(String eventId, String member) throws Exception {
        JSONObject spec = spec(eventId);
        if (spec == null) return 404;
        if (member == null || !waiting.get(eventId).remove(member)) {
            return refusal(409, "NotWaiting", "Not on the waiting list", "You are not on the waiting list for this class.");
        }
        return new JSONObject().put("title", "Left the waiting list").put("message", "You are no longer waiting for a place.");
    }

    /** RecordAttendanceRequest: the member was at the class; answers the class as it now stands. */
    private Object recordAttendance(String eventId, String member) throws Exception {
        JSONObject spec = spec(eventId);
        if (spec == null) return refusal(404, "NotFound", "Class not found", "There is no class " + eventId + ".");
        if (member == null || !booked.get(eventId).contains(member)) {
            return refusal(406, "NotBooked", "Not booked", "Attendance is recorded only for a class you booked.");
        }
        if (!attended.get(eventId).contains(member)) attended.get(eventId).add(member);
        return eventJson(spec, member);
    }

    /**
     * MyBookingsRequest: the classes the member (an app user id, as the app names its MF user)
     * booked or waits for, starting between dateFrom and dateTo.
     */
    private Object reservations(String userId, JSONObject data) throws Exception {
        String member = server.memberOfUser(userId);
        if (member == null) return 404;
        Instant from = data.has("dateFrom") ? Instant.parse(data.getString("dateFrom")) : null;
        Instant to = data.has("dateTo") && !"testing".equals(data.getString("dateTo")) ? Instant.parse(data.getString("dateTo")) : null;
        JSONArray details = new JSONArray();
        JSONArray classes = schedule.optJSONArray("classes");
        for (int i = 0; classes != null && i < classes.length(); i++) {
            JSONObject spec = classes.getJSONObject(i);
            String id = spec.getString("id");
            Instant start = start(spec).toInstant();
            if ((from != null && start.isBefore(from)) || (to != null && start.isAfter(to))) continue;
            if (booked.get(id).contains(member) || waiting.get(id).contains(member)) details.put(eventJson(spec, member));
        }
        return new JSONObject().put("eventDetails", details)
                .put("meta", new JSONObject().put("eventDetailsAvailable", true).put("timezone", zone.getId()));
    }

    /** ServiceRequest "/event/createDeepLink": the links that open the class's detail. */
    private Object deepLink(String eventId, String moduleId) throws Exception {
        if (spec(eventId) == null) return 404;
        String query = "detail_view_article_id=" + eventId + (moduleId.isEmpty() ? "" : "&moduleId=" + moduleId);
        return new JSONObject().put("url", "https://frontdesk.example/event/" + eventId + "?" + query)
                .put("webUrl", "https://frontdesk.example/event/" + eventId)
                .put("appUrl", "event/" + eventId + "?" + query);
    }

    private static String spotLabel(JSONObject room, int spot) throws Exception {
        return room.getString("label") + " " + (spot + 1);
    }

    /** The spots not free: those of the first people who booked outside the app, and the members' own. */
    private List<Integer> takenSpots(String eventId) {
        List<Integer> taken = new ArrayList<>();
        for (int i = 0; i < others.get(eventId); i++) taken.add(i);
        taken.addAll(spots.get(eventId).values());
        return taken;
    }

    /**
     * The room's plan as SpotBookingActivity reads it (a booking call's "matrix" answer): a grid
     * of spots, free ones selectable; viewOnly shows the member's own spot.
     */
    private Object spotPlan(String eventId, String member, boolean viewOnly) throws Exception {
        JSONObject spec = spec(eventId);
        JSONObject room = spec == null ? null : classType(spec.getString("type")).optJSONObject("spots");
        if (room == null) return 404;
        List<Integer> taken = takenSpots(eventId);
        Integer mine = member == null ? null : spots.get(eventId).get(member);
        JSONArray matrix = new JSONArray();
        int columns = room.getInt("columns");
        for (int spot = 0; spot < room.getInt("rows") * columns; spot++) {
            String type = mine != null && mine == spot ? "mine" : taken.contains(spot) ? "taken" : "free";
            matrix.put(new JSONObject().put("spotNumber", String.valueOf(spot + 1)).put("r", String.valueOf(spot / columns))
                    .put("c", String.valueOf(spot % columns)).put("label", String.valueOf(spot + 1)).put("type", type));
        }
        JSONObject types = new JSONObject()
                .put("free", new JSONObject().put("backgroundColor", "#FFFFFF").put("foregroundColor", "#1F618D")
                        .put("borderColor", "#1F618D").put("border", "2").put("cornerRadius", "6").put("selectable", !viewOnly))
                .put("taken", new JSONObject().put("backgroundColor", "#B0B0B0").put("foregroundColor", "#FFFFFF")
                        .put("cornerRadius", "6").put("selectable", false))
                .put("mine", new JSONObject().put("backgroundColor", "#2E8B57").put("foregroundColor", "#FFFFFF")
                        .put("cornerRadius", "6").put("selectable", false));
        JSONObject plan = new JSONObject().put("id", eventId + "-plan").put("eventId", eventId)
                .put("title", viewOnly ? "Your " + room.getString("label").toLowerCase(Locale.ENGLISH) : "Pick your " + room.getString("label").toLowerCase(Locale.ENGLISH))
                .put("rows", String.valueOf(room.getInt("rows"))).put("columns", String.valueOf(columns))
                .put("type", types).put("style", new JSONObject().put("height", "40").put("width", "40").put("padding", "6"))
                .put("matrix", matrix).put("viewOnly", viewOnly);
        if (mine != null) plan.put("selectedSpot", String.valueOf(mine + 1));
        return plan;
    }

    /**
     * CourseListRequest: the week's courses, the day banners and the texts that share a course
     * (the trainer schedule), from the seed.
     */
    private JSONObject courses() throws Exception {
        JSONObject answer = new JSONObject(schedule.getJSONObject("courseShare").toString());
        return answer.put("banners", schedule.getJSONArray("courseBanners"))
                .put("courseItemJSONDTOList", schedule.getJSONArray("courses"));
    }

    /** EventTypesRequest: the class types, each linking to the schedule of its own classes. */
    private JSONObject eventTypes() throws Exception {
        JSONArray data = new JSONArray();
        JSONArray types = schedule.getJSONArray("classTypes");
        for (int i = 0; i < types.length(); i++) {
            JSONObject type = types.getJSONObject(i);
            String base = "https://frontdesk.example/api/v1/";
            data.put(new JSONObject().put("id", type.getString("id")).put("name", type.getString("name"))
                    .put("shortDescription", type.optString("category"))
                    .put("longDescription", "<p>" + type.optString("description") + "</p><p>With " + type.optString("leader")
                            + " in " + type.optString("room") + ", " + type.optInt("durationMinutes") + " minutes.</p>")
                    .put("eventSource", "MF").put("isShowFavourite", true)
                    .put("category", new JSONObject().put("id", type.optString("category")).put("name", type.optString("category")))
                    .put("links", new JSONObject().put("events", new JSONObject().put("href",
                            base + "events?program=classes&includeTypes=" + type.getString("id") + "&untilMidnightInDays=7")))
                    .put("self", new JSONObject().put("href", base + "eventTypes/" + type.getString("id"))));
        }
        return new JSONObject().put("data", data);
    }

    private static JSONObject refusalBody(String code, String title, String message) throws Exception {
        return new JSONObject().put("code", code).put("title", title).put("message", message);
    }

    private static Object refusal(int status, String code, String title, String message) throws Exception {
        return new FrontDeskServer.Refusal(status, refusalBody(code, title, message));
    }

    /** For a test: places taken by people who are not seed members (a class filling up meanwhile). */
    public void takePlaces(String eventId, int count) {
        others.put(eventId, others.get(eventId) + count);
    }
}
