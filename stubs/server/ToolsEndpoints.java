package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import static server.Store.json;
import static server.Store.s;

/**
 * Endpoints of the server stand-in for area D: cards (get_cards), badges (collect_badge,
 * my_badge_collection), notifications (notification_all), calendar (getusersallevents) and booking
 * history (ticket_history). Seed keys: "cards" {user_id: the holder, card_id: the user on the card},
 * "badges" {user_id: the collector, event_id, badge_user_id}, "notifications" {user_id, title,
 * message, time}; bookings are the top-level "bookings".
 */
class ToolsEndpoints implements StubServer.Handler {
    private final Store store;

    private ToolsEndpoints(Store store) {
        this.store = store;
    }

    static void register(StubServer s) {
        ToolsEndpoints h = new ToolsEndpoints(s.store);
        for (String route : new String[]{"bio/get_cards", "userbio/collect_badge", "userbio/my_badge_collection",
                "bio/notification_all", "bio/getusersallevents", "bio/ticket_history"}) {
            s.on(route, h);
        }
    }

    @Override
    public Object handle(StubServer.Request r) {
        String userId = r.p("user_id");
        JsonArray rows = new JsonArray();
        switch (r.route) {
            case "bio/get_cards":
                for (JsonObject c : store.where("cards", "user_id", r.p("my_id"))) rows.add(card(s(c, "card_id")));
                break;
            case "userbio/collect_badge":
                return collect(userId, r.p("event_id"), r.p("badge_id"));
            case "userbio/my_badge_collection":
                for (JsonObject b : store.where("badges", "user_id", userId, "event_id", r.p("event_id"))) {
                    rows.add(card(s(b, "badge_user_id")));
                }
                break;
            case "bio/notification_all":
                for (JsonObject n : store.where("notifications", "user_id", userId)) {
                    rows.add(json("id", s(n, "id"), "title", s(n, "title"), "message", s(n, "message"), "time", s(n, "time")));
                }
                break;
            case "bio/getusersallevents":
                for (JsonElement e : store.list("events")) {
                    JsonObject ev = e.getAsJsonObject();
                    if (!store.attends(ev, userId)) continue;
                    JsonObject m = ev.has("message") ? ev.getAsJsonObject("message") : new JsonObject();
                    rows.add(json("id", s(ev, "id"), "eventName", s(ev, "eventName"), "startDate", s(ev, "startDate"),
                            "venueName", s(m, "venueName")));
                }
                break;
            default: // bio/ticket_history: the keys BookingHistory parses; no "data" when there is none
                List<JsonObject> bookings = store.where("bookings", "user_id", userId, "status", "success");
                if (bookings.isEmpty()) return json("status", "0", "message", "No bookings found");
                for (JsonObject b : bookings) {
                    JsonObject row = b.deepCopy();
                    row.remove("user_id");
                    rows.add(row);
                }
        }
        return json("status", "1", "message", "", "data", rows);
    }

    // The badge code (Store.badgeCode) of an attendee of the event adds that attendee's card once.
    private JsonObject collect(String userId, String eventId, String code) {
        JsonObject event = store.event(eventId);
        String owner = null;
        for (JsonElement a : event == null ? new JsonArray() : event.getAsJsonArray("attendees")) {
            String id = s(a.getAsJsonObject(), "userId");
            if (Store.badgeCode(id, eventId).equals(code)) owner = id;
        }
        if (owner == null) return json("status", "0", "data", "", "message", "Invalid badge");
        if (!store.where("badges", "user_id", userId, "event_id", eventId, "badge_user_id", owner).isEmpty()) {
            return json("status", "0", "data", "", "message", "Badge already collected");
        }
        store.list("badges").add(json("id", store.nextId("badges"), "user_id", userId, "event_id", eventId,
                "badge_user_id", owner));
        return json("status", "1", "data", "", "message", "Badge collected");
    }

    // A card as GetBadgeCollectionData reads it; the country code without its "+", as the app adds one.
    private JsonObject card(String userId) {
        JsonObject u = store.user(userId);
        return json("name", s(u, "firstname") + " " + s(u, "lastname"), "designation", s(u, "business_designation"),
                "company", s(u, "business_company"), "email", s(u, "email"),
                "countryCode", s(u, "country_code").replace("+", ""), "phone", s(u, "phone"));
    }
}
