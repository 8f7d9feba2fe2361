package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static server.Store.json;
import static server.Store.s;

/**
 * Part of the server stand-in: the endpoints of sign-in, the event list and the home page
 * (get_nonce, register, get_userinfo, update_user, save_fcm, org_events, app_style, app_status,
 * scan_status, user_badge_id, single_event_new, frontdata, chatusers).
 */
class HomeEndpoints implements StubServer.Handler {
    // The keys of a user record that get_userinfo returns ("" when the record lacks one) and update_user may set.
    static final String[] USER_KEYS = {"id", "phone", "country_code", "email", "displayname", "private", "firstname",
            "lastname", "fbid", "linkedin_id", "google_id", "photo", "gender", "photo_priority", "dob",
            "linkedin_photo_url", "skills", "bio", "insta_userid", "address", "business_company",
            "business_designation", "business_tags", "sos_one", "sos_two", "resume", "brochure", "offer", "proposal"};
    static final int PAGE_SIZE = 20;

    private final Store store;

    private HomeEndpoints(Store store) {
        this.store = store;
    }

    static void register(StubServer s) {
        HomeEndpoints h = new HomeEndpoints(s.store);
        for (String route : new String[]{"bio/get_nonce", "userbio/register", "userbio/get_userinfo",
                "userbio/update_user", "bio/save_fcm", "bio/org_events", "bio/app_style", "bio/app_status",
                "userbio/scan_status", "userbio/user_badge_id", "bio/single_event_new", "bio/frontdata",
                "bio/chatusers"}) {
            s.on(route, h);
        }
    }

    @Override
    public Object handle(StubServer.Request r) {
        JsonObject user = store.user(r.p("user_id"));
        JsonObject event = store.event(r.p("event_id"));
        switch (r.route) {
            case "bio/get_nonce":
                String nonce = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
                store.list("nonces").add(nonce);
                return json("status", "ok", "controller", r.p("controller"), "method", r.p("method"), "nonce", nonce);
            case "userbio/register":
                return register(r);
            case "userbio/get_userinfo":
                return user == null ? json("status", "0", "message", "User not found")
                        : json("status", "1", "data", userInfo(user));
            case "userbio/update_user":
                if (user == null) return json("status", "0", "message", "User not found");
                for (Map.Entry<String, String> e : r.params.entrySet()) {
                    String key = e.getKey().equals("tags") ? "business_tags" : e.getKey();
                    for (String k : USER_KEYS) {
                        if (k.equals(key) && !k.equals("id")) user.addProperty(k, e.getValue());
                    }
                }
                return json("status", "1", "message", "Profile updated");
            case "bio/save_fcm":
                if (user == null) return json("status", "0", "data", "", "message", "User not found");
                user.addProperty("fcm_id", r.p("fcm_id"));
                user.addProperty("unique_id", r.p("unique_id"));
                return json("status", "1", "data", "", "message", "Saved");
            case "bio/org_events":
                return orgEvents(r.p("org_id"));
            case "bio/app_style": // an event without colours has no style yet
                return event == null || s(event, "colorHexa1").isEmpty() ? json("status", "0")
                        : json("status", "1", "data", json("colorHexa1", s(event, "colorHexa1"), "colorHexa2", s(event, "colorHexa2")));
            case "bio/app_status":
                return event == null ? json("status", "0", "title", "Event not found", "message", "This event is not available.")
                        : json("status", s(event, "appStatus"), "title", s(event, "blockTitle"), "message", s(event, "blockMessage"));
            case "userbio/scan_status":
                boolean scans = event != null && event.getAsJsonArray("scanners").contains(new JsonPrimitive(r.p("user_id")));
                return json("status", scans ? "1" : "0", "data", "", "message", scans ? "Scan allowed" : "Scan not allowed");
            case "userbio/user_badge_id":
                if (user == null || event == null || !store.attends(event, r.p("user_id"))) {
                    return json("status", "0", "data", "", "message", "Not an attendee of this event");
                }
                return json("status", "1", "data", Store.badgeCode(r.p("user_id"), r.p("event_id")), "message", "");
            case "bio/single_event_new":
                return singleEvent(event, r.p("user_id"));
            case "bio/frontdata":
                return people(r.p("user_id"), r.p("event_id"), r.p("keyword"), r.p("page_number"));
            default: // bio/chatusers
                return chatUsers(r.p("user_id"));
        }
    }

    // Finds the user by a social id or, failing that, by phone; otherwise creates one.
    private JsonObject register(StubServer.Request r) {
        if (!store.list("nonces").contains(new JsonPrimitive(r.p("nonce")))) {
            return json("status", "error", "error", "Invalid access, unverifiable 'nonce' value.");
        }
        String[][] socialIds = {{"fb_id", "fbid"}, {"linkedin_id", "linkedin_id"}, {"google_id", "google_id"}};
        List<JsonObject> found = new ArrayList<>();
        for (String[] id : socialIds) {
            if (found.isEmpty() && !r.p(id[0]).isEmpty()) found = store.where("users", id[1], r.p(id[0]));
        }
        if (found.isEmpty() && !r.p("phone_number").isEmpty()) {
            found = store.where("users", "country_code", r.p("phone_dialcode"), "phone", r.p("phone_number"));
        }
        if (!found.isEmpty()) {
            return json("status", "error", "error", "User already exists.", "user_data", json("id", s(found.get(0), "id")));
        }
        String id = store.nextId("users");
        store.list("users").add(json("id", id, "country_code", r.p("phone_dialcode"), "phone", r.p("phone_number"),
                "email", r.p("email"), "displayname", r.p("display_name"), "firstname", r.p("first_name"),
                "lastname", r.p("last_name"), "photo", r.p("photo_url"), "fbid", r.p("fb_id"),
                "linkedin_id", r.p("linkedin_id"), "google_id", r.p("google_id"), "business_tags", r.p("hobbies"),
                "skills", r.p("skills"), "private", "0"));
        return json("status", "ok", "user_id", id);
    }

    private static JsonObject userInfo(JsonObject user) {
        JsonObject o = new JsonObject();
        for (String k : USER_KEYS) o.addProperty(k, s(user, k));
        return o;
    }

    private JsonObject orgEvents(String orgId) {
        JsonObject org = store.find("orgs", orgId);
        if (org == null) return json("status", "0", "bannerText", "", "data", new JsonArray());
        JsonArray list = new JsonArray();
        for (JsonObject e : store.where("events", "orgId", orgId)) {
            list.add(json("eventId", Integer.parseInt(s(e, "id")), "eventName", s(e, "eventName"), "type", s(e, "type"),
                    "imageUrl", s(e, "imageUrl"), "startDate", s(e, "startDate"), "bookingLink", s(e, "bookingLink")));
        }
        return json("status", "1", "bannerText", s(org, "bannerText"), "data", list);
    }

    // The event's payload as the user sees it: isattend and each agenda item's isFav/favId are the user's own.
    private JsonObject singleEvent(JsonObject event, String userId) {
        if (event == null || !event.has("message")) return json("status", "0");
        JsonObject m = event.getAsJsonObject("message").deepCopy();
        m.addProperty("id", s(event, "id"));
        m.addProperty("isattend", store.attends(event, userId) ? "1" : "0");
        for (JsonElement tab : m.getAsJsonArray("tabData")) {
            if (!s(tab.getAsJsonObject(), "type").equals("agenda")) continue;
            for (JsonElement day : tab.getAsJsonObject().getAsJsonArray("data")) {
                for (JsonElement it : day.getAsJsonObject().getAsJsonArray("data")) {
                    JsonObject item = it.getAsJsonObject();
                    List<JsonObject> fav = store.where("favs", "user_id", userId, "event_id", s(event, "id"),
                            "fulldate", s(item, "sort"), "agenda_time", s(item, "agendaTime"), "about", s(item, "aboutAgenda"));
                    item.addProperty("isFav", fav.isEmpty() ? "0" : "1");
                    item.addProperty("favId", fav.isEmpty() ? "" : s(fav.get(0), "id"));
                }
            }
        }
        return json("status", "1", "message", m);
    }

    // Attendees of the event (of every event when none is given) other than the user, filtered by keyword, one page.
    private JsonObject people(String userId, String eventId, String keyword, String pageNumber) {
        Map<String, String> types = new LinkedHashMap<>();
        for (JsonElement e : store.list("events")) {
            JsonObject ev = e.getAsJsonObject();
            if (!eventId.isEmpty() && !s(ev, "id").equals(eventId)) continue;
            for (JsonElement a : ev.getAsJsonArray("attendees")) {
                String id = s(a.getAsJsonObject(), "userId");
                if (!types.containsKey(id)) types.put(id, s(a.getAsJsonObject(), "type"));
            }
        }
        String kw = keyword.toLowerCase();
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, String> t : types.entrySet()) {
            JsonObject u = store.user(t.getKey());
            String name = s(u, "firstname") + " " + s(u, "lastname");
            String text = (name + " " + s(u, "business_company") + " " + s(u, "business_designation") + " "
                    + s(u, "skills") + " " + s(u, "business_tags")).toLowerCase();
            if (t.getKey().equals(userId) || !text.contains(kw)) continue;
            rows.add(json("userId", t.getKey(), "name", name, "type", t.getValue(), "photo", s(u, "photo"),
                    "company", s(u, "business_company"), "designation", s(u, "business_designation")));
        }
        int page = pageNumber.isEmpty() ? 1 : Integer.parseInt(pageNumber);
        JsonArray pageRows = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) pageRows.add(rows.get(i));
        return json("status", "1", "count", rows.size(), "data", pageRows);
    }

    // The users this user has chatted with, latest conversation first.
    private JsonObject chatUsers(String userId) {
        Map<String, JsonObject> last = new LinkedHashMap<>();
        JsonArray chats = store.list("chats");
        for (int i = chats.size() - 1; i >= 0; i--) {
            JsonObject c = chats.get(i).getAsJsonObject();
            String other = s(c, "from").equals(userId) ? s(c, "to") : s(c, "to").equals(userId) ? s(c, "from") : null;
            if (other != null && !last.containsKey(other)) last.put(other, c);
        }
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, JsonObject> e : last.entrySet()) {
            JsonObject u = store.user(e.getKey());
            rows.add(json("id", e.getKey(), "name", s(u, "firstname") + " " + s(u, "lastname"), "photo", s(u, "photo"),
                    "company", s(u, "business_company"), "designation", s(u, "business_designation"),
                    "lastMessage", s(e.getValue(), "message"), "lastTime", s(e.getValue(), "time")));
        }
        return json("status", "1", "message", "", "data", rows);
    }
}
