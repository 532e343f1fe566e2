// The access area's routes of the server stand-in (see the route list at the top of FrontDeskServer):
// the doors' links, the door access requests, and the web pages and files the app's web views and
// PDF viewer load, computed from seed.json's "access" key, its clubs, members and sites.
package frontdesk;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AccessRoutes {
    private final JSONObject seed;
    /** Each door opened, as "door member", in order. */
    public final List<String> entries = Collections.synchronizedList(new ArrayList<>());

    AccessRoutes(JSONObject seed) {
        this.seed = seed;
    }

    /** The answer to an access route, or null when the request is not one of them. */
    Object answer(String method, String[] parts, JSONObject data) throws Exception {
        if (FrontDeskServer.route(method, parts, "GET proxy/deepLink/info")) return doorLink(data.optString("url"));
        if (FrontDeskServer.route(method, parts, "POST particles/*/accessRequest")) return accessRequest(parts[1], data);
        if (FrontDeskServer.route(method, parts, "GET pages/*")) return page(parts[1]);
        if (FrontDeskServer.route(method, parts, "GET files/*")) return file(parts[1]);
        return null;
    }

    private JSONObject access() throws Exception {
        return seed.getJSONObject("access");
    }

    /**
     * ServiceRequest 8 (BaseActivity.openAppLink, ModuleLoaderActivity): a door's link gives the
     * door access module and the door's particle and code as the link's params; any other link is
     * not a door's (null, for the other routes).
     */
    private Object doorLink(String url) throws Exception {
        JSONArray doors = access().getJSONArray("doors");
        for (int i = 0; i < doors.length(); i++) {
            JSONObject door = doors.getJSONObject(i);
            if (door.getString("link").equalsIgnoreCase(url)) {
                return new JSONObject().put("appUrl", "module/" + door.getInt("module")).put("url", url)
                        .put("params", new JSONObject().put("p", door.getString("id")).put("c", door.getString("code")));
            }
        }
        return null;
    }

    /**
     * ParticleAccessRequest (AccessControlActivity): the door opens for a card with entry rights to
     * it ("Success"); a wrong code answers with the request's mismatch marker, a card without the
     * right with a refusal; an unknown door is not found.
     */
    private Object accessRequest(String doorId, JSONObject data) throws Exception {
        JSONObject door = null;
        JSONArray doors = access().getJSONArray("doors");
        for (int i = 0; i < doors.length(); i++) {
            if (doors.getJSONObject(i).getString("id").equals(doorId)) door = doors.getJSONObject(i);
        }
        if (door == null) return 404;
        if (!door.getString("code").equals(data.optString("code"))) {
            return new JSONObject().put("Success", false).put("message", "OTPMismatch");
        }
        JSONArray cards = access().getJSONArray("cards");
        for (int i = 0; i < cards.length(); i++) {
            JSONObject card = cards.getJSONObject(i);
            if (card.getString("cardId").equals(data.optString("cardId"))) {
                JSONArray rights = card.getJSONArray("doors");
                for (int j = 0; j < rights.length(); j++) {
                    if (rights.getString(j).equals(doorId)) {
                        entries.add(doorId + " " + card.getString("member"));
                        return new JSONObject().put("Success", true).put("message", door.getString("name"));
                    }
                }
            }
        }
        return new JSONObject().put("Success", false).put("message", "No entry rights for " + door.getString("name"));
    }

    /**
     * A web page of the seed (ActivityWebView, ESWebViewActivity, CustomerCleverWebViewActivity):
     * its title and text, a link to each of its modules (the app's own links), the club's phone and
     * e-mail, and the page's close route.
     */
    private Object page(String name) throws Exception {
        JSONObject page = access().getJSONObject("pages").optJSONObject(name);
        if (page == null) return 404;
        JSONObject club = club(page.getInt("club"));
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(page.getString("title"))).append("</title></head><body><h1>")
                .append(escape(page.getString("title"))).append("</h1>");
        if (page.has("text")) html.append("<p>").append(escape(page.getString("text"))).append("</p>");
        html.append("<ul>");
        JSONArray modules = page.optJSONArray("modules");
        for (int i = 0; modules != null && i < modules.length(); i++) {
            JSONObject module = FrontDeskServer.module(club, modules.getLong(i));
            html.append("<li><a href=\"mfamyfitapp://module/").append(module.getLong("id")).append("\">")
                    .append(escape(module.getString("name"))).append("</a></li>");
        }
        if (page.optBoolean("contact")) {
            JSONObject site = seed.getJSONObject("sites").getJSONObject(String.valueOf(club.getInt("id")));
            html.append("<li><a href=\"tel:").append(site.getString("phone").replace(" ", "")).append("\">Call ")
                    .append(escape(club.getString("name"))).append("</a></li><li><a href=\"mailto:")
                    .append(site.getString("email")).append("?subject=").append(escape(page.getString("title")))
                    .append("\">E-mail ").append(escape(club.getString("name"))).append("</a></li>");
        }
        html.append("</ul><p><a href=\"mfa://closeview\">Close</a></p></body></html>");
        return new Page("text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A file of the seed (PDFViewerActivity's download): a one-page PDF with its title and lines. */
    private Object file(String name) throws Exception {
        JSONObject file = access().getJSONObject("files").optJSONObject(name);
        if (file == null) return 404;
        StringBuilder text = new StringBuilder("BT /F1 18 Tf 50 780 Td (").append(pdfText(file.getString("title"))).append(") Tj ET\n");
        JSONArray lines = file.getJSONArray("lines");
        for (int i = 0; i < lines.length(); i++) {
            text.append("BT /F1 12 Tf 50 ").append(740 - 20 * i).append(" Td (").append(pdfText(lines.getString(i))).append(") Tj ET\n");
        }
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "endstream"
        };
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        pdf.write("%PDF-1.4\n".getBytes(StandardCharsets.ISO_8859_1));
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.size();
            pdf.write(((i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n").getBytes(StandardCharsets.ISO_8859_1));
        }
        int xref = pdf.size();
        StringBuilder tail = new StringBuilder("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) tail.append(String.format("%010d 00000 n \n", offset));
        tail.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        pdf.write(tail.toString().getBytes(StandardCharsets.ISO_8859_1));
        return new Page("application/pdf", pdf.toByteArray());
    }

    private JSONObject club(int clubId) throws Exception {
        JSONArray clubs = seed.getJSONArray("clubs");
        for (int i = 0; i < clubs.length(); i++) {
            if (clubs.getJSONObject(i).getInt("id") == clubId) return clubs.getJSONObject(i);
        }
        return null;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String pdfText(String text) {
        return text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
    }

    /** An answer that is not JSON: a page or a file with its content type. */
    static final class Page {
        final String type;
        final byte[] bytes;

        Page(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }

        void send(HttpExchange exchange) throws Exception {
            exchange.getResponseHeaders().add("Content-Type", type);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
