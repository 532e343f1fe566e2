// The cart area's routes of the server stand-in (FrontDeskServer): the member's cart of paid classes,
// its checkout and the payment page the checkout opens. Prices are the class types' in seed.json's
// "schedule"; the member's card on file (its last digits and the funds it has) is in seed.json's
// "cart" entry. A payment takes the cart's total from the card's funds, or is declined when the
// funds are short; a paid cart turns into bookings of its classes (ScheduleRoutes.book), and the
// cart is empty again.
//
// Whose cart: the member the request's external users name (x-ext-token, as ScheduleRoutes reads
// it), or the one linked to the app user that the path names (user/<id>/orders/count).
package frontdesk;

import static frontdesk.FrontDeskServer.route;

import com.sun.net.httpserver.Headers;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class CartRoutes {
    private static final DateTimeFormatter WIRE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("HH:mm, EEE d MMM", Locale.ENGLISH);

    private final FrontDeskServer server;
    private final JSONObject cart;
    /** Member -> the classes (event ids) in the member's cart, in the order they were added. */
    private final Map<String, List<String>> carts = new LinkedHashMap<>();
    /** Member -> what is left on the member's card. */
    private final Map<String, Double> funds = new LinkedHashMap<>();
    /** Payment id -> the payment: member, amount, paid or declined, and the classes it was for. */
    private final Map<String, JSONObject> payments = new LinkedHashMap<>();

    CartRoutes(FrontDeskServer server, JSONObject seed) throws Exception {
        this.server = server;
        this.cart = seed.optJSONObject("cart") != null ? seed.optJSONObject("cart") : new JSONObject();
        JSONArray cards = cart.optJSONArray("cards");
        for (int i = 0; cards != null && i < cards.length(); i++) {
            funds.put(cards.getJSONObject(i).getString("member"), cards.getJSONObject(i).getDouble("funds"));
        }
    }

    /** The answer for one of the cart's requests, or null when the request is not one of them. */
    Object answer(String method, String[] parts, JSONObject data, Headers headers) throws Exception {
        if (route(method, parts, "GET user/orders")) return orders(server.schedule.member(headers, data));
        if (route(method, parts, "GET user/*/orders/count")) return count(server.memberOfUser(parts[1]));
        if (route(method, parts, "POST user/orders/items")) return add(data.optString("eventId"), server.schedule.member(headers, data));
        if (route(method, parts, "POST user/orders/items/*/remove")) return remove(parts[3], server.schedule.member(headers, data));
        if (route(method, parts, "POST user/orders/checkout")) return checkout(server.schedule.member(headers, data));
        if (route(method, parts, "POST cart/payments")) return payNow(data.optString("eventId"), server.schedule.member(headers, data));
        if (route(method, parts, "GET cart/payments/*")) return paymentPage(parts[2]);
        if (route(method, parts, "POST transaction")) return transaction(data, server.schedule.member(headers, data));
        if (route(method, parts, "GET cart/paywall")) return paywallPage();
        if (route(method, parts, "POST subscription")) return subscription(data);
        return null;
    }

    private List<String> cartOf(String member) {
        return carts.computeIfAbsent(member, m -> new ArrayList<>());
    }

    private double price(String eventId) throws Exception {
        return server.schedule.classType(server.schedule.spec(eventId).getString("type")).optDouble("price", 0);
    }

    private static String money(double amount) {
        return String.format(Locale.ENGLISH, "£%.2f", amount);
    }

    private double total(String member) throws Exception {
        double total = 0;
        for (String eventId : cartOf(member)) total += price(eventId);
        return total;
    }

    /**
     * The class detail's cart buttons (ScheduleRoutes.eventJson): a class with a price and a free
     * place may go into the cart; one that is in it offers the way to the cart instead.
     */
    void cartButtons(JSONArray buttons, JSONObject spec, String member, String status, int free) throws Exception {
        String id = spec.getString("id");
        if (price(id) <= 0 || "BOOKED".equals(status)) return;
        if (member != null && cartOf(member).contains(id)) {
            // CHECKOUT with a navigation success: MFActivityScheduleDetail opens the cart
            buttons.put(new JSONObject().put("label", "Go to cart").put("title", "CHECKOUT").put("type", "none")
                    .put("eventName", "ScheduleGoToCart")
                    .put("successAction", new JSONObject().put("type", "navigation"))
                    .put("style", style("1F618D")));
        } else if (free > 0) {
            buttons.put(new JSONObject().put("label", "Add to cart " + money(price(id))).put("title", "ADD_TO_BASKET")
                    .put("type", "apiRequest").put("httpMethod", "POST").put("url", "user/orders/items")
                    .put("eventName", "ScheduleAddToBasket").put("httpBody", new JSONObject().put("eventId", id))
                    .put("successAction", new JSONObject().put("showOkButton", true).put("type", "close"))
                    .put("style", style("6C3483")));
            // or paid for at once on the payment page, and booked once the app hands the payment's result back
            buttons.put(new JSONObject().put("label", "Pay now " + money(price(id))).put("title", "PAY")
                    .put("type", "apiRequest").put("httpMethod", "POST").put("url", "cart/payments")
                    .put("eventName", "SchedulePayNow").put("httpBody", new JSONObject().put("eventId", id))
                    .put("successAction", new JSONObject().put("showOkButton", true))
                    .put("style", style("2E8B57")));
        }
    }

    private static JSONObject style(String color) throws Exception {
        return new JSONObject().put("textColor", "FFFFFF").put("bgColor", color).put("borderColor", color);
    }

    // ---- routes

    /** UserOrdersRequest (MFCartListActivity): the order, its line items and its checkout button. */
    private JSONObject orders(String member) throws Exception {
        JSONArray items = new JSONArray();
        JSONArray actions = new JSONArray();
        List<String> events = member == null ? new ArrayList<>() : cartOf(member);
        for (String eventId : events) {
            JSONObject spec = server.schedule.spec(eventId);
            JSONObject type = server.schedule.classType(spec.getString("type"));
            String name = type.optString("name");
            JSONObject details = new JSONObject().put("id", eventId).put("title", name)
                    .put("price", price(eventId)).put("formattedPrice", money(price(eventId)))
                    .put("location", type.optString("room")).put("detailNavigationAvailable", true)
                    .put("startTime", WIRE.format(server.schedule.start(spec))).put("endTime", WIRE.format(server.schedule.end(spec)))
                    .put("duration", type.optInt("durationMinutes", 60)).put("timezone", server.schedule.zone.getId());
            JSONObject remove = new JSONObject().put("label", "Remove").put("title", "REMOVE").put("type", "apiRequest")
                    .put("httpMethod", "POST").put("url", "user/orders/items/" + itemId(eventId) + "/remove")
                    .put("eventName", "ScheduleRemoveFromBasket").put("httpBody", new JSONObject())
                    .put("confirmationMessage", new JSONObject().put("title", "Remove from cart")
                            .put("message", "Take " + name + " out of your cart?"))
                    .put("successAction", new JSONObject().put("type", "close").put("clientAction", "3"))
                    .put("style", style("C0392B"));
            items.put(new JSONObject().put("cartItemId", itemId(eventId)).put("eventId", eventId).put("itemId", eventId)
                    .put("quantity", 1).put("details", details).put("allowedAction", remove));
        }
        if (!events.isEmpty()) {
            actions.put(new JSONObject().put("label", "Pay " + money(total(member))).put("title", "CHECKOUT")
                    .put("type", "apiRequest").put("httpMethod", "POST").put("url", "user/orders/checkout")
                    .put("eventName", "ScheduleCheckout").put("httpBody", new JSONObject())
                    .put("successAction", new JSONObject().put("type", "navigation").put("clientAction", "1"))
                    .put("style", style("2E8B57")));
        }
        return new JSONObject().put("sourceId", member == null ? JSONObject.NULL : "order-" + member)
                .put("pendingPayAmount", money(member == null ? 0 : total(member)))
                .put("lineItems", items).put("allowedActions", actions);
    }

    private static String itemId(String eventId) {
        return "item-" + eventId;
    }

    /** OrderCountRequest (the schedule screens' cart badge): the number of classes in the cart. */
    private JSONObject count(String member) throws Exception {
        return new JSONObject().put("count", member == null ? 0 : cartOf(member).size())
                .put("orderId", member == null ? "" : "order-" + member);
    }

    /** The detail's Add to cart button: a class with a price and a free place goes into the cart. */
    private Object add(String eventId, String member) throws Exception {
        JSONObject spec = server.schedule.spec(eventId);
        if (spec == null) return 404;
        String name = server.schedule.classType(spec.getString("type")).optString("name");
        if (member == null) return refusal(401, "Unauthorized", "Log in to book", "Log in with your membership to pay for a class.");
        if (price(eventId) <= 0) return refusal(409, "NotForSale", "Nothing to pay", name + " is free: book it instead.");
        if (server.schedule.available(spec) == 0) return refusal(409, "ClassFull", "Class full", name + " has no places left.");
        if (!cartOf(member).contains(eventId)) cartOf(member).add(eventId);
        return new JSONObject().put("title", "Added to your cart").put("message", name + " at "
                + SHOWN.format(server.schedule.start(spec)) + " is in your cart: " + money(price(eventId)) + ".");
    }

    /** A line item's Remove button. */
    private Object remove(String cartItemId, String member) throws Exception {
        if (member == null || !cartOf(member).remove(cartItemId.replaceFirst("^item-", ""))) {
            return refusal(409, "NotInCart", "Not in your cart", "That class is not in your cart.");
        }
        return new JSONObject().put("title", "Removed").put("message", "Removed from your cart");
    }

    /**
     * The cart's Pay button: the total is taken from the member's card, or the card declines it
     * when its funds are short. Either way the answer is the payment page to show (its sso_template
     * and web page make DynamicPathRequest a payment template) and the links by which the page
     * tells the app how the payment went.
     */
    private Object checkout(String member) throws Exception {
        if (member == null) return refusal(401, "Unauthorized", "Log in to book", "Log in with your membership to pay.");
        List<String> events = new ArrayList<>(cartOf(member));
        if (events.isEmpty()) return refusal(409, "EmptyCart", "Your cart is empty", "Add a class to your cart before you pay.");
        for (String eventId : events) {
            if (server.schedule.available(server.schedule.spec(eventId)) == 0) {
                return refusal(409, "ClassFull", "Class full", server.schedule.classType(server.schedule.spec(eventId).getString("type"))
                        .optString("name") + " has no places left.");
            }
        }
        double amount = total(member);
        double left = funds.getOrDefault(member, 0.0);
        String paymentId = "pay-" + (payments.size() + 1);
        boolean paid = amount <= left;
        JSONObject payment = new JSONObject().put("member", member).put("amount", amount).put("paid", paid)
                .put("events", new JSONArray(events));
        payments.put(paymentId, payment);
        if (paid) {
            funds.put(member, left - amount);
            for (String eventId : events) server.schedule.book(eventId, new JSONObject(), member);
            cartOf(member).clear();
        }
        return paymentTemplate(paymentId, amount);
    }

    /** The payment template a Pay button is answered with: the payment page and the links by which it tells the app how it went. */
    private static JSONObject paymentTemplate(String paymentId, double amount) throws Exception {
        String page = "https://frontdesk.example/cart/payments/" + paymentId;
        return new JSONObject().put("title", "Pay " + money(amount)).put("message", "Pay for your classes with your card.")
                .put("sso_template", new JSONObject()).put("name", "Payment").put("webViewUrl", page)
                .put("paymentExpressions", new JSONArray()
                        .put(new JSONObject().put("type", "SUCCESS").put("expression", "/cart/payments/" + paymentId + "/done")
                                .put("successTitle", "Payment taken")
                                .put("successMessage", money(amount) + " was paid. Your classes are booked."))
                        // no texts of its own: the app's own message for a failed payment shows
                        .put(new JSONObject().put("type", "FAILURE").put("expression", "/cart/payments/" + paymentId + "/declined")));
    }

    /**
     * The class detail's Pay now button: a payment of the one class, which the card pays when its
     * funds cover the price. Nothing is taken or booked yet: the payment is settled when the app
     * posts the page's result (POST transaction).
     */
    private Object payNow(String eventId, String member) throws Exception {
        JSONObject spec = server.schedule.spec(eventId);
        if (spec == null) return 404;
        if (member == null) return refusal(401, "Unauthorized", "Log in to book", "Log in with your membership to pay for a class.");
        if (server.schedule.available(spec) == 0) {
            return refusal(409, "ClassFull", "Class full", server.schedule.classType(spec.getString("type")).optString("name") + " has no places left.");
        }
        double amount = price(eventId);
        String paymentId = "pay-" + (payments.size() + 1);
        payments.put(paymentId, new JSONObject().put("member", member).put("amount", amount)
                .put("paid", amount <= funds.getOrDefault(member, 0.0)).put("settled", false)
                .put("events", new JSONArray().put(eventId)));
        return paymentTemplate(paymentId, amount);
    }

    /**
     * TransactionRequest (the class detail's payment result, the v2 cart's sessionResultPost): the
     * result of the payment page whose link (url) names the payment. A paid one is settled: the
     * amount is taken from the card and its classes are booked, once; the answer is the payment's
     * status (MFPaymentStatus: id, title, message, navigation). A declined one, or a result other
     * than SUCCESS, is refused.
     */
    private Object transaction(JSONObject data, String member) throws Exception {
        if (member == null) return refusal(401, "Unauthorized", "Log in to book", "Log in with your membership to pay.");
        java.util.regex.Matcher link = java.util.regex.Pattern.compile("/cart/payments/([^/?#]+)").matcher(data.optString("url"));
        JSONObject payment = link.find() ? payments.get(link.group(1)) : null;
        if (payment == null || !member.equals(payment.getString("member"))) {
            return refusal(404, "NoSuchPayment", "No such payment", "This payment is not one of yours.");
        }
        double amount = payment.getDouble("amount");
        JSONObject result = data.optJSONObject("result");
        boolean settled = payment.optBoolean("settled", true);
        boolean covered = settled || amount <= funds.getOrDefault(member, 0.0);
        if (result == null || !"SUCCESS".equals(result.optString("type")) || !payment.getBoolean("paid") || !covered) {
            return refusal(402, "PaymentDeclined", "Payment declined", "Your card declined " + money(amount) + ". Nothing was booked.");
        }
        JSONArray events = payment.getJSONArray("events");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < events.length(); i++) {
            names.add(server.schedule.classType(server.schedule.spec(events.getString(i)).getString("type")).optString("name"));
        }
        if (!settled) {
            funds.put(member, funds.getOrDefault(member, 0.0) - amount);
            for (int i = 0; i < events.length(); i++) server.schedule.book(events.getString(i), new JSONObject(), member);
            payment.put("settled", true);
        }
        return new JSONObject().put("id", link.group(1)).put("title", "Payment taken")
                .put("message", money(amount) + " was paid. " + String.join(", ", names) + (names.size() == 1 ? " is" : " are") + " booked.")
                .put("navigation", new JSONObject().put("reload", true));
    }

    /** The payment page (SSOActivityWebView): how the payment went, and the link back to the app. */
    private Object paymentPage(String paymentId) throws Exception {
        JSONObject payment = payments.get(paymentId);
        if (payment == null) return 404;
        JSONObject card = null;
        JSONArray cards = cart.optJSONArray("cards");
        for (int i = 0; cards != null && i < cards.length(); i++) {
            if (cards.getJSONObject(i).getString("member").equals(payment.getString("member"))) card = cards.getJSONObject(i);
        }
        String ending = card == null ? "" : " ending " + card.optString("last4");
        String amount = money(payment.getDouble("amount"));
        String base = "https://frontdesk.example/cart/payments/" + paymentId;
        String body = payment.getBoolean("paid")
                ? "<h1>Payment taken</h1><p>" + amount + " was taken from your card" + ending + ".</p><a href=\"" + base + "/done\">Done</a>"
                : "<h1>Card declined</h1><p>Your card" + ending + " declined " + amount + ".</p><a href=\"" + base + "/declined\">Back to the app</a>";
        return new AccessRoutes.Page("text/html; charset=utf-8",
                ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /** The paywall page (IapWebviewController): the seed's plans, each with the product Play Billing sells. */
    private Object paywallPage() throws Exception {
        StringBuilder html = new StringBuilder("<html><body><h1>Club Plus</h1>");
        JSONArray plans = cart.optJSONArray("plans");
        for (int i = 0; plans != null && i < plans.length(); i++) {
            JSONObject plan = plans.getJSONObject(i);
            html.append("<p>").append(plan.getString("name")).append(": ").append(money(plan.getDouble("price")))
                    .append("</p><button data-method=\"").append(plan.getString("methodId")).append("\" data-product=\"")
                    .append(plan.getString("productId")).append("\">Subscribe</button>");
        }
        return new AccessRoutes.Page("text/html; charset=utf-8", html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    /** CreateSubscriptionRequest (the paywall's purchase): a subscription created for the plan, not yet paid. */
    private Object subscription(JSONObject data) throws Exception {
        JSONArray plans = cart.optJSONArray("plans");
        for (int i = 0; plans != null && i < plans.length(); i++) {
            JSONObject plan = plans.getJSONObject(i);
            if (plan.getString("productId").equals(data.optString("productId"))) {
                return new JSONObject().put("id", "sub-" + data.optString("userId") + "-" + plan.getString("productId"))
                        .put("productId", plan.getString("productId")).put("methodId", plan.getString("methodId"))
                        .put("status", "created").put("amount", plan.getDouble("price")).put("currency", "GBP");
            }
        }
        return refusal(404, "NoSuchPlan", "No such plan", "This plan is not offered.");
    }

    private static Object refusal(int status, String code, String title, String message) throws Exception {
        return new FrontDeskServer.Refusal(status, new JSONObject().put("code", code).put("title", title).put("message", message));
    }

    /** For a test: the member's cart emptied elsewhere meanwhile (another device's checkout). */
    public void emptyCart(String member) {
        cartOf(member).clear();
    }

    /** For a test: the carts and cards as the seed has them; the classes paid for are cancelled. */
    public void reset() throws Exception {
        for (JSONObject payment : payments.values()) {
            JSONArray events = payment.getJSONArray("events");
            for (int i = 0; payment.getBoolean("paid") && payment.optBoolean("settled", true) && i < events.length(); i++) {
                server.schedule.cancel(events.getString(i), payment.getString("member"));
            }
        }
        payments.clear();
        carts.clear();
        JSONArray cards = cart.optJSONArray("cards");
        for (int i = 0; cards != null && i < cards.length(); i++) {
            funds.put(cards.getJSONObject(i).getString("member"), cards.getJSONObject(i).getDouble("funds"));
        }
    }
}
