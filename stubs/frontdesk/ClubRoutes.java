// The server stand-in's club and location routes (see the route list at the top of FrontDeskServer):
// the location finder's nearest clubs and each club's occupancy, computed from seed.json's "clubs"
// and "sites" (each club's position, contacts, capacity and hourly visitor counts).
package frontdesk;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.DayOfWeek;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class ClubRoutes {
    private static final double EARTH_RADIUS_METRES = 6371000.0;

    private final JSONObject seed;

    ClubRoutes(JSONObject seed) {
        this.seed = seed;
    }

    /** The answer for one of these routes, or null when the request is not one of them. */
    Object answer(String method, String[] parts, JSONObject data) throws Exception {
        if (method.equals("GET") && parts.length == 3 && parts[0].equals("proxy") && parts[1].equals("locationFinder")
                && parts[2].equals("nearest")) {
            return nearest(data);
        }
        if (method.equals("GET") && parts.length == 4 && parts[0].equals("clubs") && parts[2].equals("occupancy")) {
            if (parts[3].equals("live")) return live(parts[1]);
            if (parts[3].equals("trend")) return trend(parts[1]);
        }
        return null;
    }

    /**
     * ServiceRequest 10: the clubs within "radius" metres of the position sent, nearest first, each with its
     * distance in metres, under "data" (an empty list when none is that near).
     */
    private Object nearest(JSONObject data) throws Exception {
        if (!data.has("latitude") || !data.has("longitude")) return 400;
        double latitude = data.getDouble("latitude");
        double longitude = data.getDouble("longitude");
        double radius = data.optDouble("radius", 50000.0);
        List<JSONObject> found = new ArrayList<>();
        JSONArray clubs = seed.getJSONArray("clubs");
        for (int i = 0; i < clubs.length(); i++) {
            JSONObject club = clubs.getJSONObject(i);
            JSONObject site = site(club.getInt("id"));
            if (site == null) continue;
            double distance = distance(latitude, longitude, site.getDouble("latitude"), site.getDouble("longitude"));
            if (distance > radius) continue;
            found.add(new JSONObject().put("id", club.getInt("id")).put("name", club.getString("name"))
                    .put("street", club.getString("street")).put("postcode", club.getString("zip"))
                    .put("city", club.getString("city")).put("phone", site.getString("phone"))
                    .put("email", site.getString("email")).put("websiteUrl", site.getString("websiteUrl"))
                    .put("latitude", site.getDouble("latitude")).put("longitude", site.getDouble("longitude"))
                    .put("distance", Math.round(distance)).put("timezone", site.getString("timezone")));
        }
        found.sort(Comparator.comparingDouble(location -> location.optDouble("distance")));
        return new JSONObject().put("data", new JSONArray(found));
    }

    /** OccupancyLiveRequest: the visitors in the club now, by its hourly counts for this hour of today. */
    private Object live(String clubId) throws Exception {
        JSONObject site = site(Integer.parseInt(clubId));
        if (site == null) return 404;
        ZonedDateTime now = ZonedDateTime.now(ZoneId.of(site.getString("timezone")));
        return new JSONObject().put("clubId", clubId).put("capacity", site.getInt("capacity"))
                .put("liveCount", counts(site, now.getDayOfWeek()).getInt(now.getHour())).put("status", "live")
                .put("timestamp", now.withNano(0).toOffsetDateTime().toString());
    }

    /**
     * OccupancyTrendRequest: the week from Monday to Sunday, each day with its hourly counts, its peak and its
     * average over the open hours. Today is flagged; its hours before now are historical, this hour live, the
     * rest predicted, as are the days after today.
     */
    private Object trend(String clubId) throws Exception {
        JSONObject site = site(Integer.parseInt(clubId));
        if (site == null) return 404;
        ZonedDateTime now = ZonedDateTime.now(ZoneId.of(site.getString("timezone")));
        JSONArray days = new JSONArray();
        for (DayOfWeek day : DayOfWeek.values()) {
            JSONArray counts = counts(site, day);
            int compared = day.compareTo(now.getDayOfWeek());
            JSONArray hours = new JSONArray();
            int peak = 0;
            int peakHour = 0;
            int total = 0;
            int open = 0;
            for (int hour = 0; hour < 24; hour++) {
                int count = counts.getInt(hour);
                String type = compared < 0 || (compared == 0 && hour < now.getHour()) ? "historical"
                        : compared == 0 && hour == now.getHour() ? "live" : "predicted";
                hours.put(new JSONObject().put("hour", hour).put("count", count).put("type", type));
                if (count > peak) {
                    peak = count;
                    peakHour = hour;
                }
                if (count > 0) {
                    total += count;
                    open++;
                }
            }
            days.put(new JSONObject().put("day", day.getDisplayName(TextStyle.FULL, Locale.ENGLISH))
                    .put("isToday", compared == 0).put("hours", hours).put("peakExpected", peak)
                    .put("peakExpectedTime", String.format(Locale.ENGLISH, "at %02d:00", peakHour))
                    .put("averagePerHour", open == 0 ? 0 : total / open));
        }
        return new JSONObject().put("clubId", clubId).put("days", days);
    }

    /** The club's hourly counts for a day of the week: its weekday, Saturday or Sunday profile. */
    private static JSONArray counts(JSONObject site, DayOfWeek day) throws Exception {
        JSONObject hours = site.getJSONObject("hours");
        return day == DayOfWeek.SATURDAY ? hours.getJSONArray("saturday")
                : day == DayOfWeek.SUNDAY ? hours.getJSONArray("sunday") : hours.getJSONArray("weekday");
    }

    private JSONObject site(int clubId) {
        JSONObject sites = seed.optJSONObject("sites");
        return sites == null ? null : sites.optJSONObject(String.valueOf(clubId));
    }

    /** The great-circle distance between two positions, in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_METRES * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
