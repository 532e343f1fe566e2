// The server stand-in's content routes (see FrontDeskServer): news and info articles, the user's
// conversations with their messages, message actions, in-app messages, and the AppSync API
// ("graphql") that the conversations use, with its subscriptions held open as long polls. Answers
// are computed from seed.json's "content" and from what earlier requests stored.
package frontdesk;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

public final class ContentRoutes {
    /** How long a subscription's poll waits for an event before it answers with none. */
    private static final long POLL_MILLIS = 8000;
    private static final String IMAGE_BASE = "https://frontdesk.example/api/v1/content/image/";

    private final JSONObject content;
    private final Map<String, JSONObject> users;
    /** Per user: conversation id to the user's conversation (as the app's Conversations), with its messages. */
    private final Map<String, Map<String, JSONObject>> conversations = new ConcurrentHashMap<>();
    /** Every user conversation made, in order. */
    private final List<JSONObject> created = new ArrayList<>();
    /** Every message action received (campaign/customActionButton), in order. */
    public final List<JSONObject> actions = new ArrayList<>();
    /** Published AppSync events: {seq, operation, key, payload}; guarded by this. */
    private final List<JSONObject> events = new ArrayList<>();
    /** "campaign/user" for in-app messages already posted. */
    private final Set<String> posted = ConcurrentHashMap.newKeySet();
    /** Posts the in-app messages that follow a read message after their delay. */
    private final ScheduledExecutorService later = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "frontdesk campaigns");
        thread.setDaemon(true);
        return thread;
    });

    ContentRoutes(JSONObject seed, Map<String, JSONObject> users) {
        this.content = seed.optJSONObject("content") != null ? seed.optJSONObject("content") : new JSONObject();
        this.users = users;
    }

    /** The answer for one request of this area, or null when the route is not one of its own. */
    Object answer(String method, String[] parts, JSONObject data) throws Exception {
        String route = method + " " + String.join("/", parts);
        if (route.matches("GET proxy/news/list/[^/]+")) return newsList(Long.parseLong(parts[3]));
        if (route.matches("GET proxy/news/item/[^/]+")) return article(content.optJSONArray("news"), parts[3]);
        if (route.matches("GET proxy/info/list/[^/]+")) return infoList(Long.parseLong(parts[3]));
        if (route.matches("GET proxy/info/item/[^/]+")) return article(infoItems(), parts[3]);
        if (route.matches("GET content/image/[^/]+\\.png")) return image(parts[2]);
        if (route.equals("POST syncConversationDetails")) return syncConversations(data);
        if (route.equals("POST updateUserConversationOnEdit")) return new JSONObject().put("updatedSyncTime", utc(System.currentTimeMillis()));
        if (route.equals("POST getPaginatedUserConversations")) return pageOfConversations(data);
        if (route.equals("POST getPaginatedConversationMessages")) return pageOfMessages(data);
        if (route.equals("POST campaign/customActionButton")) return messageAction(data);
        if (route.equals("POST graphql")) return graphql(data);
        return null;
    }

    // ---- news and info ----------------------------------------------------------------------

    /** ServiceRequest 5: the module's news, newest first, under "data". */
    private Object newsList(long moduleId) throws Exception {
        JSONArray answer = new JSONArray();
        JSONArray news = content.optJSONArray("news");
        for (int i = 0; news != null && i < news.length(); i++) {
            if (news.getJSONObject(i).getLong("module") == moduleId) answer.put(articleJson(news.getJSONObject(i)));
        }
        return new JSONObject().put("data", sortedBy(answer, "publishOn"));
    }

    /** ServiceRequest 4: the module's info categories, each with its items, under "data". */
    private Object infoList(long moduleId) throws Exception {
        JSONArray answer = new JSONArray();
        JSONArray categories = content.optJSONArray("info");
        for (int i = 0; categories != null && i < categories.length(); i++) {
            JSONObject category = categories.getJSONObject(i);
            if (category.getLong("module") != moduleId) continue;
            JSONArray items = new JSONArray();
            for (int j = 0; j < category.getJSONArray("items").length(); j++) {
                items.put(articleJson(category.getJSONArray("items").getJSONObject(j)));
            }
            answer.put(new JSONObject().put("id", category.getLong("id")).put("title", category.getString("title"))
                    .put("items", items));
        }
        return new JSONObject().put("data", answer);
    }

    private JSONArray infoItems() throws Exception {
        JSONArray all = new JSONArray();
        JSONArray categories = content.optJSONArray("info");
        for (int i = 0; categories != null && i < categories.length(); i++) {
            JSONArray items = categories.getJSONObject(i).getJSONArray("items");
            for (int j = 0; j < items.length(); j++) all.put(items.getJSONObject(j));
        }
        return all;
    }

    /** NewsDetailRequest and InfoDetailResponseHandler: one article under "data", or 404. */
    private Object article(JSONArray articles, String id) throws Exception {
        for (int i = 0; articles != null && i < articles.length(); i++) {
            if (String.valueOf(articles.getJSONObject(i).getLong("id")).equals(id)) {
                return new JSONObject().put("data", articleJson(articles.getJSONObject(i)));
            }
        }
        return 404;
    }

    /** An article as News and Info read it; its picture is one this server draws. */
    private static JSONObject articleJson(JSONObject article) throws Exception {
        String picture = IMAGE_BASE + "article-" + article.getLong("id") + ".png";
        JSONObject json = new JSONObject().put("id", article.getLong("id")).put("title", article.getString("title"))
                .put("shortDesc", article.optString("shortDesc")).put("content", article.getString("content"))
                .put("featuredImg", picture).put("featuredImgTmbUrl", picture).put("featuredImgAuto", false);
        if (article.has("publishOn")) json.put("publishOn", article.getString("publishOn"));
        if (article.has("url")) json.put("url", article.getString("url"));
        if (article.has("shareSubject")) {
            json.put("sharing", new JSONArray().put(new JSONObject().put("type", 1)
                    .put("subject", article.getString("shareSubject")).put("body", article.getString("shareBody"))));
        }
        return json;
    }

    private static JSONArray sortedBy(JSONArray items, String key) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) list.add(items.getJSONObject(i));
        list.sort((a, b) -> b.optString(key).compareTo(a.optString(key)));
        return new JSONArray(list);
    }

    /** A picture for an article or a message: a plain rectangle in a colour of its own. */
    private static byte[] image(String name) throws Exception {
        BufferedImage picture = new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB);
        Color colour = Color.getHSBColor(((name.hashCode() * 0x9E3779B9) >>> 24) / 255f, 0.45f, 0.75f);
        java.awt.Graphics2D g = picture.createGraphics();
        g.setColor(colour);
        g.fillRect(0, 0, 600, 400);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", out);
        return out.toByteArray();
    }

    // ---- conversations ----------------------------------------------------------------------

    /**
     * The user's conversations: one from each seed conversation of the accounts whose missing
     * conversations the app asked for (POST conversations/user/<id>), made on first use with the
     * seed's messages.
     */
    private Map<String, JSONObject> conversationsOf(String userId) throws Exception {
        Map<String, JSONObject> mine = conversations.computeIfAbsent(userId, id -> new LinkedHashMap<>());
        JSONObject user = users.get(userId);
        JSONArray accounts = user == null ? new JSONArray() : user.getJSONArray("conversations");
        JSONArray seeded = content.optJSONArray("conversations");
        synchronized (mine) {
            for (int i = 0; seeded != null && i < seeded.length(); i++) {
                JSONObject template = seeded.getJSONObject(i);
                if (mine.containsKey(template.getString("id"))
                        || !strings(accounts).contains(String.valueOf(template.getInt("account")))) continue;
                long now = System.currentTimeMillis();
                JSONObject conversation = new JSONObject().put("id", template.getString("id") + "_" + userId)
                        .put("conversationId", template.getString("id")).put("userId", userId).put("isAdmin", false)
                        .put("notification", true).put("from", template.getString("from"))
                        .put("conversation", new JSONObject().put("name", template.getString("name"))
                                .put("description", template.getString("description")).put("deleted", false))
                        .put("messages", new JSONArray());
                JSONArray messages = template.getJSONArray("messages");
                for (int j = 0; j < messages.length(); j++) {
                    JSONObject message = messages.getJSONObject(j);
                    addMessage(conversation, message.getString("id"), message.getJSONArray("parts"),
                            now - message.optLong("minutesAgo") * 60000);
                }
                mine.put(template.getString("id"), conversation);
                synchronized (created) {
                    created.add(conversation);
                }
            }
        }
        return mine;
    }

    /** A new message from the conversation's club to the user, with the conversation's summary brought up to date. */
    private static JSONObject addMessage(JSONObject conversation, String id, JSONArray parts, long at) throws Exception {
        String userId = conversation.getString("userId");
        JSONObject message = new JSONObject().put("id", id).put("conversationId", conversation.getString("conversationId"))
                .put("conversationIdUserId", conversation.getString("conversationId") + "_" + userId)
                .put("from", conversation.getString("from")).put("to", userId)
                .put("messageParts", parts.toString()).put("sendNotification", true).put("createdTime", utc(at));
        conversation.getJSONArray("messages").put(message);
        conversation.put("lastMessageAt", utc(at)).put("lastMessageText", textOf(parts));
        return message;
    }

    /** The summary the app keeps of a conversation: its counts and every message. */
    private static JSONObject summary(JSONObject conversation) throws Exception {
        JSONObject summary = new JSONObject(conversation.toString());
        summary.remove("from");
        JSONArray messages = summary.getJSONArray("messages");
        int unread = 0;
        for (int i = 0; i < messages.length(); i++) {
            if (!messages.getJSONObject(i).has("readTime")) unread++;
        }
        return summary.put("unread", unread).put("total", messages.length());
    }

    /** SyncConversationDetailsRequest: the conversations the app lacks, the ones it has, and ids it has that are gone. */
    private Object syncConversations(JSONObject data) throws Exception {
        Map<String, JSONObject> mine = conversationsOf(data.optString("userId"));
        List<String> known = data.optJSONArray("conversationIds") == null ? new ArrayList<>()
                : strings(data.getJSONArray("conversationIds"));
        JSONArray added = new JSONArray();
        JSONArray updated = new JSONArray();
        JSONArray deleted = new JSONArray();
        int unread = 0;
        int messageCount = 0;
        synchronized (mine) {
            for (JSONObject conversation : mine.values()) {
                JSONObject summary = summary(conversation);
                unread += summary.getInt("unread");
                messageCount += summary.getInt("total");
                (known.contains(conversation.getString("conversationId")) ? updated : added).put(summary);
            }
        }
        for (String id : known) {
            if (!mine.containsKey(id)) deleted.put(id);
        }
        return new JSONObject().put("addedConversations", added).put("updatedConversations", updated)
                .put("deletedConversations", deleted).put("unreadCount", unread)
                .put("conversationCount", String.valueOf(mine.size())).put("messageCount", String.valueOf(messageCount));
    }

    /** PaginatedUserConversationsRequest: the user's conversations after the named one, in the order sync gives them. */
    private Object pageOfConversations(JSONObject data) throws Exception {
        Map<String, JSONObject> mine = conversationsOf(data.optString("userId"));
        JSONArray page = new JSONArray();
        boolean after = false;
        synchronized (mine) {
            for (JSONObject conversation : mine.values()) {
                if (after) page.put(summary(conversation));
                after |= conversation.getString("conversationId").equals(data.optString("conversationId"));
            }
        }
        return new JSONObject().put("userConversations", page);
    }

    /** PaginatedConversationMessagesRequest: the conversation's messages older than createdTime, oldest first. */
    private Object pageOfMessages(JSONObject data) throws Exception {
        JSONObject conversation = conversationsOf(data.optString("userId")).get(data.optString("conversationId"));
        JSONArray page = new JSONArray();
        JSONArray messages = conversation == null ? new JSONArray() : conversation.getJSONArray("messages");
        for (int i = 0; i < messages.length(); i++) {
            if (messages.getJSONObject(i).getString("createdTime").compareTo(data.optString("createdTime")) < 0) {
                page.put(messages.getJSONObject(i));
            }
        }
        return new JSONObject().put("data", page);
    }

    /**
     * ActionRequest (campaign/customActionButton): the action a message's button sends is stored;
     * the club answers it in the conversation with the seed's reply, which the user's message
     * subscription delivers; the answer tells the app what to show.
     */
    private Object messageAction(JSONObject data) throws Exception {
        JSONObject action = content.optJSONObject("actions") == null ? null
                : content.getJSONObject("actions").optJSONObject(data.optString("action"));
        JSONObject conversation = conversationsOf(data.optString("userId")).get(data.optString("conversationId"));
        if (action == null || conversation == null) return 404;
        synchronized (actions) {
            actions.add(new JSONObject(data.toString()).put("at", utc(System.currentTimeMillis())));
        }
        JSONObject reply;
        synchronized (conversationsOf(data.optString("userId"))) {
            reply = addMessage(conversation, UUID.randomUUID().toString(), action.getJSONArray("reply"), System.currentTimeMillis());
        }
        messageCreated(conversation, reply);
        JSONArray parts = new JSONArray().put(new JSONObject().put("type", "Status").put("value", action.getString("status")))
                .put(new JSONObject().put("type", "Text").put("text", action.getString("answer")).put("alignment", "center"));
        return new JSONObject().put("actionResponseType", "BOOLEAN_STATUS")
                .put("actionResponse", new JSONObject().put("messageParts", parts));
    }

    /** Publishes a new message and its conversation's new last message to the user's subscriptions. */
    private void messageCreated(JSONObject conversation, JSONObject message) throws Exception {
        String userId = conversation.getString("userId");
        JSONObject created = new JSONObject(message.toString()).put("__typename", "Message")
                .put("conversationId_userId", message.getString("conversationIdUserId"));
        created.remove("conversationIdUserId");
        publish("OnCreateMessageForUser", userId, created);
        publish("OnUpdateLastMessageInUserConversation", userId, lastMessage(conversation));
    }

    private static JSONObject lastMessage(JSONObject conversation) throws Exception {
        JSONObject summary = summary(conversation);
        return new JSONObject().put("__typename", "UserConversation").put("conversationId", summary.getString("conversationId"))
                .put("userId", summary.getString("userId")).put("lastMessageAt", summary.opt("lastMessageAt"))
                .put("lastMessageText", summary.opt("lastMessageText")).put("unread", summary.getInt("unread"))
                .put("total", summary.getInt("total")).put("notification", summary.getBoolean("notification"))
                .put("updatedAt", utc(System.currentTimeMillis()));
    }

    // ---- AppSync ----------------------------------------------------------------------------

    /** POST graphql: the AppSync operations of the app's generated GraphQL classes, by operation name. */
    private Object graphql(JSONObject body) throws Exception {
        JSONObject variables = body.optJSONObject("variables") != null ? body.getJSONObject("variables") : new JSONObject();
        switch (body.optString("operationName")) {
            case "UpdateReceivedAndReadTimeInMessage":
                return data("updateReceivedAndReadTimeInMessage", messageTimes(variables));
            case "UpdateConversationNotificationStatus":
                return data("updateConversationNotificationStatus", notificationStatus(variables));
            case "OnCreateMessageForUser":
            case "OnCreateInappMessageForUser":
                // Each POST of a subscription operation gets one answer here, a long poll that
                // carries a cursor. AWS AppSync works differently: the client opens a WebSocket
                // connection for a subscription, and AppSync pushes each event over it rather than
                // answering POSTs to its GraphQL endpoint.
                return poll(body, variables.optString("to"));
            case "OnUpdateLastMessageInUserConversation":
                return poll(body, variables.optString("userId"));
            default:
                return new JSONObject().put("errors", new JSONArray().put(new JSONObject()
                        .put("message", "unknown operation " + body.optString("operationName"))));
        }
    }

    private static JSONObject data(String field, Object value) throws Exception {
        return new JSONObject().put("data", new JSONObject().put(field, value == null ? JSONObject.NULL : value));
    }

    /**
     * UpdateReceivedAndReadTimeInMessage: stores the times the app reports. Once a user has read a
     * message, the in-app messages that follow it up ("afterRead") are posted to the user, each
     * after its delay.
     */
    private Object messageTimes(JSONObject variables) throws Exception {
        String key = variables.optString("conversationIdUserId");
        int split = key.lastIndexOf('_');
        if (split < 0) return null;
        String userId = key.substring(split + 1);
        Map<String, JSONObject> mine = conversationsOf(userId);
        JSONObject conversation = mine.get(key.substring(0, split));
        if (conversation == null) return null;
        JSONObject found = null;
        synchronized (mine) {
            JSONArray messages = conversation.getJSONArray("messages");
            for (int i = 0; i < messages.length(); i++) {
                JSONObject message = messages.getJSONObject(i);
                if (!message.getString("id").equals(variables.optString("id"))) continue;
                if (!variables.isNull("receivedTime") && !message.has("receivedTime")) message.put("receivedTime", variables.getString("receivedTime"));
                if (!variables.isNull("readTime") && !message.has("readTime")) message.put("readTime", variables.getString("readTime"));
                found = message;
            }
        }
        if (found == null) return null;
        if (found.has("readTime")) postInAppMessagesAfter(userId, found.getString("id"));
        JSONObject answer = new JSONObject(found.toString()).put("__typename", "Message")
                .put("conversationId_userId", found.getString("conversationIdUserId"));
        answer.remove("conversationIdUserId");
        return answer;
    }

    /** UpdateConversationNotificationStatus: whether the user gets notifications of the conversation. */
    private Object notificationStatus(JSONObject variables) throws Exception {
        Map<String, JSONObject> mine = conversationsOf(variables.optString("userId"));
        JSONObject conversation = mine.get(variables.optString("conversationId"));
        if (conversation == null) return null;
        synchronized (mine) {
            conversation.put("notification", variables.optBoolean("status"));
        }
        JSONObject summary = summary(conversation);
        return new JSONObject().put("__typename", "UserConversation").put("id", summary.getString("id"))
                .put("conversationId", summary.getString("conversationId")).put("userId", summary.getString("userId"))
                .put("isAdmin", false).put("notification", summary.getBoolean("notification"))
                .put("lastMessageAt", summary.opt("lastMessageAt")).put("lastMessageText", summary.opt("lastMessageText"))
                .put("unread", summary.getInt("unread")).put("total", summary.getInt("total"));
    }

    /** The seed's in-app messages that follow up the message the user has read, each posted once. */
    private void postInAppMessagesAfter(String userId, String messageId) throws Exception {
        JSONArray campaigns = content.optJSONArray("inAppMessages");
        for (int i = 0; campaigns != null && i < campaigns.length(); i++) {
            JSONObject campaign = campaigns.getJSONObject(i);
            if (messageId.equals(campaign.optString("afterRead")) && posted.add(campaign.getString("id") + "/" + userId)) {
                later.schedule(() -> {
                    postInAppMessage(userId, campaign);
                    return null;
                }, campaign.optLong("delaySeconds"), TimeUnit.SECONDS);
            }
        }
    }

    /** Posts an in-app message (a seed campaign) to the user's in-app message subscription. */
    public void postInAppMessage(String userId, JSONObject campaign) throws Exception {
        String id = campaign.getString("id") + "-" + userId;
        JSONArray parts = new JSONArray(campaign.getJSONArray("parts").toString());
        for (int i = 0; i < parts.length(); i++) {
            // an image names its message, which the full-size preview reports
            if ("Image".equals(parts.getJSONObject(i).optString("type"))) parts.getJSONObject(i).put("messageId", id);
        }
        publish("OnCreateInappMessageForUser", userId, new JSONObject().put("__typename", "InappMessage")
                .put("id", id).put("messageParts", parts.toString())
                .put("createdTime", utc(System.currentTimeMillis())).put("from", "club-" + campaign.getInt("account"))
                .put("to", userId).put("campaignId", campaign.optString("campaignId", null))
                .put("messageType", campaign.getString("messageType")));
    }

    /** A copy of the user conversation with this id made last (the newest user's). */
    public JSONObject latestConversation(String conversationId) throws Exception {
        synchronized (created) {
            for (int i = created.size() - 1; i >= 0; i--) {
                if (created.get(i).getString("conversationId").equals(conversationId)) {
                    return new JSONObject(created.get(i).toString());
                }
            }
        }
        return null;
    }

    /** The seed's in-app message with this id. */
    public JSONObject inAppMessage(String id) throws Exception {
        JSONArray campaigns = content.optJSONArray("inAppMessages");
        for (int i = 0; campaigns != null && i < campaigns.length(); i++) {
            if (campaigns.getJSONObject(i).getString("id").equals(id)) return campaigns.getJSONObject(i);
        }
        return null;
    }

    private synchronized void publish(String operation, String key, JSONObject payload) throws Exception {
        events.add(new JSONObject().put("seq", events.size() + 1).put("operation", operation).put("key", key).put("payload", payload));
        notifyAll();
    }

    /**
     * A subscription's long poll: the first event after the subscription's cursor for this
     * operation and key, waiting for one up to POLL_MILLIS; without a cursor (a new
     * subscription), the current cursor at once. The cursor travels in "extensions".
     */
    private synchronized Object poll(JSONObject body, String key) throws Exception {
        String operation = body.getString("operationName");
        JSONObject extensions = body.optJSONObject("extensions");
        if (extensions == null || !extensions.has("cursor")) {
            return new JSONObject().put("data", JSONObject.NULL).put("extensions", new JSONObject().put("cursor", events.size()));
        }
        int cursor = extensions.getInt("cursor");
        long until = System.currentTimeMillis() + POLL_MILLIS;
        while (true) {
            for (int i = cursor; i < events.size(); i++) {
                JSONObject event = events.get(i);
                if (event.getString("operation").equals(operation) && event.getString("key").equals(key)) {
                    String field = Character.toLowerCase(operation.charAt(0)) + operation.substring(1);
                    return data(field, event.getJSONObject("payload")).put("extensions", new JSONObject().put("cursor", i + 1));
                }
            }
            long left = until - System.currentTimeMillis();
            if (left <= 0) {
                return new JSONObject().put("data", JSONObject.NULL).put("extensions", new JSONObject().put("cursor", events.size()));
            }
            wait(left);
        }
    }

    // ---- helpers ----------------------------------------------------------------------------

    /** The plain text of a message's parts: its title, or else its first text. */
    private static String textOf(JSONArray parts) throws Exception {
        for (String type : new String[] {"Title", "Text"}) {
            for (int i = 0; i < parts.length(); i++) {
                JSONObject part = parts.getJSONObject(i);
                if (type.equals(part.optString("type"))) return part.optString(type.equals("Title") ? "title" : "text");
            }
        }
        return "";
    }

    private static List<String> strings(JSONArray array) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) list.add(array.optString(i));
        return list;
    }

    static String utc(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }
}
