// The home shell's routes of the server stand-in (FrontDeskServer): the home screen's theme and
// bottom navigation, screen modules' tiles, universal-link lookups, dynamic tile content, the AUTO club
// switch and the developer console password. Computed from seed.json's "shell" entry and its clubs.
package frontdesk;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;

final class ShellRoutes {
    private final FrontDeskServer server;

    ShellRoutes(FrontDeskServer server) {
        this.server = server;
    }

    /** The answer to a shell route, or null when the request is not one of them. */
    Object answer(String method, String[] parts, JSONObject data) throws Exception {
        if (FrontDeskServer.route(method, parts, "GET proxy/mob/homeScreen/*")) {
            return withBottomNavigation(server.homeScreen(parts[3], data.optInt("w")), parts[3]);
        }
        if (FrontDeskServer.route(method, parts, "GET proxy/mob/screen/*")) return screen(parts[3], data.optInt("w"));
        if (FrontDeskServer.route(method, parts, "GET proxy/deepLink/info")) return deepLink(data.optString("url"));
        if (FrontDeskServer.route(method, parts, "POST dynamicTileData")) return dynamicTileData(data);
        if (FrontDeskServer.route(method, parts, "GET user/*/clubs") && data.has("moduleId")) {
            return autoClubs(data.optString("moduleId"));
        }
        if (FrontDeskServer.route(method, parts, "GET proxy/Console/enableConsole/*")) return enableConsole(parts[3]);
        return null;
    }

    private JSONObject shell() throws Exception {
        return server.seed.getJSONObject("shell");
    }

    /**
     * HomeScreenRequest: the home screen with the club's theme colours and its bottom navigation,
     * each tab a tile whose linked module the tab opens ("bookings" is the one the app reads).
     */
    private Object withBottomNavigation(Object home, String clubId) throws Exception {
        JSONObject tabs = shell().getJSONObject("bottomNavigation").optJSONObject(clubId);
        JSONObject club = server.club(clubId);
        if (!(home instanceof JSONObject) || tabs == null || club == null) return home;
        JSONObject colors = shell().getJSONObject("theme").optJSONObject(clubId);
        if (colors != null) ((JSONObject) home).put("theme", new JSONObject().put("colors", colors));
        JSONObject navigation = new JSONObject();
        for (Iterator<String> names = tabs.keys(); names.hasNext(); ) {
            String name = names.next();
            JSONObject tab = tabs.getJSONObject(name);
            navigation.put(name, new JSONObject().put("id", tab.getLong("id")).put("type", 1).put("visible", true)
                    .put("selectable", true).put("linkedModule", linkedModule(club, tab.getLong("module"))));
        }
        return ((JSONObject) home).put("bottomNavigation", navigation);
    }

    /**
     * HomeLayoutRequest (a SCREEN_MODULE's HomeFragment): the screen's tiles on the same grid as
     * the home screen's; a tile with dynamic content is a type 2 tile carrying its config.
     */
    private Object screen(String screenId, int width) throws Exception {
        JSONObject screen = shell().getJSONObject("screens").optJSONObject(screenId);
        JSONObject club = screen == null ? null : server.club(String.valueOf(screen.getInt("club")));
        if (club == null) return new JSONObject().put("responseStatus", "ERROR").put("errorId", 5);
        JSONObject layout = server.seed.getJSONObject("app").getJSONObject("layout");
        int cell = (width > 0 ? width : layout.getInt("width")) / layout.getInt("columns");
        JSONArray tiles = new JSONArray();
        JSONArray seedTiles = screen.getJSONArray("tiles");
        int bottom = 0;
        for (int i = 0; i < seedTiles.length(); i++) {
            JSONObject tile = seedTiles.getJSONObject(i);
            bottom = Math.max(bottom, (tile.getInt("row") + tile.getInt("rows")) * cell);
            JSONObject json = FrontDeskServer.tileJson(club, tile, cell)
                    .put("linkedModule", linkedModule(club, tile.getLong("module")));
            if (tile.has("dynamicContent")) {
                json.put("type", 2).put("dynamicContentConfig", tile.getJSONObject("dynamicContent"));
            }
            tiles.put(json);
        }
        return new JSONObject().put("layoutAttr", new JSONObject().put("bgColor", screen.getString("bgColor"))
                .put("visibleContentHeight", bottom)).put("tiles", tiles);
    }

    /** A module as the app reads it; a FIXED club switch carries the club it switches to. */
    private JSONObject linkedModule(JSONObject club, long moduleId) throws Exception {
        JSONObject module = FrontDeskServer.moduleJson(club, FrontDeskServer.module(club, moduleId));
        if (module.has("switchToClub")) {
            module.put("club", FrontDeskServer.clubJson(server.club(String.valueOf(module.remove("switchToClub")))));
        }
        return module;
    }

    /**
     * ServiceRequest type 8 (ModuleLoaderActivity): what a link opens, as DeepLinkInfo reads it.
     * A universal link of the seed gives its app url; one of the app's own links gives itself
     * without its scheme; any other link is unknown (404).
     */
    private Object deepLink(String url) throws Exception {
        JSONArray links = shell().getJSONArray("universalLinks");
        for (int i = 0; i < links.length(); i++) {
            JSONObject link = links.getJSONObject(i);
            if (link.getString("url").equalsIgnoreCase(url)) {
                return new JSONObject().put("appUrl", link.getString("appUrl")).put("url", url);
            }
        }
        String scheme = url.contains("://") ? url.substring(0, url.indexOf("://")).toLowerCase() : "";
        if (scheme.equals("mfa") || scheme.equals("mfamyfitapp") || scheme.equals("myfitapp")) {
            return new JSONObject().put("appUrl", url.substring(url.indexOf("://") + 3)).put("url", url);
        }
        return 404;
    }

    /**
     * ApiRequest 12 (BaseFragment.loadDynamicContent): for each tile id sent, the values of its
     * data set; the "club" data set gives the club's name and address.
     */
    private JSONObject dynamicTileData(JSONObject data) throws Exception {
        JSONObject answer = new JSONObject();
        for (Iterator<String> ids = data.keys(); ids.hasNext(); ) {
            String tileId = ids.next();
            JSONObject request = data.optJSONObject(tileId);
            if (request == null || !"club".equals(request.optString("dataSet"))) continue;
            JSONObject params = request.optJSONObject("params");
            JSONObject club = server.club(params == null ? "" : params.optString("clubId"));
            if (club == null) continue;
            answer.put(tileId, new JSONObject().put("clubName", club.getString("name"))
                    .put("clubAddress", club.getString("street") + ", " + club.getString("zip") + " " + club.getString("city")));
        }
        return answer;
    }

    /** ApiRequest 5 with a moduleId (an AUTO club switch): the clubs that module's switch assigns. */
    private Object autoClubs(String moduleId) throws Exception {
        JSONArray ids = shell().getJSONObject("autoClubSwitch").optJSONArray(moduleId);
        if (ids == null) return 404;
        JSONArray clubs = new JSONArray();
        for (int i = 0; i < ids.length(); i++) {
            JSONObject club = server.club(ids.getString(i));
            if (club != null) clubs.put(FrontDeskServer.clubJson(club));
        }
        return clubs;
    }

    /** EnableConsoleRequest: the developer console opens for the seed's password only. */
    private JSONObject enableConsole(String password) throws Exception {
        return new JSONObject().put("data", new JSONObject()
                .put("status", shell().getString("consolePassword").equals(password)));
    }
}
