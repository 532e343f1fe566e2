// The server stand-in's Legend routes (see FrontDeskServer), below a Legend module's apiUrl
// legend/<provider>: the provider's client token (what its OAuth token URL hands out for the app's
// client credentials) and the activities of seed.json's "providers.legend.<provider>", each at the
// sites it is offered at.
package frontdesk;

import com.sun.net.httpserver.Headers;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static frontdesk.FrontDeskServer.route;

final class LegendRoutes {
    private final JSONObject seed;
    /** The client tokens handed out, each with the provider it was given for. */
    private final Map<String, String> clientTokens = new ConcurrentHashMap<>();

    LegendRoutes(JSONObject seed) {
        this.seed = seed;
    }

    /** The answer for one request of this area, or null when no route of it matches. */
    Object answer(String method, String[] p, JSONObject data, Headers headers) throws Exception {
        if (p.length < 3 || !p[0].equals("legend")) return null;
        if (route(method, p, "POST legend/*/oauth/token")) return clientToken(p[1]);
        String token = headers.getFirst("Authorization") == null ? "" : headers.getFirst("Authorization").replaceFirst("^Bearer ", "");
        boolean client = p[1].equals(clientTokens.get(token));
        if (route(method, p, "GET legend/*/facility-uses/activitylist")) return client ? activityList(p[1]) : 401;
        return null;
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
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        JSONObject claims = new JSONObject().put("sub", "client-" + providerId).put("jti", UUID.randomUUID().toString())
                .put("exp", System.currentTimeMillis() / 1000 + 3600);
        String token = b64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + ".";
        clientTokens.put(token, providerId);
        return new JSONObject().put("access_token", token).put("token_type", "bearer").put("expires_in", 3600);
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

    private static JSONObject byId(JSONArray entries, String identifier) throws Exception {
        for (int i = 0; i < entries.length(); i++) {
            if (entries.getJSONObject(i).getString("identifier").equals(identifier)) return entries.getJSONObject(i);
        }
        throw new IllegalStateException("seed names no " + identifier);
    }
}
