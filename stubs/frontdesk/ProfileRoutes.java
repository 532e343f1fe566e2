// The profile area's routes of the server stand-in (FrontDeskServer): the push registration with the
// push scope (topic) that the server keeps for each device, the language switcher's page and the
// logout. Computed from seed.json's "profile" entry and what earlier requests stored. (The developer
// console's password is the home shell's route, ShellRoutes.)
package frontdesk;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ProfileRoutes {
    private final FrontDeskServer server;
    /** The push registration each device (its "id") sent last: its push scope and the clubs it subscribes to. */
    public final Map<String, JSONObject> pushRegistrations = new ConcurrentHashMap<>();

    ProfileRoutes(FrontDeskServer server) {
        this.server = server;
    }

    /** The answer to a profile route, or null when the request is not one of them. */
    Object answer(String method, String[] parts, JSONObject data) throws Exception {
        if (FrontDeskServer.route(method, parts, "GET proxy/push/register.php")) return registerPush(data);
        if (FrontDeskServer.route(method, parts, "GET language")) return languagePage();
        if (FrontDeskServer.route(method, parts, "GET user/logout")) return logout(data);
        return null;
    }

    private JSONObject profile() throws Exception {
        return server.seed.getJSONObject("profile");
    }

    /**
     * PushRegistrationRequest: keeps the device's push scope ("defaultClubOnly" or "allClubs") and the
     * clubs it subscribes to; the installation stays the one the app already has.
     */
    private Object registerPush(JSONObject data) throws Exception {
        String device = data.optString("id");
        if (device.isEmpty() || !"registerAndroid".equals(data.optString("task"))) return 400;
        JSONObject registration = new JSONObject().put("pushscope", data.optString("pushscope", null))
                .put("clubssubscribed", data.optString("clubssubscribed", null))
                .put("defclub", data.optString("defclub")).put("devtoken", data.optString("devtoken"));
        pushRegistrations.put(device, registration);
        return new JSONObject().put("success", true).put("appInstallationId", data.optString("appInstallationId"));
    }

    /**
     * ApiRequest 6 (the profile details' logout, after an account deletion): the installations the
     * app names go on with a new guest user, whose id the app stores as its own.
     */
    private Object logout(JSONObject data) throws Exception {
        Object installations = data.opt("appInstallations");
        JSONObject guest = new JSONObject(data.toString())
                .put("appInstallations", installations instanceof String ? new JSONArray((String) installations) : installations);
        return server.createUser(guest);
    }

    /**
     * The language switcher's page (the app config's MFLanguageSwitcherUrl): one link a language, to
     * the mfa…setlanguage/<code> address that the app's web view clients catch.
     */
    private String languagePage() throws Exception {
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Language</title>"
                + "</head><body><ul>");
        JSONArray languages = profile().getJSONArray("languages");
        for (int i = 0; i < languages.length(); i++) {
            JSONObject language = languages.getJSONObject(i);
            page.append("<li><a href=\"mfa://app/setlanguage/").append(language.getString("code")).append("\">")
                    .append(language.getString("name")).append("</a></li>");
        }
        return page.append("</ul></body></html>").toString();
    }
}
