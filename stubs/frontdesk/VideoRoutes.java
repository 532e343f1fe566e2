// The server stand-in's video routes (see FrontDeskServer): the shop front's sections, playlists,
// videos, live streams, tags and tag filters, computed from seed.json's "video" key, and each
// user's favourites, recently viewed and completed videos, stored as the app asks for them and as
// the player fetches a video's media (stubs/frontdesk/media: an HLS playlist and its segments).
package frontdesk;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import static frontdesk.FrontDeskServer.route;

final class VideoRoutes {
    /** Links of the shop front's screens on the app's own web host, resolved by GET proxy/deepLink/info. */
    static final String LINK_BASE = "https://myfitapp.example/video/";
    private static final String IMAGE_BASE = "https://frontdesk.example/api/v1/content/image/";
    private static final String MEDIA_BASE = "https://frontdesk.example/api/v1/media/";
    private static final int PAGE_SIZE = 20;

    private final JSONObject seed;
    private final JSONObject video;
    private final Map<String, JSONObject> users;
    private final File media;
    /** Users in the order this area first saw them; requests that name no user are the newest one's. */
    private final Set<String> seenUsers = new LinkedHashSet<>();
    /** Per user: video id to when it was favourited, saved and read in that order. */
    private final Map<String, Map<String, Long>> favourites = new ConcurrentHashMap<>();
    /** Per user: video id to when the player last fetched its media's first segment. */
    private final Map<String, Map<String, Long>> viewed = new ConcurrentHashMap<>();
    /** Per user: video id to when the player last fetched its media's last segment. */
    private final Map<String, Map<String, Long>> completed = new ConcurrentHashMap<>();

    VideoRoutes(JSONObject seed, Map<String, JSONObject> users) {
        this.seed = seed;
        this.video = seed.optJSONObject("video") != null ? seed.optJSONObject("video") : new JSONObject();
        this.users = users;
        this.media = new File(new File(System.getProperty("frontdesk.seed", "stubs/frontdesk/seed.json")).getParentFile(), "media");
    }

    /** The answer for one request of this area, or null when no route of it matches. */
    Object answer(String method, String[] p, JSONObject data) throws Exception {
        seeUsers();
        if (route(method, p, "GET bradalor/*")) return shopFront(p[1]);
        if (route(method, p, "GET bradalor/*/filter")) return filterConfig(p[1]);
        if (route(method, p, "GET bradalor-widget/*")) return playlist(p[1]);
        if (route(method, p, "GET bradalor-widget/*/livestreams")) return liveStreams(p[1], data);
        if (route(method, p, "GET tag/*")) return tag(p[1], data);
        if (route(method, p, "POST tag-filter-content")) return filtered(data);
        if (route(method, p, "POST tag-filter-content-count")) return new JSONObject().put("totalCount", matching(data).size());
        if (route(method, p, "GET user/userLibrary")) return library(data);
        if (route(method, p, "GET favorite-videos")) return new JSONObject().put("results", page(favourites, currentUser(), data.optInt("page", 1), false));
        if (route(method, p, "POST favorite-videos")) return favourite(data.optString("videoId"), true);
        if (route(method, p, "DELETE favorite-videos")) return favourite(data.optString("videoId"), false);
        if (route(method, p, "GET user/*/videoHistory")) return new JSONObject().put("videos", page(viewed, p[1], data.optInt("pageNo", 1), true));
        if (route(method, p, "GET user/*/workoutHistory")) return new JSONObject().put("videos", page(completed, p[1], data.optInt("pageNo", 1), true));
        if (route(method, p, "GET streams/*/info")) return stream(p[1]);
        if (route(method, p, "GET proxy/deepLink/info")) return deepLink(data.optString("url"));
        return null;
    }

    // ---- the seed --------------------------------------------------------------------------

    private static JSONObject byId(JSONArray items, String id) throws Exception {
        for (int i = 0; items != null && i < items.length(); i++) {
            if (items.getJSONObject(i).getString("id").equals(id)) return items.getJSONObject(i);
        }
        return null;
    }

    private JSONObject videoOf(String id) throws Exception {
        return byId(video.optJSONArray("videos"), id);
    }

    private JSONObject liveOf(String id) throws Exception {
        return byId(video.optJSONArray("liveStreams"), id);
    }

    /** A tag with its group's id and title, or null. */
    private JSONObject tagOf(String id) throws Exception {
        JSONArray groups = video.optJSONArray("tagGroups");
        for (int i = 0; groups != null && i < groups.length(); i++) {
            JSONObject tag = byId(groups.getJSONObject(i).getJSONArray("tags"), id);
            if (tag != null) {
                return new JSONObject(tag.toString()).put("groupId", groups.getJSONObject(i).getString("id"))
                        .put("groupTitle", groups.getJSONObject(i).getString("title"));
            }
        }
        return null;
    }

    /** The shop front a widget belongs to. */
    private JSONObject shopOfWidget(String widgetId) throws Exception {
        JSONArray shops = video.optJSONArray("shopFronts");
        for (int i = 0; shops != null && i < shops.length(); i++) {
            JSONArray widgets = shops.getJSONObject(i).getJSONArray("widgets");
            for (int j = 0; j < widgets.length(); j++) {
                if (widgets.getString(j).equals(widgetId)) return shops.getJSONObject(i);
            }
        }
        return null;
    }

    /** The id of the club module (type SHOP_FRONT) whose bradalorId is this shop front. */
    private long moduleOf(String shopId) throws Exception {
        JSONArray clubs = seed.getJSONArray("clubs");
        for (int i = 0; i < clubs.length(); i++) {
            JSONArray modules = clubs.getJSONObject(i).optJSONArray("modules");
            for (int j = 0; modules != null && j < modules.length(); j++) {
                if (shopId.equals(modules.getJSONObject(j).optString("bradalorId")) && modules.getJSONObject(j).getInt("type") == 47) {
                    return modules.getJSONObject(j).getLong("id");
                }
            }
        }
        return 0;
    }

    /** The shop front's first one (all seed videos belong to it). */
    private JSONObject firstShop() throws Exception {
        return video.getJSONArray("shopFronts").getJSONObject(0);
    }

    private String link(JSONObject shop, String path) throws Exception {
        return LINK_BASE + moduleOf(shop.getString("id")) + "/" + path;
    }

    // ---- the media -------------------------------------------------------------------------

    /** The playlist's segments with their lengths in seconds, in order. */
    private List<Object[]> segments() throws Exception {
        List<Object[]> segments = new ArrayList<>();
        double length = 0;
        for (String line : Files.readAllLines(new File(media, video.getString("media") + ".m3u8").toPath())) {
            if (line.startsWith("#EXTINF:")) {
                length = Double.parseDouble(line.substring(8).split(",")[0]);
            } else if (!line.isBlank() && !line.startsWith("#")) {
                segments.add(new Object[]{line.trim(), length});
            }
        }
        return segments;
    }

    /** The media's length in milliseconds: its segments' lengths added up. */
    private int duration() throws Exception {
        double seconds = 0;
        for (Object[] segment : segments()) seconds += (Double) segment[1];
        return (int) Math.round(seconds * 1000);
    }

    /**
     * GET media/<video>/<file> (the player, with the headers the app gives its video view): the
     * playlist, or one of its segments. The first segment fetched for a member (x-mfa-id) marks the
     * video (x-stream-id) viewed, the last one completed.
     */
    void media(HttpExchange exchange, List<String> requests) throws IOException {
        try {
            answerMedia(exchange, requests);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private void answerMedia(HttpExchange exchange, List<String> requests) throws Exception {
        String[] parts = exchange.getRequestURI().getPath().replaceFirst("^/api/v1/media/", "").split("/");
        requests.add(exchange.getRequestMethod() + " media/" + String.join("/", parts));
        String memberId = exchange.getRequestHeaders().getFirst("x-mfa-id");
        String streamId = exchange.getRequestHeaders().getFirst("x-stream-id");
        byte[] body = null;
        String type = "application/vnd.apple.mpegurl";
        if (parts.length == 2 && (videoOf(parts[0]) != null || liveOf(parts[0]) != null)) {
            String base = video.getString("media");
            List<Object[]> segments = segments();
            if (parts[1].equals("index.m3u8")) {
                body = Files.readAllBytes(new File(media, base + ".m3u8").toPath());
            }
            for (int i = 0; i < segments.size(); i++) {
                if (parts[1].equals(segments.get(i)[0])) {
                    body = Files.readAllBytes(new File(media, (String) segments.get(i)[0]).toPath());
                    type = "video/mp2t";
                    if (memberId != null && parts[0].equals(streamId)) {
                        if (i == 0) stamp(viewed, memberId, streamId);
                        if (i == segments.size() - 1) stamp(completed, memberId, streamId);
                    }
                }
            }
        }
        int status = body == null ? 404 : 200;
        if (body == null) body = new byte[0];
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void stamp(Map<String, Map<String, Long>> store, String userId, String videoId) {
        Map<String, Long> mine = store.computeIfAbsent(userId, id -> new LinkedHashMap<>());
        synchronized (mine) {
            mine.remove(videoId);
            mine.put(videoId, System.currentTimeMillis());
        }
    }

    // ---- users -----------------------------------------------------------------------------

    /**
     * Notes the users created since the last request (FrontDeskServer asks this class first, for
     * every request), so that they are kept in the order they were created.
     */
    private synchronized void seeUsers() {
        for (String id : users.keySet()) seenUsers.add(id);
    }

    /**
     * The user of a request that names none (favourites, the library): the newest user. The
     * stand-in does not check the request signatures by which the back end knows its caller.
     */
    private synchronized String currentUser() {
        seeUsers();
        String newest = null;
        for (String id : seenUsers) newest = id;
        return newest;
    }

    private boolean isFavourite(String videoId) {
        String user = currentUser();
        Map<String, Long> mine = user == null ? null : favourites.get(user);
        return mine != null && mine.containsKey(videoId);
    }

    private Object favourite(String videoId, boolean add) throws Exception {
        String user = currentUser();
        if (videoOf(videoId) == null || user == null) return 404;
        if (add) {
            stamp(favourites, user, videoId);
        } else {
            Map<String, Long> mine = favourites.get(user);
            if (mine != null) synchronized (mine) { mine.remove(videoId); }
        }
        return new JSONObject().put("videoId", videoId).put("isFavorite", add);
    }

    /** A page of a user's stored videos, newest first; history items carry when it happened. */
    private JSONArray page(Map<String, Map<String, Long>> store, String userId, int page, boolean withTime) throws Exception {
        List<Map.Entry<String, Long>> entries = new ArrayList<>();
        Map<String, Long> mine = userId == null ? null : store.get(userId);
        if (mine != null) synchronized (mine) { entries.addAll(mine.entrySet()); }
        JSONArray answer = new JSONArray();
        for (int i = entries.size() - 1 - (Math.max(page, 1) - 1) * PAGE_SIZE, n = 0; i >= 0 && n < PAGE_SIZE; i--, n++) {
            JSONObject item = item(firstShop(), videoOf(entries.get(i).getKey()));
            if (withTime) item.put("sessionStart", utc(entries.get(i).getValue()));
            answer.put(item);
        }
        return answer;
    }

    // ---- the shop front --------------------------------------------------------------------

    private static String utc(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    private static long parseUtc(String text) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.parse(text).getTime();
    }

    private static String image(String name) {
        return IMAGE_BASE + name + ".png";
    }

    /** A video as a list cell (StreamItem): its poster, length and the link to its detail. */
    private JSONObject item(JSONObject shop, JSONObject video) throws Exception {
        return new JSONObject().put("streamId", video.getString("id")).put("title", video.getString("title"))
                .put("subTitle", video.getString("subTitle")).put("image", new JSONObject().put("high", image("video-" + video.getString("id"))))
                .put("duration", duration()).put("url", link(shop, "video/" + video.getString("id")));
    }

    /** Today's class of a live stream (UTC), from its daily time. */
    private static long startToday(JSONObject live, long day) throws Exception {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTimeInMillis(day);
        String[] time = live.getString("time").split(":");
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(time[1]));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private static String liveStatus(JSONObject live, long start) throws Exception {
        long now = System.currentTimeMillis();
        return now < start ? "WAIT" : now < start + live.getInt("minutes") * 60000L ? "LIVE" : "DONE";
    }

    /** A live class as a list cell: when it starts, and the link that opens it in the player. */
    private JSONObject liveItem(JSONObject shop, JSONObject live, long start) throws Exception {
        return new JSONObject().put("streamId", live.getString("id")).put("title", live.getString("title"))
                .put("subTitle", live.getString("subTitle")).put("image", new JSONObject().put("high", image("live-" + live.getString("id"))))
                .put("isLive", "LIVE".equals(liveStatus(live, start))).put("plannedStart", utc(start))
                .put("sessionStart", utc(start)).put("url", link(shop, "stream/" + live.getString("id")));
    }

    private static JSONObject options(String type) throws Exception {
        JSONObject options = new JSONObject().put("layoutType", "horizontal").put("spacing", 10).put("margin", 16)
                .put("imageAspectRatio", 0.56).put("imageCornerRadius", true);
        switch (type) {
            case "livestream.strip.large": return options.put("size", "large").put("captionType", "OVERLAY");
            case "video.strip.medium": return options.put("size", "medium").put("captionType", "INLINE");
            case "video.strip.small": return options.put("size", "small").put("captionType", "INLINE");
            default: return options.put("size", "small");
        }
    }

    /** A section of the shop front (VideoStrip): its header with the "view all" link, and its cells. */
    private JSONObject section(JSONObject shop, JSONObject widget) throws Exception {
        String type = widget.getString("type");
        JSONArray items = new JSONArray();
        JSONObject header = new JSONObject().put("title", widget.getString("title"));
        if (type.startsWith("livestream")) {
            JSONArray streams = widget.getJSONArray("streams");
            for (int i = 0; i < streams.length(); i++) {
                JSONObject live = liveOf(streams.getString(i));
                items.put(liveItem(shop, live, startToday(live, System.currentTimeMillis())));
            }
            header.put("viewAll", new JSONObject().put("label", widget.getString("viewAll")).put("url", link(shop, "livestreams/" + widget.getString("id"))));
        } else if (type.startsWith("tag")) {
            JSONArray tags = widget.getJSONArray("tags");
            for (int i = 0; i < tags.length(); i++) {
                JSONObject tag = tagOf(tags.getString(i));
                items.put(new JSONObject().put("streamId", tag.getString("id")).put("title", tag.getString("title"))
                        .put("url", link(shop, "tag/" + tag.getString("id"))));
            }
        } else {
            JSONArray videos = widget.getJSONArray("videos");
            for (int i = 0; i < videos.length(); i++) items.put(item(shop, videoOf(videos.getString(i))));
            header.put("viewAll", new JSONObject().put("label", widget.getString("viewAll")).put("url", link(shop, "playlist/" + widget.getString("id"))));
        }
        return new JSONObject().put("id", widget.getString("id")).put("name", widget.getString("title")).put("type", type)
                .put("header", header).put("options", options(type)).put("items", items);
    }

    /** BradalorRequest: the shop front's sections and which history sections it offers. */
    private Object shopFront(String shopId) throws Exception {
        JSONObject shop = byId(video.optJSONArray("shopFronts"), shopId);
        if (shop == null) return 404;
        JSONArray widgets = new JSONArray();
        JSONArray ids = shop.getJSONArray("widgets");
        for (int i = 0; i < ids.length(); i++) {
            widgets.put(section(shop, byId(video.getJSONArray("widgets"), ids.getString(i))));
        }
        return new JSONObject().put("id", shopId).put("name", shop.getString("name")).put("config", shop.getJSONObject("config"))
                .put("widgets", widgets);
    }

    /** BradalorWidgetRequest 1: one playlist with all its videos, for its "view all" page. */
    private Object playlist(String widgetId) throws Exception {
        JSONObject widget = byId(video.optJSONArray("widgets"), widgetId);
        JSONObject shop = shopOfWidget(widgetId);
        if (widget == null || shop == null || !widget.has("videos")) return 404;
        JSONObject answer = section(shop, widget);
        JSONObject first = videoOf(widget.getJSONArray("videos").getString(0));
        answer.getJSONObject("header").put("subTitle", widget.getString("subTitle")).put("description", widget.getString("description"))
                .put("thumbnail", new JSONObject().put("high", image("video-" + first.getString("id"))));
        return answer.put("options", options(widget.getString("type")).put("layoutType", "vertical"));
    }

    /** BradalorWidgetRequest 0: the widget's live classes that start between startTime and endTime. */
    private Object liveStreams(String widgetId, JSONObject data) throws Exception {
        JSONObject widget = byId(video.optJSONArray("widgets"), widgetId);
        JSONObject shop = shopOfWidget(widgetId);
        if (widget == null || shop == null || !widget.has("streams")) return 404;
        long from = data.has("startTime") ? parseUtc(data.getString("startTime")) : System.currentTimeMillis();
        long to = data.has("endTime") ? parseUtc(data.getString("endTime")) : from + 86400000L;
        JSONArray items = new JSONArray();
        for (long day = from - 86400000L; day <= to; day += 86400000L) {
            JSONArray streams = widget.getJSONArray("streams");
            for (int i = 0; i < streams.length(); i++) {
                JSONObject live = liveOf(streams.getString(i));
                long start = startToday(live, day);
                if (start >= from && start <= to) items.put(liveItem(shop, live, start));
            }
        }
        JSONObject answer = section(shop, widget).put("items", items);
        return answer.put("options", options(widget.getString("type")).put("layoutType", "vertical"));
    }

    /** BradalorWidgetRequest 2 (TagListActivity): a tag's page with its videos and the filters' link. */
    private Object tag(String tagId, JSONObject data) throws Exception {
        JSONObject tag = tagOf(tagId);
        if (tag == null) return 404;
        JSONObject shop = byId(video.optJSONArray("shopFronts"), data.optString("bradalorId"));
        if (shop == null) shop = firstShop();
        JSONArray videos = new JSONArray();
        JSONArray all = video.getJSONArray("videos");
        for (int i = 0; i < all.length(); i++) {
            if (tags(all.getJSONObject(i)).contains(tagId)) videos.put(item(shop, all.getJSONObject(i)));
        }
        return new JSONObject().put("id", tagId).put("tagGroupId", tag.getString("groupId")).put("name", tag.getString("title"))
                .put("title", tag.getString("title")).put("subTitle", tag.getString("groupTitle"))
                .put("description", tag.getString("description")).put("filterUrl", link(shop, "filter"))
                .put("thumbnail", new JSONObject().put("high", image("tag-" + tagId))).put("videos", videos);
    }

    private static List<String> tags(JSONObject video) throws Exception {
        List<String> tags = new ArrayList<>();
        JSONArray array = video.optJSONArray("tags");
        for (int i = 0; array != null && i < array.length(); i++) tags.add(array.getString(i));
        return tags;
    }

    /** TagFilterRequest: the shop front's tag groups as filter sections, each tag a chip. */
    private Object filterConfig(String shopId) throws Exception {
        JSONObject shop = byId(video.optJSONArray("shopFronts"), shopId);
        if (shop == null) return 404;
        JSONArray widgets = new JSONArray();
        JSONArray groups = video.getJSONArray("tagGroups");
        for (int i = 0; i < groups.length(); i++) {
            JSONObject group = groups.getJSONObject(i);
            JSONArray items = new JSONArray();
            JSONArray tags = group.getJSONArray("tags");
            for (int j = 0; j < tags.length(); j++) {
                items.put(new JSONObject().put("id", tags.getJSONObject(j).getString("id")).put("title", tags.getJSONObject(j).getString("title")));
            }
            widgets.put(new JSONObject().put("tagGroupId", group.getString("id")).put("title", group.getString("title"))
                    .put("style", new JSONObject().put("type", "plain").put("colorMode", "multi").put("spacing", 8).put("padding", 16))
                    .put("items", items));
        }
        return new JSONObject().put("id", shop.getString("filterConfigId")).put("tagFilterConfigWidgets", widgets);
    }

    /** The videos that have, for every tag group named in the request, one of its chosen tags. */
    private List<JSONObject> matching(JSONObject data) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        JSONArray all = video.getJSONArray("videos");
        JSONArray groups = video.getJSONArray("tagGroups");
        for (int i = 0; i < all.length(); i++) {
            List<String> tags = tags(all.getJSONObject(i));
            boolean matches = true;
            for (int g = 0; g < groups.length(); g++) {
                JSONArray chosen = data.optJSONArray(groups.getJSONObject(g).getString("id"));
                if (chosen == null || chosen.length() == 0) continue;
                boolean any = false;
                for (int c = 0; c < chosen.length(); c++) any |= tags.contains(chosen.getString(c));
                matches &= any;
            }
            if (matches) found.add(all.getJSONObject(i));
        }
        return found;
    }

    /** UserContentRequest 2: the matching videos. */
    private Object filtered(JSONObject data) throws Exception {
        JSONObject shop = byId(video.optJSONArray("shopFronts"), data.optString("bradalorId"));
        if (shop == null) shop = firstShop();
        JSONArray items = new JSONArray();
        for (JSONObject found : matching(data)) items.put(item(shop, found));
        return new JSONObject().put("video", new JSONObject().put("items", items));
    }

    /** ApiRequest 0: the user's library, a section for each history the app asks for that holds videos. */
    private Object library(JSONObject data) throws Exception {
        JSONObject shop = firstShop();
        String user = currentUser();
        JSONArray widgets = new JSONArray();
        Object[][] sections = {
                {"recentlyViewedEnabled", viewed, "Recently viewed", "recent"},
                {"favouritesEnabled", favourites, "Favourites", "favourites"},
                {"workoutsEnabled", completed, "Completed workouts", "completed"}};
        for (Object[] section : sections) {
            if (!"true".equals(data.optString((String) section[0]))) continue;
            @SuppressWarnings("unchecked")
            JSONArray items = page((Map<String, Map<String, Long>>) section[1], user, 1, false);
            if (items.length() == 0) continue;
            widgets.put(new JSONObject().put("id", section[3]).put("name", section[2]).put("type", "video.strip.medium")
                    .put("header", new JSONObject().put("title", section[2])
                            .put("viewAll", new JSONObject().put("label", "View all").put("url", link(shop, (String) section[3]))))
                    .put("options", options("video.strip.medium")).put("items", items));
        }
        return new JSONObject().put("widgets", widgets);
    }

    /** AccountRequest 3: a video or live class for the player and the detail page. */
    private Object stream(String id) throws Exception {
        JSONObject found = videoOf(id);
        JSONObject live = liveOf(id);
        if (found == null && live == null) return 404;
        JSONObject source = found != null ? found : live;
        JSONArray tags = new JSONArray();
        for (String tagId : tags(source)) {
            JSONObject tag = tagOf(tagId);
            tags.put(new JSONObject().put("id", tagId).put("title", tag.getString("title")));
        }
        JSONObject answer = new JSONObject().put("id", id).put("name", source.getString("title")).put("title", source.getString("title"))
                .put("subTitle", source.getString("subTitle")).put("description", source.getString("description"))
                .put("posterImage", new JSONObject().put("high", image((found != null ? "video-" : "live-") + id)))
                .put("hlsUrl", MEDIA_BASE + id + "/index.m3u8").put("licence", "stream.play").put("tags", tags)
                .put("commentConfig", new JSONObject().put("commentsEnabled", false).put("reactionsEnabled", false));
        if (found != null) {
            return answer.put("type", "VOD").put("status", "NONE").put("duration", duration()).put("isFavorite", isFavourite(id));
        }
        long start = startToday(live, System.currentTimeMillis());
        return answer.put("type", "LIVE").put("status", liveStatus(live, start)).put("plannedStart", utc(start)).put("viewersCount", 0);
    }

    /**
     * ServiceRequest 8 (GET, the link in "url"): a link of the shop front (LINK_BASE<module>/<screen>[/<id>]) as the app link
     * of its screen in its module (module/<module>/<screen>[/<id>]); other links are not this area's.
     */
    private Object deepLink(String url) throws Exception {
        if (url == null || !url.startsWith(LINK_BASE)) return null;
        String path = url.substring(LINK_BASE.length()).replaceAll("[?#].*$", "");
        return new JSONObject().put("appUrl", "module/" + path).put("url", url);
    }
}
