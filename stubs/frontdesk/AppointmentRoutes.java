// The server stand-in's routes for appointments, trial offers, membership cards and the NPS survey
// (FrontDeskServer hands these requests here). Answers are computed from seed.json's "appt"
// section and its members, and from what earlier requests stored (bookings, leads, survey answers).
package frontdesk;

import static frontdesk.FrontDeskServer.route;

import com.sun.net.httpserver.Headers;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AppointmentRoutes {
    /** Who the app is before it names a user. */
    static final String UNAUTHENTICATED = "unauthenticated";
    private static final DateTimeFormatter SLOT_DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final DateTimeFormatter SLOT_TIME = DateTimeFormatter.ofPattern("HHmm");
    private static final DateTimeFormatter TIMESTAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

    private final JSONObject seed;
    /** Booked appointment slots: slot id -> the member (or app user) who holds it. */
    private final Map<String, String> bookings = new ConcurrentHashMap<>();
    /** The user the app last named (see answer). */
    private volatile String lastUser;
    /** The answers each survey received, in order (the request names no member). */
    public final Map<String, List<JSONObject>> surveyAnswers = new ConcurrentHashMap<>();

    /** The server's app installations (id -> installation, with its user's "userId"). */
    private final Map<String, JSONObject> installations;

    AppointmentRoutes(JSONObject seed, Map<String, JSONObject> installations) {
        this.seed = seed;
        this.installations = installations;
    }

    /** Who holds the appointment slot, or null while it is free. */
    public String holderOf(String slotId) {
        return bookings.get(slotId);
    }

    /** The answer for one request of this area, or null when the request is not one of its routes. */
    Object answer(String method, String path, JSONObject data, Headers headers) throws Exception {
        String[] parts = path.replaceFirst("^/", "").split("/");
        // the app names its user (the signed-in member, or its own anonymous user) on the list
        // requests only; its other requests come from the same user
        if (headers.getFirst("userId") != null) lastUser = headers.getFirst("userId");
        String user = lastUser != null ? lastUser : UNAUTHENTICATED;
        if (route(method, parts, "GET appointments/services")) return services(data.optLong("moduleId"), data.optString("serviceName"));
        if (route(method, parts, "GET appointments/list/*")) return slots(parts[2], data.optString("startDate"), data.optString("endDate"), user);
        if (route(method, parts, "GET appointments/*/details")) return slotDetail(parts[1], user);
        if (route(method, parts, "POST appointments/*/reservation")) return book(parts[1], data.optString("userId", user));
        if (route(method, parts, "DELETE appointments/*/reservation")) return cancel(parts[1], data.optString("userId", user));
        if (route(method, parts, "GET trial-offers/services")) return trialServices();
        if (route(method, parts, "GET trial-offers/services/*/slots")) return trialSlots(parts[2], data.optString("startDate"), user);
        if (route(method, parts, "GET trial-offers/services/slots/*/details")) return trialDetail(parts[3], user);
        if (route(method, parts, "GET trial-offers/config/*")) return trialConfig(parts[2]);
        if (route(method, parts, "POST trial-offers/slots/*/reservation")) return book(parts[2], data.optString("userId", user));
        if (route(method, parts, "DELETE trial-offers/slots/*/reservation")) return cancel(parts[2], data.optString("userId", user));
        if (route(method, parts, "POST legend/*/oauth/token") && data.has("password")) return legendLogin(parts[1], data);
        if (route(method, parts, "POST user/validate/login") && legendTokens.containsKey(String.valueOf(headers.getFirst("token")))) {
            nameLegendMember(headers.getFirst("token"), data);
            return null;
        }
        if (route(method, parts, "GET legend/*/contacts/current")) return legendContact(parts[1], headers);
        if (route(method, parts, "GET members/*/surveys/*/eligibility")) return surveyEligibility(parts[3]);
        if (route(method, parts, "POST surveys/*/feedback")) return surveyAnswer(parts[1], data);
        return null;
    }

    private JSONObject section() throws Exception {
        return seed.getJSONObject("appt");
    }

    // ---- appointments ------------------------------------------------------------------------

    /** ServicesRequest: the module's appointment services (types), filtered by name when one is given. */
    private JSONObject services(long moduleId, String serviceName) throws Exception {
        JSONArray types = new JSONArray();
        JSONArray services = section().getJSONArray("services");
        for (int i = 0; i < services.length(); i++) {
            JSONObject service = services.getJSONObject(i);
            if (service.getLong("module") != moduleId) continue;
            if (!serviceName.isEmpty() && !service.getString("name").toLowerCase().contains(serviceName.toLowerCase())) continue;
            types.put(new JSONObject().put("id", service.getString("id")).put("name", service.getString("name")));
        }
        return new JSONObject().put("meta", new JSONObject().put("isServiceTypesAvailable", types.length() > 0))
                .put("types", types);
    }

    private JSONObject service(String serviceId) throws Exception {
        JSONArray services = section().getJSONArray("services");
        for (int i = 0; i < services.length(); i++) {
            if (services.getJSONObject(i).getString("id").equals(serviceId)) return services.getJSONObject(i);
        }
        return null;
    }

    /**
     * AppointmentTypeListRequest: the service's slots between the two UTC timestamps, from its daily
     * times (UTC). A slot that has begun, or that another member holds, is not offered; the user's own
     * booking is listed as booked, with its cancel action.
     */
    private Object slots(String serviceId, String startDate, String endDate, String user) throws Exception {
        JSONObject service = service(serviceId);
        if (service == null) return 404;
        Instant from = Instant.parse(startDate);
        Instant to = Instant.parse(endDate);
        JSONArray result = new JSONArray();
        for (LocalDate day = from.atOffset(ZoneOffset.UTC).toLocalDate(); !day.isAfter(to.atOffset(ZoneOffset.UTC).toLocalDate());
             day = day.plusDays(1)) {
            JSONArray times = service.getJSONArray("times");
            for (int i = 0; i < times.length(); i++) {
                OffsetDateTime start = day.atTime(LocalTime.parse(times.getString(i))).atOffset(ZoneOffset.UTC);
                if (start.toInstant().isBefore(from) || start.toInstant().isAfter(to) || start.toInstant().isBefore(Instant.now())) {
                    continue;
                }
                String id = slotId(service, start);
                String holder = bookings.get(id);
                if (holder != null && !holder.equals(user)) continue;
                JSONObject slot = slotJson(service, start, holder)
                        .put("allowedActions", new JSONArray().put(action(service, id, holder, user)));
                if (service.optBoolean("soldInCredits")) {
                    JSONObject credits = section().getJSONObject("credits").optJSONObject(user);
                    slot.put("hasAvailableLegends", credits != null && credits.optInt(serviceId) > 0).put("buyMoreLegend", true);
                }
                result.put(slot);
            }
        }
        return new JSONObject().put("meta", new JSONObject().put("isDetailsAvailable", true)).put("result", result);
    }

    /** AppointmentDetailsRequest: one slot, its reservation and the action the app offers for it. */
    private Object slotDetail(String slotId, String user) throws Exception {
        OffsetDateTime start = slotStart(slotId);
        JSONObject service = start == null ? null : service(slotId.substring(0, slotId.indexOf('-')));
        if (service == null) return 404;
        String holder = bookings.get(slotId);
        JSONObject detail = slotJson(service, start, holder)
                .put("category", service.getString("name"))
                .put("startDate", start.toLocalDate().toString())
                .put("allowedActions", new JSONArray().put(action(service, slotId, holder, user)));
        return new JSONObject().put("result", detail);
    }

    /** The slot's fields that list and detail share. */
    private static JSONObject slotJson(JSONObject service, OffsetDateTime start, String holder) throws Exception {
        JSONObject slot = new JSONObject().put("id", slotId(service, start))
                .put("startTime", TIMESTAMP.format(start))
                .put("endTime", TIMESTAMP.format(start.plusMinutes(service.getInt("durationMinutes"))))
                .put("durationMinutes", String.valueOf(service.getInt("durationMinutes")))
                .put("title", service.getString("title"))
                .put("description", service.getString("description"))
                .put("location", new JSONObject().put("id", service.getString("location").toLowerCase().replace(' ', '-'))
                        .put("name", service.getString("location")))
                .put("leader", new JSONObject().put("id", service.getString("leader").toLowerCase().replace(' ', '-'))
                        .put("name", service.getString("leader")));
        if (holder != null) {
            slot.put("reservation", new JSONObject().put("status", "BOOKED").put("label", "Booked"));
        }
        return slot;
    }

    /**
     * The schedule button of a slot: book it while it is free, cancel it for the member who holds it.
     * A service sold in credits is booked from the slot's detail, whose success alert the button's
     * success animation asks for; other services are booked straight from the list, without one,
     * after the confirmation a service's "confirmationMessage" asks for.
     */
    private static JSONObject action(JSONObject service, String slotId, String holder, String user) throws Exception {
        boolean booked = holder != null;
        return new JSONObject().put("label", booked ? "Cancel appointment" : "Book appointment")
                .put("type", "apiRequest").put("httpMethod", booked ? "DELETE" : "POST")
                .put("url", "appointments/" + slotId + "/reservation")
                .put("httpBody", new JSONObject().put("userId", booked ? holder : user))
                .put("confirmationMessage", booked ? null : service.optJSONObject("confirmationMessage"))
                .put("successAction", new JSONObject().put("showSuccessAnimation", !booked && service.optBoolean("soldInCredits"))
                        .put("type", "none"));
    }

    /** The booking a schedule button posts: refused when the slot has begun or someone holds it already. */
    private Object book(String slotId, String user) throws Exception {
        OffsetDateTime start = slotStart(slotId);
        if (start == null || service(slotId.substring(0, slotId.indexOf('-'))) == null) return 404;
        if (start.toInstant().isBefore(Instant.now())) {
            return refusal(409, "Appointment started", "This appointment has already started.");
        }
        if (bookings.putIfAbsent(slotId, user) != null) {
            return refusal(409, "Slot taken", "Someone else booked this slot in the meantime. Please pick another time.");
        }
        return new JSONObject().put("title", "Booked").put("message", "Your appointment is booked.")
                .put("data", new JSONObject().put("reservation", new JSONObject().put("status", "BOOKED").put("label", "Booked")));
    }

    /** The cancellation a booked slot's button sends: only the member who holds the slot may cancel it. */
    private Object cancel(String slotId, String user) throws Exception {
        if (!bookings.remove(slotId, user)) {
            return refusal(404, "No booking", "There is no booking of yours for this slot.");
        }
        return new JSONObject().put("title", "Cancelled").put("message", "Your appointment is cancelled.")
                .put("data", new JSONObject().put("reservation", new JSONObject().put("status", "UNBOOKED").put("label", "Available")));
    }

    // ---- trial offers --------------------------------------------------------------------------

    /** The trial offers: the services of seed.json's "appt" section that name the trial offers' module. */
    private JSONArray trialOffers() throws Exception {
        JSONArray offers = new JSONArray();
        JSONArray services = section().getJSONArray("services");
        for (int i = 0; i < services.length(); i++) {
            if (services.getJSONObject(i).has("serviceType")) offers.put(services.getJSONObject(i));
        }
        return offers;
    }

    /** ServicesRequest (trial offers): each offer's id, name and service type. */
    private JSONObject trialServices() throws Exception {
        JSONArray result = new JSONArray();
        JSONArray offers = trialOffers();
        for (int i = 0; i < offers.length(); i++) {
            JSONObject offer = offers.getJSONObject(i);
            result.put(new JSONObject().put("serviceId", offer.getString("id")).put("name", offer.getString("name"))
                    .put("serviceType", offer.getString("serviceType")));
        }
        return new JSONObject().put("result", result);
    }

    /** ServiceSlotsRequest: the offer's slots of the day (yyyy-MM-dd, UTC) that have not begun and no one else holds. */
    private Object trialSlots(String serviceId, String day, String user) throws Exception {
        JSONObject service = service(serviceId);
        if (service == null || !service.has("serviceType")) return 404;
        JSONArray result = new JSONArray();
        JSONArray times = service.getJSONArray("times");
        for (int i = 0; i < times.length(); i++) {
            OffsetDateTime start = LocalDate.parse(day).atTime(LocalTime.parse(times.getString(i))).atOffset(ZoneOffset.UTC);
            String holder = bookings.get(slotId(service, start));
            if (start.toInstant().isBefore(Instant.now()) || (holder != null && !holder.equals(user))) continue;
            result.put(trialSlotJson(service, start, holder));
        }
        return new JSONObject().put("result", result);
    }

    /** ServiceSlotDetailsRequest: one trial slot, its reservation and the schedule button for it. */
    private Object trialDetail(String slotId, String user) throws Exception {
        OffsetDateTime start = slotStart(slotId);
        JSONObject service = start == null ? null : service(slotId.substring(0, slotId.indexOf('-')));
        if (service == null || !service.has("serviceType")) return 404;
        String holder = bookings.get(slotId);
        boolean booked = holder != null;
        JSONObject action = new JSONObject().put("label", booked ? "Cancel trial" : "Book trial")
                .put("type", "apiRequest").put("httpMethod", booked ? "DELETE" : "POST")
                .put("url", "trial-offers/slots/" + slotId + "/reservation")
                .put("httpBody", new JSONObject().put("userId", booked ? holder : user))
                .put("successAction", new JSONObject().put("showSuccessAnimation", !booked).put("type", "none"));
        return new JSONObject().put("result", trialSlotJson(service, start, holder)
                .put("category", service.getString("name"))
                .put("reservation", new JSONObject().put("enabled", true)
                        .put("status", new JSONObject().put("status", booked ? "BOOKED" : "AVAILABLE").put("msg", booked ? "Booked" : "Available")))
                .put("allowedActions", new JSONArray().put(action)));
    }

    /**
     * WelvaNorConfigRequest (the lead form): the config of a trial offer, named by the offer's id
     * (the app falls back to the service id when the offer names no config); the lead data the
     * form asks for beyond names and e-mail come from the offer's "leadData" in seed.json.
     */
    private Object trialConfig(String configId) throws Exception {
        JSONObject service = service(configId);
        if (service == null || !service.has("serviceType")) return 404;
        return new JSONObject().put("result", new JSONObject().put("id", configId).put("name", service.getString("name"))
                .put("allowBookingForLeads", true).put("leadDataConfig", service.has("leadData") ? service.getJSONObject("leadData") : new JSONObject()));
    }

    private static JSONObject trialSlotJson(JSONObject service, OffsetDateTime start, String holder) throws Exception {
        return new JSONObject().put("id", slotId(service, start)).put("eventId", slotId(service, start))
                .put("startTime", TIMESTAMP.format(start))
                .put("endTime", TIMESTAMP.format(start.plusMinutes(service.getInt("durationMinutes"))))
                .put("durationMinutes", String.valueOf(service.getInt("durationMinutes")))
                .put("title", service.getString("title")).put("description", service.getString("description"))
                .put("serviceType", service.getString("serviceType"))
                .put("location", new JSONObject().put("name", service.getString("location")))
                .put("leader", new JSONArray().put(new JSONObject().put("id", service.getString("leader").toLowerCase().replace(' ', '-'))
                        .put("name", service.getString("leader"))))
                .put("reservation", new JSONObject().put("status", new JSONObject()
                        .put("status", holder != null ? "BOOKED" : "AVAILABLE").put("msg", holder != null ? "Booked" : "Available"))
                        .put("displayBadges", new JSONObject().put("availableStatus", new JSONObject()
                                .put("label", holder != null ? "Booked" : "Available").put("badgeType", holder != null ? "booked" : "available"))));
    }

    // ---- membership cards ------------------------------------------------------------------------

    /** Legend members' tokens: token -> member id. */
    final Map<String, String> legendTokens = new ConcurrentHashMap<>();

    /** The seed member of this provider with this user name, or null. */
    private JSONObject member(String providerId, String userName) throws Exception {
        JSONArray members = seed.getJSONArray("members");
        for (int i = 0; i < members.length(); i++) {
            JSONObject member = members.getJSONObject(i);
            if (providerId.equals(member.optString("providerId")) && userName.equals(member.optString("userName"))) return member;
        }
        return null;
    }

    /**
     * LoginRequest (Legend, password grant): a member's token, a JWT whose claims the app reads
     * (member number, names, "exp"); a wrong user name or password is the OAuth "invalid_grant".
     */
    private Object legendLogin(String providerId, JSONObject data) throws Exception {
        JSONObject member = member(providerId, data.optString("username"));
        if (member == null || !member.optString("password").equals(data.optString("password"))) {
            return new FrontDeskServer.Refusal(400, new JSONObject().put("error", "invalid_grant"));
        }
        java.util.Base64.Encoder b64 = java.util.Base64.getUrlEncoder().withoutPadding();
        JSONObject claims = new JSONObject().put("sub", member.getString("id")).put("jti", java.util.UUID.randomUUID().toString())
                .put("memberNo", member.getString("id")).put("firstName", member.getString("firstName"))
                .put("lastName", member.getString("lastName")).put("email", member.getString("email"))
                .put("exp", System.currentTimeMillis() / 1000 + 3600);
        String token = b64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(java.nio.charset.StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(claims.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8)) + ".";
        legendTokens.put(token, member.getString("id"));
        return new JSONObject().put("access_token", token).put("token_type", "bearer").put("expires_in", 3600);
    }

    /**
     * AccountRequest 1 with a Legend member's token: names the installation's user and the member
     * as the server's identity link reads them (FrontDeskServer links them and answers).
     */
    private void nameLegendMember(String token, JSONObject data) throws Exception {
        JSONArray named = data.optJSONArray("appInstallations");
        JSONObject installation = named == null || named.length() == 0 ? null
                : installations.get(named.getJSONObject(0).optString("appInstallationId"));
        JSONObject member = memberById(legendTokens.get(token));
        if (installation == null || member == null) return;
        data.put("id", installation.optString("userId"))
                .put("externalIdentity", new JSONObject().put("id", member.getString("id")).put("providerId", member.getString("providerId")));
    }

    private JSONObject memberById(String memberId) throws Exception {
        JSONArray members = seed.getJSONArray("members");
        for (int i = 0; i < members.length(); i++) {
            if (members.getJSONObject(i).getString("id").equals(memberId)) return members.getJSONObject(i);
        }
        return null;
    }

    /** GetCurrentContactRequest: the signed-in member's contact, with the membership the card shows. */
    private Object legendContact(String providerId, Headers headers) throws Exception {
        String authorization = headers.getFirst("Authorization");
        String memberId = authorization == null ? null : legendTokens.get(authorization.replaceFirst("^Bearer ", ""));
        JSONObject member = memberId == null ? null : memberById(memberId);
        if (member == null || !providerId.equals(member.optString("providerId"))) return 401;
        return new JSONObject().put("firstName", member.getString("firstName")).put("lastName", member.getString("lastName"))
                .put("membership", new JSONObject(member.getJSONObject("legendMembership").toString()));
    }

    // ---- NPS survey ----------------------------------------------------------------------------

    private JSONObject survey(String surveyId) throws Exception {
        JSONArray surveys = section().getJSONArray("surveys");
        for (int i = 0; i < surveys.length(); i++) {
            if (surveys.getJSONObject(i).getString("surveyId").equals(surveyId)) return surveys.getJSONObject(i);
        }
        return null;
    }

    /**
     * SurveyEligibilityRequest: the survey is available while it is active and today lies within its
     * dates. Who answered is not known here (an answer names no member), so none counts as responded.
     */
    private Object surveyEligibility(String surveyId) throws Exception {
        JSONObject survey = survey(surveyId);
        if (survey == null) return refusal(404, "Survey not found", "There is no survey " + surveyId + ".");
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        boolean available = "ACTIVE".equals(survey.getString("status"))
                && !today.isBefore(LocalDate.parse(survey.getString("startDate")))
                && !today.isAfter(LocalDate.parse(survey.getString("endDate")));
        return new JSONObject().put("isResponded", false).put("isSurveyAvailable", available)
                .put("survey", new JSONObject(survey.toString()));
    }

    /** SubmitFeedbackRequest: stores the answer; a score outside 0 to 10 is refused. */
    private Object surveyAnswer(String surveyId, JSONObject data) throws Exception {
        if (survey(surveyId) == null) return refusal(404, "Survey not found", "There is no survey " + surveyId + ".");
        int score = data.optInt("score", -1);
        if (score < 0 || score > 10) return refusal(400, "No score", "Please give a score from 0 to 10.");
        JSONObject answer = new JSONObject().put("score", score).put("comment", data.optString("comment", null))
                .put("isAnonymous", data.optBoolean("isAnonymous")).put("at", Instant.now().toString());
        surveyAnswers.computeIfAbsent(surveyId, id -> Collections.synchronizedList(new ArrayList<>())).add(answer);
        return new JSONObject().put("success", true);
    }

    private static String slotId(JSONObject service, OffsetDateTime start) throws Exception {
        return service.getString("id") + "-" + SLOT_DAY.format(start) + "-" + SLOT_TIME.format(start);
    }

    /** The start of a slot id made by slotId(), or null for a malformed id. */
    private static OffsetDateTime slotStart(String slotId) {
        String[] parts = slotId.split("-");
        if (parts.length != 3) return null;
        try {
            return LocalDate.parse(parts[1], SLOT_DAY).atTime(LocalTime.parse(parts[2], SLOT_TIME)).atOffset(ZoneOffset.UTC);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A refused request, as the app's requests read a refusal: its status, a title and a message. */
    private static Object refusal(int status, String title, String message) throws Exception {
        return new FrontDeskServer.Refusal(status, new JSONObject().put("title", title).put("message", message));
    }
}
