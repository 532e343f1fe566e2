// The login, identity, account and staff routes of the back end stand-in (FrontDeskServer hands
// every request to answer() first). Answers are computed from seed.json ("members" and the "login"
// key) and from what earlier requests stored; see FrontDeskServer's route list.
package frontdesk;

import com.sun.net.httpserver.Headers;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class LoginRoutes {
    private final JSONObject seed;
    private final Map<String, JSONObject> users;
    /** Tokens a provider's login handed out, with the member each belongs to. */
    private final ProviderTokens tokens;
    /** The one-time code last mailed to each e-mail address (the stand-in's mailbox). */
    public final Map<String, String> codesSent = new ConcurrentHashMap<>();
    /** The one-time codes of Clerk sign-ins, with the member each signed in. */
    private final Map<String, String> clerkCodes = new ConcurrentHashMap<>();

    LoginRoutes(JSONObject seed, Map<String, JSONObject> users, ProviderTokens tokens) {
        this.seed = seed;
        this.users = users;
        this.tokens = tokens;
    }

    /** The answer for one request of this area, or null when the route is not one of them. */
    Object answer(String method, String[] parts, JSONObject data, Headers headers) throws Exception {
        String path = String.join("/", parts);
        if (is(method, path, "GET", "proxy/staffLogin/config/[^/]+")) return staffLoginConfig(parts[3]);
        if (is(method, path, "POST", "cockpit/login")) return staffLogin(data);
        if (is(method, path, "GET", "proxy/AccountPub/account/[^/]+")) return account(parts[3]);
        if (is(method, path, "GET", "proxy/IdentityProviderPub/getProviderSettings/[^/]+")) return providerSettings(parts[3]);
        if (is(method, path, "POST", "bl/[^/]+/auth")) return blLogin(parts[1], data);
        if (is(method, path, "(GET|POST)", "proxy/mob/getLoginSettings")) return verificationStrings(data.optString("providerId"));
        if (is(method, path, "POST", "user/email/otp")) return sendCode(data.optString("email"));
        if (is(method, path, "POST", "user/email/otp/validate")) return checkCode(data);
        JSONObject identity = data.optJSONObject("externalIdentity");
        if (is(method, path, "POST", "user/validate/login") && identity != null
                && "MAGICLINEV2".equals(identity.optString("providerType"))) return linkProfile(data.optString("id"), identity);
        if (is(method, path, "GET", "proxy/endUserIdentity/create")) return createIdentity(data);
        if (is(method, path, "POST", "user/account-delete-confirmation")) return deleteAccount(headers.getFirst("userid"));
        if (is(method, path, "POST", "partner/token")) return partnerToken(data);
        if (is(method, path, "GET", "clerk/sign-in")) return clerkPage(data.optString("providerId"), "");
        if (is(method, path, "GET", "clerk/sign-in/submit")) return clerkSignIn(data);
        if (is(method, path, "POST", "user/code/[^/]+")) return exchangeCode(parts[2]);
        if (is(method, path, "GET", "sso/token")) return ssoToken(data.optString("providerId"));
        return null;
    }

    /**
     * GetTokenRequest (SSOActivityWebView): a new token of the provider for its member that an app
     * user linked last (the request names no user), or a refusal when no member of it is linked.
     */
    private Object ssoToken(String providerId) throws Exception {
        String memberId = null;
        long latest = Long.MIN_VALUE;
        for (JSONObject user : users.values()) {
            JSONArray linked = user.getJSONArray("accounts");
            for (int i = 0; i < linked.length(); i++) {
                JSONObject member = memberById(linked.getString(i));
                if (member != null && member.getString("providerId").equals(providerId) && user.optLong("linkedAt") >= latest) {
                    memberId = member.getString("id");
                    latest = user.optLong("linkedAt");
                }
            }
        }
        if (memberId == null) return new Refusal(401, "Sign in to your membership first.");
        return new JSONObject().put("body", new JSONObject().put("token", tokens.issue(memberId)));
    }

    /**
     * TokenRequest (ClerkTokenFetcher): a provider that signs in through Clerk hands out a new token
     * for a refresh token it gave before; without one, the sign-in page of the Clerk stand-in.
     */
    private Object partnerToken(JSONObject data) throws Exception {
        String providerId = data.optString("providerId");
        JSONObject provider = login().getJSONObject("identityProviders").optJSONObject(providerId);
        if (provider == null || !provider.optBoolean("clerk")) return 404;
        JSONObject member = tokens.member(data.optString("clerkRefresh", null), providerId);
        if (member != null) return new JSONObject().put("token", tokens.issue(member.getString("id")));
        return new JSONObject().put("grantAction", new JSONObject()
                .put("url", "https://frontdesk.example/api/v1/clerk/sign-in?providerId=" + providerId));
    }

    /** The Clerk stand-in's sign-in page (a browser shows it): e-mail, password and a message. */
    private Object clerkPage(String providerId, String message) throws Exception {
        String html = "<html><body><h1>Sign in</h1><p>" + message + "</p>"
                + "<form action=\"/api/v1/clerk/sign-in/submit\" method=\"get\">"
                + "<input type=\"hidden\" name=\"providerId\" value=\"" + providerId + "\">"
                + "<input name=\"email\" placeholder=\"E-mail\"><input name=\"password\" type=\"password\">"
                + "<button type=\"submit\">Continue</button></form></body></html>";
        return new AccessRoutes.Page("text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /**
     * The Clerk stand-in's sign-in: a member of the provider with that e-mail (or user name) and
     * password is sent back to the app's OAuth callback with a one-time code; else the page again.
     */
    private Object clerkSignIn(JSONObject data) throws Exception {
        String providerId = data.optString("providerId");
        JSONObject member = memberOf(providerId, data.optString("email"), data.optString("password"));
        if (member == null) return clerkPage(providerId, "The email or password is not right.");
        String code = java.util.UUID.randomUUID().toString();
        clerkCodes.put(code, member.getString("id"));
        return new Redirect("mfamyfitapp://oauth-callback?code=" + code);
    }

    /**
     * ProfileFetchRequest (ClerkAuthCoordinator.handleOAuthCallback): the code of a Clerk sign-in is
     * used once, for the user the member belongs to (a new one with the member linked, at first).
     */
    private Object exchangeCode(String code) throws Exception {
        String memberId = clerkCodes.remove(code);
        if (memberId == null) return new Refusal(401, "The sign-in has expired.");
        JSONObject member = memberById(memberId);
        JSONObject user = null;
        for (JSONObject candidate : users.values()) {
            JSONArray linked = candidate.getJSONArray("accounts");
            for (int i = 0; i < linked.length(); i++) {
                if (linked.getString(i).equals(memberId)) user = candidate;
            }
        }
        if (user == null) {
            user = new JSONObject().put("id", java.util.UUID.randomUUID().toString()).put("guest", false)
                    .put("accountId", seed.getJSONObject("app").getJSONObject("config").optString("MFDefaultAccountId"))
                    .put("installations", new JSONArray()).put("accounts", new JSONArray().put(memberId))
                    .put("conversations", new JSONArray());
            users.put(user.getString("id"), user);
        }
        return new JSONObject().put("user", new JSONObject().put("id", user.getString("id"))
                .put("externalIdentity", new JSONObject().put("providerId", member.getString("providerId")).put("id", memberId))
                .put("profile", new JSONObject().put("username", member.getString("userName"))));
    }

    /** A redirect to a link the app opens (the end of a sign-in page). */
    static final class Redirect {
        final String location;

        Redirect(String location) {
            this.location = location;
        }

        void send(com.sun.net.httpserver.HttpExchange exchange) throws Exception {
            exchange.getResponseHeaders().add("Location", location);
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        }
    }

    private static boolean is(String method, String path, String wantMethod, String pattern) {
        return method.matches(wantMethod) && path.matches(pattern);
    }

    private JSONObject login() throws Exception {
        return seed.getJSONObject("login");
    }

    /** ServiceRequest 11 (TrainerLoginActivity): the staff login page's texts for the account. */
    private Object staffLoginConfig(String accountId) throws Exception {
        JSONObject config = login().getJSONObject("staffLoginConfig").optJSONObject(accountId);
        return config == null ? 404 : config;
    }

    /** AccountRequest 2 (TrainerLoginActivity): the staff member whose username and password match. */
    private Object staffLogin(JSONObject data) throws Exception {
        JSONArray staff = login().getJSONArray("staff");
        for (int i = 0; i < staff.length(); i++) {
            JSONObject member = staff.getJSONObject(i);
            if (member.getString("username").equalsIgnoreCase(data.optString("username").trim())
                    && member.getString("password").equals(data.optString("password"))
                    && String.valueOf(member.getInt("accountId")).equals(data.optString("accountId"))) {
                JSONObject trainer = new JSONObject(member.toString());
                trainer.remove("password");
                trainer.remove("accountId");
                return trainer;
            }
        }
        return 401;
    }

    /** ServiceRequest 12/13 (AccountsFragment, LoginBaseActivity): the account's provider and deletion settings. */
    private Object account(String accountId) throws Exception {
        JSONObject account = login().getJSONObject("accounts").optJSONObject(accountId);
        if (account == null) return 404;
        return new JSONObject().put("data", new JSONObject(account.toString()).put("id", accountId));
    }

    /** ProviderSettingsRequest: an identity provider's type and the settings its module reads. */
    private Object providerSettings(String providerId) throws Exception {
        JSONObject provider = login().getJSONObject("identityProviders").optJSONObject(providerId);
        if (provider == null) return 404;
        return new JSONObject().put("data", new JSONObject().put("identityProviderId", Integer.parseInt(providerId))
                .put("identityProviderTypeId", provider.getInt("type")).put("settings", provider.getJSONObject("settings")));
    }

    /**
     * LoginCall (BLLoginActivity, LoginBaseActivity, AccountsFragment): the BrightLime login of a
     * provider's member, by email or user name and password; a new token each time.
     */
    private Object blLogin(String providerId, JSONObject data) throws Exception {
        JSONObject member = memberOf(providerId, data.optString("email"), data.optString("password"));
        if (member == null) {
            return new JSONObject().put("Success", false).put("ErrorCode", "INVALID_LOGIN");
        }
        String token = tokens.issue(member.getString("id"));
        return new JSONObject().put("Success", true).put("User", new JSONObject().put("MemberID", member.getString("id"))
                .put("FirstName", member.getString("firstName")).put("LastName", member.getString("lastName"))
                .put("Email", member.getString("email")).put("Token", token));
    }

    /** ServiceRequest 15 (BLLoginActivity, GSLoginActivity): records the member as an identity of the provider. */
    private Object createIdentity(JSONObject data) throws Exception {
        JSONObject member = memberById(data.optString("externalId"));
        if (member == null || !member.getString("providerId").equals(data.optString("providerId"))) return 404;
        JSONArray identities = login().optJSONArray("identities");
        if (identities == null) {
            identities = new JSONArray();
            login().put("identities", identities);
        }
        identities.put(new JSONObject().put("externalId", member.getString("id")).put("providerId", member.getString("providerId"))
                .put("username", data.optString("username")));
        return new JSONObject().put("success", true);
    }

    /** AccountRequest 4 (AccountsFragment, AccountFragment): deletes the user's account, so no member stays linked. */
    private Object deleteAccount(String userId) throws Exception {
        JSONObject user = userId == null ? null : users.get(userId);
        if (user == null) return 404;
        user.put("accounts", new JSONArray()).put("guest", true);
        return new JSONObject().put("success", true);
    }

    /**
     * LoginSettingsRequest (MagicLineLoginActivity): the texts of the e-mail login screens of the
     * provider, or 404 when it has none (the screens then use their own).
     */
    private Object verificationStrings(String providerId) throws Exception {
        JSONObject provider = login().getJSONObject("identityProviders").optJSONObject(providerId);
        JSONObject strings = provider == null ? null : provider.optJSONObject("verificationStrings");
        return strings == null ? 404 : new JSONObject().put("data", strings);
    }

    /** EmailOtpRequest: mails a new six-digit code to an address that e-mail login members have. */
    private Object sendCode(String email) throws Exception {
        if (emailProfiles(email, null).length() == 0) {
            return new Refusal(404, "No membership uses this e-mail address.");
        }
        String code = String.format("%06d", new java.security.SecureRandom().nextInt(1000000));
        codesSent.put(email.trim().toLowerCase(), code);
        System.out.println("frontdesk: one-time code for " + email.trim() + " is " + code);
        return new JSONObject().put("success", true);
    }

    /** OtpValidateRequest: the profiles of the e-mail address when the code is the one mailed to it. */
    private Object checkCode(JSONObject data) throws Exception {
        String email = data.optString("key").trim().toLowerCase();
        String code = codesSent.get(email);
        if (code == null || !code.equals(data.optString("otp"))) {
            return new Refusal(401, "The code is not valid.");
        }
        codesSent.remove(email);
        return new JSONObject().put("profiles", emailProfiles(email, data.optString("providerId")));
    }

    /** AccountRequest 1 from the e-mail login's profile choice: links the chosen profile's member to the user. */
    private Object linkProfile(String userId, JSONObject identity) throws Exception {
        JSONObject user = users.get(userId);
        JSONObject member = null;
        JSONArray members = seed.getJSONArray("members");
        for (int i = 0; i < members.length(); i++) {
            if (String.valueOf(members.getJSONObject(i).optLong("profileId")).equals(identity.optString("id"))) {
                member = members.getJSONObject(i);
            }
        }
        if (user == null || member == null) return 404;
        user.getJSONArray("accounts").put(member.getString("id"));
        user.put("guest", false);
        return new JSONObject().put("id", userId);
    }

    /** The e-mail login profiles (members with a profileId) of an address, of one provider when it is named. */
    private JSONArray emailProfiles(String email, String providerId) throws Exception {
        JSONArray profiles = new JSONArray();
        JSONArray members = seed.getJSONArray("members");
        for (int i = 0; i < members.length(); i++) {
            JSONObject member = members.getJSONObject(i);
            if (member.has("profileId") && member.getString("email").equalsIgnoreCase(email.trim())
                    && (providerId == null || providerId.isEmpty() || member.getString("providerId").equals(providerId))) {
                profiles.put(new JSONObject().put("id", member.getLong("profileId"))
                        .put("customerNumber", member.getString("userName")).put("firstName", member.getString("firstName"))
                        .put("lastName", member.getString("lastName")).put("email", member.getString("email"))
                        .put("studioId", member.getJSONArray("clubs").getInt(0)).put("providerId", member.getString("providerId")));
            }
        }
        return profiles;
    }

    /** A refusal with the message the app shows from the error body. */
    static final class Refusal {
        final int status;
        final String message;

        Refusal(int status, String message) {
            this.status = status;
            this.message = message;
        }
    }

    /** The member of the provider whose user name or email and password match, or null. */
    private JSONObject memberOf(String providerId, String name, String password) throws Exception {
        JSONArray members = seed.getJSONArray("members");
        for (int i = 0; i < members.length(); i++) {
            JSONObject member = members.getJSONObject(i);
            if (member.getString("providerId").equals(providerId) && member.getString("password").equals(password)
                    && (member.getString("userName").equalsIgnoreCase(name.trim())
                    || member.getString("email").equalsIgnoreCase(name.trim()))) {
                return member;
            }
        }
        return null;
    }

    private JSONObject memberById(String memberId) throws Exception {
        JSONArray members = seed.getJSONArray("members");
        for (int i = 0; i < members.length(); i++) {
            if (members.getJSONObject(i).getString("id").equals(memberId)) return members.getJSONObject(i);
        }
        return null;
    }
}
