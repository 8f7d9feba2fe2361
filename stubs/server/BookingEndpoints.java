package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Locale;
import java.util.UUID;

import static server.Store.json;
import static server.Store.s;

/**
 * Part of the server stand-in: ticket booking (clearcart, addtocartnew, checkallowed,
 * saveprimarydata, applyApiCoupon, removeApiCoupon, capture_payment). A cart lives in "carts"
 * under its session, which the app sends back as the Cookie: {session, event_id, items
 * [{ticket_id, qty}], coupon, booking_id, attendees [{ticket_id, email, phone}]}. saveprimarydata
 * adds a "pending" record to "bookings"; capture_payment makes it "success", after which its
 * attendees count as registered for their tickets.
 */
class BookingEndpoints implements StubServer.Handler {
    private final Store store;

    private BookingEndpoints(Store store) {
        this.store = store;
    }

    static void register(StubServer s) {
        BookingEndpoints h = new BookingEndpoints(s.store);
        for (String route : new String[]{"bio/clearcart", "bio/addtocartnew", "bio/checkallowed", "bio/saveprimarydata",
                "bio/applyApiCoupon", "bio/removeApiCoupon", "events/capture_payment"}) {
            s.on(route, h);
        }
    }

    @Override
    public Object handle(StubServer.Request r) {
        String cookie = r.header("Cookie");
        JsonObject cart = cookie == null || cookie.isEmpty() || store.where("carts", "session", cookie).isEmpty()
                ? null : store.where("carts", "session", cookie).get(0);
        switch (r.route) {
            case "bio/clearcart":
                if (cart != null) {
                    cart.add("items", new JsonArray());
                    cart.remove("coupon");
                }
                return json("status", "1", "data", "", "message", "Cart cleared");
            case "bio/addtocartnew":
                return addToCart(r, cart);
            case "bio/checkallowed":
                return checkAllowed(r.p("event_id"), r.p("ticket_id"), r.p("email"), r.p("phone"));
            case "bio/saveprimarydata":
                return savePrimaryData(r, cart);
            case "bio/applyApiCoupon":
                if (cart == null || coupon(cart, r.p("coupon_code")) == null) {
                    return json("status", "0", "message", "Invalid coupon");
                }
                cart.addProperty("coupon", r.p("coupon_code"));
                return amounts(cart);
            case "bio/removeApiCoupon":
                if (cart == null) return json("status", "0", "message", "No cart");
                cart.remove("coupon");
                return amounts(cart);
            default: // events/capture_payment
                JsonObject booking = store.find("bookings", r.p("booking_id"));
                if (booking == null || !s(booking, "status").equals("pending")) {
                    return json("status", "0", "message", "No pending booking " + r.p("booking_id"));
                }
                booking.addProperty("status", "success");
                booking.addProperty("payment_id", r.p("payment_id"));
                return json("status", "1", "message", "Payment captured");
        }
    }

    // Sets the ticket's count in the cart; without a known cookie a new cart (session) is opened.
    private JsonObject addToCart(StubServer.Request r, JsonObject cart) {
        JsonObject ticket = ticket(r.p("event_id"), r.p("ticket_id"));
        if (ticket == null) return json("status", "0", "message", "No such ticket");
        int qty = Integer.parseInt(r.p("qty"));
        int max = ticket.get("maxTicket").getAsInt();
        if (qty < 1 || qty > max) {
            return json("status", "0", "message", "Only " + max + " " + s(ticket, "category") + " per booking");
        }
        if (cart == null) {
            cart = json("session", "ci_session=" + UUID.randomUUID().toString().replace("-", ""),
                    "event_id", r.p("event_id"), "items", new JsonArray());
            store.list("carts").add(cart);
        }
        JsonArray items = cart.getAsJsonArray("items");
        for (int i = items.size() - 1; i >= 0; i--) {
            if (s(items.get(i).getAsJsonObject(), "ticket_id").equals(r.p("ticket_id"))) items.remove(i);
        }
        items.add(json("ticket_id", r.p("ticket_id"), "qty", String.valueOf(qty)));
        return json("status", "1", "message", "Added to cart", "session", s(cart, "session"));
    }

    // Refused when an attendee of a paid booking of the event has this ticket and this email or phone.
    private JsonObject checkAllowed(String eventId, String ticketId, String email, String phone) {
        for (JsonObject cart : store.where("carts", "event_id", eventId)) {
            JsonObject booking = store.find("bookings", s(cart, "booking_id"));
            if (booking == null || !s(booking, "status").equals("success")) continue;
            for (JsonElement e : cart.getAsJsonArray("attendees")) {
                JsonObject a = e.getAsJsonObject();
                if (!s(a, "ticket_id").equals(ticketId)) continue;
                if (!email.isEmpty() && s(a, "email").equalsIgnoreCase(email)) {
                    return json("status", "0", "data", "", "message", email + " is already registered for this ticket");
                }
                if (!phone.isEmpty() && s(a, "phone").equals(phone)) {
                    return json("status", "0", "data", "", "message", phone + " is already registered for this ticket");
                }
            }
        }
        return json("status", "1", "data", "", "message", "Allowed");
    }

    // Books the cart: a pending booking with the BookingHistory keys, the attendees kept in the cart.
    private JsonObject savePrimaryData(StubServer.Request r, JsonObject cart) {
        if (cart == null || cart.getAsJsonArray("items").size() == 0) return json("status", "0", "message", "Cart is empty");
        JsonObject m = store.event(s(cart, "event_id")).getAsJsonObject("message");
        int count = 0;
        String categories = "";
        for (JsonElement e : cart.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            count += Integer.parseInt(s(item, "qty"));
            categories += (categories.isEmpty() ? "" : ", ") + s(ticket(s(cart, "event_id"), s(item, "ticket_id")), "category");
        }
        String[] date = s(m.getAsJsonObject("timeData"), "startDate").split("-");
        String id = store.nextId("bookings");
        store.list("bookings").add(json("id", id, "user_id", r.p("user_id"), "payment_id", "", "ticket_title", s(m, "title"),
                "ticket_venue", s(m, "venueName"), "event_id", s(cart, "event_id"), "ticket_cat_name", categories,
                "no_of_ticket", String.valueOf(count), "name_data", r.p("name"), "status", "pending",
                "event_time", s(m, "startTime"), "event_date", date[2] + "-" + date[1] + "-" + date[0]));
        cart.addProperty("booking_id", id);
        JsonArray attendees = new JsonArray();
        for (JsonElement e : new JsonParser().parse(r.p("attendees")).getAsJsonArray()) {
            JsonObject a = json("ticket_id", s(e.getAsJsonObject(), "ticketId"), "email", "", "phone", "");
            for (JsonElement q : e.getAsJsonObject().getAsJsonArray("usersQuestionsList")) {
                String type = s(q.getAsJsonObject(), "type");
                if (type.equals("email") || type.equals("phone")) a.addProperty(type, s(q.getAsJsonObject(), "answer"));
            }
            attendees.add(a);
        }
        cart.add("attendees", attendees);
        JsonArray coupons = new JsonArray();
        for (JsonElement e : store.event(s(cart, "event_id")).getAsJsonArray("coupons")) {
            coupons.add(json("couponCode", s(e.getAsJsonObject(), "couponCode"),
                    "couponDescription", s(e.getAsJsonObject(), "couponDescription")));
        }
        JsonObject reply = amounts(cart);
        reply.addProperty("eventName", s(m, "title"));
        reply.add("coupons", coupons);
        return reply;
    }

    // The cart's amounts: prices times counts, less the coupon's percent or fixed amount.
    private JsonObject amounts(JsonObject cart) {
        double price = 0;
        for (JsonElement e : cart.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            price += Double.parseDouble(s(ticket(s(cart, "event_id"), s(item, "ticket_id")), "price")) * Integer.parseInt(s(item, "qty"));
        }
        JsonObject c = coupon(cart, s(cart, "coupon"));
        double discount = c == null ? 0 : c.has("percent") ? price * Double.parseDouble(s(c, "percent")) / 100
                : Math.min(price, Double.parseDouble(s(c, "amount")));
        String total = money(price - discount);
        return json("status", "1", "bookingId", s(cart, "booking_id"), "currency",
                s(store.event(s(cart, "event_id")).getAsJsonObject("message"), "currency"), "ticketPrice", money(price),
                "discount", money(discount), "gstOnTicket", money(0), "gstOnFees", money(0), "totalFees", money(0),
                "fe", money(0), "grandTotal", total, "payAmount", total);
    }

    private JsonObject ticket(String eventId, String ticketId) {
        JsonObject event = store.event(eventId);
        if (event == null || !event.has("message")) return null;
        for (JsonElement e : event.getAsJsonObject("message").getAsJsonArray("ticketData")) {
            if (s(e.getAsJsonObject(), "ticketId").equals(ticketId)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject coupon(JsonObject cart, String code) {
        for (JsonElement e : store.event(s(cart, "event_id")).getAsJsonArray("coupons")) {
            if (s(e.getAsJsonObject(), "couponCode").equals(code)) return e.getAsJsonObject();
        }
        return null;
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }
}
