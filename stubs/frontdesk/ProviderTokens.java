// The tokens that the booking providers' logins (BrightLime, GS, Legend) hand out, each with the seed
// member it was given to: the provider routes (BlRoutes, GsRoutes, LegendRoutes) find the member of
// a request by the token it carries.
package frontdesk;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class ProviderTokens {
    private final JSONObject seed;
    private final Map<String, JSONObject> members = new ConcurrentHashMap<>();

    ProviderTokens(JSONObject seed) {
        this.seed = seed;
    }

    /** A new token for the seed member with this id (what the provider's login answers on success). */
    public String issue(String memberId) throws Exception {
        JSONArray all = seed.getJSONArray("members");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("id").equals(memberId)) {
                String token = UUID.randomUUID().toString();
                members.put(token, all.getJSONObject(i));
                return token;
            }
        }
        throw new IllegalArgumentException("no member " + memberId);
    }

    /** The member the token was given to, when it belongs to this provider; else null. */
    JSONObject member(String token, String providerId) {
        JSONObject member = token == null ? null : members.get(token.replaceFirst("^Bearer ", ""));
        return member != null && member.optString("providerId").equals(providerId) ? member : null;
    }
}
