// The server stand-in's rewards, achievements and fitness challenge routes (see FrontDeskServer),
// computed from seed.json's "rewards" and "fitness" keys and from what earlier requests stored:
// each member's points and history, the rewards redeemed and the challenges joined.
package frontdesk;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static frontdesk.FrontDeskServer.route;

final class RewardRoutes {
    private final JSONObject seed;
    private final Map<String, JSONObject> users;
    /** Points balance and history of each member of a programme, by "programme/member". */
    private final Map<String, JSONObject> wallets = new ConcurrentHashMap<>();
    /** Members of each challenge, by challenge id: user id to the time they joined. */
    private final Map<String, Map<String, String>> joined = new ConcurrentHashMap<>();
    /** When each user reached each badge, by "user/badge". */
    private final Map<String, String> achieved = new ConcurrentHashMap<>();

    RewardRoutes(JSONObject seed, Map<String, JSONObject> users) {
        this.seed = seed;
        this.users = users;
    }

    /** The answer for one request of this area, or null when no route of it matches. */
    Object answer(String method, String[] p, JSONObject data) throws Exception {
        if (route(method, p, "GET incentives/*/members/*/balance")) return balance(p[1], p[3]);
        if (route(method, p, "GET incentives/*/members/*/history")) return history(p[1], p[3]);
        if (route(method, p, "GET incentives/*/rewards")) return rewards(p[1]);
        if (route(method, p, "GET incentives/*/rewards/*")) return rewardDetail(p[1], p[3], data.optString("memberId"));
        if (route(method, p, "POST incentives/*/rewards/*/redeem")) return redeem(p[1], p[3], data.optString("memberId"));
        if (route(method, p, "GET incentives/*")) return incentives(p[1]);
        if (route(method, p, "GET user/*/badgeConfig")) return badges(p[1], null);
        if (route(method, p, "GET user/*/achievement/*")) return badges(p[1], p[3]);
        if (route(method, p, "GET user/*/challenges")) return myChallenges(p[1]);
        if (route(method, p, "GET user/*/challenges/explore/*")) return explore(p[1], p[4]);
        if (route(method, p, "GET user/*/challenge-bradalor/widgets/*")) return widget(p[1], p[4]);
        if (route(method, p, "GET user/*/challenges/*")) return challengeDetail(p[1], p[3]);
        if (route(method, p, "GET user/*/challenges/*/leaderboard")) return leaderboard(p[1], p[3]);
        if (route(method, p, "POST user/*/challenges/*/join")) return join(p[1], p[3], true);
        if (route(method, p, "POST user/*/challenges/*/leave")) return join(p[1], p[3], false);
        return null;
    }

    /** The item of the array with this id, or null. */
    private static JSONObject byId(JSONArray items, String id) throws Exception {
        for (int i = 0; i < items.length(); i++) {
            if (items.getJSONObject(i).getString("id").equals(id)) return items.getJSONObject(i);
        }
        return null;
    }

    // ---- rewards (RewardsRequest, PointsBalanceRequest, RewardDetailRequest, IncentivesConversationRequest 1)

    private JSONObject program(String programId) throws Exception {
        return byId(seed.getJSONObject("rewards").getJSONArray("programs"), programId);
    }

    /** A member's wallet: the programme's welcome points, credited in its history, on first sight. */
    private synchronized JSONObject wallet(JSONObject program, String memberId) throws Exception {
        String key = program.getString("id") + "/" + memberId;
        JSONObject wallet = wallets.get(key);
        if (wallet == null) {
            int points = program.getInt("welcomePoints");
            wallet = new JSONObject().put("balance", points).put("redemptions", 0).put("updated", now())
                    .put("history", new JSONArray().put(event("Welcome bonus", "Points for joining " + program.getString("name") + ".",
                            program.getString("imageUrl"), points, "CREDIT")));
            wallets.put(key, wallet);
        }
        return wallet;
    }

    private Object balance(String programId, String memberId) throws Exception {
        JSONObject program = program(programId);
        if (program == null) return 404;
        JSONObject wallet = wallet(program, memberId);
        return new JSONObject().put("id", memberId).put("programId", programId).put("programName", program.getString("name"))
                .put("accountId", program.getString("accountId")).put("currencySName", program.getString("currencySName"))
                .put("currencyPName", program.getString("currencyPName")).put("imageUrl", program.getString("imageUrl"))
                .put("value", wallet.getInt("balance")).put("lastUpdated", wallet.getString("updated"));
    }

    /** The member's points history, newest first. */
    private Object history(String programId, String memberId) throws Exception {
        JSONObject program = program(programId);
        if (program == null) return 404;
        JSONArray events = wallet(program, memberId).getJSONArray("history");
        JSONArray newest = new JSONArray();
        for (int i = events.length() - 1; i >= 0; i--) newest.put(events.get(i));
        return new JSONObject().put("data", newest);
    }

    private Object rewards(String programId) throws Exception {
        JSONObject program = program(programId);
        if (program == null) return 404;
        JSONArray answer = new JSONArray();
        JSONArray rewards = program.getJSONArray("rewards");
        for (int i = 0; i < rewards.length(); i++) answer.put(rewardJson(program, rewards.getJSONObject(i)));
        return new JSONObject().put("data", answer);
    }

    private static JSONObject reward(JSONObject program, String rewardId) throws Exception {
        return byId(program.getJSONArray("rewards"), rewardId);
    }

    /** A reward as Reward's constructor reads it: its cost is the outcome's value. */
    private static JSONObject rewardJson(JSONObject program, JSONObject reward) throws Exception {
        return new JSONObject().put("id", reward.getString("id")).put("name", reward.getString("name"))
                .put("imageUrl", reward.getString("imageUrl")).put("accountId", program.getString("accountId"))
                .put("programId", program.getString("id")).put("description", reward.getString("description"))
                .put("isActive", true).put("isDeleted", false)
                .put("outcome", new JSONObject().put("value", reward.getInt("cost")).put("action", "DEBIT"));
    }

    /** The reward for this member: redeemable while the balance covers the cost. */
    private Object rewardDetail(String programId, String rewardId, String memberId) throws Exception {
        JSONObject program = program(programId);
        JSONObject reward = program == null ? null : reward(program, rewardId);
        if (reward == null) return 404;
        int balance = wallet(program, memberId).getInt("balance");
        int cost = reward.getInt("cost");
        return rewardJson(program, reward).put("longDesc", reward.getString("longDesc"))
                .put("redeemable", balance >= cost).put("eligibilePoints", Math.min(balance, cost) + "/" + cost);
    }

    /** Spends the reward's cost from the balance, or refuses when the balance is short. */
    private synchronized Object redeem(String programId, String rewardId, String memberId) throws Exception {
        JSONObject program = program(programId);
        JSONObject reward = program == null ? null : reward(program, rewardId);
        if (reward == null) return 404;
        JSONObject wallet = wallet(program, memberId);
        int cost = reward.getInt("cost");
        if (wallet.getInt("balance") < cost) return 400;
        wallet.put("balance", wallet.getInt("balance") - cost).put("redemptions", wallet.getInt("redemptions") + 1)
                .put("updated", now());
        wallet.getJSONArray("history").put(event(reward.getString("name"), "Redeemed " + reward.getString("name") + ".",
                reward.getString("imageUrl"), cost, "DEBIT"));
        return new JSONObject().put("id", UUID.randomUUID().toString()).put("rewardId", rewardId);
    }

    /** The ways to earn points, as RewardProgram reads them. */
    private Object incentives(String programId) throws Exception {
        JSONObject program = program(programId);
        if (program == null) return 404;
        JSONArray answer = new JSONArray();
        JSONArray incentives = program.getJSONArray("incentives");
        for (int i = 0; i < incentives.length(); i++) {
            JSONObject incentive = incentives.getJSONObject(i);
            answer.put(new JSONObject().put("id", incentive.getString("id")).put("programId", programId)
                    .put("name", incentive.getString("name")).put("imageUrl", incentive.getString("imageUrl"))
                    .put("description", incentive.getString("description"))
                    .put("outcome", new JSONObject().put("value", incentive.getInt("value")).put("action", "CREDIT")
                            .put("provisioningFrequency", incentive.getJSONObject("frequency"))));
        }
        return new JSONObject().put("data", answer);
    }

    private static JSONObject event(String name, String description, String imageUrl, int points, String action) throws Exception {
        return new JSONObject().put("id", UUID.randomUUID().toString()).put("name", name).put("description", description)
                .put("imageUrl", imageUrl).put("date", now())
                .put("outcome", new JSONObject().put("value", points).put("action", action));
    }

    // ---- badges (UserBadgeConfigRequest, AchievementRequest)

    /**
     * The user's badges in two categories, earned and to be earned, from what the user did: every
     * member has the welcome badge, the others count redemptions or challenges joined. With a
     * badge id, only that badge.
     */
    private Object badges(String userId, String badgeId) throws Exception {
        JSONArray earned = new JSONArray();
        JSONArray toEarn = new JSONArray();
        JSONArray all = seed.getJSONObject("rewards").getJSONArray("badges");
        for (int i = 0; i < all.length(); i++) {
            JSONObject badge = all.getJSONObject(i);
            if (badgeId != null && !badge.getString("id").equals(badgeId)) continue;
            int target = badge.getInt("target");
            int count = Math.min(target, count(userId, badge.getString("rule")));
            String key = userId + "/" + badge.getString("id");
            if (count >= target) achieved.putIfAbsent(key, now());
            JSONObject json = new JSONObject().put("id", badge.getString("id")).put("name", badge.getString("name"))
                    .put("description", badge.getString("description")).put("progress", count * 100.0 / target)
                    .put("progressBarSubTitle", count + " of " + target);
            if (achieved.containsKey(key)) json.put("achievedDate", achieved.get(key));
            (count >= target ? earned : toEarn).put(json);
        }
        if (badgeId != null && earned.length() + toEarn.length() == 0) return 404;
        JSONArray categories = new JSONArray();
        if (earned.length() > 0) categories.put(new JSONObject().put("title", "Earned").put("badgeConfigs", earned));
        if (toEarn.length() > 0) categories.put(new JSONObject().put("title", "To earn").put("badgeConfigs", toEarn));
        return new JSONObject().put("accountId", seed.getJSONObject("app").getJSONObject("config").getString("MFDefaultAccountId"))
                .put("uiSettings", new JSONObject().put("isImage", false).put("backgroundColor", "#FFFFFF"))
                .put("categories", categories);
    }

    private int count(String userId, String rule) throws Exception {
        switch (rule) {
            case "welcome":
                return 1;
            case "redemptions": {
                int redemptions = 0;
                for (Map.Entry<String, JSONObject> wallet : wallets.entrySet()) {
                    if (wallet.getKey().endsWith("/" + userId)) redemptions += wallet.getValue().getInt("redemptions");
                }
                return redemptions;
            }
            default: {
                int challenges = 0;
                for (Map<String, String> members : joined.values()) {
                    if (members.containsKey(userId)) challenges++;
                }
                return challenges;
            }
        }
    }

    // ---- challenges (FetchChallengesRequest, ExploreWidgetCall, ChallengeWidgetRequest,
    //      ChallengeShopfrontRequest, FetchChallengeRequest, JoinChallengeRequest, LeaveChallengeRequest)

    private JSONObject challenge(String challengeId) throws Exception {
        return byId(seed.getJSONObject("fitness").getJSONArray("challenges"), challengeId);
    }

    private Map<String, String> members(String challengeId) {
        return joined.computeIfAbsent(challengeId, id -> new LinkedHashMap<>());
    }

    /** Everyone in the challenge, best first: the seed's participants and the users who joined. */
    private List<JSONObject> standings(JSONObject challenge) throws Exception {
        List<JSONObject> standings = new ArrayList<>();
        JSONArray seeded = challenge.getJSONArray("participants");
        for (int i = 0; i < seeded.length(); i++) {
            JSONObject p = seeded.getJSONObject(i);
            standings.add(new JSONObject().put("id", p.getString("id")).put("name", p.getString("name"))
                    .put("metricValue", p.getDouble("metricValue")));
        }
        for (String userId : new ArrayList<>(members(challenge.getString("id")).keySet())) {
            standings.add(new JSONObject().put("id", userId).put("name", userName(userId)).put("metricValue", 0.0));
        }
        standings.sort((a, b) -> Double.compare(b.optDouble("metricValue"), a.optDouble("metricValue")));
        for (int i = 0; i < standings.size(); i++) {
            JSONObject p = standings.get(i);
            p.put("rank", i + 1).put("initials", initials(p.getString("name"))).put("hasJoined", true)
                    .put("accountId", seed.getJSONObject("app").getJSONObject("config").getString("MFDefaultAccountId"))
                    .put("progress", progress(challenge, p.getDouble("metricValue")));
        }
        return standings;
    }

    /** The name of the member account linked to the user, or a guest's name. */
    private String userName(String userId) throws Exception {
        JSONObject user = users.get(userId);
        JSONArray accounts = user == null ? new JSONArray() : user.getJSONArray("accounts");
        JSONArray seedMembers = seed.getJSONArray("members");
        for (int i = 0; accounts.length() > 0 && i < seedMembers.length(); i++) {
            JSONObject member = seedMembers.getJSONObject(i);
            if (member.getString("id").equals(accounts.getString(0))) {
                return member.getString("firstName") + " " + member.getString("lastName");
            }
        }
        return "Guest member";
    }

    private static String initials(String name) {
        StringBuilder initials = new StringBuilder();
        for (String word : name.split(" ")) {
            if (!word.isEmpty() && initials.length() < 2) initials.append(Character.toUpperCase(word.charAt(0)));
        }
        return initials.toString();
    }

    private static JSONObject progress(JSONObject challenge, double value) throws Exception {
        long target = challenge.getLong("target");
        return new JSONObject().put("value", Math.min(100, Math.round(value * 100 / target)))
                .put("label", String.format(Locale.UK, "%,d of %,d %s", Math.round(value), target, challenge.getString("metricUnit")));
    }

    private JSONObject standing(JSONObject challenge, String userId) throws Exception {
        for (JSONObject p : standings(challenge)) {
            if (p.getString("id").equals(userId)) return p;
        }
        return null;
    }

    /** A challenge as ChallengeItem and ExploreChallengeWidgetItem read it, for this user. */
    private JSONObject item(String userId, JSONObject challenge) throws Exception {
        boolean started = !parse(challenge.getString("startDate")).after(new Date());
        JSONObject standing = standing(challenge, userId);
        JSONObject item = new JSONObject().put("id", challenge.getString("id")).put("title", challenge.getString("title"))
                .put("description", challenge.getString("description")).put("shortDescription", challenge.getString("shortDescription"))
                .put("type", challenge.getString("type")).put("startDate", challenge.getString("startDate"))
                .put("endDate", challenge.getString("endDate")).put("isRecurring", challenge.getBoolean("isRecurring"))
                .put("isTrending", challenge.getBoolean("isTrending")).put("hasStarted", started)
                .put("challengeStartText", (started ? "Started " : "Starts ") + day(challenge.getString("startDate"), false))
                .put("challengeEndText", "Ends " + day(challenge.getString("endDate"), true))
                .put("participantCount", standings(challenge).size()).put("hasJoined", standing != null)
                .put("image", new JSONObject().put("landscape", "https://frontdesk.example/img/" + challenge.getString("id") + ".png"))
                .put("badgeIcon", new JSONObject().put("iconUrl", "https://frontdesk.example/img/" + challenge.getString("id") + "-badge.png"));
        if (standing != null) item.put("userProgress", standing.getJSONObject("progress"));
        return item;
    }

    /** The challenges the user joined, by whether they are still to come, running or over. */
    private Object myChallenges(String userId) throws Exception {
        JSONArray upcoming = new JSONArray();
        JSONArray inProgress = new JSONArray();
        JSONArray completed = new JSONArray();
        JSONArray challenges = seed.getJSONObject("fitness").getJSONArray("challenges");
        Date now = new Date();
        for (int i = 0; i < challenges.length(); i++) {
            JSONObject challenge = challenges.getJSONObject(i);
            if (!members(challenge.getString("id")).containsKey(userId)) continue;
            JSONObject item = item(userId, challenge);
            if (parse(challenge.getString("endDate")).before(now) || item.getJSONObject("userProgress").getLong("value") >= 100) {
                completed.put(item);
            } else if (item.getBoolean("hasStarted")) {
                inProgress.put(item);
            } else {
                upcoming.put(item);
            }
        }
        return new JSONObject().put("upcoming", upcoming).put("inProgress", inProgress).put("completed", completed)
                .put("totalCount", upcoming.length() + inProgress.length() + completed.length());
    }

    private JSONObject bradalor(String bradalorId) throws Exception {
        return byId(seed.getJSONObject("fitness").getJSONArray("bradalors"), bradalorId);
    }

    private JSONArray items(String userId, JSONObject widget) throws Exception {
        JSONArray items = new JSONArray();
        JSONArray ids = widget.getJSONArray("challenges");
        for (int i = 0; i < ids.length(); i++) items.put(item(userId, challenge(ids.getString(i))));
        return items;
    }

    /** The explore page of the fitness module's challenge bradalor: its widgets and their challenges. */
    private Object explore(String userId, String bradalorId) throws Exception {
        JSONObject bradalor = bradalor(bradalorId);
        if (bradalor == null) return 404;
        JSONArray widgets = new JSONArray();
        JSONArray seeded = bradalor.getJSONArray("widgets");
        for (int i = 0; i < seeded.length(); i++) {
            JSONObject widget = seeded.getJSONObject(i);
            widgets.put(new JSONObject().put("id", widget.getString("id")).put("name", widget.getString("name"))
                    .put("type", widget.getString("type")).put("items", items(userId, widget))
                    .put("header", new JSONObject().put("displayViewAll", true).put("displayTitle", true)));
        }
        return new JSONObject().put("id", bradalorId).put("name", bradalor.getString("name")).put("status", "PUBLISHED")
                .put("accountId", seed.getJSONObject("app").getJSONObject("config").getString("MFDefaultAccountId"))
                .put("widgets", widgets);
    }

    /** One widget with all its challenges (the "see all" list). */
    private Object widget(String userId, String widgetId) throws Exception {
        JSONArray bradalors = seed.getJSONObject("fitness").getJSONArray("bradalors");
        for (int i = 0; i < bradalors.length(); i++) {
            JSONObject widget = byId(bradalors.getJSONObject(i).getJSONArray("widgets"), widgetId);
            if (widget != null) {
                return new JSONObject().put("id", widgetId).put("name", widget.getString("name"))
                        .put("items", items(userId, widget));
            }
        }
        return 404;
    }

    /** The challenge for this user, with the leading participants and the user's own standing. */
    private Object challengeDetail(String userId, String challengeId) throws Exception {
        JSONObject challenge = challenge(challengeId);
        if (challenge == null) return 404;
        JSONObject item = item(userId, challenge);
        JSONObject detail = new JSONObject(item.toString()).put("qualifyingActivities", challenge.getJSONArray("qualifyingActivities"))
                .put("showLeaderboard", challenge.getBoolean("showLeaderboard"))
                .put("reward", new JSONObject().put("type", new JSONObject().put("label", challenge.getString("rewardType")))
                        .put("earn", new JSONObject().put("label", challenge.getString("earn"))));
        detail.remove("userProgress");
        if (item.has("userProgress")) detail.put("userProgress", item.getJSONObject("userProgress"));
        JSONArray participants = new JSONArray();
        for (JSONObject p : standings(challenge)) {
            if (participants.length() < 3) participants.put(p);
        }
        JSONObject answer = new JSONObject().put("challenge", detail).put("participants", participants);
        JSONObject own = standing(challenge, userId);
        answer.put("user", own != null ? own : new JSONObject().put("id", userId).put("hasJoined", false));
        return answer;
    }

    private Object leaderboard(String userId, String challengeId) throws Exception {
        JSONObject challenge = challenge(challengeId);
        if (challenge == null) return 404;
        List<JSONObject> standings = standings(challenge);
        JSONObject own = standing(challenge, userId);
        JSONObject info = new JSONObject().put("id", challengeId).put("title", challenge.getString("title"))
                .put("metricType", challenge.getString("metricType")).put("metricUnit", challenge.getString("metricUnit"))
                .put("participantCount", standings.size()).put("userJoined", own != null)
                .put("challengeStarted", !parse(challenge.getString("startDate")).after(new Date()));
        if (own != null) info.put("userRank", own.getInt("rank"));
        return new JSONObject().put("challenge", info).put("participants", new JSONArray(standings));
    }

    /** Joins the user to the challenge, or takes the user out of it. */
    private synchronized Object join(String userId, String challengeId, boolean join) throws Exception {
        if (challenge(challengeId) == null) return 404;
        String at = now();
        if (join) {
            members(challengeId).putIfAbsent(userId, at);
        } else {
            members(challengeId).remove(userId);
        }
        return new JSONObject().put("success", true).put("hasJoined", join).put("challengeId", challengeId)
                .put("userId", userId).put("joinedAt", join ? members(challengeId).get(userId) : at);
    }

    // ---- dates

    private static SimpleDateFormat utc(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.UK);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    /** Now, as the app's date readers take it (with milliseconds, in UTC). */
    private static String now() {
        return utc("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(new Date());
    }

    private static Date parse(String text) throws Exception {
        return utc("yyyy-MM-dd'T'HH:mm:ss'Z'").parse(text);
    }

    private static String day(String text, boolean withYear) throws Exception {
        return utc(withYear ? "d MMM yyyy" : "d MMM").format(parse(text));
    }
}
